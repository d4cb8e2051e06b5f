/*
 * Shows a single web page in a WebView: onCreate inflates the layout, finds the WebView and hands
 * it to WebViewUtil with a fixed page path.
 */
package com.gardevo.app.activity.myaccount;

import android.os.Bundle;
import android.webkit.WebView;

import com.gardevo.app.R;
import com.gardevo.app.activity.base.BaseActivity;
import com.gardevo.app.util.WebViewUtil;

/**
 * 网站服务条款
 * 
 */
public class RegisterAgreementActivity extends BaseActivity {

	private WebView mWebView;
	private WebViewUtil mWebViewUtil;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_agreement_layout);
		// init must run after setContentView, since findView looks up the WebView in the inflated
		// layout.
		init();
	}

	private void init(){
		findView();
		setWebView();
	}
	
	private void findView(){
		mWebView = (WebView) findViewById(R.id.clause_webview);
	}
	
	private void setWebView(){
		mWebViewUtil = new WebViewUtil(this, mWebView);
		mWebViewUtil.loadUrl("helpcenter_detail/1220");
	}
}
