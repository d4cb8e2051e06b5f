/*
 * Configures a WebView for the app's H5 pages. The constructor stores the activity and view and
 * immediately applies settings, JavaScript bridges, clients and a key listener, so a WebViewUtil
 * is ready as soon as it is built. Pages are then loaded through loadUrl, which builds the address
 * from a static URL and parameters. The activity is shared by the bridges and by the client that
 * finishes it on a return-home URL.
 */
package com.gardevo.app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gardevo.app.activity.base.BaseApp;
import com.gardevo.app.js.extend.JSBaiduMapExtend;
import com.gardevo.app.js.extend.JSBaseExtend;
import com.gardevo.app.js.extend.JSPayExtend;
import com.gardevo.app.js.extend.JSSendChannelIdExtend;
import com.gardevo.app.js.extend.JSShareExtend;

/**
 * WebView Settings.
 * 
 * @ClassName: WebViewUtil
 * 
 */
public class WebViewUtil {

	private Activity mActivity;
	private WebView mWebView;

	public WebViewUtil(Activity activity, WebView webview) {
		this.mActivity = activity;
		this.mWebView = webview;

		// Settings are applied here in the constructor, so calling setWebView again registers
		// every bridge and client a second time.
		setWebView();
	}

	/**
	 * Setting WebView
	 */
	@SuppressLint("JavascriptInterface")
	public void setWebView() {

		WebSettings webSettings = mWebView.getSettings();
		webSettings.setLoadsImagesAutomatically(true);
		// Pages loaded from file URLs may not read other files or other origins.
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setDomStorageEnabled(true);

		webSettings.setJavaScriptEnabled(true);
		webSettings.setPluginsEnabled(true);

		webSettings.setDefaultTextEncodingName("UTF-8");

		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setUserAgentString(BaseApp.instance().getUserAgent());

		webSettings.setDefaultFontSize(16);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		mWebView.requestFocusFromTouch();

		// Bind JS interface for login.
		mWebView.addJavascriptInterface(
				new JSBaseExtend().getJSLoginExtend(mActivity, mWebView),
				"jsObjLogin");
		// Bind JS interface for sign out.
		mWebView.addJavascriptInterface(
				new JSBaseExtend().getJSSignOutExtend(mActivity, mWebView),
				"jsObjSignOut");

		// 支付跳转
		mWebView.addJavascriptInterface(
				new JSPayExtend().getJSExtend(mActivity), "jsPayObj");

		mWebView.addJavascriptInterface(
				new JSBaiduMapExtend().getJSExtend(mActivity), "jsBaiduMapObj");
		mWebView.addJavascriptInterface(
				new JSShareExtend().getJSExtend(mActivity), "jsSharedObj");
		mWebView.addJavascriptInterface(
				new JSSendChannelIdExtend().getJSExtend(),
				"jsSendChannelID");

		// Clears the cache, including disk files, each time the view is configured, so earlier
		// cached resources are discarded.
		mWebView.clearCache(true);

		// Handle url loading and SSL errors.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (!StringUtil.isEmpty(url) && url.contains("app://return-home")) {
					mActivity.finish();
					return true;
				} else {
					return super.shouldOverrideUrlLoading(view, url);
				}
			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// Any SSL error cancels the load, so pages with certificate problems are not
				// shown.
				handler.cancel();
			}
		});

		// Default JS alert handling.
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
		});

		// return to previous h5 view.
		mWebView.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				// Back steps through the WebView history first; only when there is none does the
				// key fall through to the activity.
				if ((keyCode == KeyEvent.KEYCODE_BACK)
						&& mWebView.canGoBack()) {
					mWebView.goBack();
					return true;
				}
				return false;
			}
		});

		// Cookies are written only for a logged-in customer, after the bridges and clients are
		// registered.
		if (CustomerUtil.isLogin()) {
			CookieUtil.setCookie(mActivity);
		}
	}

	public void loadUrl(String staticUrl, String... param) {
		mWebView.loadUrl(MSiteUtil.buildUrl(staticUrl, param));
	}

}
