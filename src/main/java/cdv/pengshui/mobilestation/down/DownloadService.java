/*
 * Creates one DownloadManager on the first request, built with the context passed then, and
 * returns that same instance on every later call.
 */
package cdv.pengshui.mobilestation.down;

import android.content.Context;

/**
 * 持有全局唯一的离线下载管理
 */
public class DownloadService {
	private static DownloadManager downloadManager;

	public static DownloadManager getDownloadManager(Context appContext) {
		if (downloadManager == null) {
			downloadManager = new DownloadManager(appContext);
		}
		return downloadManager;
	}
}
