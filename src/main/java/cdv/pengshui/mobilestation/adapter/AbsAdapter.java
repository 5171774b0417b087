/*
 * Generic list adapter: subclasses name an item layout per position and fill a Holder that wraps
 * the inflated view, while the base class owns the data list and the count, item and id lookups.
 */
package cdv.pengshui.mobilestation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cdv.pengshui.mobilestation.util.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器,子类给出条目布局并绑定数据
 */
public abstract class AbsAdapter<T> extends BaseAdapter {
	private Context mContext;
	private List<T> mData;

	public AbsAdapter(Context context) {
		this(context, new ArrayList<T>());
	}

	public AbsAdapter(Context context, List<T> data) {
		mContext = context;
		// The list is kept by reference, so later changes to it show once the adapter is notified.
		mData = data;
	}

	/**
	 * 条目的布局
	 */
	public abstract int newView(int position);

	public abstract void bindView(Holder holder, T item);

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh view on every call instead of reusing convertView; passing parent with
		// attach set to false lets the layout's own params apply.
		View view = LayoutInflater.from(mContext).inflate(newView(position), parent, false);
		bindView(new Holder(view, position), getItem(position));
		return view;
	}
}
