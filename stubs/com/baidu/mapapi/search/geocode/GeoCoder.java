// Stand-in for the Baidu map SDK's geocoder: reverse geocoding through Android's Geocoder.
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

/**
 * 地理编码查询。结果在主线程稍后交给监听者，所以监听者可在查询之后再设置。
 */
public class GeoCoder {
	/** 地图控件创建时留下的应用上下文 */
	private static Context context;

	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	/** 由 MapView 调用：留下应用上下文供查询 */
	public static void setContext(Context context) {
		GeoCoder.context = context.getApplicationContext();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/** 释放查询：之后的结果不再交给监听者 */
	public void destroy() {
		listener = null;
	}

	public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
		// Unlike the Baidu SDK, which asks Baidu's online search service, this stub runs Android's
		// Geocoder on the main thread and always returns true.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(address(option)));
				}
			}
		});
		return true;
	}

	private static String address(ReverseGeoCodeOption option) {
		try {
			List<Address> found = new Geocoder(context).getFromLocation(option.location.latitude,
					option.location.longitude, 1);
			if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
				return found.get(0).getAddressLine(0);
			}
		} catch (IOException e) {
			// 查询失败：没有地址
		}
		return null;
	}
}
