/*
 * Starts location tracking with the Baidu location SDK and keeps state in static fields shared
 * with LocationUpdateListener and GoToSettingsListener. init must run first, because the callbacks
 * read prefs and appContext and would fail if these were still null.
 */
package cn.rentafen.kuaixiyi.myview;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {
	static Context appContext;
	/** 百度定位客户端 */
	private static LocationClient locationClient;
	public static LocationUpdateListener locationListener;
	static double longitude = 0.0;// 经度
	static double latitude = 0.0;// 纬度
	static SharedPreferences prefs;

	/**
	 * 初始化定位组件
	 */
	public static void init(Context context) {
		// prefs and appContext are assigned before startLocating, so they already exist when the
		// first location callback arrives.
		prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		LocationHelper.appContext = context;
		startLocating(context);
	}

	/**
	 * 启动定位
	 * 
	 * @param context
	 */
	private static void startLocating(Context context) {
		locationClient = new LocationClient(context);
		locationListener = new LocationUpdateListener();
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");
		// The scan span value is handed to the SDK unchanged, and start begins delivering fixes to
		// locationListener.
		option.setScanSpan(1000000);
		locationClient.setLocOption(option);
		locationClient.start();
	}

}
