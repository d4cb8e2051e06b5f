/*
 * Generic envelope that Gson fills from a service reply, with T as the type of the Data payload.
 * Because Code and Success are primitives, a reply missing those keys reads as Code 0 and Success
 * false.
 */
package com.gardevo.app.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 服务返回结果：Code为0且Success为true时表示成功，Message为提示信息，Data为返回的数据。
 */
public class ResultData<T> {

    @SerializedName("Code")
    private int Code;
    @SerializedName("Success")
    private boolean Success;
    @SerializedName("Message")
    private String Message;
    @SerializedName("Data")
    private T Data;

    public int getCode() {
        return Code;
    }

    public boolean isSuccess() {
        return Success;
    }

    public String getMessage() {
        return Message;
    }

    public T getData() {
        return Data;
    }
}
