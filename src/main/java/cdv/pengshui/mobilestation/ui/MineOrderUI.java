/*
 * Lists the signed-in user's orders, page 1 with up to 50 items, and remembers the selected orders
 * by order number across reloads. Orders are fetched on every onResume. Each reply is marked
 * checked from CheckedStatus, and selectedMerchantCount is set to the size of that set. While the
 * activity is registered with EventBus, each ChangeEvent rewrites the action-bar text with the
 * current count. Setting isDeleteFlag before a reload clears the selection once.
 */
package cdv.pengshui.mobilestation.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.adapter.MineOrderAdapterOne;
import cdv.pengshui.mobilestation.api.Abs;
import cdv.pengshui.mobilestation.api.GbApi;
import cdv.pengshui.mobilestation.data.MineOrderResult;
import cdv.pengshui.mobilestation.util.Preference;

import de.greenrobot.event.EventBus;

import java.util.HashSet;
import java.util.Set;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 我的订单
 */
public class MineOrderUI extends AbsActionUI {
	/** 删除订单后重新加载时为true */
	public boolean isDeleteFlag = false;
	/** 选中的订单数 */
	public int selectedMerchantCount = 0;
	/** 选中的订单编号 */
	public Set<String> CheckedStatus = new HashSet<String>();
	private ListView mListView;
	private MineOrderAdapterOne mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_order);
		setTitle("我的订单");
		// Registered here and unregistered in onDestroy, so events arrive only while the activity
		// exists.
		EventBus.getDefault().register(this);
		mListView = (ListView) findViewById(R.id.order_list);
		mListView.setEmptyView(findViewById(R.id.order_empty));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MineOrderUI.this, MineOrderDetailUI.class);
				// Only the order number is passed; the detail screen works from that number.
				intent.putExtra(MineOrderDetailUI.ORDER_Id, ((MineOrderResult) parent.getItemAtPosition(position)).getOrder_sn());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Because the reload runs in onResume, the list refreshes after returning from the detail
		// screen or any other screen.
		loadOrders();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void loadOrders() {
		GbApi.getGbApi().getMineOrders(getSignedInUser().getUid(), 1, 50, new Callback<Abs<MineOrderResult>>() {
			@Override
			public void success(Abs<MineOrderResult> result, Response response) {
				if (!result.status.equals("1")) {
					makeToast(result.msg);
					return;
				}
				// 删除后清空选择,其余情况保留已选的订单
				if (isDeleteFlag) {
					CheckedStatus.clear();
					// Resetting the flag means only the first reload after a delete clears the
					// selection.
					isDeleteFlag = false;
				}
				for (MineOrderResult order : result.data) {
					// The selection is matched by order number, so a refreshed order keeps its
					// checkbox state even though it is a new object.
					order.isChecked = CheckedStatus.contains(order.getOrder_sn());
				}
				// The count is the number of remembered order numbers, not a count of the checked
				// rows in this reply.
				selectedMerchantCount = CheckedStatus.size();
				// The first successful load creates the adapter, and later loads refresh it in
				// place.
				if (mAdapter == null) {
					mAdapter = new MineOrderAdapterOne(MineOrderUI.this, result.data);
					mListView.setAdapter(mAdapter);
				} else {
					mAdapter.refresh(result.data);
				}
			}

			@Override
			public void failure(RetrofitError error) {
				makeToast("网络异常");
			}
		});
	}

	/**
	 * 订单选择变化
	 */
	public void onEventMainThread(Preference.ChangeEvent event) {
		// The event's contents are not read; the text shows whatever count the fields hold at that
		// moment.
		setMoreText("已选" + selectedMerchantCount + "个订单");
	}
}
