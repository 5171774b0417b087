/*
 * Measures its height with an AT_MOST spec of a very large size, so the grid grows to show every
 * row and does not scroll, which lets it sit inside a scrolling parent. Integer.MAX_VALUE >> 2
 * keeps the size clear of the two mode bits in a MeasureSpec.
 */
package cdv.pengshui.mobilestation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 按全部内容测量高度的GridView,放在ScrollView中使用
 */
public class NoScrollGridView extends GridView {

	public NoScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
