/*
 * Wraps the app's private settings SharedPreferences and the screen's display metrics, both read
 * once from the context given to newInstance. Strings are stored and read by key, and each write
 * is committed synchronously. The screen size is in pixels as it was when the instance was
 * created. ChangeEvent is a plain message object that carries a text saying what changed.
 */
package cdv.pengshui.mobilestation.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import cdv.pengshui.mobilestation.MyConfiguration;

/**
 * 基本设置的Preference
 */
public class Preference {
	private SharedPreferences sp;
	private DisplayMetrics metrics;

	private Preference(Context context) {
		sp = context.getSharedPreferences(MyConfiguration.PREFS_SETTING, Context.MODE_PRIVATE);
		metrics = context.getResources().getDisplayMetrics();
	}

	public static Preference newInstance(Context context) {
		return new Preference(context);
	}

	/**
	 * 未保存时返回空字符串
	 */
	public String getString(String key) {
		return sp.getString(key, "");
	}

	public void put(String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	public int getScreenWidth() {
		return metrics.widthPixels;
	}

	public int getScreenHeight() {
		return metrics.heightPixels;
	}

	/**
	 * 通过EventBus发送的界面变化事件
	 */
	public static class ChangeEvent {
		public String what;

		public ChangeEvent(String what) {
			this.what = what;
		}
	}
}
