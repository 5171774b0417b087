/*
 * Lets the user add a delivery address, or edit one passed in as the "item" extra. onCreate fills
 * the fields from the item, shows the update button and keeps the loaded values in old_* fields.
 * The area comes from a picker screen via onAreaClick and onActivityResult. Each confirm handler
 * checks the fields in order and stops at the first problem, then ignores submits within one
 * second of the last one. It calls GbApi and, on status "1", returns RESULT_OK and closes.
 */
package cdv.pengshui.mobilestation.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cdv.pengshui.mobilestation.MyApplication;
import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.api.Abs;
import cdv.pengshui.mobilestation.api.GbApi;
import cdv.pengshui.mobilestation.data.Address;
import cdv.pengshui.mobilestation.util.Log;
import cdv.pengshui.mobilestation.util.Regex;
import cdv.pengshui.mobilestation.view.LoadingDialog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 添加收货人地址界面
 * <p>
 */
public class AddConsigneeAddressUI extends AbsActionUI {
	@Bind(R.id.confirm_add_consignee)
	Button mAddConsigneeBtn;
	@Bind(R.id.checkbox_moren)
	CheckBox mCheckBoxDefault;
	@Bind(R.id.edit_street)
	EditText mEditStreetView;
	@Bind(R.id.edit_area)
	TextView mEditAreaView;
	@Bind(R.id.confirm_update_consignee)
	Button mUpdateConsigneeBtn;
	@Bind(R.id.edit_name)
	EditText mEditNameView;
	@Bind(R.id.edit_phone)
	EditText mEditPhoneView;
	private LoadingDialog dialog;
	/**
	 * 0x01 << 12 is 4096; onActivityResult accepts a result only when this code comes back.
	 */
	private static final int KEY_REQUEST_CODE = 0x01 << 12;
	private String mChooseArea;// 选中的区域
	private int model_id;
	private String old_deliName;
	private String old_deliTel;
	private String old_deliAreaAddr;
	private String old_deliAddr;
	/**
	 * Like the other old_* fields, this is set only when an item is passed in; onUpdateClick
	 * compares the edited values against them.
	 */
	private int old_moren;
	/**
	 * Starts at creation time, so a submit in the first second after the screen opens is ignored
	 * by the throttle.
	 */
	private long lastTime = System.currentTimeMillis();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_consignee_address);
		ButterKnife.bind(this);
		setTitle(R.string.add_consignee_address);
		dialog = new LoadingDialog(this);
		// A non-null item switches the screen to edit mode; without it only the add button is
		// shown.
		Address item = (Address) getIntent().getSerializableExtra("item");
		if (item != null) {
			mEditNameView.setText(item.getUserName());
			mEditPhoneView.setText(item.getTel());
			mEditAreaView.setText(item.getArea());
			mEditStreetView.setText(item.getDetailContent());// 设置要编辑列表的数据
			mAddConsigneeBtn.setVisibility(View.GONE);
			mUpdateConsigneeBtn.setVisibility(View.VISIBLE);
			if (item.getMoren() == 1) {
				mCheckBoxDefault.setChecked(true);
				old_moren = 1;
			} else {
				old_moren = 0;
			}
			setTitle("收货地址详情");
			// The old values are read back from the views after setText, so they compare exactly
			// with what the update handler reads later.
			old_deliName = mEditNameView.getText().toString();
			old_deliTel = mEditPhoneView.getText().toString();
			old_deliAreaAddr = mEditAreaView.getText().toString();
			old_deliAddr = mEditStreetView.getText().toString();
			model_id = item.getId();
		}
	}

	/**
	 * Opens the profile editor in mode 3 with the current area; mChooseArea stays null until a
	 * choice has been returned once.
	 */
	@OnClick(R.id.edit_area)
	void onAreaClick() {
		Intent it = new Intent(this, MineProfileEditUI.class);
		it.putExtra("key:type", 3);
		it.putExtra("key:value", mChooseArea);
		it.putExtra("key:title", getResources().getString(R.string.profile_address));
		startActivityForResult(it, KEY_REQUEST_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or unrelated results leave the area unchanged.
		if (requestCode == KEY_REQUEST_CODE && resultCode == RESULT_OK) {
			mChooseArea = data.getStringExtra("key:value");
			mEditAreaView.setText(mChooseArea);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@OnClick(R.id.confirm_add_consignee)
	void onClick() {
		// The first failing check sets the focus view and message; each later check is skipped
		// once validData is false. The checks run in order: name, phone, area, street.
		boolean validData = true;
		boolean isDefault = false;
		View focusView = null;
		String msg = "";
		String editName = mEditNameView.getText().toString();
		if (TextUtils.isEmpty(editName)) {
			validData = false;
			focusView = mEditNameView;
			msg = "姓名不能为空哦！";
		}
		String editPhone = mEditPhoneView.getText().toString();
		if (validData) {
			if (TextUtils.isEmpty(editPhone)) {
				validData = false;
				focusView = mEditPhoneView;
				msg = "电话不能为空哦！";
			} else if (!Regex.isValidTelPhone(editPhone)) {
				// Only a typed phone is checked for its form; an empty one gets the message above.
				makeToast("请输入有效的电话号码！");
				return;
			}
		}
		String editArea = mEditAreaView.getText().toString();
		if (validData && TextUtils.isEmpty(editArea)) {
			validData = false;
			focusView = mEditAreaView;
			msg = "地区不能为空哦！";
		}
		String editStreet = mEditStreetView.getText().toString();
		if (validData && TextUtils.isEmpty(editStreet)) {
			validData = false;
			focusView = mEditStreetView;
			msg = "街道不能为空哦！";
		}
		if (mCheckBoxDefault.isChecked()) {
			isDefault = true;
		}
		if (!validData) {
			focusView.requestFocus();
			makeToast(msg);
		} else {
			// The checkbox maps to the server's default flag: checked gives 1, otherwise 0.
			int moren = (isDefault) ? 1 : 0;
			long currentTime = System.currentTimeMillis();
			Log.e("currentTime - lastTime" + (currentTime - lastTime));
			// Throttle: if the last submit was at 10 000 ms and this one is at 10 800 ms, the
			// difference of 800 is not above 1000, so nothing is sent. lastTime updates only when
			// a request is sent.
			if (currentTime - lastTime > 1000) {
				addAddress(editName, editPhone, "" + editArea, editStreet, moren);
				lastTime = currentTime;
			}
		}
	}

	@OnClick(R.id.confirm_update_consignee)
	void onUpdateClick() {
		boolean validData = true;
		boolean isDefault = false;
		boolean ischanged = false;
		View focusView = null;
		String msg = "";
		String editName = mEditNameView.getText().toString();
		if (TextUtils.isEmpty(editName)) {
			validData = false;
			focusView = mEditNameView;
			msg = "姓名不能为空哦！";
		}
		String editPhone = mEditPhoneView.getText().toString();
		// Unlike the add path, the update path checks only that the phone is not empty, with no
		// format check.
		if (validData && TextUtils.isEmpty(editPhone)) {
			validData = false;
			focusView = mEditPhoneView;
			msg = "电话不能为空哦！";
		}
		String editArea = mEditAreaView.getText().toString();
		if (validData && TextUtils.isEmpty(editArea)) {
			validData = false;
			focusView = mEditAreaView;
			msg = "地区不能为空哦！";
		}
		String editStreet = mEditStreetView.getText().toString();
		if (validData && TextUtils.isEmpty(editStreet)) {
			validData = false;
			focusView = mEditStreetView;
			msg = "街道不能为空哦！";
		}
		if (mCheckBoxDefault.isChecked()) {
			isDefault = true;
		}
		int moren = (isDefault) ? 1 : 0;
		// All four texts and the default flag must equal the loaded values for the edit to count
		// as having no changes.
		if (old_deliName.equals(editName) && old_deliTel.equals(editPhone) && old_deliAreaAddr.equals(editArea) && old_deliAddr.equals(editStreet) && old_moren == moren) {
			ischanged = true;
		}
		// When nothing was edited, the update is blocked like a validation failure, with focus
		// moved to the name field.
		if (ischanged) {
			validData = false;
			focusView = mEditNameView;
			msg = "信息没有任何修改";
		}
		if (!validData) {
			focusView.requestFocus();
			makeToast(msg);
		} else {
			long currentTime = System.currentTimeMillis();
			Log.e("currentTime - lastTime" + (currentTime - lastTime));
			if (currentTime - lastTime > 1000) {
				// The request is throttled the same way as an add; the user id comes from the
				// signed-in user.
				updateAddress(model_id, getSignedInUser().getUid(), editName, editPhone, editArea, editStreet, moren);
				lastTime = currentTime;
			}
		}

	}

	/**
	 * 添加收货地址
	 */
	private void addAddress(String addrName, String addrPhone, String addrArea, String addrStreet, int moren) {
		// The loading dialog is dismissed in both callbacks, so it closes whether the request
		// succeeds or fails.
		dialog.show();
		GbApi.getGbApi().AddAddress(MyApplication.getSignedInUser().getUid(), addrName, addrPhone, addrArea, addrStreet, moren, new Callback<Abs<String>>() {
			@Override
			public void success(Abs<String> abs, Response response) {
				dialog.dismiss();
				// Any status other than "1" shows the server's message and leaves the screen open.
				if (abs.status.equals("1")) {
					makeToast("收货地址添加成功");
					setResult(RESULT_OK);
					finish();
				} else {
					makeToast(abs.msg);
				}
			}

			@Override
			public void failure(RetrofitError error) {
				dialog.dismiss();
				makeToast("收货地址添加失败");
			}
		});
	}

	private void updateAddress(int addressId, int user_id, String user_name, String tel, String area, String address_content, int moren) {
		dialog.show();
		// Note the order: GbApi.updateAddress takes the user id first and then the address id, the
		// reverse of this method's parameters.
		GbApi.getGbApi().updateAddress(user_id, addressId, user_name, tel, area, address_content, moren, new Callback<Abs<String>>() {
			@Override
			public void success(Abs<String> abs, Response response) {
				dialog.dismiss();
				if (abs.status.equals("1")) {
					makeToast("收货地址修改成功");
					setResult(RESULT_OK);
					finish();
				} else {
					makeToast(abs.msg);
				}
			}

			@Override
			public void failure(RetrofitError error) {
				dialog.dismiss();
				makeToast("收货地址修改失败");
				// On network failure the screen stays open with the user's edits.
			}
		});
	}
}
