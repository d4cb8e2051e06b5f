// Stand-in for the Baidu map SDK's navigation settings.
package com.baidu.mapapi.navi;

/**
 * 导航设置
 */
public class BaiduMapNavigation {
	static boolean supportWebNavi;

	/** 没有地图应用时是否允许网页导航 */
	public static void setSupportWebNavi(boolean support) {
		supportWebNavi = support;
	}
}
