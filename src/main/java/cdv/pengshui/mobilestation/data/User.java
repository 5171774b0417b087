package cdv.pengshui.mobilestation.data;

/**
 * 登录用户,以JSON保存在MyConfiguration.SIGN_USER下
 */
public class User {
	// 用户ID
	public int uid;
	// 用户名
	public String name;
	// 性别,1为男
	public int sex;
	// 头像地址
	public String head_picture;

	/**
	 * uid is a primitive int, so it is 0 when unset.
	 */
	public int getUid() {
		return uid;
	}
}
