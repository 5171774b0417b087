/*
 * News or live list entry whose fields are public yet also exposed through getters;
 * RecommendResult inherits all of them.
 */
package cdv.pengshui.mobilestation.data;

/**
 * 新闻或直播列表的一条
 */
public class News {
	// 内容ID
	public String id;
	// 栏目ID
	public String catid;
	// 标题
	public String title;
	// 缩略图地址
	public String thumb;
	// 类型:vod,live,link,article
	public String type;
	// 外部链接或图文的地址
	public String url;

	public String getId() {
		return id;
	}

	public String getCatid() {
		return catid;
	}

	public String getTitle() {
		return title;
	}

	public String getThumb() {
		return thumb;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}
}
