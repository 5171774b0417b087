/*
 * A dialog that shows a loading layout. Its text view is looked up once at construction, and
 * setTxt can change it at any later time.
 */
package cdv.pengshui.mobilestation.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cdv.pengshui.mobilestation.R;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {
	private TextView mTxt;

	public LoadingDialog(Context context) {
		super(context);
		setContentView(R.layout.dialog_loading);
		mTxt = (TextView) findViewById(R.id.loading_txt);
	}

	public void setTxt(String txt) {
		mTxt.setText(txt);
	}
}
