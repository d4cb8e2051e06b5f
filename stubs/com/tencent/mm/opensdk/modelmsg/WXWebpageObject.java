// Stand-in for the WeChat SDK's web page share object.
package com.tencent.mm.opensdk.modelmsg;

/**
 * 分享的网页
 */
public class WXWebpageObject {
	public String webpageUrl;
}
