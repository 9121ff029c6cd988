/*
 * Serializable value holder for one shop: identity, name, picture, address, rating, distance,
 * opening hours and coordinates. Every field has a plain getter and setter with no checks.
 */
package cn.rentafen.kuaixiyi.bean;

import java.io.Serializable;

/**
 * A shop on the map, filled by fastjson from merchants/commentMerchants.do;
 * carried in a marker's Bundle and in the "account" extra.
 */
public class AccountInfo implements Serializable {

	/**
	 * Kept fixed so that serialized copies in a Bundle or extra still match this class after
	 * field-compatible changes.
	 */
	private static final long serialVersionUID = 1L;

	private String shopId;
	private String shopName;
	private String shopPic;
	private String address;
	/**
	 * Stays 0 unless a value is set.
	 */
	private float starLevel;
	/**
	 * dist is text and distance a whole number; nothing here derives one from the other or keeps
	 * them in step.
	 */
	private String dist;
	private int distance;
	private String opentime;
	private String closetime;
	/**
	 * Longitude and latitude both stay 0.0 until set, which is a real point on the map rather than
	 * a "no location" marker.
	 */
	private double longitude;
	private double latitude;

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopPic() {
		return shopPic;
	}

	public void setShopPic(String shopPic) {
		this.shopPic = shopPic;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public float getStarLevel() {
		return starLevel;
	}

	public void setStarLevel(float starLevel) {
		this.starLevel = starLevel;
	}

	public String getDist() {
		return dist;
	}

	public void setDist(String dist) {
		this.dist = dist;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public String getOpentime() {
		return opentime;
	}

	public void setOpentime(String opentime) {
		this.opentime = opentime;
	}

	public String getClosetime() {
		return closetime;
	}

	public void setClosetime(String closetime) {
		this.closetime = closetime;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
}
