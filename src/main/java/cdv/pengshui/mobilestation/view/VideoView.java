/*
 * Extends the platform VideoView so callers can force a display size and read the source video's
 * pixel size after it is prepared. setVideoScale changes both the layout params, which must
 * already exist, and the surface's fixed size. The prepared-listener wrapper records the
 * dimensions before it calls the caller's listener, so both sizes read 0 until preparation
 * finishes.
 */
package cdv.pengshui.mobilestation.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 可设置显示大小的VideoView
 */
public class VideoView extends android.widget.VideoView {
	private int mVideoWidth;
	private int mVideoHeight;

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setVideoScale(int width, int height) {
		ViewGroup.LayoutParams lp = getLayoutParams();
		lp.width = width;
		lp.height = height;
		setLayoutParams(lp);
		getHolder().setFixedSize(width, height);
	}

	/**
	 * 准备好时记下视频大小,再交给调用者的监听
	 */
	@Override
	public void setOnPreparedListener(final MediaPlayer.OnPreparedListener listener) {
		super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mVideoWidth = mp.getVideoWidth();
				mVideoHeight = mp.getVideoHeight();
				listener.onPrepared(mp);
			}
		});
	}

	public int getVideoWidth() {
		return mVideoWidth;
	}

	public int getVideoHeight() {
		return mVideoHeight;
	}
}
