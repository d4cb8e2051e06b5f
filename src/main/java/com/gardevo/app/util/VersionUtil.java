/*
 * Keeps one lazily created instance whose update flag callers read through IsUpdate().
 */
package com.gardevo.app.util;

/**
 * 版本更新状态
 */
public class VersionUtil {

	private static VersionUtil mInstance;

	/**
	 * 是否有待安装的新版本；本应用中没有检查更新的代码设置它
	 */
	private boolean mIsUpdate;

	/**
	 * synchronized stops two threads from each creating an instance on first use.
	 */
	public static synchronized VersionUtil getInstance() {
		if (mInstance == null) {
			mInstance = new VersionUtil();
		}
		return mInstance;
	}

	public boolean IsUpdate() {
		return mIsUpdate;
	}
}
