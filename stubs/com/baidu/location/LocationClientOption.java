// Stand-in for the Baidu location SDK's options: the ones the app sets.
package com.baidu.location;

/**
 * 定位参数
 */
public class LocationClientOption {
	boolean openGps;
	/** 坐标类型；替身按设备给出的坐标原样返回，不做换算 */
	String coorType;
	int scanSpan;
	boolean isNeedAddress;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	/** 定位间隔（毫秒） */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}
}
