/*
 * Plain holder for one shop row: identity, contact, rating, hours, favourite flag, distance and
 * promotion texts. Each field has an unchecked getter and setter.
 */
package cn.rentafen.kuaixiyi.bean;

/**
 * A row of the nearby-shop list (merchants/commentMerchants.do); ifsc is the favourite flag.
 */
public class BusinessInfo {

	private String shopId;
	private String shopName;
	private String shopPic;
	private String address;
	private String tel;
	/**
	 * The order count is kept as a string, like discount and minus, so any arithmetic on these
	 * values must parse them first.
	 */
	private String orderCount;
	/**
	 * Float rating, 0 unless set.
	 */
	private float starLevel;
	private String openTime;
	private String closeTime;
	/**
	 * Favourite flag held as an int rather than a boolean; it is 0 when never set, and this class
	 * does not check which values arrive.
	 */
	private int ifsc;
	/**
	 * There are three distance fields: dist and distString are text and distance is a whole
	 * number. Each one is set on its own and none is computed from another here.
	 */
	private String dist;
	private String distString;
	private int distance;
	private String discount;
	private String minus;
	/**
	 * Four fixed promo slots rather than a list; any slot that is never set stays null.
	 */
	private String promoOne;
	private String promoTwo;
	private String promoThree;
	private String promoFour;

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

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
	}

	public float getStarLevel() {
		return starLevel;
	}

	public void setStarLevel(float starLevel) {
		this.starLevel = starLevel;
	}

	public String getOpenTime() {
		return openTime;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public String getCloseTime() {
		return closeTime;
	}

	public void setCloseTime(String closeTime) {
		this.closeTime = closeTime;
	}

	public int getIfsc() {
		return ifsc;
	}

	public void setIfsc(int ifsc) {
		this.ifsc = ifsc;
	}

	public String getDist() {
		return dist;
	}

	public void setDist(String dist) {
		this.dist = dist;
	}

	public String getDistString() {
		return distString;
	}

	public void setDistString(String distString) {
		this.distString = distString;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getMinus() {
		return minus;
	}

	public void setMinus(String minus) {
		this.minus = minus;
	}

	public String getPromoOne() {
		return promoOne;
	}

	public void setPromoOne(String promoOne) {
		this.promoOne = promoOne;
	}

	public String getPromoTwo() {
		return promoTwo;
	}

	public void setPromoTwo(String promoTwo) {
		this.promoTwo = promoTwo;
	}

	public String getPromoThree() {
		return promoThree;
	}

	public void setPromoThree(String promoThree) {
		this.promoThree = promoThree;
	}

	public String getPromoFour() {
		return promoFour;
	}

	public void setPromoFour(String promoFour) {
		this.promoFour = promoFour;
	}
}
