/*
 * Answers whether the active network is connected and is of a given type, mobile or Wi-Fi, using
 * ConnectivityManager's active network info.
 */
package cn.rentafen.kuaixiyi.receivers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Which kind of network the phone is connected through.
 */
public class ConnectivityHelper {

	public static boolean isMobileConnected(Context context) {
		return isConnected(context, ConnectivityManager.TYPE_MOBILE);
	}

	public static boolean isWifiConnected(Context context) {
		return isConnected(context, ConnectivityManager.TYPE_WIFI);
	}

	private static boolean isConnected(Context context, int type) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// Returns false when there is no active network. A connected Wi-Fi network therefore makes
		// only the Wi-Fi check true.
		return info != null && info.isConnected() && info.getType() == type;
	}
}
