/*
 * Parcelable login listener that writes only an int key into the Parcel and keeps the real
 * LoginCallback in a static map within this process. The public constructor takes the next key
 * from an atomic counter and registers the callback. CREATOR rebuilds a listener from the key,
 * looking the callback up again. OnLogined removes the map entry before invoking the callback, so
 * copies rebuilt after that, or in a new process whose map is empty, find no callback and do
 * nothing.
 */
package com.gardevo.app.listener;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.gardevo.app.entity.myaccount.CustomerInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 把登录成功的回调交给一个LoginCallback。
 * 回调不能写进Parcel：它保存在本进程的表中，Parcel里只写它的键；登录成功调用后从表中移除。
 */
public class OnLoginListener implements CheckLoginListener {

	private static final Map<Integer, LoginCallback> sCallbacks = new ConcurrentHashMap<Integer, LoginCallback>();
	private static final AtomicInteger sNextKey = new AtomicInteger();

	private final int mKey;
	private final LoginCallback mCallback;

	public OnLoginListener(LoginCallback callback) {
		// incrementAndGet starts at 1 and never repeats within the process, so concurrent
		// listeners cannot share a key.
		mKey = sNextKey.incrementAndGet();
		mCallback = callback;
		// A null callback is not stored, because ConcurrentHashMap rejects null values; the key is
		// still written to parcels.
		if (callback != null) {
			sCallbacks.put(mKey, callback);
		}
	}

	private OnLoginListener(int key) {
		mKey = key;
		// May be null if the entry was already removed or the map belongs to a new process.
		mCallback = sCallbacks.get(key);
	}

	@Override
	public void OnLogined(CustomerInfo customerInfo, Bundle bundle) {
		// Removing the entry first stops the static map from holding the callback, and whatever it
		// references, after use.
		sCallbacks.remove(mKey);
		if (mCallback != null) {
			mCallback.OnLogined(customerInfo, bundle);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mKey);
	}

	public static final Parcelable.Creator<OnLoginListener> CREATOR = new Parcelable.Creator<OnLoginListener>() {
		@Override
		public OnLoginListener createFromParcel(Parcel source) {
			return new OnLoginListener(source.readInt());
		}

		@Override
		public OnLoginListener[] newArray(int size) {
			return new OnLoginListener[size];
		}
	};
}
