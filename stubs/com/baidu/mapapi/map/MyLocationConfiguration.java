// Stand-in for the Baidu map SDK's location layer settings.
package com.baidu.mapapi.map;

/**
 * 定位图层的显示方式
 */
public class MyLocationConfiguration {
	final LocationMode locationMode;
	final boolean enableDirection;
	final BitmapDescriptor customMarker;

	public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
		this.locationMode = mode;
		this.enableDirection = enableDirection;
		this.customMarker = customMarker;
	}

	public enum LocationMode {
		/** 普通态：位置变化时不移动地图 */
		NORMAL
	}
}
