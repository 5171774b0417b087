/*
 * Base screen that places every subclass layout under a shared action bar with a back button, a
 * title and an optional text on the right. onCreate installs the frame, and the overridden
 * setContentView then inflates the subclass layout into its content area, so subclasses must call
 * setContentView after super.onCreate.
 */
package cdv.pengshui.mobilestation.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cdv.pengshui.mobilestation.MyApplication;
import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.data.User;
import cdv.pengshui.mobilestation.util.Preference;

/**
 * 带标题栏(返回、标题、更多)的界面基类,子类的布局放在标题栏下面
 */
public abstract class AbsActionUI extends FragmentActivity {
	private View mActionView;
	private TextView mTitleView;
	private TextView mMoreView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Calls the superclass directly because this class's own setContentView adds into the
		// frame rather than replacing it.
		super.setContentView(R.layout.activity_abs_action);
		mActionView = findViewById(R.id.action_bar);
		mTitleView = (TextView) findViewById(R.id.action_bar_title);
		mMoreView = (TextView) findViewById(R.id.action_bar_more);
		findViewById(R.id.action_bar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mMoreView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onMore();
			}
		});
	}

	@Override
	public void setContentView(int layoutResID) {
		// Adds the layout as a child of action_content, so the action bar stays above it.
		getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.action_content));
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		// mTitleView is null until onCreate finds it, so an earlier title change only reaches the
		// superclass.
		if (mTitleView != null) {
			mTitleView.setText(title);
		}
	}

	/**
	 * 显示标题栏右侧的文字
	 */
	public void setMoreText(String text) {
		mMoreView.setText(text);
		// Also makes the view visible, so one call both sets and shows the text.
		mMoreView.setVisibility(View.VISIBLE);
	}

	/**
	 * 点击标题栏右侧的文字
	 */
	public void onMore() {
	}

	public void setActionViewVisibility(int visibility) {
		mActionView.setVisibility(visibility);
	}

	public void makeToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 设置控件宽高,-1为MATCH_PARENT
	 */
	public void setViewWH(View view, int width, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// The view must already have layout params, e.g. from being inflated into a parent.
		params.width = width;
		params.height = height;
		view.setLayoutParams(params);
	}

	public int getScreenWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	public Preference getPreference() {
		return MyApplication.getPreference();
	}

	public User getSignedInUser() {
		return MyApplication.getSignedInUser();
	}
}
