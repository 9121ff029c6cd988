/*
 * Tapping empty map area hides any open merchant bubble; POI taps are not handled and return
 * false.
 */
package cn.rentafen.kuaixiyi.view;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener  {

	final MapActivity activity;

	MapClickListener(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapClick(LatLng point) {
		activity.baiduMap.hideInfoWindow();
	}

	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}
}
