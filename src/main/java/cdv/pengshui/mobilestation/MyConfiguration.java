/*
 * Holds constants shared across the app: server hosts, client and terminal type codes,
 * content-type strings, Preference keys and category id strings.
 */
package cdv.pengshui.mobilestation;

public class MyConfiguration {

	/**
	 * This is evaluated once, when the class first loads, by calling MyApplication.getVersionName,
	 * which dereferences the application singleton. So this class must not be loaded before
	 * MyApplication.onCreate has run.
	 */
	public static final String VersionCode = MyApplication.getVersionName();// 版本号
	public static final String API = "http://api.example:8089";// 正式环境主机
	public static final String GBAPI = "http://shop.example:8090";// 正式环境主机
	public static final String WLTAPI = "http://wlt.example";// 正式环境主机
	public static final int clientType = 14;

	public static final String RESULT_DATA_TYPE_WEB = "link";// 外部链接
	public static final String RESULT_DATA_TYPE_ARTICLE = "article";// 图文
	public static final String RESULT_DATA_TYPE_VIDEO = "vod";// 视频
	public static final String RESULT_DATA_TYPE_PIC = "pictures";// 图片

	/**
	 * These are key names for stored preferences; renaming one makes values saved under the old
	 * name unreachable.
	 */
	public static final String PREFS_FIRST_START_KEY = "First_Start_App_Key"; // 首次启动key

	public static final String PREFS_UNIQUE_CODE_KEY = "Unique_code_key";// 保存推送的唯一标识

	public static final String PREFS_SETTING = "Preference_Setting";// 保存基本设置的Preference

	public final static String terminusType = "1";
	// 普通直播流
	public static final String LiveUrl = "http://live.example";
	// 普通点播流
	public static final String VodUrl = "http://vod.example";
	public static final String FtpUrl = "ftp.example";
	
	public static final String WX_APP_ID = "YOUR_WX_APP_ID";
	/**
	 * 逢水必游
	 */
	public static final String TOURISM = "85";
	/**
	 * 特产
	 */
	public static final String SPECIALTY = "83";
	/**
	 * 娱乐
	 */
	public static final String ENTERTAINMENT = "97";
	/**
	 * 生活
	 */
	public static final String LIFE = "95";
	/**
	 * 手机保存个人信息key值
	 */
	public static final String SIGN_USER = "key:user";

	/**
	 * 美食
	 */
	public static final String DELICACY = "93";
}
