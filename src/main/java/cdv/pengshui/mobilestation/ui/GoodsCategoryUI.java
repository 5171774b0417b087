/*
 * Shows the goods of one category in a grid. They are fetched once in onCreate from
 * GbApi.goodlist, using the category_id extra and asking for page 1 with 20 items. A reply with
 * status "1" becomes a ListGoods_GirdAdpter, which both feeds the grid and handles its item
 * clicks.
 */
package cdv.pengshui.mobilestation.ui;

import android.os.Bundle;
import android.widget.GridView;

import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.adapter.ListGoods_GirdAdpter;
import cdv.pengshui.mobilestation.api.Abs;
import cdv.pengshui.mobilestation.api.GbApi;
import cdv.pengshui.mobilestation.data.ListGoods;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 一个分类的商品
 */
public class GoodsCategoryUI extends AbsActionUI {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_category);
		setTitle(getIntent().getStringExtra("title"));
		final GridView grid = (GridView) findViewById(R.id.goods_grid);
		// There is no paging here, so at most the first 20 items are shown. The null second
		// argument is passed straight through to goodlist.
		GbApi.getGbApi().goodlist(getIntent().getStringExtra("category_id"), null, 1, 20,
				new Callback<Abs<ListGoods>>() {
					@Override
					public void success(Abs<ListGoods> result, Response response) {
						// Any other status leaves the grid empty with no message; only transport
						// failures raise a toast.
						if (result.status.equals("1")) {
							ListGoods_GirdAdpter adapter = new ListGoods_GirdAdpter(GoodsCategoryUI.this, result.data);
							grid.setAdapter(adapter);
							// The same adapter instance is the click listener, so it resolves taps
							// against the data it displays.
							grid.setOnItemClickListener(adapter);
						}
					}

					@Override
					public void failure(RetrofitError error) {
						makeToast("网络异常");
					}
				});
	}
}
