/*
 * Reports a click as repeated when it comes less than 500 ms after the previous call by any
 * caller. Every call, repeated or not, stores its own time as the new reference.
 */
package cdv.pengshui.mobilestation.util;

public class Utils {
	private static long lastClickTime;

	/**
	 * 500毫秒内的再次点击算作重复点击
	 */
	public static boolean isFastClick() {
		long time = System.currentTimeMillis();
		boolean fast = time - lastClickTime < 500;
		lastClickTime = time;
		return fast;
	}
}
