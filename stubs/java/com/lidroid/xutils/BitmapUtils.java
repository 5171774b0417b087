// Stand-in for xUtils 2 (not served by any registry): only what this app calls; Picasso does the loading.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/** Loads an image address into an ImageView. */
public class BitmapUtils {
	private Context context;
	private int loadFailedImage;
	private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

	public BitmapUtils(Context context) {
		this.context = context.getApplicationContext();
	}

	public void configDefaultLoadFailedImage(int resId) {
		loadFailedImage = resId;
	}

	public void configDefaultBitmapConfig(Bitmap.Config config) {
		bitmapConfig = config;
	}

	public void display(ImageView container, String uri) {
		RequestCreator request = Picasso.with(context).load(uri).config(bitmapConfig);
		if (loadFailedImage != 0) {
			request.error(loadFailedImage);
		}
		request.into(container);
	}
}
