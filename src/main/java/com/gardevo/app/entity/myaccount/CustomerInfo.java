/*
 * Login user record that Gson parses from replies, and that CustomerUtil stores as JSON and reads
 * back using the same SerializedName keys. Serializable lets it go into a Bundle. Only IsRemember
 * can be changed after parsing, and a changed flag persists once the record is cached again.
 */
package com.gardevo.app.entity.myaccount;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 登录用户信息，由登录、注册的返回结果或页面传来的userObj解析而来。
 */
public class CustomerInfo implements Serializable {
    private static final long serialVersionUID = -2184633505376498118L;

    @SerializedName("SysNo")
    private int SysNo;
    /**
     * 手机号，或微信账号的ID
     */
    @SerializedName("CustomerID")
    private String CustomerID;
    /**
     * 是否记住登录状态
     */
    @SerializedName("IsRemember")
    private boolean IsRemember;

    public int getSysNo() {
        return SysNo;
    }

    public String getCustomerID() {
        return CustomerID;
    }

    public void setIsRemember(boolean isRemember) {
        IsRemember = isRemember;
    }
}
