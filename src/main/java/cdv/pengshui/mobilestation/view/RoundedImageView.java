/*
 * Clips each draw to a circle centred in the view with a radius of half the shorter side, so a
 * 100×60 view shows a disc 60 px across. One Path object is reset and rebuilt on every frame.
 */
package cdv.pengshui.mobilestation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形显示的头像
 */
public class RoundedImageView extends ImageView {
	private Path mPath = new Path();

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mPath.reset();
		mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		canvas.clipPath(mPath);
		super.onDraw(canvas);
	}
}
