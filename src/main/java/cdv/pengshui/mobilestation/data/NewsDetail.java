package cdv.pengshui.mobilestation.data;

/**
 * Body of a single news item keyed by contentid.
 */
public class NewsDetail {
	/** 标题 */
	public String title;
	/** 发布时间 */
	public String published;
	/** 内容 */
	public String content;
	/** id */
	public String contentid;
}
