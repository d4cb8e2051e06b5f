/*
 * Application subclass that stores itself in a static field on creation and gives BetterHttp its
 * context before reading the proxy. The order matters because updateProxySettings returns early
 * without a context, and instance() stays null until onCreate runs.
 */
package com.gardevo.app.activity.base;

import android.app.Application;

import com.gardevo.app.R;
import com.gardevo.app.framework.http.BetterHttp;

/**
 * 应用的Application（清单中的application类）
 */
public class BaseApp extends Application {

	private static BaseApp mInstance;

	public static BaseApp instance() {
		return mInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
		BetterHttp.setContext(this);
		BetterHttp.updateProxySettings();
	}

	/**
	 * 网页使用的User-Agent
	 */
	public String getUserAgent() {
		return getString(R.string.user_agent);
	}
}
