// Stand-in for ShareSDK (a share service): only what this app calls.
package cn.sharesdk.framework;

import android.content.Context;

/** The share service needs no setup here: sharing goes through the system chooser. */
public class ShareSDK {
	public static void initSDK(Context context) {
	}
}
