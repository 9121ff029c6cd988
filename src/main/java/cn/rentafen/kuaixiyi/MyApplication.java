/*
 * Application subclass whose static fields hold state shared across screens, such as location, the
 * encrypted token, and the chosen shop, order and address. onCreate publishes the instance and
 * starts JPush.
 */
package cn.rentafen.kuaixiyi;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import net.tsz.afinal.FinalHttp;

import org.apache.http.client.CookieStore;

public class MyApplication extends Application{
	private static MyApplication context = null;
	public static MyApplication instance = null;
	public static double latitude = 0;
	public static double longitude = 0;
	/**
	 * Written by TokenCallback after the server returns a token with ret "0"; null until then.
	 */
	public static String token;
	public static String numberKey = "number";
	public static String tokenKey = "number";
	public static String city = "";
	public static String shopId = "";
	public static String orderId = "";
	public static String street = "";
	public static String detailAddress = "";
	public static int homeState = -1;
	public static CookieStore cookieStore = null;
	private static FinalHttp httpClient = null ;
	
	public boolean isFirstLaunch = true ;
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		context = this;
		
		JPushInterface.init(this) ;

	}

}
