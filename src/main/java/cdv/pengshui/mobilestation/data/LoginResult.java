package cdv.pengshui.mobilestation.data;

/**
 * 登录返回的用户信息
 */
public class LoginResult extends User {
}
