/*
 * Pairs a list row's view with its position so adapters can set text, visibility and click
 * listeners on child views by id. Each call looks the child up again with findViewById, and
 * setText needs that child to be a TextView.
 */
package cdv.pengshui.mobilestation.util;

import android.view.View;
import android.widget.TextView;

/**
 * 列表条目的视图和位置
 */
public class Holder {
	private View view;
	private int position;

	public Holder(View view, int position) {
		this.view = view;
		this.position = position;
	}

	public int getPosition() {
		return position;
	}

	public void setText(int id, CharSequence text) {
		((TextView) view.findViewById(id)).setText(text);
	}

	public void setVisibility(int id, int visibility) {
		view.findViewById(id).setVisibility(visibility);
	}

	public void setOnClickListener(int id, View.OnClickListener listener) {
		view.findViewById(id).setOnClickListener(listener);
	}
}
