/*
 * Reads a value from the application meta-data in the manifest. Any lookup failure gives null
 * rather than an exception.
 */
package com.gardevo.app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

/**
 * 读取 AndroidManifest.xml 中 application 的 meta-data
 */
public class MetaUtil {

	/**
	 * 百度推送的 api key（meta-data "api_key"），没有时返回 null
	 */
	public static String getBaiDuPushApiKey(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// getString also returns null when the meta-data value was stored as a non-string
			// type.
			return info.metaData == null ? null : info.metaData.getString("api_key");
		} catch (NameNotFoundException e) {
			return null;
		}
	}

}
