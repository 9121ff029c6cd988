package cn.rentafen.kuaixiyi.model;

/**
 * A coupon of the user (user/getUserCoupon.do): cash is its value; available ("avalible") is 1 when it
 * can pay this order; state is 1 while valid, 0 once expired or used.
 */
public class CouponItem {

	private int id;
	/**
	 * An int, so coupon values are whole units.
	 */
	private int cash;
	private int available;
	/**
	 * Reads 0 when the key is absent, which looks the same as expired or used.
	 */
	private int state;
	/**
	 * Dates stay strings as sent.
	 */
	private String startDate;
	private String endDate;
	private String imageUrl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCash() {
		return cash;
	}

	public void setCash(int cash) {
		this.cash = cash;
	}

	public int getAvailable() {
		return available;
	}

	public void setAvailable(int available) {
		this.available = available;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
