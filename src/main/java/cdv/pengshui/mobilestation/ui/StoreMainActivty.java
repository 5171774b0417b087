/*
 * Store home page with two grids, filled by two separate GbApi requests started in onCreate.
 * home_button fills the category buttons, and home_goods fills the goods of the store whose id
 * comes from the "id" extra. The replies may arrive in either order, and each one touches only its
 * own grid.
 */
package cdv.pengshui.mobilestation.ui;

import android.content.Intent;
import android.os.Bundle;

import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.adapter.Button_GirdAdpter;
import cdv.pengshui.mobilestation.adapter.ListGoods_GirdAdpter;
import cdv.pengshui.mobilestation.api.Abs;
import cdv.pengshui.mobilestation.api.GbApi;
import cdv.pengshui.mobilestation.data.Home_Button;
import cdv.pengshui.mobilestation.data.Home_Goods;
import cdv.pengshui.mobilestation.view.NoScrollGridView;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 商城首页:分类按钮和本商城的商品
 */
public class StoreMainActivty extends AbsActionUI {
	private NoScrollGridView mCategoryGrid;
	private NoScrollGridView mGoodsGrid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_main);
		setTitle(getIntent().getStringExtra("name"));
		setMoreText("我的");
		mCategoryGrid = (NoScrollGridView) findViewById(R.id.store_category);
		mGoodsGrid = (NoScrollGridView) findViewById(R.id.goods_grid);
		GbApi.getGbApi().home_button(new Callback<Abs<Home_Button>>() {
			@Override
			public void success(Abs<Home_Button> result, Response response) {
				if (result.status.equals("1")) {
					// The cast assumes the parsed data list is an ArrayList at runtime.
					mCategoryGrid.setAdapter(new Button_GirdAdpter(StoreMainActivty.this,
							(ArrayList<Home_Button>) result.data));
				}
			}

			@Override
			public void failure(RetrofitError error) {
				makeToast("网络异常");
			}
		});
		GbApi.getGbApi().home_goods(getIntent().getStringExtra("id"), new Callback<Abs<Home_Goods>>() {
			@Override
			public void success(Abs<Home_Goods> result, Response response) {
				if (result.status.equals("1")) {
					ListGoods_GirdAdpter adapter = new ListGoods_GirdAdpter(StoreMainActivty.this, result.data);
					mGoodsGrid.setAdapter(adapter);
					// The goods adapter also handles item clicks for its grid.
					mGoodsGrid.setOnItemClickListener(adapter);
				}
			}

			@Override
			public void failure(RetrofitError error) {
				makeToast("网络异常");
			}
		});
	}

	@Override
	public void onMore() {
		// Sign-in is checked at tap time: a signed-in user goes to MineUI and anyone else goes to
		// the login screen.
		startActivity(new Intent(this, getSignedInUser() != null ? MineUI.class : MemberLoginActivity.class));
	}
}
