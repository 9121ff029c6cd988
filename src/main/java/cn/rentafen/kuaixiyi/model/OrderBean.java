/*
 * Plain holder for one order-list row: order number, shop name, date, state and price, each with
 * an unchecked getter and setter.
 */
package cn.rentafen.kuaixiyi.model;

/**
 * A row of the user's order list.
 */
public class OrderBean {

	private String userOrderNo;
	private String shopName;
	private String orderDate;
	/**
	 * The state is a bare int code that stays 0 unless set; this class gives its values no
	 * meaning.
	 */
	private int orderState;
	/**
	 * Price is text, so any sum over orders needs parsing.
	 */
	private String price;

	public String getUserOrderNo() {
		return userOrderNo;
	}

	public void setUserOrderNo(String userOrderNo) {
		this.userOrderNo = userOrderNo;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public int getOrderState() {
		return orderState;
	}

	public void setOrderState(int orderState) {
		this.orderState = orderState;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
