/*
 * Cart or order item with mutable fields and bean-style accessors; being Serializable, lists of it
 * can travel inside a Merchant. The quantity and both prices are kept as strings, not numbers.
 */
package cdv.pengshui.mobilestation.data;

import java.io.Serializable;

/**
 * 购物车或订单中的一件商品
 */
public class Merchandise implements Serializable {
	private static final long serialVersionUID = 1L;
	// 购物车中为购物车ID,直接购买时为商品ID
	private int id;
	private String imgUrl;
	private String name;
	private String number;
	private String shopPrice;
	private String paidPrice;
	// 是否选中,默认选中
	public boolean isChecked = true;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getShopPrice() {
		return shopPrice;
	}

	public void setShopPrice(String shopPrice) {
		this.shopPrice = shopPrice;
	}

	public String getPaidPrice() {
		return paidPrice;
	}

	public void setPaidPrice(String paidPrice) {
		this.paidPrice = paidPrice;
	}
}
