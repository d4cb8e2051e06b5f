/*
 * Wraps starting activities, with or without a result, and returning a result to the caller. A
 * null bundle means no extras are added to the intent.
 */
package com.gardevo.app.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转工具
 */
public class IntentUtil {

	public static void redirectToNextActivity(Activity activity, Class<?> cls) {
		redirectToNextActivity(activity, cls, null);
	}

	public static void redirectToNextActivity(Activity activity, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(activity, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		activity.startActivity(intent);
	}

	/**
	 * 打开页面并等待它返回结果（onActivityResult）
	 */
	public static void redirectToSubActivity(Activity activity, Class<?> cls, int requestCode) {
		// The result comes back to activity.onActivityResult with this requestCode.
		activity.startActivityForResult(new Intent(activity, cls), requestCode);
	}

	/**
	 * 把bundle以resultCode交还给打开本页面的页面（cls），并关闭本页面
	 */
	public static void redirectToMainActivity(Activity activity, Class<?> cls, Bundle bundle, int resultCode) {
		// cls only names the intent; nothing is started. The intent just carries the bundle back
		// as result data, and only a caller that used startActivityForResult receives it.
		Intent intent = new Intent(activity, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		activity.setResult(resultCode, intent);
		activity.finish();
	}
}
