/*
 * Creates one shared BitmapUtils on the first request and returns that same instance to every
 * later caller, whatever context they pass.
 */
package cdv.pengshui.mobilestation.util;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

/**
 * 全局唯一的图片加载工具
 */
public class BitmapHelp {
	private static BitmapUtils bitmapUtils;

	public static BitmapUtils getBitmapUtils(Context appContext) {
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(appContext);
		}
		return bitmapUtils;
	}
}
