/*
 * Formats milliseconds as HH:MM:SS, with negative values treated as zero: 3725000 ms gives
 * 01:02:05.
 */
package cdv.pengshui.mobilestation.util;

/**
 * 毫秒转换为时:分:秒
 */
public class TimeFormate {
	private long time;

	public TimeFormate(long time) {
		this.time = time;
	}

	public String formatetime() {
		long second = Math.max(time, 0) / 1000;
		return String.format("%02d:%02d:%02d", second / 3600, second / 60 % 60, second % 60);
	}
}
