/*
 * Shipping address record exposed only through getters; being Serializable, it can be put into an
 * Intent or Bundle.
 */
package cdv.pengshui.mobilestation.data;

import java.io.Serializable;

/**
 * 收货地址
 */
public class Address implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	// 收货人
	private String user_name;
	private String tel;
	// 地区
	private String area;
	// 街道地址
	private String address_content;
	// 默认地址为1
	private int moren;

	public int getId() {
		return id;
	}

	public String getUserName() {
		return user_name;
	}

	public String getTel() {
		return tel;
	}

	public String getArea() {
		return area;
	}

	/**
	 * Returns the street part stored in address_content, which is kept apart from the area.
	 */
	public String getDetailContent() {
		return address_content;
	}

	public int getMoren() {
		return moren;
	}
}
