// Stand-in for the Baidu Location SDK's com.baidu.location.LocationClientOption: keeps the options
// set; the stand-in LocationClient does not act on them.
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Battery_Saving
	}

	String coorType;
	int scanSpan;
	boolean openGps;
	LocationMode locationMode;
	String addrType;

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setLocationMode(LocationMode locationMode) {
		this.locationMode = locationMode;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}
}
