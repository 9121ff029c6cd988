/*
 * Named city node of the province tree; its district list starts empty and getDistricts hands out
 * that same list, so callers add to it directly.
 */
package cn.rentafen.kuaixiyi.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A city of province_data.xml with its districts.
 */
public class CityEntry {

	private String name;
	private List<DistrictEntry> districts = new ArrayList<DistrictEntry>();

	public CityEntry(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<DistrictEntry> getDistricts() {
		return districts;
	}
}
