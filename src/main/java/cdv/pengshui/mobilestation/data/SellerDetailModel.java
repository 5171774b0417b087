/*
 * Merchant detail holder; only its nested media entry type is defined.
 */
package cdv.pengshui.mobilestation.data;

/**
 * 商家详情
 */
public class SellerDetailModel {

	/**
	 * 图片或视频
	 */
	public static class Media {
		// 1为图片
		public String MEDIA_TYPE;
		public String IMG_URL;
	}
}
