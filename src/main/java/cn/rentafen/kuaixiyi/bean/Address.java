/*
 * Plain holder of an address: its id, the owning username, the province, city and district names,
 * and a free-text line. Its getters and setters do no checks.
 */
package cn.rentafen.kuaixiyi.bean;

/**
 * A pickup address of the user, filled by fastjson.
 */
public class Address {

	private String dzId;
	private String username;
	private String provinceName;
	private String cityName;
	private String districtName;
	/**
	 * Kept apart from the three region names; nothing here joins them into one line.
	 */
	private String dzContent;

	public String getDzId() {
		return dzId;
	}

	public void setDzId(String dzId) {
		this.dzId = dzId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public String getDzContent() {
		return dzContent;
	}

	public void setDzContent(String dzContent) {
		this.dzContent = dzContent;
	}
}
