/*
 * Plain goods record with public string fields that the shop grid adapter reads directly.
 */
package cdv.pengshui.mobilestation.data;

/**
 * 商品列表中的一件商品
 */
public class ListGoods {
	// 商品ID
	public String contentid;
	public String goods_name;
	public String goods_thumb;
	// 售价
	public String shop_price;
	// 市场价
	public String market_price;
}
