package cdv.pengshui.mobilestation.data;

import java.util.List;

/**
 * 我的订单详情的返回数据结构
 */
public class MineOrderDetailedModel {
	//商品数据
	public List<GoodsMsg>  goods_msg;
	//订单主要数据
	public MainMsg  main_msg;
	
	/**
	 * 商品数据
	 */
	public class GoodsMsg {
		// 商品名称
		public String goods_name;
		// 商品ID
		public int goods_id;
		// 商品价格
		public String shop_price;
		// 商品数量
		public int goods_amount;
		// 商品缩略图
		public String goods_thumb;
		// 商品实际支付
		public String money_paid;
	}

	/**
	 * 订单主要数据
	 */
	public class MainMsg {
		// 订单的状态
		public String order_tag;
		// 商品ID
		public String goods_id;
		// 订单的提示描述
		public String order_des;
		// 快递单号
		public String invoice_number;
		// 运费名
		public String shipping_name;
		// 订单状态换货后的描述
		public String order_status;
		// 订单下单时间
		public String add_time;
		// 换货后原因
		public String des_name;
		// 退货后的地址
		public String refund_address;
		// 退货原因
		public String refund_reason;
		// 退货被拒原因
		public String refund_refuse_reason;
		// 商家电话
		public String business_tel;
		// 买家电话
		public String buyer_tel;
		// 发货单号
		public String delivery_id;
		// 礼品赠送的内容
		public String des_content;
		// 物流公司
		public String delivery_str;
		// 实际支付金额
		public String money_paid;
		// 延期时间
		public String delay_time;
		// 商家名称
		public String business_name;
		// 订单的备注
		public String des_note;
		// 订单编号
		public String order_sn;
		// 订单的图片
		public String goods_thumb;
		// 收货人id
		public String consignee_id;
		// 订单的总价
		public String goods_amount;
		// 买家姓名
		public String buyer_name;
		// 商品名称
		public String goods_name;
		// 寄出时间
		public String delivery_time;
		// 买家地址
		public String buyer_address;
		// 后台延期的结果
		public String delay_result;
		//退款状态
		public String pay_back_status;
		//延期失败的原因
		public String delay_refuse_reason;
	}
}
