/*
 * Forwards info messages to Android's Log.i under the tag the caller gives.
 */
package cn.rentafen.kuaixiyi.util;

import android.util.Log;

public class LogUtil {

	private static String dateFormat = "yyyy-MM-dd HH:mm:ss";

	private static int counter = 0;
	
	public static void logInfo(String tag, String message) {

		Log.i(tag, message);

	}

}
