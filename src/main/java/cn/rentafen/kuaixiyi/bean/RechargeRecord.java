/*
 * Holder for one recharge: amounts as strings plus two boolean display flags, each with a plain
 * getter and setter.
 */
package cn.rentafen.kuaixiyi.bean;

/**
 * A recharge at one shop (activit/getUserRechargeRecordsList.do): the amount paid, the extra amount
 * or the discount it brought, and its date and time.
 */
public class RechargeRecord {

	private String payAmount;
	private String extraAmount;
	/**
	 * Set on its own; nothing here sets it from whether extraAmount is present.
	 */
	private boolean extraShown;
	private String discount;
	/**
	 * Likewise independent of discount; it is false unless set.
	 */
	private boolean discountShown;
	/**
	 * Date and time are two separate strings, never combined here.
	 */
	private String date;
	private String time;

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getExtraAmount() {
		return extraAmount;
	}

	public void setExtraAmount(String extraAmount) {
		this.extraAmount = extraAmount;
	}

	public boolean isExtraShown() {
		return extraShown;
	}

	public void setExtraShown(boolean extraShown) {
		this.extraShown = extraShown;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public boolean isDiscountShown() {
		return discountShown;
	}

	public void setDiscountShown(boolean discountShown) {
		this.discountShown = discountShown;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
