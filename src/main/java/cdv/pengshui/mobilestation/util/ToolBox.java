/*
 * Shows a toast. Any duration over 2000 ms maps to the long length; 2000 or less maps to short.
 */
package cdv.pengshui.mobilestation.util;

import android.content.Context;
import android.widget.Toast;

public class ToolBox {
	/**
	 * duration按毫秒计,较长时显示为长提示
	 */
	public static void showToast(Context context, String msg, int duration) {
		Toast.makeText(context, msg, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
}
