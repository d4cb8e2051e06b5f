// Stand-in for the Baidu map SDK's geocoding listener.
package com.baidu.mapapi.search.geocode;

/**
 * 地理编码结果监听
 */
public interface OnGetGeoCoderResultListener {
	void onGetGeoCodeResult(GeoCodeResult result);

	void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
