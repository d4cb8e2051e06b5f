// Stand-in for the Baidu map view: an empty View holding the stand-in map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.search.geocode.GeoCoder;

/**
 * 地图控件。替身不绘制地图；它的应用上下文供 GeoCoder 查询地址。
 */
public class MapView extends View {
	private final BaiduMap map = new BaiduMap();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		GeoCoder.setContext(context);
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * Empty here; the SDK's view pauses or resumes its rendering in these.
	 */
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
