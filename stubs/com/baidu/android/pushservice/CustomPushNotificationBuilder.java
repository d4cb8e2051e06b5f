// Stand-in for the Baidu push SDK's notification builder: keeps the layout and the settings the app gives it.
package com.baidu.android.pushservice;

/**
 * 自定义通知样式：布局及其图标、标题、正文控件，以及通知的标志、提醒方式、图标和声音。
 */
public class CustomPushNotificationBuilder {
	final int layoutId;
	final int iconId;
	final int titleId;
	final int textId;
	int notificationFlags;
	int notificationDefaults;
	int statusbarIcon;
	int layoutDrawable;
	String notificationSound;

	public CustomPushNotificationBuilder(int layoutId, int iconId, int titleId, int textId) {
		this.layoutId = layoutId;
		this.iconId = iconId;
		this.titleId = titleId;
		this.textId = textId;
	}

	public void setNotificationFlags(int flags) {
		notificationFlags = flags;
	}

	public void setNotificationDefaults(int defaults) {
		notificationDefaults = defaults;
	}

	public void setStatusbarIcon(int icon) {
		statusbarIcon = icon;
	}

	public void setLayoutDrawable(int drawable) {
		layoutDrawable = drawable;
	}

	public void setNotificationSound(String sound) {
		notificationSound = sound;
	}
}
