/*
 * Grid adapter for the more page that shows each MenuButton's name as one text cell, reusing
 * recycled cells when they are offered.
 */
package cdv.pengshui.mobilestation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.data.MenuButton;

import java.util.ArrayList;

/**
 * 更多页面的按钮
 */
public class MenuButton_GirdAdpter extends BaseAdapter {
	private ArrayList<MenuButton> myList;
	private Context mContext;

	public MenuButton_GirdAdpter(Context context, ArrayList<MenuButton> myList) {
		this.myList = myList;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return myList.size();
	}

	@Override
	public Object getItem(int position) {
		return myList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.more_button_item, null);
		}
		((TextView) convertView).setText(myList.get(position).name);
		return convertView;
	}
}
