/*
 * Launch-image ad record that holds only the image address.
 */
package cdv.pengshui.mobilestation.data;

/**
 * 启动图广告
 */
public class QiDongTu {
	// 广告图片地址
	public String thumb;

	public String getThumb() {
		return thumb;
	}
}
