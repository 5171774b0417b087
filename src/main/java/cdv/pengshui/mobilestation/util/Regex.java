/*
 * Matches the whole string only: 1, then 3–9, then nine more digits; or a landline such as
 * 023-12345678. Null fails.
 */
package cdv.pengshui.mobilestation.util;

import java.util.regex.Pattern;

public class Regex {
	/**
	 * 手机号或带区号的固定电话
	 */
	public static boolean isValidTelPhone(String phone) {
		return phone != null && Pattern.matches("1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8}", phone);
	}
}
