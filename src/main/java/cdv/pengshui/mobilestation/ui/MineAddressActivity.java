/*
 * Lists the signed-in user's delivery addresses in one of two modes, chosen by the key:is_manager
 * extra. In management mode, the default, tapping a row edits it, the "新增" action opens an empty
 * AddConsigneeAddressUI, and each row also has edit and delete buttons. In picking mode, tapping a
 * row returns that Address to the caller under ConfirmOrderUI.DATAONE and closes. A successful
 * delete, or an editor that returns RESULT_OK, calls load() again to fetch the whole list.
 */
package cdv.pengshui.mobilestation.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.adapter.AbsAdapter;
import cdv.pengshui.mobilestation.api.Abs;
import cdv.pengshui.mobilestation.api.GbApi;
import cdv.pengshui.mobilestation.data.Address;
import cdv.pengshui.mobilestation.util.Holder;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 收货地址:管理时可新增、编辑、删除;为确认订单选择时点击返回地址
 */
public class MineAddressActivity extends AbsActionUI {
	private static final int EDIT_REQUEST_CODE = 1;
	private ListView mListView;
	private boolean isManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_address);
		setTitle("收货地址");
		setMoreText("新增");
		// A missing extra counts as true, so callers must pass false explicitly to get picking
		// mode.
		isManager = getIntent().getBooleanExtra("key:is_manager", true);
		mListView = (ListView) findViewById(R.id.address_list);
		// The empty view shows while the list has no adapter or no rows, including before the
		// first reply.
		mListView.setEmptyView(findViewById(R.id.address_empty));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Address address = (Address) parent.getItemAtPosition(position);
				if (isManager) {
					edit(address);
				} else {
					Intent data = new Intent();
					data.putExtra(ConfirmOrderUI.DATAONE, address);
					setResult(Activity.RESULT_OK, data);
					finish();
				}
			}
		});
		load();
	}

	@Override
	public void onMore() {
		// Adding and editing share one request code, so onActivityResult reloads after either one.
		startActivityForResult(new Intent(this, AddConsigneeAddressUI.class), EDIT_REQUEST_CODE);
	}

	private void edit(Address address) {
		Intent intent = new Intent(this, AddConsigneeAddressUI.class);
		intent.putExtra("item", address);
		startActivityForResult(intent, EDIT_REQUEST_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled editor or any other result code leaves the list unchanged.
		if (requestCode == EDIT_REQUEST_CODE && resultCode == RESULT_OK) {
			load();
		}
	}

	private void load() {
		// This needs a signed-in user, because the uid comes from getSignedInUser() without a null
		// check.
		GbApi.getGbApi().GetAddress(String.valueOf(getSignedInUser().getUid()), new Callback<Abs<Address>>() {
			@Override
			public void success(Abs<Address> result, Response response) {
				if (result.status.equals("1")) {
					// A new adapter is set on every successful load instead of refreshing the old
					// one.
					mListView.setAdapter(new AddressAdapter(result.data));
				}
			}

			@Override
			public void failure(RetrofitError error) {
				makeToast("网络异常");
			}
		});
	}

	private void delete(Address address) {
		// The address is deleted by id. A status of "1" reloads the list so the row disappears;
		// any other status shows the server message.
		GbApi.getGbApi().DeleteAddress(address.getId(), new Callback<Abs<String>>() {
			@Override
			public void success(Abs<String> result, Response response) {
				if (result.status.equals("1")) {
					makeToast("收货地址已删除");
					load();
				} else {
					makeToast(result.msg);
				}
			}

			@Override
			public void failure(RetrofitError error) {
				makeToast("网络异常");
			}
		});
	}

	/**
	 * Binds one address per row using the listitem_address layout.
	 */
	private class AddressAdapter extends AbsAdapter<Address> {

		AddressAdapter(List<Address> data) {
			super(MineAddressActivity.this, data);
		}

		@Override
		public int newView(int position) {
			return R.layout.listitem_address;
		}

		@Override
		public void bindView(Holder holder, final Address item) {
			holder.setText(R.id.address_name, item.getUserName() + "  " + item.getTel());
			holder.setText(R.id.address_content, item.getArea() + item.getDetailContent());
			// The default badge shows only when moren equals 1; any other value hides it.
			holder.setVisibility(R.id.address_default, item.getMoren() == 1 ? View.VISIBLE : View.GONE);
			// The edit and delete buttons act on the row's own item and work in both modes, since
			// bindView does not check isManager.
			holder.setOnClickListener(R.id.address_edit, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					edit(item);
				}
			});
			holder.setOnClickListener(R.id.address_delete, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					delete(item);
				}
			});
		}
	}
}
