// Stand-in for ShareSDK's one-key share (a share service): only what this app calls.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

/** Shares the title, text and address as plain text through the system chooser. */
public class OnekeyShare {
	private String title;
	private String text;
	private String url;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	/** A plain-text share carries no image. */
	public void setImagePath(String imagePath) {
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Opens the system chooser here, whereas OnekeyShare shows its own platform panel.
	 */
	public void show(Context context) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, title + "\n" + (text == null ? "" : text + "\n") + url);
		Intent chooser = Intent.createChooser(send, title);
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}
}
