// Stand-in for the Baidu map SDK's error for a route without its start or end point.
package com.baidu.mapapi.navi;

/**
 * 导航参数不合法
 */
public class IllegalNaviArgumentException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public IllegalNaviArgumentException(String message) {
		super(message);
	}
}
