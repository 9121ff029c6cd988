package cn.rentafen.kuaixiyi.bean;

/**
 * One line of an order (name, quantity, price), filled by fastjson.
 */
public class PriceItem {

	private String name;
	/**
	 * num reads 0 and price 0.0 when their keys are absent.
	 */
	private int num;
	private double price;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}
}
