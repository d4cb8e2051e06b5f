/*
 * Holds the outcome of a Baidu push registration in a static field and sets how push notifications
 * look and what a tap on one does. setPushConfigEntity replaces the stored entity on every call,
 * so getPushConfigEntity returns null before the first call and after any failed one. A tapped
 * notification sets a cached flag and opens WebInfoActivity.
 */
package com.gardevo.app.baidu;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.gardevo.app.R;
import com.gardevo.app.activity.home.WebInfoActivity;
import com.gardevo.app.framework.cache.MySharedCache;

public class HismPushUtil {
    
    
    /**
     * Shared across the process and written only by setPushConfigEntity.
     */
    private static PushConfigEntity mPushConfigEntity;

    /**
     * 设置自定义通知栏，使用一个布局文件
     */
    public static void setCustomNotification(Context context) {
        CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(R.layout.notification_custom_builder,
            R.id.notification_icon, R.id.notification_title, R.id.notification_text);
        // Auto-cancel removes the notification once tapped; vibration uses the default, while the
        // sound is set separately below.
        cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL); // 设置为自动消失
        cBuilder.setNotificationDefaults(Notification.DEFAULT_VIBRATE); // 设置为震动

        cBuilder.setStatusbarIcon(R.drawable.icon_push);
        cBuilder.setLayoutDrawable(R.drawable.icon_push);

        cBuilder.setNotificationSound(Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6").toString());
        PushManager.setNotificationBuilder(context, 1, cBuilder);
    }

    public static void setPushConfigEntity(Context context, int errorCode, String appid, String userId,
        String channelId, String requestId) {
        // Cleared first so a non-zero errorCode leaves no stale entity from an earlier success.
        mPushConfigEntity = null;

        if (0 == errorCode) {
            mPushConfigEntity = new PushConfigEntity();
            mPushConfigEntity.setAppid(appid);
            mPushConfigEntity.setRequestId(requestId);
            mPushConfigEntity.setChannelId(channelId);
            mPushConfigEntity.setUserId(userId);
            // The channel id is also cached under CHANNELID, and only on success.
            MySharedCache.put("CHANNELID", channelId);
        }

    }

    /**
     * 根据PushConfigEntity判断是否初始化成功
     */
    public static PushConfigEntity getPushConfigEntity() {
        return mPushConfigEntity;
    }

    public static void execMessage(Context context, String message, String customContentString) {
       
    }

    public static void execNotification(Context context, String title, String description, String customContentString) {
     
    }

    public static void execNotificationClicked(Context context, String title, String description,
        String customContentString) {
        // The flag is stored before the launch, so it is already set when WebInfoActivity starts.
        MySharedCache.put("ISPUSHMSG", true);
        
        // 程序在后台激活
        Intent intent = new Intent();
        intent.setClass(context.getApplicationContext(), WebInfoActivity.class);
        // NEW_TASK is required because the start comes from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
    }

}
