/*
 * Collects feedback text from one input box and submits it through Api.feedback, along with the
 * signed-in user's uid and the configured client type. The send button calls send(), which checks
 * the text before any network call. A successful reply closes the screen. A rejected or failed
 * call only shows a toast and keeps the screen open, so the same text can be sent again.
 */
package cdv.pengshui.mobilestation.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cdv.pengshui.mobilestation.MyConfiguration;
import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.api.Abs;
import cdv.pengshui.mobilestation.api.Api;
import cdv.pengshui.mobilestation.data.User;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 意见反馈
 */
public class FeedbackUI extends AbsActionUI {
	private EditText mContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		setTitle(getIntent().getStringExtra("name"));
		mContent = (EditText) findViewById(R.id.feedback_content);
		findViewById(R.id.feedback_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
	}

	private void send() {
		// The text is trimmed, so input made only of spaces counts as empty and is rejected below.
		String content = mContent.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			makeToast("请输入反馈内容");
			return;
		}
		User user = getSignedInUser();
		// When no user is signed in, uid 0 is sent instead, so feedback can still go out without
		// an account.
		Api.get().feedback(user == null ? 0 : user.uid, content, MyConfiguration.clientType, new Callback<Abs>() {
			@Override
			public void success(Abs result, Response response) {
				if (result.isSuccess()) {
					makeToast("反馈成功,谢谢您的意见");
					finish();
				} else {
					// The server's own message is shown and the activity stays open.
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
