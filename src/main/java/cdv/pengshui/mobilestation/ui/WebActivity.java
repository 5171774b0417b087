/*
 * Loads the address given in the key:load_url extra into a WebView, with the key:cntent_name extra
 * as the title.
 */
package cdv.pengshui.mobilestation.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cdv.pengshui.mobilestation.R;

/**
 * 网页:标题和地址由调用者传入
 */
public class WebActivity extends AbsActionUI {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		setTitle(getIntent().getStringExtra("key:cntent_name"));
		WebView webView = (WebView) findViewById(R.id.webview);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("key:load_url"));
	}
}
