/*
 * Serializable error payload that carries a numeric type code in cart_id and a message string,
 * both reached through plain getters and setters.
 */
package cdv.pengshui.mobilestation.data;

import java.io.Serializable;

/**
 * 错误信息
 */
public class ErrorMsg implements Serializable{

	private static final long serialVersionUID = -4197610956139189062L;

	//返回信息类型
	private int cart_id;
	//返回提示信息
	private String msg;

	public int getCart_id() {
		return cart_id;
	}

	public void setCart_id(int cart_id) {
		this.cart_id = cart_id;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
