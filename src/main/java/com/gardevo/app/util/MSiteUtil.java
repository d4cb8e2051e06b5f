/*
 * Builds mobile-site page URLs on the same host as the WWW service; CookieUtil sets the login
 * cookie on that host.
 */
package com.gardevo.app.util;

import android.net.Uri;

import com.gardevo.app.webservice.BaseService;

/**
 * 移动站页面地址
 */
public class MSiteUtil {

	/**
	 * 页面所在的主机（与WWW服务同一主机）
	 */
	public static String getHost() {
		return BaseService.RESTFUL_SERVICE_HOST_WWW;
	}

	/**
	 * 主机 + path + 每个参数"/param"，如buildUrl("Product", "12") 得到 host/Product/12
	 */
	public static String buildUrl(String path, String... params) {
		StringBuilder url = new StringBuilder(getHost());
		// A path without a leading slash gets one, so "Product" and "/Product" give the same URL.
		if (!path.startsWith("/")) {
			url.append('/');
		}
		url.append(path);
		if (params != null) {
			for (String param : params) {
				// Each param is percent-encoded as one segment, so "a b/c" becomes "a%20b%2Fc".
				// The path itself is not encoded.
				url.append('/').append(Uri.encode(param));
			}
		}
		return url.toString();
	}
}
