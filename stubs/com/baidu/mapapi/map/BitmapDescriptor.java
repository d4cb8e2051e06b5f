// Stand-in for the Baidu map SDK's marker image; the stand-in map draws nothing, so it holds nothing.
package com.baidu.mapapi.map;

/**
 * 地图上的图标
 */
public class BitmapDescriptor {
}
