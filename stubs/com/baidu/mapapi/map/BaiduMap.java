// Stand-in for the Baidu map renderer: it draws nothing and keeps the state the app sets.
package com.baidu.mapapi.map;

/**
 * 地图控制器。替身不绘制，只保存地图状态、定位图层的开关、配置和数据。
 */
public class BaiduMap {
	private static final float MAX_ZOOM_LEVEL = 21;

	private MapStatus mapStatus;
	private boolean myLocationEnabled;
	private MyLocationConfiguration locationConfiguration;
	private MyLocationData locationData;

	BaiduMap() {
	}

	public float getMaxZoomLevel() {
		return MAX_ZOOM_LEVEL;
	}

	/** 变更地图状态；缩放级别不超过最大级别 */
	public void animateMapStatus(MapStatusUpdate update) {
		MapStatus status = update.status;
		// Set at once and capped only from above; the SDK animates the change and also enforces a
		// minimum zoom.
		mapStatus = new MapStatus(status.target, Math.min(status.zoom, MAX_ZOOM_LEVEL));
	}

	/** 当前地图状态，未变更过时为 null */
	public MapStatus getMapStatus() {
		return mapStatus;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		locationConfiguration = configuration;
	}

	public void setMyLocationData(MyLocationData data) {
		locationData = data;
	}

	public MyLocationData getLocationData() {
		return locationData;
	}
}
