// Stand-in for the WeChat SDK's API.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * 与微信交互的接口
 */
public interface IWXAPI {
	/**
	 * The SDK's interface has more, such as isWXAppInstalled and unregisterApp.
	 */
	boolean registerApp(String appId);

	boolean sendReq(BaseReq req);

	/** 读出微信交给本应用的应答并交给 handler；不是微信的应答时返回 false */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
