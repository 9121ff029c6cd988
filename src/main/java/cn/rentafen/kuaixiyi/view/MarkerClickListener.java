/*
 * Handles a marker tap by preparing the merchant bubble. It takes the AccountInfo stored under
 * info in the marker's extras, inflates the bubble layout and fills in the name. It then starts
 * InfoWindowLoadTask to fetch the picture and show the bubble, and computes where the bubble goes.
 * Returning true consumes the tap.
 */
package cn.rentafen.kuaixiyi.view;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.bean.AccountInfo;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {

	final MapActivity activity;

	MarkerClickListener(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {

		Bundle extraInfo = marker.getExtraInfo();
		activity.accountInfo = (AccountInfo) extraInfo
				.get("info");
		// 生成用于在地图中显示InfoWindow的视图
		activity.infoView = LayoutInflater.from(activity).inflate(
				R.layout.info_window_layout, null);
		TextView textView = (TextView) activity.infoView
				.findViewById(R.id.location_name);
		activity.locateImage = (ImageView) activity.infoView
				.findViewById(R.id.location_image);
		// The task reads accountInfo, infoView and currentLatLng. currentLatLng is set after
		// execute; the task reads it on the main thread, after this method has returned.
		activity.markerTask = new InfoWindowLoadTask(activity);
		activity.markerTask.execute();
		activity.infoView.setPadding(30, 20, 30, 50);
		textView.setText(activity.accountInfo.getShopName());
		LatLng ll = marker.getPosition();
		// 将marker所在的经纬度的信息转化成屏幕上的坐标
		Point p = activity.baiduMap.getProjection().toScreenLocation(
				ll);
		// Moves the anchor 47 screen pixels up from the marker, since screen y grows downward, and
		// converts it back to map coordinates so the bubble is placed above the marker's point.
		p.y -= 47;
		activity.currentLatLng = activity.baiduMap.getProjection()
				.fromScreenLocation(p);

		return true;
	}
}
