// Stand-in for the WeChat SDK's share request.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * 分享到微信
 */
public class SendMessageToWX {
	/**
	 * Only the friend scene is defined; the SDK also has timeline and favorite.
	 */
	public static class Req extends BaseReq {
		/** 分享给好友 */
		public static final int WXSceneSession = 0;

		public WXMediaMessage message;
		public int scene;
	}
}
