/*
 * Wraps a link, a title, a description and an optional thumbnail into a WeChat web-page message
 * and sends it to a chat session.
 */
package com.gardevo.app.util;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 微信分享：把网页链接分享给微信好友
 */
public class WXShareUtil {

	private IWXAPI mApi;

	public WXShareUtil(Activity activity) {
		mApi = WXLoginUtil.createApi(activity);
	}

	/**
	 * @param url 网页地址
	 * @param description 标题
	 * @param content 描述
	 * @param thumb 缩略图，可为 null
	 */
	public void shareLink(String url, String description, String content, Bitmap thumb) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		// The parameter named description fills the message title, and content fills the message
		// description.
		msg.title = description;
		msg.description = content;
		if (thumb != null) {
			msg.setThumbImage(thumb);
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = msg;
		// WXSceneSession sends the link to a chat with a friend, rather than the timeline or
		// favorites scenes.
		req.scene = SendMessageToWX.Req.WXSceneSession;
		mApi.sendReq(req);
	}

}
