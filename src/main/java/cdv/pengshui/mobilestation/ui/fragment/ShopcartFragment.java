/*
 * Shows the signed-in user's cart grouped by merchant, with a total of the checked items and
 * buttons to delete or settle them. load() flattens the merchants into two parallel lists: rows
 * holds one Merchandise per line, and rowMerchants holds its owner at the same index. The adapter
 * uses these to draw rows and to place merchant headers. Checked state lives on the Merchandise
 * objects themselves, so showTotal, delete and settle all read the same instances, and a reload
 * replaces them with whatever the server returns. A result from the confirm-order screen always
 * triggers a reload.
 */
package cdv.pengshui.mobilestation.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cdv.pengshui.mobilestation.MyApplication;
import cdv.pengshui.mobilestation.MyConfiguration;
import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.api.Abs;
import cdv.pengshui.mobilestation.api.GbApi;
import cdv.pengshui.mobilestation.data.ErrorMsg;
import cdv.pengshui.mobilestation.data.Merchandise;
import cdv.pengshui.mobilestation.data.Merchant;
import cdv.pengshui.mobilestation.ui.ConfirmOrderUI;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 购物车:按商家列出商品,选中的商品可删除或结算
 */
public class ShopcartFragment extends Fragment implements View.OnClickListener {
	private static final int CONFIRM_REQUEST_CODE = 1;
	private List<Merchant> merchantList = new ArrayList<Merchant>();
	/** 每行一件商品,和它所属的商家 */
	private List<Merchandise> rows = new ArrayList<Merchandise>();
	private List<Merchant> rowMerchants = new ArrayList<Merchant>();
	private CartAdapter mAdapter = new CartAdapter();
	private TextView mTotal;

