/*
 * Signs a member in with phone and password through Api.signIn. On success the returned
 * LoginResult is stored as JSON in preferences under SIGN_USER, RESULT_OK is set for the caller
 * and the screen closes. Server rejections and network failures only raise a toast and keep the
 * form filled.
 */
package cdv.pengshui.mobilestation.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cdv.pengshui.mobilestation.MyConfiguration;
import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.api.AbsObject;
import cdv.pengshui.mobilestation.api.Api;
import cdv.pengshui.mobilestation.data.LoginResult;

import com.google.gson.Gson;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 会员登录,成功后保存用户信息
 */
public class MemberLoginActivity extends AbsActionUI {
	private EditText mPhone;
	private EditText mPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		setTitle("会员登录");
		mPhone = (EditText) findViewById(R.id.login_phone);
		mPassword = (EditText) findViewById(R.id.login_password);
		findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
	}

	private void login() {
		// The phone number is trimmed but the password is not, so spaces inside or around the
		// password are sent as typed.
		String phone = mPhone.getText().toString().trim();
		String password = mPassword.getText().toString();
		if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
			makeToast("请输入手机号和密码");
			return;
		}
		Api.get().signIn(phone, password, new Callback<AbsObject<LoginResult>>() {
			@Override
			public void success(AbsObject<LoginResult> result, Response response) {
				if (result.isSuccess()) {
					// The user is saved before setResult and finish, so the stored data exists by
					// the time the caller sees RESULT_OK.
					getPreference().put(MyConfiguration.SIGN_USER, new Gson().toJson(result.data));
					makeToast("登录成功");
					setResult(RESULT_OK);
					finish();
				} else {
					// The server's message explains the rejection; the form stays open for another
					// try.
					makeToast(result.msg);
				}
			}

			@Override
			public void failure(RetrofitError error) {
				makeToast("网络异常");
			}
		});
	}
}
