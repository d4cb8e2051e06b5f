// Stand-in for the Baidu map SDK's error when no map app on the device takes the route.
package com.baidu.mapapi.navi;

/**
 * 没有能打开路线的地图应用
 */
public class BaiduMapAppNotSupportNaviException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public BaiduMapAppNotSupportNaviException(Throwable cause) {
		super(cause);
	}
}
