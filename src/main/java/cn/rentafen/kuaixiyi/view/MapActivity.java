/*
 * Shows merchants on a Baidu map. onCreate sets zoom 14, starts a LocationClient with
 * MapLocationListener, and installs the marker-click, map-click, status-change and locate-button
 * listeners, each built with this activity. loadNearbyMerchants posts the user id and a coordinate
 * pair to merchants/commentMerchants.do, and AccountListCallback handles the reply. showMarkers
 * replaces all overlays with one marker per AccountInfo and recentres the map on centerPoint.
 * Location updates stop in onStop and resume in onRestart, and onDestroy releases the map, the
 * icon and any pending InfoWindowLoadTask.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.bean.AccountInfo;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.myview.AppTitle;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class MapActivity extends Activity {

	MapView mapView = null;
	private BitmapDescriptor markerIcon;
	private LocationClient locationClient;
	public MapLocationListener locationListener;
	ImageView locateImage;
	double latitude;
	double longitude;
	private AppTitle titleBar;
	AccountInfo accountInfo;
	private String userId;
	private SharedPreferences prefs;
	LatLng currentLatLng;
	BaiduMap baiduMap;
	public List markers = new ArrayList();
	/**
	 * Stays null until it is assigned outside this class's methods; showMarkers always recentres
	 * on it.
	 */
	LatLng centerPoint = null;
	double lastLatitude;
	double lastLongitude;

	double searchLatitude;
	double searchLongitude;
	View infoView = null;
	InfoWindow infoWindow;

	InfoWindowLoadTask markerTask;
	private ImageView locateButton;
	/**
	 * Reset to true in onCreate. volatile makes a write by one thread visible to reads on another.
	 */
	volatile boolean isFirstLoad = true;

	private void initLocation() {
		locationClient = new LocationClient(this);
		// The my-location layer is turned on before the client starts, so the first fix can be
		// drawn.
		baiduMap.setMyLocationEnabled(true);

		locationListener = new MapLocationListener(this);
		locationClient.registerLocationListener(locationListener); // 注册监听函数

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		// "bd09ll" asks for fixes in the coordinate system that Baidu maps use, so they line up
		// with the markers.
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
		option.setAddrType("all");
		// 500*1000 = 500000 ms, so a new location fix is requested every 500 seconds.
		option.setScanSpan(500*1000);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	private void setMapClick() {
		baiduMap.setOnMapClickListener(new MapClickListener(this));
	}

	private void setMarkerClick() {
		baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
	}

	/**
	 * Reads the current map status, so the value follows every pan and zoom.
	 */
	public double getCenterLatitude() {
		MapStatus mapStatus = baiduMap.getMapStatus();
		return mapStatus.target.latitude;
	}

	public double getCenterLongitude() {
		MapStatus mapStatus = baiduMap.getMapStatus();
		return mapStatus.target.longitude;
	}

	public void loadNearbyMerchants(final double lng, final double lat) {
		FinalHttp fh = new FinalHttp();
		// Example: lng 116.4 is formatted as "116.400000". Locale.US forces a '.' decimal
		// separator, so a device locale that uses ',' cannot change the query. An empty userId
		// gives "userId=".
		String url = new StringBuilder(ServerConfig.BASE_URL)
				.append("merchants/commentMerchants.do?")
				.append("userId=").append(userId).append("&longitude=")
				.append(String.format(Locale.US, "%.6f", lng)).append("&latitude=")
				.append(String.format(Locale.US, "%.6f", lat)).append("&isPage=")
				.append(1).toString();
		AjaxParams aps = new AjaxParams();
		// Only the token goes in the POST body; everything else is in the query string.
		aps.put(MyApplication.tokenKey, MyApplication.token);
		Log.i("devlog", "URL=" + url);
		fh.post(url, aps, new AccountListCallback(MapActivity.this));
	}

	/**
	 * Each element must be an AccountInfo, or the casts throw ClassCastException. Clearing first
	 * stops repeated calls from stacking markers. All markers share markerIcon and use z-index 15.
	 */
	public void showMarkers(List mapInfo) {
		if (baiduMap != null) {
			baiduMap.clear(); // 先清空所有地图上的Marker
			for (int i = 0; i < mapInfo.size(); i++) {
				LatLng point = new LatLng(
						((AccountInfo) mapInfo.get(i)).getLatitude(),
						((AccountInfo) mapInfo.get(i)).getLongitude());
				MarkerOptions option = new MarkerOptions().position(point)
						.icon(markerIcon).zIndex(15);

				Marker marker = (Marker) baiduMap.addOverlay(option);
				Bundle bundle = new Bundle();
				// The cast means AccountInfo must implement Serializable to be stored in the
				// Bundle.
				bundle.putSerializable("info", (Serializable) mapInfo.get(i)); // 将商家信息作为marker标点的额外信息
				marker.setExtraInfo(bundle);
			}

			MapStatusUpdate centerUpdate = MapStatusUpdateFactory
					.newLatLng(this.centerPoint);
			baiduMap.setMapStatus(centerUpdate);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_map);

		titleBar = (AppTitle) findViewById(R.id.titleBar);
		titleBar.setBackAction(this);
		titleBar.setTitle("地图");
		titleBar.setRightText("列表");
		titleBar.setRightTextSize(16);
		titleBar.getText().setOnClickListener(
				new BusinessListClickListener(this));

		prefs = getSharedPreferences("config",
				MODE_PRIVATE);
		userId = prefs.getString("userid", "");

		// Reset on every create, so a recreated screen counts as a first load again.
		isFirstLoad = true;

		mapView = (MapView) findViewById(R.id.bmapView);

		mapView.showZoomControls(false);
		mapView.showScaleControl(false);

		locateButton = (ImageView) this.findViewById(R.id.locateTomeButton);
		baiduMap = mapView.getMap();
		markerIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_choose);
		// Zoom level 14 is applied before location starts, so the first fix is shown at that
		// scale.
		MapStatusUpdate zoomUpdate = MapStatusUpdateFactory.zoomTo(14.0f);
		baiduMap.setMapStatus(zoomUpdate);

		initLocation();
		setMarkerClick();
		setMapClick();

		locateButton.setOnClickListener(new ZoomToLocationListener(this));
		baiduMap.setOnMapStatusChangeListener(new MapStatusChangeListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the overlays, recycles the shared icon and destroys the map view. Any pending
		// info-window task is cancelled so it cannot touch the map after destruction.
		baiduMap.clear();
		if (markerIcon != null)
			markerIcon.recycle();
		if (markerTask != null) {
			markerTask.cancel(true);
		}
		mapView.onDestroy();
		mapView = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The Baidu MapView has to receive pause and resume from its activity.
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onStop() {
		// 关闭定位图层
		baiduMap.setMyLocationEnabled(false);
		// onRestart turns both on again.
		locationClient.stop();
		// Location updates and the my-location layer stop before super.onStop.
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		baiduMap.setMyLocationEnabled(true);
		locationClient.start();
	}
}
