/*
 * Base activity that loads province, city and district names from an XML asset into lookup tables
 * for subclasses. loadAddressData parses province_data.xml with a SAX handler and records the
 * first province, city and district as defaults. It then fills provinces and the three maps.
 * Subclasses call it before reading these fields; an error is printed and leaves the fields partly
 * filled.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.Activity;
import android.content.res.AssetManager;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import cn.rentafen.kuaixiyi.bean.CityEntry;
import cn.rentafen.kuaixiyi.bean.DistrictEntry;
import cn.rentafen.kuaixiyi.bean.ProvinceEntry;
import cn.rentafen.kuaixiyi.bean.ProvinceXmlHandler;

public class ProvinceDataActivity extends Activity {

	///////////////////////////////////////////////////////////////////////////////////////////
	// 地址数据
	protected String[] provinces; 
	/**
	 * Maps a province name to its city names, a city name to its district names, and a city name
	 * followed by a district name to the district's code. Keys are names, so a repeated city name
	 * keeps only the last entry.
	 */
	protected Map<String, String[]> cityMap = new HashMap<String, String[]>(); 
	protected Map<String, String[]> districtMap = new HashMap<String, String[]>(); 
	protected Map<String, String> codeMap = new HashMap<String, String>(); 
	///////////////////////////////////////////////////////////////////////////////////////////
	// 默认值
	protected String defaultProvince;
	protected String defaultCity;
	/**
	 * District defaults start as empty strings and stay that way when the first province has no
	 * cities, whereas defaultProvince and defaultCity stay null if nothing is found.
	 */
	protected String defaultDistrict = "";
	protected String defaultDistrictCode = "";
	
	protected void loadAddressData(){
		// 取配置文件信息
		AssetManager am = this.getAssets();
		try {
			// 解析XML文件
			InputStream inputStream = am.open("province_data.xml"); 
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser saxParser = factory.newSAXParser();
			ProvinceXmlHandler xmlHandler = new ProvinceXmlHandler();
			saxParser.parse(inputStream, xmlHandler);
			inputStream.close();
			
			// 取得省份信息
			List<ProvinceEntry> provinceList = xmlHandler.getProvinces();
			// 设定默认值
			if (provinceList != null && !provinceList.isEmpty()) {
				defaultProvince = provinceList.get(0).getName();
				List<CityEntry> cityList = provinceList.get(0).getCities();
				if (cityList != null && !cityList.isEmpty()) {
					defaultCity = cityList.get(0).getName();
					List<DistrictEntry> districtList = cityList.get(0).getDistricts();
					// If the first city has no districts, get(0) throws, and the catch skips all
					// the list filling below.
					defaultDistrict = districtList.get(0).getName();
					defaultDistrictCode = districtList.get(0).getCode();
				}
			}
			// 设定列表信息
			provinces = new String[provinceList.size()];
			
			// Provinces keep the XML order, so provinces[i] is the name of the i-th province
			// entry.
			for (int i=0; i<provinceList.size(); i++) {
				// 省份数据
				provinces[i] = provinceList.get(i).getName();
				// 城市数据
				List<CityEntry> cityList = provinceList.get(i).getCities();
				String[] cities = new String[cityList.size()];
				// 循环处理每个市的数据
				for (int j=0; j<cityList.size(); j++) {
					cities[j] = cityList.get(j).getName();
					// 地区数据
					List<DistrictEntry> districtList = cityList.get(j).getDistricts();
					String[] districtNameArray = new String[districtList.size()];
					DistrictEntry[] districtArray = new DistrictEntry[districtList.size()];
					// 循环处理每个区的数据
					for (int k=0; k<districtList.size(); k++) {
						DistrictEntry districtEntry = new DistrictEntry(districtList.get(k).getName(), districtList.get(k).getCode());
						
						codeMap.put(cities[j] + districtList.get(k).getName(), districtList.get(k).getCode());
						
						districtArray[k] = districtEntry;
						districtNameArray[k] = districtEntry.getName();
					}
					// 市-区/县的数据，保存到districtMap
					districtMap.put(cities[j], districtNameArray);
				}
				// 省-市的数据，保存到cityMap
				cityMap.put(provinceList.get(i).getName(), cities);
			}
		} catch (Throwable e) {
			// Throwable is caught, so parse errors and runtime errors alike stop the load with
			// only a stack trace, and the maps keep whatever was put before the failure.
			e.printStackTrace();
		}
	}
}
