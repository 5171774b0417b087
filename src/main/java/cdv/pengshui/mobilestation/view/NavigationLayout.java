/*
 * Pages sideways through its children, each laid out one view-width wide next to the last. The
 * user drags with a finger and each release snaps to a page with an animation. Moves scroll the
 * content directly. On release, onTouchEvent picks a page, snapToScreen starts the Scroller toward
 * it, and computeScroll applies each step. mCurScreen holds the page index across layouts. The
 * listener hears every snap target, including snaps back to the same page.
 */
package cdv.pengshui.mobilestation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import cdv.pengshui.mobilestation.listener.OnViewChangeListener;

/**
 * 引导页:子视图横向排列,每页占满宽度,左右滑动翻页
 */
public class NavigationLayout extends ViewGroup {
	private Scroller mScroller;
	private int mCurScreen;
	private float mLastMotionX;
	private float mDownX;
	private OnViewChangeListener mOnViewChangeListener;

	public NavigationLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(left, 0, left + getWidth(), child.getMeasuredHeight());
			left += getWidth();
		}
		// Re-applies the current page offset after every layout, so a size change keeps the same
		// page in view.
		scrollTo(mCurScreen * getWidth(), 0);
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mLastMotionX = ev.getX();
			mDownX = ev.getX();
		}
		// Every move is taken away from the children, so a drag that starts on a child still pages
		// the layout. The down position is saved here because onTouchEvent does not receive a down
		// that a child consumed.
		return ev.getAction() == MotionEvent.ACTION_MOVE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			mLastMotionX = x;
			mDownX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// The delta is the previous x minus the current x, so dragging left scrolls toward the
			// next page.
			int deltaX = (int) (mLastMotionX - x);
			mLastMotionX = x;
			scrollBy(deltaX, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 滑动超过四分之一屏宽时翻页,否则回到当前页
			float moved = mDownX - x;
			// In a 400 px wide view, a release 150 px left of the down point passes the 100 px
			// threshold and moves forward one page.
			if (moved > getWidth() / 4f) {
				snapToScreen(mCurScreen + 1);
			} else if (moved < -getWidth() / 4f) {
				snapToScreen(mCurScreen - 1);
			} else {
				snapToScreen(mCurScreen);
			}
			break;
		}
		return true;
	}

	private void snapToScreen(int whichScreen) {
		// Clamps the target to the valid pages, so a drag past the last page snaps back to it. The
		// animation lasts one millisecond per pixel of distance.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		int delta = whichScreen * getWidth() - getScrollX();
		mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta));
		mCurScreen = whichScreen;
		invalidate();
		if (mOnViewChangeListener != null) {
			mOnViewChangeListener.OnViewChange(mCurScreen);
		}
	}

	public void SetOnViewChangeListener(OnViewChangeListener listener) {
		mOnViewChangeListener = listener;
	}
}
