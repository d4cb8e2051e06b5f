// Stand-in for the Baidu map SDK's camera change: the state to move to.
package com.baidu.mapapi.map;

/**
 * 地图状态的变更
 */
public class MapStatusUpdate {
	final MapStatus status;

	MapStatusUpdate(MapStatus status) {
		this.status = status;
	}
}
