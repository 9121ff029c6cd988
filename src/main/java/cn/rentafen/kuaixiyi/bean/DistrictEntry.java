package cn.rentafen.kuaixiyi.bean;

/**
 * A district of province_data.xml: its name and its zip code.
 */
public class DistrictEntry {

	private String name;
	/**
	 * Null when the district element lacks a zipcode attribute.
	 */
	private String code;

	public DistrictEntry(String name, String code) {
		this.name = name;
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}
}
