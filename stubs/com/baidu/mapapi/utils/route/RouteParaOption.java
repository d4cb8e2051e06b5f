// Stand-in for the Baidu map SDK's route parameters: start and end, each a name and a point.
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

/**
 * 路线参数
 */
public class RouteParaOption {
	String startName;
	LatLng startPoint;
	String endName;
	LatLng endPoint;

	public RouteParaOption startName(String name) {
		startName = name;
		return this;
	}

	public RouteParaOption startPoint(LatLng point) {
		startPoint = point;
		return this;
	}

	public RouteParaOption endName(String name) {
		endName = name;
		return this;
	}

	public RouteParaOption endPoint(LatLng point) {
		endPoint = point;
		return this;
	}
}
