/*
 * Submits a refund or return request for one order, with a reason the user writes. The "msg" extra
 * sets both the title and the button text and also picks the operation. The order number comes
 * from the "orlder_id" extra. A status of "1" closes the screen; otherwise a server or network
 * message is shown and the screen stays open.
 */
package cdv.pengshui.mobilestation.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.api.Abs;
import cdv.pengshui.mobilestation.api.GbApi;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 申请退款或退货,填写原因
 */
public class RefundUI extends AbsActionUI {
	private EditText mReason;
	private String orderSn;
	private String msg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refund);
		orderSn = getIntent().getStringExtra("orlder_id");
		msg = getIntent().getStringExtra("msg");
		setTitle(msg);
		mReason = (EditText) findViewById(R.id.refund_reason);
		Button submit = (Button) findViewById(R.id.refund_submit);
		submit.setText(msg);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	private void submit() {
		// The reason is trimmed, so a reason made only of spaces is rejected.
		String reason = mReason.getText().toString().trim();
		if (TextUtils.isEmpty(reason)) {
			makeToast("请填写原因");
			return;
		}
		// 确认退款为退款申请,确认退货为退货申请
		String method = "确认退款".equals(msg) ? "refund" : "returngoods";
		// This needs a signed-in user, because uid is read from getSignedInUser() without a null
		// check.
		GbApi.getGbApi().orderOperation(getSignedInUser().uid, orderSn, method, reason, new Callback<Abs>() {
			@Override
			public void success(Abs result, Response response) {
				if (result.status.equals("1")) {
					makeToast("申请已提交");
					finish();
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
}
