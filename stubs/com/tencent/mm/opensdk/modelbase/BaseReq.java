// Stand-in for the WeChat SDK's request base.
package com.tencent.mm.opensdk.modelbase;

/**
 * 发给微信的请求
 */
public abstract class BaseReq {
	/** 请求的标识，应答带回 */
	public String transaction;
}
