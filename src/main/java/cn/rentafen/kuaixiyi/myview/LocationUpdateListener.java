/*
 * Keeps the first usable fix in LocationHelper's static coordinates and writes them to
 * SharedPreferences on every callback. While a coordinate is still zero, each new fix overwrites
 * both values; a fix of 0,0 leaves them at zero, so the next callback tries again and shows the
 * prompt to turn location on.
 */
package cn.rentafen.kuaixiyi.myview;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;

/**
 * 地理位置定位信息回调
 * 
 */
public class LocationUpdateListener implements BDLocationListener {

	@Override
	public void onReceiveLocation(BDLocation loc) {
		if (loc == null)
			return;
		// After one non-zero fix is stored, later fixes no longer change the coordinates, but the
		// saved values are still written again below.
		if (LocationHelper.longitude == 0 || LocationHelper.latitude == 0) {
			LocationHelper.longitude = loc.getLongitude();
			LocationHelper.latitude = loc.getLatitude();
			Log.i("locationlog", "longitude=" + LocationHelper.longitude);
			Log.i("locationlog", "Latitude=" + LocationHelper.latitude);
			LatLng point = new LatLng(LocationHelper.latitude,
					LocationHelper.longitude);
			double lat = point.latitude;
			double lng = point.longitude;
			// Both zero is read as location turned off, so an alert offers the system settings
			// (GoToSettingsListener) or cancel.
			if (lat == 0 && lng == 0) { // 定位服务是否已关闭
				AlertDialog.Builder builder = new AlertDialog.Builder(
						LocationHelper.appContext);
				builder.setMessage("建议开启定位服务(设置>位置服务)，以便我们获取您的位置信息");
				builder.setTitle("定位服务已关闭");
				builder.setPositiveButton("去设置",
						new GoToSettingsListener(this));
				builder.setNegativeButton("取消", new CancelDialogListener(this));
				builder.create().show();
			}
		}

		// 将相关定位数据放置到SharedPreferences
		SharedPreferences.Editor editor = LocationHelper.prefs.edit();
		// Values are saved as strings, e.g. 116.4 becomes "116.4", and commit writes them
		// synchronously before the method returns.
		editor.putString("longitude", LocationHelper.longitude + "");
		editor.putString("latitude", LocationHelper.latitude + "");
		editor.commit();
	}
	

}
