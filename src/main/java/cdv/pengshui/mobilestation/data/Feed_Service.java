/*
 * Read-only customer service entry holding a tag, a display name and a description, exposed
 * through getters.
 */
package cdv.pengshui.mobilestation.data;

/**
 * 客服联系方式,tag为1是QQ,2是电话,3是服务时间
 */
public class Feed_Service {
	private String tag;
	private String name;
	private String desc;

	public String getTag() {
		return tag;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}
}
