/*
 * Joins twelve Build fields, hashes them with MD5 and keeps the uppercase hex digest in a static
 * field for later reads. If hashing throws, the raw joined string is stored instead. Until
 * calculate has run, the getter returns null.
 */
package cdv.pengshui.mobilestation.util;

import android.os.Build;

import java.security.MessageDigest;

/**
 * 由设备信息计算手机的唯一标识
 */
public class UniqueCodeUtil {
	private static String m_szUniqueID;

	public static void calculate() {
		String device = Build.BOARD + Build.BRAND + Build.DEVICE + Build.DISPLAY + Build.HOST + Build.ID
				+ Build.MANUFACTURER + Build.MODEL + Build.PRODUCT + Build.TAGS + Build.TYPE + Build.USER;
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(device.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02X", b & 0xff));
			}
			m_szUniqueID = sb.toString();
		} catch (Exception e) {
			m_szUniqueID = device;
		}
	}

	public static String getM_szUniqueID() {
		return m_szUniqueID;
	}
}
