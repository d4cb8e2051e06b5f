/*
 * Plain callback that is not Parcelable; OnLoginListener keeps it in a static map and invokes it.
 */
package com.gardevo.app.listener;

import android.os.Bundle;

import com.gardevo.app.entity.myaccount.CustomerInfo;

/**
 * 登录成功后要执行的操作（由OnLoginListener转交）。
 */
public interface LoginCallback {

	public void OnLogined(CustomerInfo customerInfo, Bundle bundle);
}
