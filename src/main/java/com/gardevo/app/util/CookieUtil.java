/*
 * Copies the cached login ticket into the WebView cookie store for the site host, and clears all
 * WebView cookies on logout. setCookie sets nothing when no ticket is cached, since getAuthenTick
 * returns "" then.
 */
package com.gardevo.app.util;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * 网页的登录Cookie
 */
public class CookieUtil {

	/**
	 * 把登录凭证设为页面主机的Cookie（同WebInfoActivity）
	 */
	public static void setCookie(Context context) {
		String tick = CustomerUtil.getAuthenTick();
		if (!StringUtil.isEmpty(tick)) {
			CookieManager.getInstance().setCookie(MSiteUtil.getHost(), tick);
		}
	}

	@SuppressWarnings("deprecation")
	public static void removeCookie(Context context) {
		// Removes every WebView cookie, not only the login one.
		CookieManager.getInstance().removeAllCookie();
	}
}
