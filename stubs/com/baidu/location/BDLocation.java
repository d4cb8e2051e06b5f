// Stand-in for the Baidu location SDK's fix: one Android fix and, when asked for, its street.
package com.baidu.location;

/**
 * 一次定位结果
 */
public class BDLocation {
	private final double latitude;
	private final double longitude;
	private final float radius;
	private final boolean hasAddr;
	private final String street;

	/**
	 * Immutable here, unlike Baidu's BDLocation, which has setters such as setLatitude.
	 */
	BDLocation(double latitude, double longitude, float radius, boolean hasAddr, String street) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.hasAddr = hasAddr;
		this.street = street;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** 精度半径（米） */
	public float getRadius() {
		return radius;
	}

	/** 是否带有地址 */
	public boolean hasAddr() {
		return hasAddr;
	}

	public String getStreet() {
		return street;
	}
}
