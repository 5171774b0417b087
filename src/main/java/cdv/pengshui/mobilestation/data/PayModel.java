/*
 * Read-only payment page address and its request parameter string.
 */
package cdv.pengshui.mobilestation.data;

/**
 * 支付页面的地址和参数
 */
public class PayModel {
	private String url;
	private String param;

	public String getUrl() {
		return url;
	}

	public String getParam() {
		return param;
	}
}
