/*
 * Builds the WeChat API object that the login, pay and share helpers all share, and sends an
 * authorization request for the user-info scope. The response is handled in WXEntryActivity, not
 * here.
 */
package com.gardevo.app.util;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录：向微信请求授权，应答由 wxapi.WXEntryActivity 接收
 */
public class WXLoginUtil {
	/**
	 * 本应用在微信开放平台的 AppID，登录、支付、分享共用
	 */
	public static final String APP_ID = "wx_gardevo_app";

	private IWXAPI mApi;

	public WXLoginUtil(Activity activity) {
		mApi = createApi(activity);
	}

	/**
	 * 以本应用的 AppID 创建并注册微信接口
	 */
	public static IWXAPI createApi(Context context) {
		// Passing true turns on the SDK's signature check of the WeChat app. Registering APP_ID
		// happens before any request is sent.
		IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
		api.registerApp(APP_ID);
		return api;
	}

	/**
	 * 请求微信授权登录（获取用户信息）
	 */
	public void login() {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		// The state string goes out with the request and comes back with the response.
		req.state = "gardevo_wx_login";
		mApi.sendReq(req);
	}

}
