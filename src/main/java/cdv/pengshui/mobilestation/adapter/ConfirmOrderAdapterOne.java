/*
 * Shows one row per merchant with its name and a nested goods grid, whose own adapter,
 * ConfirmOrderAdapterTwo, receives that merchant's merchandise list.
 */
package cdv.pengshui.mobilestation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.data.Merchant;
import cdv.pengshui.mobilestation.view.NoScrollGridView;

import java.util.List;

/**
 * 确认订单界面:每个商家一行,商家的商品由ConfirmOrderAdapterTwo显示
 */
public class ConfirmOrderAdapterOne extends BaseAdapter {
	private List<Merchant> merchantList;
	private Context mContext;

	public ConfirmOrderAdapterOne(Context context, List<Merchant> merchants) {
		mContext = context;
		merchantList = merchants;
	}

	@Override
	public int getCount() {
		return merchantList.size();
	}

	@Override
	public Object getItem(int position) {
		return merchantList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no recycled row is offered; later calls just rebind the name and
			// the grid.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_confirm_order_one, null);
		}
		Merchant merchant = merchantList.get(position);
		((TextView) convertView.findViewById(R.id.textview_merchant_name)).setText(merchant.getName());
		((NoScrollGridView) convertView.findViewById(R.id.listview_goods))
				.setAdapter(new ConfirmOrderAdapterTwo(mContext, merchant.getMerchandises()));
		return convertView;
	}
}
