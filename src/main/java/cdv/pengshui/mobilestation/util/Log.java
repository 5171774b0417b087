/*
 * Sends error messages to the Android log under one fixed tag.
 */
package cdv.pengshui.mobilestation.util;

public class Log {
	private static final String TAG = "mobilestation";

	public static void e(String msg) {
		android.util.Log.e(TAG, msg);
	}
}
