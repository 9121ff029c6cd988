/*
 * Recentres the map on the stored search position: it first sets zoom level 14, then animates the
 * centre to searchLatitude and searchLongitude.
 */
package cn.rentafen.kuaixiyi.view;

import android.view.View;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

class ZoomToLocationListener implements View.OnClickListener {

	final MapActivity activity;

	ZoomToLocationListener(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 地图缩放
		LatLng centerPt = new LatLng(activity.searchLatitude,
				activity.searchLongitude);
		MapStatusUpdate zoomUpdate = MapStatusUpdateFactory
				.zoomTo(14.0f);
		// The zoom is set without animation; only the move to the centre is animated.
		activity.baiduMap.setMapStatus(zoomUpdate);
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
				.newLatLng(centerPt);
		activity.baiduMap.animateMapStatus(mapStatusUpdate);

	}
}
