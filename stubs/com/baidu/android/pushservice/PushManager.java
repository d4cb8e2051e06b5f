// Stand-in for the Baidu push service: binding is answered at once with a channel of this key and device; nothing is pushed.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 推送服务入口。推送服务本身不在这里：startWork 立即以绑定结果广播应答，
 * 频道号由 api key 和设备号算出，同一设备同一 key 总是同一频道。
 */
public class PushManager {
	private static final Map<Integer, CustomPushNotificationBuilder> BUILDERS = new HashMap<Integer, CustomPushNotificationBuilder>();

	/**
	 * 启动推送并绑定；结果以 {@link PushMessageReceiver#ACTION_RECEIVE} 广播给本应用的接收者。
	 * 没有 api key 时绑定失败（errorCode 非 0）。
	 */
	public static void startWork(Context context, int loginType, String apiKey) {
		// Answers the bind locally at once, unlike Baidu's service, which binds through its
		// servers.
		Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(PushMessageReceiver.EXTRA_REQUEST_ID, UUID.randomUUID().toString());
		if (apiKey == null || apiKey.length() == 0) {
			intent.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 1);
		} else {
			String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			intent.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0);
			intent.putExtra(PushMessageReceiver.EXTRA_APPID, apiKey);
			intent.putExtra(PushMessageReceiver.EXTRA_USER_ID, number(String.valueOf(device)));
			intent.putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID, number(apiKey + "/" + device));
		}
		context.sendBroadcast(intent);
	}

	/**
	 * 登记通知样式，以编号区分。
	 */
	public static void setNotificationBuilder(Context context, int id, CustomPushNotificationBuilder builder) {
		// Only stored here; this stub shows no notifications.
		BUILDERS.put(id, builder);
	}

	/** 由文本得出的固定数字串 */
	private static String number(String text) {
		return Long.toString(UUID.nameUUIDFromBytes(text.getBytes()).getMostSignificantBits() & Long.MAX_VALUE);
	}
}
