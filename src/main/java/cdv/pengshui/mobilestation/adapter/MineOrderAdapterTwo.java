/*
 * Lists the goods inside one order: each row shows the thumbnail, name, sale price and quantity of
 * a GoodsMsg, using the same row layout as the confirm-order goods.
 */
package cdv.pengshui.mobilestation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cdv.pengshui.mobilestation.MyApplication;
import cdv.pengshui.mobilestation.MyConfiguration;
import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.data.MineOrderDetailedModel;
import cdv.pengshui.mobilestation.data.MineOrderResult;

import java.util.List;

/**
 * 一个订单里的商品
 */
public class MineOrderAdapterTwo extends BaseAdapter {
	private Context mContext;
	private List<MineOrderDetailedModel.GoodsMsg> goodsList;

	public MineOrderAdapterTwo(Context context, MineOrderResult order, List<MineOrderDetailedModel.GoodsMsg> goods) {
		mContext = context;
		goodsList = goods;
	}

	@Override
	public int getCount() {
		// A null goods list counts as empty, so a subclass may pass an order's goods without
		// checking them first.
		return goodsList == null ? 0 : goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_confirm_order_two, null);
		}
		MineOrderDetailedModel.GoodsMsg goods = goodsList.get(position);
		// The image address is MyConfiguration.GBAPI followed by the goods_thumb value.
		MyApplication.mbitmapUtils.display((ImageView) convertView.findViewById(R.id.imgview_goods),
				MyConfiguration.GBAPI + goods.goods_thumb);
		((TextView) convertView.findViewById(R.id.textview_goods_title)).setText(goods.goods_name);
		((TextView) convertView.findViewById(R.id.textview_goods_price)).setText("￥" + goods.shop_price);
		((TextView) convertView.findViewById(R.id.textview_goods_number)).setText("×" + goods.goods_amount);
		return convertView;
	}
}
