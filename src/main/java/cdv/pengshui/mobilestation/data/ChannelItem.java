package cdv.pengshui.mobilestation.data;

/**
 * 频道表中的一个频道
 */
public class ChannelItem {
	// 栏目ID
	public int id;
	// 频道名称
	public String name;
	// 频道类型,live为直播
	public String type;
	// 为1时有推荐
	public String groups;
}
