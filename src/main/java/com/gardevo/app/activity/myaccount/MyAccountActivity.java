/*
 * Shows the signed-in customer's account area in a WebView, or sends a signed-out user to
 * LoginActivity. onCreate picks the navigation tab from the MY_ACCOUNT_URL extra. It then wires
 * the views and the navigation animation and checks login state. When signed in, it loads that
 * URL, or "customerinfo" when none was given, and exposes a JavaScript bridge that opens the
 * header navigation. Signing out asks for confirmation, clears login state and cookies, and
 * returns to HomeActivity.
 */
package com.gardevo.app.activity.myaccount;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;

import com.gardevo.app.R;
import com.gardevo.app.activity.base.BaseActivity;
import com.gardevo.app.activity.home.HomeActivity;
import com.gardevo.app.framework.widget.NavigationView;
import com.gardevo.app.util.CookieUtil;
import com.gardevo.app.util.CustomerUtil;
import com.gardevo.app.util.DialogUtil;
import com.gardevo.app.util.IntentUtil;
import com.gardevo.app.util.StringUtil;
import com.gardevo.app.util.WebViewUtil;

public class MyAccountActivity extends BaseActivity implements OnClickListener
{
    public static final String MY_ACCOUNT_URL_KEY = "MY_ACCOUNT_URL";
    
	private String mUrl;
	private Button mExitLoginButton;
	private Button mLoginButton;	
	/**
	 * Written from the JavaScript bridge's runnable as well as in setWebView.
	 */
	public WebView mWebView;
	
	private WebViewUtil mWebViewUtil;
	
    private View mAccountHomeView;
	private View mNavigationView;
	private View mImageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
        // Only "carOrderList" selects TRACKING. Any other or missing value selects ACCOUNT.
        if("carOrderList".equals(getIntent().getStringExtra(MY_ACCOUNT_URL_KEY)))
        {
        	putContentView(R.layout.my_account_layout, "", NavigationView.TRACKING);
        }
        else
        {
        	putContentView(R.layout.my_account_layout, "", NavigationView.ACCOUNT);
        }
		init();
	}
	
	/**
	 * Views must be found before initNavigationAnimation uses them; login() runs last because it
	 * may finish this activity and redirect.
	 */
	private void init()
	{
		getIntentData();
		findView();
		initNavigationAnimation(mNavigationView,mAccountHomeView, mImageView);
		login();
	}
	
	private void getIntentData()
	{
		mUrl = getIntent().getStringExtra(MY_ACCOUNT_URL_KEY);
	}
	
	/**
	 * When signed out, the URL is nested under INTENT_ONLOGIN_CALLBACK_PARAMS. LoginActivity
	 * passes that bundle back to this activity after a successful login, so the requested page
	 * survives the round trip.
	 */
	private void login()
	{
		if(CustomerUtil.isLogin())
		{
			setWebView();
		}
		else
		{
			Bundle bundle = new Bundle();
		    bundle.putString(MY_ACCOUNT_URL_KEY, mUrl);
			

			Bundle newBundle = new Bundle();
			newBundle.putBundle("INTENT_ONLOGIN_CALLBACK_PARAMS", bundle);
			IntentUtil.redirectToNextActivity(MyAccountActivity.this, LoginActivity.class, newBundle);
			finish();
		}
	}
	
	private void findView()
	{
		mLoginButton = (Button)findViewById(R.id.login_button);
		mExitLoginButton = (Button)findViewById(R.id.exit_login_button);
		mWebView = (WebView)findViewById(R.id.webview);
		mAccountHomeView = findViewById(R.id.my_account_home_view);
		mNavigationView = findViewById(R.id.my_account_navigation_view);
		mImageView = findViewById(R.id.my_account_iv);
		
		mLoginButton.setOnClickListener(this);
		mExitLoginButton.setOnClickListener(this);
	}
	
	private void setWebView()
	{
		mWebViewUtil = new WebViewUtil(this, mWebView);
		// Page script reaches openNavigation through the object registered under this name.
		mWebView.addJavascriptInterface(getJSExtend(this),"jsOpenNavigaion"); //打开头部菜单
		if(!StringUtil.isEmpty(mUrl))
		{
			mWebViewUtil.loadUrl(mUrl);
		}
		else
		{
			mWebViewUtil.loadUrl("customerinfo");
		}
	}
	  /**
     * 隐藏和显示头部菜单
     */
	public Object getJSExtend(final Activity activity)
	{
		return new Object()
		{
			@JavascriptInterface
			public void openNavigation() 
			{
				// Bridge methods are not called on the UI thread, so the view work is posted to
				// it.
				runOnUiThread(new Runnable()
				{
					public void run() 
					{
						if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
						{
							// Switches the WebView to a software layer before the animation
							// starts, on API 11 and above only.
							mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
						}					
						startNavigationAnimation();
					}
				});
			}
		};
	}

	private void exitLogin()
	{
		DialogUtil.getAlertDialog(this, "温馨提示", "您确定要注销当前登录账号吗？", "是", 
				new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						// Login state and cookies are both cleared before leaving, so the next
						// WebView load is not still signed in.
						CustomerUtil.exitLogin();
						// 清理cookie
						CookieUtil.removeCookie(MyAccountActivity.this);
						
						IntentUtil.redirectToNextActivity(MyAccountActivity.this, HomeActivity.class);
						finish(); 
					}
				}, "否", null).show();
	}
	
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.login_button:
			// Opens login with no callback or params, so a login from here lands on the default
			// account page.
			IntentUtil.redirectToNextActivity(this, LoginActivity.class);
			break; 
		case R.id.exit_login_button:
			exitLogin();
			break;
		}
	}
}
