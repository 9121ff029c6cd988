/*
 * Named province node of the tree; its city list starts empty and getCities hands out that same
 * list, so callers add to it directly.
 */
package cn.rentafen.kuaixiyi.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A province of province_data.xml with its cities.
 */
public class ProvinceEntry {

	private String name;
	private List<CityEntry> cities = new ArrayList<CityEntry>();

	public ProvinceEntry(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<CityEntry> getCities() {
		return cities;
	}
}
