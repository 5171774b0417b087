/*
 * Serializable string fields for a live room: the viewer and host pictures, the main and advert
 * stream addresses, the title and the share link.
 */
package cdv.pengshui.mobilestation.data;

import java.io.Serializable;

public class LiveDetailResult implements Serializable {

	private static final long serialVersionUID = -1897387843112104475L;
	//返回头像地址
	public String upic;
	//观看的视频流地址
	public String stream;
	//观看界面广告的的视频流地址
	public String adstream;
	//返回主播头像的地址
	public String apic;
	//直播间标题
	public String title;
	//用于分享的直播间的地址
	public String share;

}
