/*
 * Adds a width parameter to an image URL. For example, "a.jpg?x=1" with 200 becomes
 * "a.jpg?x=1&w=200", and an existing w is not replaced, so a second one is appended.
 */
package com.gardevo.app.util;

import android.net.Uri;

/**
 * 图片地址工具
 */
public class ImageUrlUtil {

	/**
	 * 指定宽度（像素）的图片地址：在原地址上加参数w，空地址原样返回
	 */
	public static String getImageUrlByPx(String url, int px) {
		if (StringUtil.isEmpty(url)) {
			return url;
		}
		return Uri.parse(url).buildUpon().appendQueryParameter("w", String.valueOf(px)).build().toString();
	}
}
