/*
 * Holds a total kept as a string, plus a list of items that each have a time, title and content.
 */
package cdv.pengshui.mobilestation.data;

import java.util.List;

public class ShiXunResult {
	public String total;
	public List<Item> shixu;

	public class Item {
		public String time;
		public String title;
		public String content;
	
	}
}
