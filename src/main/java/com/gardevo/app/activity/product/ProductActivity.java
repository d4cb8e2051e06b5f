/*
 * Shows a product page in a WebView and lets the page's JavaScript start the navigation animation.
 * init reads the intent extras, finds the views, passes them to initNavigationAnimation, then sets
 * up the WebView, so each step relies on fields filled by the one before. A non-empty URL extra is
 * loaded as is; otherwise the page is requested by product number.
 */
package com.gardevo.app.activity.product;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.gardevo.app.R;
import com.gardevo.app.activity.base.BaseActivity;
import com.gardevo.app.framework.widget.NavigationView;
import com.gardevo.app.util.StringUtil;
import com.gardevo.app.util.WebViewUtil;

public class ProductActivity extends BaseActivity {

	public static final String PRODUCT_SYSNO_KEY = "PRODUCT_SYSNO";
	public static final String PRODUCT_URL_KEY = "PRODUCT_URL";

	// WebView
	public WebView mWebView;
	private WebViewUtil mWebViewUtil;

	private int mProductSysNo;
	private String mUrl;

	private View mNavigation;
	private View mImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		putContentView(R.layout.product_layout, "", NavigationView.ACTIVITY);
		init();
	}

	private void init() {
		getIntentData();
		findView();
		initNavigationAnimation(mNavigation, mWebView, mImageView);
		setWebView();
	}

	private void getIntentData() {
		// A missing extra yields 0, which is still sent as the product number when no URL is
		// given, e.g. loadUrl("Product", "0").
		mProductSysNo = getIntent().getIntExtra(PRODUCT_SYSNO_KEY, 0);
		mUrl = getIntent().getStringExtra(PRODUCT_URL_KEY);
	}

	/**
	 * 查找控件
	 */
	private void findView() {
		mWebView = (WebView) findViewById(R.id.webview);
		mNavigation = findViewById(R.id.product_navigation_view);
		mImageView = findViewById(R.id.product_iv);
	}

	/**
	 * 初始化
	 */
	private void setWebView() {
		mWebViewUtil = new WebViewUtil(this, mWebView);
		// Added before loadUrl so the first page already sees the object, which script reaches as
		// jsOpenNavigaion.openNavigation().
		mWebView.addJavascriptInterface(getJSExtend(ProductActivity.this),
				"jsOpenNavigaion");

		if (!StringUtil.isEmpty(mUrl)) {
			mWebViewUtil.loadUrl(mUrl);
		} else {
			mWebViewUtil.loadUrl("Product", String.valueOf(mProductSysNo));
		}
	}

	
	
	
	public Object getJSExtend(Activity activity) {
		return new Object() {
			
			@JavascriptInterface
			public void openNavigation() {
				// JavaScript bridge methods run on a WebView background thread, so view work is
				// posted to the UI thread.
				ProductActivity.this.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
						}
						ProductActivity.this.startNavigationAnimation();
					}
				});
			}
		};
	}
}
