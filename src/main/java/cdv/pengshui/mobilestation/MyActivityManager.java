/*
 * Keeps one shared stack of activity instances: callers push an activity when it opens and pop
 * that same instance when it goes away.
 */
package cdv.pengshui.mobilestation;

import android.app.Activity;

import java.util.Stack;

/**
 * 保存打开中的Activity
 */
public class MyActivityManager {
	private static MyActivityManager instance;
	private Stack<Activity> activityStack = new Stack<Activity>();

	private MyActivityManager() {
	}

	public static MyActivityManager getInstance() {
		if (instance == null) {
			instance = new MyActivityManager();
		}
		return instance;
	}

	public void pushOneActivity(Activity activity) {
		activityStack.add(activity);
	}

	public void popOneActivity(Activity activity) {
		// Removes the given instance wherever it sits, not only from the top; an activity that is
		// not present is ignored.
		activityStack.remove(activity);
	}
}
