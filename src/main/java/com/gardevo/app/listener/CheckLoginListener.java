/*
 * Login-success callback that is Parcelable so it can ride in a Bundle; OnLoginListener is the
 * implementation shown.
 */
package com.gardevo.app.listener;

import android.os.Bundle;
import android.os.Parcelable;

import com.gardevo.app.entity.myaccount.CustomerInfo;

/**
 * 登录成功后的回调。随Intent传给登录页面，所以是Parcelable。
 */
public interface CheckLoginListener extends Parcelable {

	public void OnLogined(CustomerInfo customerInfo, Bundle bundle);
}
