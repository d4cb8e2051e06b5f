// Stand-in for the WeChat SDK's answer base.
package com.tencent.mm.opensdk.modelbase;

/**
 * 微信的应答
 */
public abstract class BaseResp {
	public int errCode;
	public String errStr;
	public String transaction;

	public interface ErrCode {
		/**
		 * Only three SDK codes; others, such as ERR_COMM (-1), are absent.
		 */
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}
}
