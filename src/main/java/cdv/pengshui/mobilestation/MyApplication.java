/*
 * Process-wide application object. onCreate stores itself in a static singleton, installs the
 * crash handler in release builds and sets up the shared xUtils image loader. The static helpers
 * (getVersionName, getSignedInUser, clearUser, isSign and getPreference) all read through that
 * singleton, so they work only after onCreate has run. The database helper and the Preference are
 * created lazily on first request, and the database is closed in onTerminate. The signed-in user
 * is kept as a JSON string under SIGN_USER in the Preference.
 */
package cdv.pengshui.mobilestation;

import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cdv.pengshui.mobilestation.data.User;
import cdv.pengshui.mobilestation.db.SQLHelper;
import cdv.pengshui.mobilestation.util.BitmapHelp;
import cdv.pengshui.mobilestation.util.Preference;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;

public class MyApplication extends Application {

	private static MyApplication myApplication;// 单例Application

	private SQLHelper sqlHelper;// 本地数据库

	@Override
	public void onCreate() {

		super.onCreate();
		// This is set first because initBitMapUtil passes myApplication to BitmapHelp.
		myApplication = this;
		
		if(!BuildConfig.DEBUG){//发布版本打开程序崩溃日志工具
			CrashHandler crashHandler = CrashHandler.getInstance();
			//传入全局的Context
			crashHandler.init(getApplicationContext());
		}
		//图片加载工具初始化
		initBitMapUtil();
	}
	/**
	 * 获取Application
	 * @return
	 */
	public static MyApplication getApp() {
		return myApplication;
	}
	/**
	 * 获取数据库操作类
	 * @return
	 */
	public SQLHelper getSQLHelper() {
		if (sqlHelper == null) {
			sqlHelper = new SQLHelper(myApplication);
		}
		return sqlHelper;
	}
	/**
	 * 图片加载实现类
	 * 
	 */
	public static BitmapUtils mbitmapUtils;

	private void initBitMapUtil() {
		mbitmapUtils = BitmapHelp.getBitmapUtils(myApplication);
		mbitmapUtils.configDefaultLoadFailedImage(R.drawable.default_movie_post);
		mbitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
	}

	@Override
	public void onTerminate() {
		// 销毁数据库
		if (sqlHelper != null) {
			sqlHelper.close();
		}
		super.onTerminate();
	}
	/**
	 *  获取版本号
	 */
	public static final String getVersionName() {

		String versionCode = "";
		try {
			// If the package lookup fails, the empty string is returned.
			versionCode = myApplication.getPackageManager().getPackageInfo(
					myApplication.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionCode;
	}
	/**
	 * 获取用户信息
	 * @return
	 */
	public static User getSignedInUser() {
		User user = null;
		try {
			// A missing key or malformed JSON leaves user null, and the empty string written by
			// clearUser also makes Gson return null.
			user = new Gson().fromJson(getPreference().getString(MyConfiguration.SIGN_USER),
					User.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return user;
	}
	/**
	 * 清空用户信息
	 */
	public static void clearUser() {
		getPreference().put(MyConfiguration.SIGN_USER, "");
	}
	/**
	 * 实例化Preference
	 * 
	 * @return
	 */
	private static Preference mPreference;

	public static Preference getPreference() {
		if (mPreference == null) {
			mPreference = Preference.newInstance(myApplication);
		}
		return mPreference;
	}

	/**
	 * 本地未保存用户信息时返回true
	 * @return
	 */
	public static boolean isSign() {
		return TextUtils.isEmpty(getPreference().getString(MyConfiguration.SIGN_USER));
	}
}
