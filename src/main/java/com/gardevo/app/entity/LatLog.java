/*
 * Name/value string pair that Gson writes under the keys Name and Value; it has no setters after
 * construction.
 */
package com.gardevo.app.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 上传位置时的一个名称/值对，如("Lag", "31.2")。
 */
public class LatLog {

    @SerializedName("Name")
    private String mName;
    @SerializedName("Value")
    private String mValue;

    public LatLog(String name, String value) {
        mName = name;
        mValue = value;
    }
}
