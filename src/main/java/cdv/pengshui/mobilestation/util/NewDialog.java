/*
 * Shows an alert with a warning icon, a fixed title and a single button whose null listener only
 * dismisses the dialog.
 */
package cdv.pengshui.mobilestation.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 提示对话框
 */
public class NewDialog {
	public static void ShowErrorDialog(Context context, String msg) {
		new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert).setTitle("提示")
				.setMessage(msg).setPositiveButton("确定", null).show();
	}
}
