/*
 * Extends Abs with serializable string fields for an advert link, large and small advert images, a
 * share link and a large image.
 */
package cdv.pengshui.mobilestation.data;

import cdv.pengshui.mobilestation.api.Abs;

import java.io.Serializable;

public class NewsResult extends Abs implements Serializable{
	private static final long serialVersionUID = -8186093736197267079L;
	/** 广告地址 */
	public String url;
	/** 广告大图地址 */
	public String adurl;
	/** 广告小图地址 */
	public String apic;
	/** 分享地址 */
	public String shareurl;
	/** 大图地址 */
	public String upic;

}
