/*
 * Receives location fixes and feeds them to the map screen: each fix updates the map's my-location
 * data and the activity's latitude and longitude. The first fix only centres the map and records
 * the search origin in the activity and in MyApplication. Each later fix reloads nearby merchants
 * around the new position. A first fix at exactly 0,0 is treated as no location: the map centres
 * on fixed fallback coordinates and a dialog offers to open settings.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.AlertDialog;

import cn.rentafen.kuaixiyi.MyApplication;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public class MapLocationListener implements BDLocationListener {

	final MapActivity activity;

	public MapLocationListener(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// map view 销毁后不在处理新接收的位置
		if (location == null || activity.mapView == null)
			return;
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(location.getRadius())
				.latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		activity.baiduMap.setMyLocationData(locData);

		activity.latitude = location.getLatitude();
		activity.longitude = location.getLongitude();
		// The flag is cleared before anything else, so only one fix takes this branch until
		// something resets it.
		if (activity.isFirstLoad) {
			activity.isFirstLoad = false;
			activity.searchLatitude = location.getLatitude();
			activity.searchLongitude = location.getLongitude();
			// 保存定位的最新中心地址
			MyApplication.latitude = activity.searchLatitude;
			MyApplication.longitude = activity.searchLongitude;

			LatLng centerPt = new LatLng(activity.searchLatitude,
					activity.searchLongitude);
			double latitude = centerPt.latitude;
			double longitude = centerPt.longitude;
			// Only an exact 0.0,0.0 pair triggers the fallback; MyApplication keeps the 0,0 values
			// stored above.
			if (latitude == 0.0 && longitude == 0.0) {
				activity.searchLatitude = 30.331505;
				activity.searchLongitude = 120.129211;
				centerPt = new LatLng(activity.searchLatitude,
						activity.searchLongitude);

				new AlertDialog.Builder(activity)
						.setTitle("定位服务已关闭")
						.setMessage("建议开启定位服务(设置>位置服务)，以便我们获取您的位置信息")
						.setPositiveButton("去设置",
								new SettingsDialogOkListener(this))
						.setNegativeButton("取消",
								new SettingsDialogCancelListener(this))
						.show();
			}

			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
					.newLatLng(centerPt);
			activity.baiduMap.animateMapStatus(mapStatusUpdate);

		} else {
			activity.centerPoint = new LatLng(activity.latitude,
					activity.longitude);
			activity.loadNearbyMerchants(activity.longitude,
					activity.latitude);
		}
	}
}
