/*
 * Keeps the logged-in state in MySharedCache: the user record as Gson JSON, the last login account
 * and the auth ticket. Being logged in means only that the cached JSON parses to a non-null
 * CustomerInfo. checkLogin either calls the listener straight away or sends the listener and
 * params as extras to the login activity.
 */
package com.gardevo.app.util;

import android.app.Activity;
import android.os.Bundle;

import com.gardevo.app.entity.myaccount.CustomerInfo;
import com.gardevo.app.framework.cache.MySharedCache;
import com.gardevo.app.listener.CheckLoginListener;
import com.google.gson.Gson;

/**
 * 登录用户的缓存与登录检查
 */
public class CustomerUtil {

	private static final String CUSTOMER_INFO_KEY = "CUSTOMER_INFO";
	private static final String LOGIN_ACCOUNT_KEY = "LOGIN_ACCOUNT";
	private static final String AUTHEN_TICK_KEY = "AUTHEN_TICK";

	public static boolean isLogin() {
		return getCustomerInfo() != null;
	}

	private static CustomerInfo getCustomerInfo() {
		// Gson returns null for a null JSON string, so a missing entry means logged out.
		return new Gson().fromJson(MySharedCache.get(CUSTOMER_INFO_KEY, null), CustomerInfo.class);
	}

	public static void cacheCustomerInfo(CustomerInfo customerInfo) {
		// A null record deletes the key through MySharedCache.put rather than storing "null".
		MySharedCache.put(CUSTOMER_INFO_KEY, customerInfo == null ? null : new Gson().toJson(customerInfo));
	}

	/**
	 * 上次登录的账号（手机号），登录页面用它回填
	 */
	public static void cacheLoginAccount(String account) {
		MySharedCache.put(LOGIN_ACCOUNT_KEY, account);
	}

	public static String getLoginAccount() {
		return MySharedCache.get(LOGIN_ACCOUNT_KEY, null);
	}

	/**
	 * 服务端的登录凭证，请求时放在PersistenceKey.AUTHENTICATION_KEY头中
	 */
	public static void cacheAuthenTick(String tick) {
		MySharedCache.put(AUTHEN_TICK_KEY, tick);
	}

	public static String getAuthenTick() {
		// The default is "" rather than null, so callers such as CookieUtil can test for
		// emptiness.
		return MySharedCache.get(AUTHEN_TICK_KEY, "");
	}

	/**
	 * 退出登录：清除用户信息和凭证，保留登录账号以便回填
	 */
	public static void exitLogin() {
		cacheCustomerInfo(null);
		// Both keys are removed, so isLogin becomes false and getAuthenTick returns "".
		cacheAuthenTick(null);
	}

	/**
	 * 已登录时立即回调listener；否则打开登录页面，登录成功后由登录页面回调
	 */
	public static void checkLogin(Activity activity, Class<?> loginClass, CheckLoginListener listener, Bundle params) {
		if (isLogin()) {
			// The cached record is parsed a second time here, so the listener gets a fresh copy.
			if (listener != null) {
				listener.OnLogined(getCustomerInfo(), params);
			}
		} else {
			Bundle bundle = new Bundle();
			// The listener must be Parcelable to be stored in the Bundle; a null listener or null
			// params are stored as null extras.
			bundle.putParcelable("INTENT_ONLOGIN_SUCCESSFULLY_CALLBACK", listener);
			bundle.putBundle("INTENT_ONLOGIN_CALLBACK_PARAMS", params);
			IntentUtil.redirectToNextActivity(activity, loginClass, bundle);
		}
	}
}
