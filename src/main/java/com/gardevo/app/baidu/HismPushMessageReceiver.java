/*
 * Receives Baidu push callbacks and forwards each one, with its arguments unchanged, to a matching
 * static HismPushUtil method. Bind results, pass-through messages, notification arrivals and
 * notification clicks each go to their own handler, and the receiver keeps no state between calls.
 */
package com.gardevo.app.baidu;

import android.content.Context;

import com.baidu.android.pushservice.PushMessageReceiver;

/**
 * 百度推送接收者（在 AndroidManifest.xml 中注册），把推送结果交给 HismPushUtil 处理
 */
public class HismPushMessageReceiver extends PushMessageReceiver {

    /**
     * 绑定结果：errorCode 为 0 时绑定成功
     */
    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId,
        String requestId) {
        // The error code is passed on as is, so HismPushUtil alone decides what a non-zero code
        // means.
        HismPushUtil.setPushConfigEntity(context, errorCode, appid, userId, channelId, requestId);
    }

    /**
     * 透传消息
     */
    @Override
    public void onMessage(Context context, String message, String customContentString) {
        HismPushUtil.execMessage(context, message, customContentString);
    }

    /**
     * 通知到达
     */
    @Override
    public void onNotificationArrived(Context context, String title, String description,
        String customContentString) {
        HismPushUtil.execNotification(context, title, description, customContentString);
    }

    /**
     * 通知被点击
     */
    @Override
    public void onNotificationClicked(Context context, String title, String description,
        String customContentString) {
        HismPushUtil.execNotificationClicked(context, title, description, customContentString);
    }

}
