// Stand-in for the Baidu map SDK's route planner: hands the driving route to a map app as a view intent.
package com.baidu.mapapi.utils.route;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.IllegalNaviArgumentException;

/**
 * 调起地图应用规划路线
 */
public class BaiduMapRoutePlan {
	/** 路线 intent 的 scheme，形如 baidumap://map/direction?origin=..&destination=..&mode=driving */
	private static final String SCHEME = "baidumap";

	/**
	 * 以 ACTION_VIEW 打开驾车路线。起点或终点缺失时抛出 IllegalNaviArgumentException，
	 * 没有应用能打开时抛出 BaiduMapAppNotSupportNaviException。
	 */
	public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
		if (option.startPoint == null || option.endPoint == null) {
			throw new IllegalNaviArgumentException("start or end point missing");
		}
		Uri uri = new Uri.Builder().scheme(SCHEME).authority("map").path("direction")
				.appendQueryParameter("origin", place(option.startName, option.startPoint))
				.appendQueryParameter("destination", place(option.endName, option.endPoint))
				.appendQueryParameter("mode", "driving").build();
		// Unlike the Baidu SDK, which checks for the Baidu Maps app itself, this stub lets any app
		// that handles the baidumap scheme take the route.
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			throw new BaiduMapAppNotSupportNaviException(e);
		}
	}

	/** 释放调起时占用的资源；替身不占用资源 */
	public static void finish(Context context) {
	}

	/** "latlng:纬度,经度|name:名称"，没有名称时只有坐标 */
	private static String place(String name, LatLng point) {
		String place = "latlng:" + point.latitude + "," + point.longitude;
		return name == null || name.length() == 0 ? place : place + "|name:" + name;
	}
}
