/*
 * Finishes the given activity and then kills the app's own process, ending every activity and
 * thread in it.
 */
package com.gardevo.app.util;

import android.app.Activity;

/**
 * 退出应用
 */
public class ExitAppUtil {

	/**
	 * 关闭页面并结束进程
	 */
	public static void exit(Activity activity) {
		activity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
