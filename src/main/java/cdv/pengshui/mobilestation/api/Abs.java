/*
 * Generic reply envelope for endpoints that return a list of T, holding a status code, a message,
 * counts and order or cart fields filled from the server's JSON.
 */
package cdv.pengshui.mobilestation.api;

import cdv.pengshui.mobilestation.data.ErrorMsg;

import java.util.List;

public class Abs<T> {
	public int praise_num;
	public int down_num;
	public String status;
	public List<ErrorMsg> cart_err;
	public String msg;
	public String total = "";
	public String type;
	
	public String order_sn;
	public List<T> data;
	public String order_sn_nums;
	
	
	public boolean isSuccess(){
		return status.equals("000001");
	}

	public int getTotalRecord() {
		int res = 0;
		try {
			// total starts as "", so a missing or non-numeric value fails to parse and 0 is
			// returned.
			res = Integer.parseInt(total);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return res;
	}
}
