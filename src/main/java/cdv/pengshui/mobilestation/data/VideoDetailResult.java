/*
 * On-demand or live detail passed in an Intent; it adds an id, a thumbnail and a description to
 * the stream, ad stream, title, apic and share fields inherited from LiveDetailResult, which its
 * getters read directly.
 */
package cdv.pengshui.mobilestation.data;

/**
 * 点播或直播的详情,在播放页面的Intent中传递
 */
public class VideoDetailResult extends LiveDetailResult {

	private static final long serialVersionUID = 1L;
	// 视频ID
	public String id;
	// 缩略图地址
	public String thumb;
	// 视频描述
	public String description;

	public String getId() {
		return id;
	}

	public String getStream() {
		return stream;
	}

	public void setStream(String stream) {
		this.stream = stream;
	}

	public String getAdstream() {
		return adstream;
	}

	public void setAdstream(String adstream) {
		this.adstream = adstream;
	}

	public String getTitle() {
		return title;
	}

	public String getApic() {
		return apic;
	}

	public String getThumb() {
		return thumb;
	}

	public String getDescription() {
		return description;
	}

	public String getShare() {
		return share;
	}
}
