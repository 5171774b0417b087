/*
 * Read-only order summary for the my-orders list; every value is a string, and goods reuses the
 * GoodsMsg type from the order detail model.
 */
package cdv.pengshui.mobilestation.data;

import java.util.List;

/**
 * 我的订单列表中的一个订单
 */
public class MineOrderResult {
	// 订单编号
	private String order_sn;
	// 订单状态0001..0014
	private String order_tag;
	// 订单状态描述
	private String order_des;
	// 退款状态
	private String pay_back_status;
	// 商家名称
	private String business_name;
	// 商品件数
	private String goods_amount;
	// 实际支付
	private String money_paid;
	// 商品列表
	private List<MineOrderDetailedModel.GoodsMsg> goods;
	// 是否选中
	public boolean isChecked;

	public String getOrder_sn() {
		return order_sn;
	}

	public String getOrder_tag() {
		return order_tag;
	}

	public String getOrder_des() {
		return order_des;
	}

	public String getPay_back_status() {
		return pay_back_status;
	}

	public String getBusiness_name() {
		return business_name;
	}

	public String getGoods_amount() {
		return goods_amount;
	}

	public String getMoney_paid() {
		return money_paid;
	}

	/**
	 * Returns the stored list itself, so changes made through it change this order.
	 */
	public List<MineOrderDetailedModel.GoodsMsg> getGoods() {
		return goods;
	}
}
