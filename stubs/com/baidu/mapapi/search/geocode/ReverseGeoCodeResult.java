// Stand-in for the Baidu map SDK's reverse geocoding result: the address of a point.
package com.baidu.mapapi.search.geocode;

/**
 * 反地理编码结果；查不到地址时地址为 null
 */
public class ReverseGeoCodeResult {
	/**
	 * No error field here, unlike the SDK's search result.
	 */
	private final String address;

	ReverseGeoCodeResult(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}
}
