/*
 * Serializable pair of a title and an Id, with a fixed serialVersionUID.
 */
package cdv.pengshui.mobilestation.data;

import java.io.Serializable;

public class BehaviorRrcord implements Serializable{
	private static final long serialVersionUID = 4147858630277699307L;
	public String title;
	public String Id;
	
}
