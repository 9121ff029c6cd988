package cn.rentafen.kuaixiyi.bean;

import java.io.Serializable;

/**
 * An order that changed, filled by fastjson from order/userTimer.do; carried in the "order" extra.
 */
public class Order implements Serializable {

	/**
	 * Kept fixed so the serialized "order" extra reads back.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Only these three keys are kept; fastjson ignores the others in the response.
	 */
	private String userOrderId;
	private String userOrderNo;
	private String shopId;

	public String getUserOrderId() {
		return userOrderId;
	}

	public void setUserOrderId(String userOrderId) {
		this.userOrderId = userOrderId;
	}

	public String getUserOrderNo() {
		return userOrderNo;
	}

	public void setUserOrderNo(String userOrderNo) {
		this.userOrderNo = userOrderNo;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
}
