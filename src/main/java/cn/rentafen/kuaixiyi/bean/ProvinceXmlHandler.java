/*
 * SAX handler that builds the province tree while parsing. startElement opens a province or city
 * and appends it to its parent, and endElement closes it again. province and city hold the open
 * nodes, so the order of events decides where each child goes. getProvinces returns the finished
 * list once parsing ends.
 */
package cn.rentafen.kuaixiyi.bean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads assets/province_data.xml, shaped as
 * {@code <root><province name=".."><city name=".."><district name=".." zipcode=".."/></city></province></root>},
 * into provinces, their cities and the cities' districts.
 */
public class ProvinceXmlHandler extends DefaultHandler {

	private final List<ProvinceEntry> provinces = new ArrayList<ProvinceEntry>();
	private ProvinceEntry province;
	private CityEntry city;

	public List<ProvinceEntry> getProvinces() {
		return provinces;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Uses localName when namespace processing supplies it, otherwise falls back to qName.
		String tag = localName == null || localName.length() == 0 ? qName : localName;
		if (tag.equals("province")) {
			province = new ProvinceEntry(attributes.getValue("name"));
			provinces.add(province);
		} else if (tag.equals("city") && province != null) {
			city = new CityEntry(attributes.getValue("name"));
			province.getCities().add(city);
		} else if (tag.equals("district") && city != null) {
			// Attributes that are missing come through as null names or codes.
			city.getDistricts().add(new DistrictEntry(attributes.getValue("name"), attributes.getValue("zipcode")));
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		String tag = localName == null || localName.length() == 0 ? qName : localName;
		// Clearing the open node here keeps a later stray child from attaching to a closed parent.
		if (tag.equals("city")) {
			city = null;
		} else if (tag.equals("province")) {
			province = null;
		}
	}
}
