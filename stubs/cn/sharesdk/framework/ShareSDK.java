// Stand-in for ShareSDK 2.x cn.sharesdk.framework.ShareSDK (share stand-in): nothing to initialise.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