	/**
	 * @param hasBack 在Activity中显示时带返回按钮
	 */
	public static ShopcartFragment get(boolean hasBack) {
		// onCreateView reads this argument without a null check, so the fragment must be created
		// through this method.
		Bundle args = new Bundle();
		args.putBoolean("hasBack", hasBack);
		ShopcartFragment fragment = new ShopcartFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_shopcart, container, false);
		View back = view.findViewById(R.id.action_bar_back);
		// The back button is hidden when hasBack is false, but its listener is attached either
		// way.
		back.setVisibility(getArguments().getBoolean("hasBack") ? View.VISIBLE : View.GONE);
		back.setOnClickListener(this);
		view.findViewById(R.id.cart_delete).setOnClickListener(this);
		view.findViewById(R.id.cart_settle).setOnClickListener(this);
		mTotal = (TextView) view.findViewById(R.id.cart_total);
		ListView listView = (ListView) view.findViewById(R.id.cart_list);
		listView.setEmptyView(view.findViewById(R.id.cart_empty));
		listView.setAdapter(mAdapter);
		// Each new view starts a fresh load, so returning to this fragment refetches the cart.
		load();
		return view;
	}

	private void load() {
		// This needs a signed-in user, because the uid is read without a null check.
		GbApi.getGbApi().GetShopCartData(MyApplication.getSignedInUser().getUid(), new Callback<Abs<Merchant>>() {
			@Override
			public void success(Abs<Merchant> result, Response response) {
				if (result.status.equals("1")) {
					// Any status other than "1" silently keeps the previous rows.
					merchantList = result.data;
					rows.clear();
					rowMerchants.clear();
					for (Merchant merchant : merchantList) {
						// The same Merchant reference is added once per item. For example,
						// merchant A with two items and B with one gives rows [a1, a2, b1] and
						// rowMerchants [A, A, B].
						for (Merchandise merchandise : merchant.getMerchandises()) {
							rows.add(merchandise);
							rowMerchants.add(merchant);
						}
					}
					mAdapter.notifyDataSetChanged();
					showTotal();
				}
			}

			@Override
			public void failure(RetrofitError error) {
				showToast("网络异常");
			}
		});
	}

	private void showTotal() {
		double total = 0;
		for (Merchandise merchandise : rows) {
			if (merchandise.isChecked) {
				// Price and quantity are strings parsed here, and a non-numeric value throws
				// NumberFormatException. For example, price "12.50" with number "3" adds 37.5.
				total += Double.valueOf(merchandise.getShopPrice()) * Integer.valueOf(merchandise.getNumber());
			}
		}
		// The total is always shown with two decimals, so an empty selection shows 0.00.
		mTotal.setText(String.format("合计:￥%.2f", total));
	}

	private void showToast(String msg) {
		if (getActivity() != null) {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.action_bar_back:
			// This finishes the hosting activity; the button is only visible when hasBack was
			// true.
			getActivity().finish();
			break;
		case R.id.cart_delete:
			delete();
			break;
		case R.id.cart_settle:
			settle();
			break;
		}
	}

	private void delete() {
		String ids = "";
		for (Merchandise merchandise : rows) {
			if (merchandise.isChecked) {
				// Every id gets a trailing comma, and the last one is cut off below. For example,
				// ids 5 and 9 build "5,9," and "5,9" is sent.
				ids += merchandise.getId() + ",";
			}
		}
		// An empty string means no row is checked.
		if (ids.length() == 0) {
			showToast("请选择商品");
			return;
		}
		GbApi.getGbApi().DeletCartData(MyApplication.getSignedInUser().getUid(), ids.substring(0, ids.length() - 1),
				new Callback<Abs<String>>() {
					@Override
					public void success(Abs<String> result, Response response) {
						// The cart reloads after any reply, whatever its status.
						load();
					}

					@Override
					public void failure(RetrofitError error) {
						showToast("网络异常");
					}
				});
	}

	/**
	 * 只把选中的商品按商家交给确认订单
	 */
	private void settle() {
		// Builds new Merchant objects that carry only the name and the checked goods. For example,
		// a merchant with three items and one checked becomes a copy holding just that one item.
		ArrayList<Merchant> checked = new ArrayList<Merchant>();
		for (Merchant merchant : merchantList) {
			ArrayList<Merchandise> goods = new ArrayList<Merchandise>();
			for (Merchandise merchandise : merchant.getMerchandises()) {
				if (merchandise.isChecked) {
					goods.add(merchandise);
				}
			}
			// Merchants with nothing checked are left out entirely.
			if (!goods.isEmpty()) {
				Merchant copy = new Merchant();
				copy.setName(merchant.getName());
				copy.setMerchandises(goods);
				checked.add(copy);
			}
		}
		if (checked.isEmpty()) {
			showToast("请选择商品");
			return;
		}
		Intent intent = new Intent(getActivity(), ConfirmOrderUI.class);
		intent.putExtra(ConfirmOrderUI.DATA, checked);
		intent.putExtra(ConfirmOrderUI.KEY_HAS_CAT_ID, true);
		startActivityForResult(intent, CONFIRM_REQUEST_CODE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The cart reloads for any result code, so it matches whatever the confirm screen did to
		// it.
		if (requestCode == CONFIRM_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("msgsList")) {
				String msg = "";
				// Each error message gets its own line, and trim removes the final newline before
				// the toast.
				for (ErrorMsg error : (List<ErrorMsg>) data.getSerializableExtra("msgsList")) {
					msg += error.getMsg() + "\n";
				}
				showToast(msg.trim());
			}
			load();
		}
	}

	private class CartAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return rows.size();
		}

		@Override
		public Object getItem(int position) {
			return rows.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.listitem_cart, parent, false);
			}
			final Merchandise merchandise = rows.get(position);
			TextView merchantName = (TextView) convertView.findViewById(R.id.textview_merchant_name);
			// 商家的第一件商品上方显示商家名称
			boolean first = position == 0 || rowMerchants.get(position - 1) != rowMerchants.get(position);
			merchantName.setVisibility(first ? View.VISIBLE : View.GONE);
			merchantName.setText(rowMerchants.get(position).getName());
			CheckBox check = (CheckBox) convertView.findViewById(R.id.cart_check);
			check.setChecked(merchandise.isChecked);
			// This uses a click listener rather than a change listener, so setChecked during
			// binding does not write back to the item.
			check.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The state is written to the item itself, so recycled rows and the total both
					// read the current choice.
					merchandise.isChecked = ((CheckBox) v).isChecked();
					showTotal();
				}
			});
			MyApplication.mbitmapUtils.display((ImageView) convertView.findViewById(R.id.imgview_goods),
					MyConfiguration.GBAPI + merchandise.getImgUrl());
			((TextView) convertView.findViewById(R.id.textview_goods_title)).setText(merchandise.getName());
			((TextView) convertView.findViewById(R.id.textview_goods_price)).setText("￥" + merchandise.getShopPrice());
			((TextView) convertView.findViewById(R.id.textview_goods_number)).setText("×" + merchandise.getNumber());
			return convertView;
		}
	}
}
