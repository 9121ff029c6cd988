package cn.rentafen.kuaixiyi.bean;

import java.util.List;

/**
 * The original price and the lines of an order.
 */
public class OrderPrice {

	/**
	 * The price before any discount; it is not summed from the items here.
	 */
	private double price;
	/**
	 * Null when the key is absent.
	 */
	private List<PriceItem> items;

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public List<PriceItem> getItems() {
		return items;
	}

	public void setItems(List<PriceItem> items) {
		this.items = items;
	}
}
