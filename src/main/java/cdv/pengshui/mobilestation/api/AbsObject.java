/*
 * Reply envelope for endpoints that return a single T, with the same status and total rules as the
 * list version, and Serializable so it can travel in a Bundle.
 */
package cdv.pengshui.mobilestation.api;

import java.io.Serializable;

public class AbsObject<T> implements Serializable{
	private static final long serialVersionUID = 3931021902868719929L;
	public String status;
	public String msg;
	public String total = "";
	public String type;

	public T data;
	
	
	public boolean isSuccess(){
		// Success means the status is exactly "000001"; any other code counts as failure.
		return status.equals("000001");
	}

	public int getTotalRecord() {
		int res = 0;
		try {
			res = Integer.parseInt(total);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return res;
	}
}
