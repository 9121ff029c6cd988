/*
 * Plain holder for one price-list line: an id, a kind, a name and a price, each with an unchecked
 * getter and setter.
 */
package cn.rentafen.kuaixiyi.bean;

/**
 * One line of a shop's price list (price/merchantsClientPrice.do), filled by fastjson.
 */
public class ClosePrice {

	private String jwId;
	private String kind;
	private String sName;
	/**
	 * Price is text, not a number, so totals need parsing.
	 */
	private String price;

	public String getJwId() {
		return jwId;
	}

	public void setJwId(String jwId) {
		this.jwId = jwId;
	}

	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public String getSName() {
		return sName;
	}

	public void setSName(String sName) {
		this.sName = sName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
