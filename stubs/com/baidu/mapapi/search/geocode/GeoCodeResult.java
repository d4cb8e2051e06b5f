// Stand-in for the Baidu map SDK's forward geocoding result; the app asks only for reverse geocoding.
package com.baidu.mapapi.search.geocode;

/**
 * 地理编码结果
 */
public class GeoCodeResult {
}
