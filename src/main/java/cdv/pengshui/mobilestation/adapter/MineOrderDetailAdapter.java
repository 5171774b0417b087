/*
 * Reuses the order goods rows for the detail screen, taking the goods straight from the detail
 * model's goods_msg list.
 */
package cdv.pengshui.mobilestation.adapter;

import android.content.Context;

import cdv.pengshui.mobilestation.data.MineOrderDetailedModel;

/**
 * 订单详情里的商品
 */
public class MineOrderDetailAdapter extends MineOrderAdapterTwo {

	public MineOrderDetailAdapter(Context context, MineOrderDetailedModel model) {
		super(context, null, model.goods_msg);
	}
}
