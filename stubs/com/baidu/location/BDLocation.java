// Stand-in for the Baidu Location SDK's com.baidu.location.BDLocation: one location fix. A test
// may build its own (new BDLocation(), setLatitude, setLongitude) and hand it to a listener.
package com.baidu.location;

public class BDLocation {

	private double latitude;
	private double longitude;
	private float radius;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public float getRadius() {
		return radius;
	}
}
