/*
 * Supplies JavaScript bridge objects that send a page's login and sign-out requests through the
 * app's login flow and then point the WebView at a URL. Both getters write the shared mActivity
 * and mWebView fields, so each bridge acts on the activity and WebView passed in last. All
 * navigation ends in loadUrl.
 */
package com.gardevo.app.js.extend;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.gardevo.app.activity.myaccount.LoginActivity;
import com.gardevo.app.entity.myaccount.CustomerInfo;
import com.gardevo.app.framework.widget.MyMessageBox;
import com.gardevo.app.listener.LoginCallback;
import com.gardevo.app.listener.OnLoginListener;
import com.gardevo.app.util.CookieUtil;
import com.gardevo.app.util.CustomerUtil;
import com.gardevo.app.util.StringUtil;

public class JSBaseExtend {

    private Activity mActivity;

    private WebView mWebView;

    /**
     *
     * 用户登录
     *
     */
    public Object getJSLoginExtend(Activity activity,WebView webView){

        mActivity=activity;
        mWebView=webView;

        return new Object() {
            @JavascriptInterface
            public void login(String nextUrl) {

                // When nobody is logged in, the target URL travels in the Bundle given to
                // checkLogin and is read back from the Bundle the callback receives, so loading
                // waits until that callback fires.
                if (!CustomerUtil.isLogin()) {
                    Bundle bdl=new Bundle();
                    bdl.putString("LOGIN_MSITE_RETURN_URL", nextUrl);
                    CustomerUtil.checkLogin(mActivity, LoginActivity.class, new OnLoginListener(new LoginCallback() {
                        @Override
                        public void OnLogined(CustomerInfo customerInfo, Bundle bdl) {
                            String returnUrl=bdl.getString("LOGIN_MSITE_RETURN_URL");
                            loadUrl(returnUrl);
                        }
                    }),bdl);
                }else{
                    loadUrl(nextUrl);
                }
            }

        };
    }

    /**
     *
     * 用户退出登录
     *
     */
    public Object getJSSignOutExtend(Activity activity,WebView webView){

        mActivity=activity;
        mWebView=webView;

        return new Object() {
            @JavascriptInterface
            public void signOut(String nextUrl) {

                // A sign-out request with nobody logged in is handled like a login request: the
                // login screen opens first and the URL loads from its callback.
                if (!CustomerUtil.isLogin()) {
                    Bundle bdl=new Bundle();
                    bdl.putString("LOGIN_MSITE_RETURN_URL", nextUrl);
                    CustomerUtil.checkLogin(mActivity, LoginActivity.class, new OnLoginListener(new LoginCallback() {
                        @Override
                        public void OnLogined(CustomerInfo customerInfo, Bundle bdl) {
                            String returnUrl=bdl.getString("LOGIN_MSITE_RETURN_URL");
                            loadUrl(returnUrl);
                        }
                    }),bdl);
                }else{
                    // Session data and cookies are cleared before loadUrl, which then calls
                    // setCookie again before navigating.
                    CustomerUtil.exitLogin();
                    CookieUtil.removeCookie(mActivity);
                    loadUrl(nextUrl);
                }

            }

        };

    }

    /**
     * Does nothing without a WebView; cookies are set before navigating, and a URL that
     * StringUtil.isEmpty rejects reloads the current page instead of loading a new one.
     */
    private void loadUrl(String url){

        if (mWebView!=null) {
            CookieUtil.setCookie(mActivity);

            if (StringUtil.isEmpty(url)) {
                mWebView.reload();
            } else {
                MyMessageBox.show(mActivity,url);
                mWebView.loadUrl(url);
            }
        }

    }

}
