/*
 * Decodes the app icon drawable into a Bitmap for sharing, and also exposes a fixed integer
 * message key alongside it.
 */
package com.gardevo.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.gardevo.app.R;

public class ShareUtil {
	public static final int IMAGE_LOAD_RESULT_MESSAGE_KEY = 190;
	
	/**
	 * get app icon for share img
	 */
	public static Bitmap getShareBitmap(Context ctx) {
		return BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.app_icon);
	}

}
