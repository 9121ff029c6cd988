/*
 * When the map stops moving, reads the new centre and compares it with the last position that
 * triggered a load. Only if DistanceUtil reports more than 2000 does it record the new position,
 * clear the map overlays and load merchants around it. Changes that are starting or still in
 * progress are ignored.
 */
package cn.rentafen.kuaixiyi.view;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;

import cn.rentafen.kuaixiyi.util.DistanceUtil;

class MapStatusChangeListener implements
		BaiduMap.OnMapStatusChangeListener {

	final MapActivity activity;

	MapStatusChangeListener(MapActivity activity) {
		this.activity = activity;
	}

	public void onMapStatusChangeStart(MapStatus mapStatus) {

	}

	@Override
	public void onMapStatusChangeFinish(MapStatus mapStatus) {
		// ---- 地图缩放监听器 ----
		// 获取中点坐标
		activity.latitude = activity.getCenterLatitude();
		activity.longitude = activity.getCenterLongitude();
		double distance = DistanceUtil
				.calculateDistance(activity.lastLongitude,
						activity.lastLatitude, activity.longitude,
						activity.latitude);
		// 判断移动距离
		if (distance > 2000) {
			activity.lastLatitude = activity.latitude;
			activity.lastLongitude = activity.longitude;
			activity.centerPoint = new LatLng(activity.latitude,
					activity.longitude);
			if (activity.baiduMap != null)
				activity.baiduMap.clear();
			activity.loadNearbyMerchants(activity.longitude,
					activity.latitude);
		}
	}

	public void onMapStatusChange(MapStatus mapStatus) {

	}
}
