/*
 * Plain holder for one favourite shop: identity, picture, address, distance, served-order count,
 * hours and rating, each with an unchecked getter and setter.
 */
package cn.rentafen.kuaixiyi.bean;

/**
 * A favourite shop (userSC/scListNew.do); serverNum is how many orders the shop has served.
 */
public class SCInfo {

	private String shopId;
	private String shopName;
	private String shopPic;
	private String address;
	/**
	 * dist is text and distance a whole number; nothing here keeps them in step.
	 */
	private String dist;
	/**
	 * Kept as a string, so counting or sorting by it needs parsing.
	 */
	private String serverNum;
	/**
	 * Opening and closing times are raw strings; no time parsing happens here.
	 */
	private String opentime;
	private String closetime;
	private int distance;
	/**
	 * Float rating, 0 unless set.
	 */
	private float starLevel;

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

	public String getDist() {
		return dist;
	}

	public void setDist(String dist) {
		this.dist = dist;
	}

	public String getServerNum() {
		return serverNum;
	}

	public void setServerNum(String serverNum) {
		this.serverNum = serverNum;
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

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public float getStarLevel() {
		return starLevel;
	}

	public void setStarLevel(float starLevel) {
		this.starLevel = starLevel;
	}
}
