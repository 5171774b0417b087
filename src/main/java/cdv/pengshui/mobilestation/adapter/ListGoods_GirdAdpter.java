/*
 * Grid adapter for shop goods: each cell shows the thumbnail, name, sale price and a
 * struck-through market price, and the same object handles item clicks by opening the product
 * detail screen with the item's contentid. It must be registered both as the grid's adapter and as
 * its item click listener for both roles to work.
 */
package cdv.pengshui.mobilestation.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cdv.pengshui.mobilestation.MyApplication;
import cdv.pengshui.mobilestation.MyConfiguration;
import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.data.ListGoods;
import cdv.pengshui.mobilestation.ui.ProductDetailedUI;

import java.util.List;

/**
 * 商城商品格子,点击进入商品详情
 */
public class ListGoods_GirdAdpter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private List<? extends ListGoods> myList;
	private Context mContext;

	public ListGoods_GirdAdpter(Context context, List<? extends ListGoods> myList) {
		this.mContext = context;
		this.myList = myList;
	}

	@Override
	public int getCount() {
		return myList.size();
	}

	@Override
	public Object getItem(int position) {
		return myList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_shop, null);
		}
		ListGoods goods = myList.get(position);
		// The image address is MyConfiguration.GBAPI followed by the goods_thumb value, loaded
		// through the shared bitmap utility.
		MyApplication.mbitmapUtils.display((ImageView) convertView.findViewById(R.id.shop_image),
				MyConfiguration.GBAPI + goods.goods_thumb);
		((TextView) convertView.findViewById(R.id.shop_name)).setText(goods.goods_name);
		((TextView) convertView.findViewById(R.id.shop_price)).setText("￥" + goods.shop_price);
		TextView old = (TextView) convertView.findViewById(R.id.shop_price_old);
		// Applied on every bind, so a recycled cell still shows the old price struck through.
		old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		old.setText("￥" + goods.market_price);
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(mContext, ProductDetailedUI.class);
		// Sent under the "productId" extra key; position indexes myList directly.
		intent.putExtra("productId", myList.get(position).contentid);
		mContext.startActivity(intent);
	}
}
