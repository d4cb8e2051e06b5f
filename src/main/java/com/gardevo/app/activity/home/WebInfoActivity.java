/*
 * Web screen that loads pages into a WebView after setting the authentication ticket from
 * CustomerUtil as a cookie for the base URL. A one-shot ISPUSHMSG flag in MySharedCache chooses
 * between the base page and the notice page, and it is cleared when used. MyWebViewClient hands
 * non-HTTP links to other apps, hides the loading image and progress bar when a page finishes, and
 * shows the navigation bar only away from the base page.
 */
package com.gardevo.app.activity.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gardevo.app.R;
import com.gardevo.app.activity.base.BaseActivity;
import com.gardevo.app.framework.cache.MySharedCache;
import com.gardevo.app.util.CustomerUtil;
import com.gardevo.app.util.WebViewUtil;

public class WebInfoActivity extends BaseActivity {
	
	private WebView webView;
	private String mPageUrl = "https://app.shop.example";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		putContentView(R.layout.webinfo_main_layout, "");
		webView = (WebView) findViewById(R.id.webview);
		WebViewUtil webViewUtil = new WebViewUtil(this,webView);
		//设置CK
		CookieManager cookieManager = CookieManager.getInstance();
		String CK = CustomerUtil.getAuthenTick();
		// The cookie is set before any loadUrl, so the first request already carries it.
		cookieManager.setCookie(mPageUrl, CK);
		webViewUtil.setWebView();
		if(!MySharedCache.get("ISPUSHMSG", false)){
			webView.loadUrl(mPageUrl);
		}else{
			// Cleared before loading so the next opening of this screen shows the base page again.
			MySharedCache.put("ISPUSHMSG", false);
			webView.loadUrl("https://app.shop.example/Member/Notice");
		}
		// Both indicators stay visible until onPageFinished hides them.
		findViewById(R.id.bg_img).setVisibility(View.VISIBLE);
		findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
		webView.setWebViewClient(new MyWebViewClient());
		findViewById(R.id.back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Steps back within the WebView's own history, not back to the previous activity.
				webView.goBack();
			}
		});
		
	}
	
	// 通过设置WebViewClient对象处理跳转,html内容的加载等
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean result = false;
			// Returning true keeps the WebView from loading schemes other than http and https;
			// those go to the system as ACTION_VIEW intents, and when no app handles them the link
			// is simply dropped.
			if (!(url.startsWith("http:") || url.startsWith("https:"))) {
				Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
				try {
					WebInfoActivity.this.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// 没有能打开该链接的应用
				}
				result = true;
			}
			return result;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			findViewById(R.id.bg_img).setVisibility(View.GONE);
			findViewById(R.id.progress_bar).setVisibility(View.GONE);
			// Any URL containing the base address counts as the home page and hides the navigation
			// bar; pages elsewhere show it so the back button is reachable.
			if (url.contains(mPageUrl)) {
				findViewById(R.id.navigation).setVisibility(View.GONE);
			}else{
				findViewById(R.id.navigation).setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

	}

}
