package cdv.pengshui.mobilestation.data;

/**
 * 用户的基本信息
 */
public class Userdata {
	/**
	 * status and totle arrive alongside the user data item.
	 */
	public int status;
	public int totle;
	//Item详细信息
	public Item data;

	/**
	 * 	Item的详细信息
	 */
	public class Item {
		// 用户名名称
		public String name;
		// 用户性别
		public int sex;
		// 点赞数
		public int adcount;
		// 订单数量
		public int ordercount;
		// 用户头像
		public String head_picture;
	}
}
