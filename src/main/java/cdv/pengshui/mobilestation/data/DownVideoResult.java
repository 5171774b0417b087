/*
 * Plain holder for a video's stream address, title and cover image.
 */
package cdv.pengshui.mobilestation.data;

public class DownVideoResult {
	//视频地址
	public String stream;
	//视频标题
	public String title;
	// 视频封面
	public String thumb;
	
}
