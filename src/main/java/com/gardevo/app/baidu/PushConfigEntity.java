/*
 * Holder for the four identifiers returned by a Baidu push bind. It has setters but no getters, so
 * anything that reads the private fields must use reflection, such as a JSON serializer.
 */
package com.gardevo.app.baidu;

/**
 * 百度推送绑定成功后的配置信息
 */
public class PushConfigEntity {

    private String appid;

    private String userId;

    private String channelId;

    private String requestId;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

}
