/*
 * Builds the Universal Image Loader display options: a default poster while loading or for an
 * empty URI, disk caching without memory caching, RGB_565 bitmaps and a 100 ms fade-in.
 */
package cdv.pengshui.mobilestation;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class DisplayImageOptionSetting {

	public static DisplayImageOptions options;

	/**
	 * Each call builds a new options object, replaces the shared static field with it, and returns
	 * it.
	 */
	public static DisplayImageOptions optionsCacheInDisc() {
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_movie_post)
				.showImageForEmptyUri(R.drawable.default_movie_post)
				.cacheInMemory(false).cacheOnDisk(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(0)
				.resetViewBeforeLoading(true)
				.displayer(new FadeInBitmapDisplayer(100))
				.build();
		return options;
	}
}
