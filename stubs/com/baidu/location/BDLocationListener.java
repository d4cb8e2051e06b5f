// Stand-in for the Baidu location SDK's fix listener.
package com.baidu.location;

/**
 * 定位结果监听
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
