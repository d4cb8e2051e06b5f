/*
 * Static string and boolean get/put over one private SharedPreferences file, opened through the
 * BaseApp instance. Every put commits synchronously on the calling thread. Putting a null string
 * removes the key, so a later get returns the caller's default.
 */
package com.gardevo.app.framework.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.gardevo.app.activity.base.BaseApp;

/**
 * 应用的本地缓存，保存在SharedPreferences "gardevo_cache" 中。
 */
public class MySharedCache {

	private static final String PREFERENCES_NAME = "gardevo_cache";

	private static SharedPreferences getPreferences() {
		// Works only after BaseApp.onCreate has run, because instance() is null before then.
		return BaseApp.instance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static String get(String key, String defValue) {
		return getPreferences().getString(key, defValue);
	}

	public static boolean get(String key, boolean defValue) {
		return getPreferences().getBoolean(key, defValue);
	}

	/**
	 * value为null时删除该键
	 */
	public static void put(String key, String value) {
		if (value == null) {
			getPreferences().edit().remove(key).commit();
		} else {
			getPreferences().edit().putString(key, value).commit();
		}
	}

	public static void put(String key, boolean value) {
		getPreferences().edit().putBoolean(key, value).commit();
	}
}
