/*
 * Single callback that receives a download size as an int.
 */
package cdv.pengshui.mobilestation.listener;

public interface DownloadProgressListener {
	public void onDownloadSize(int size);
}
