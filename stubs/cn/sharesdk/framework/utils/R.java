// Stand-in for ShareSDK 2.x cn.sharesdk.framework.utils.R (its resource/path helper):
// getCachePath gives the app's cache directory (or a sub-directory named category), made if
// missing, ending with a separator.
package cn.sharesdk.framework.utils;

import android.content.Context;

import java.io.File;

public class R {

	public static String getCachePath(Context context, String category) {
		File dir = category == null ? context.getCacheDir() : new File(context.getCacheDir(), category);
		dir.mkdirs();
		return dir.getAbsolutePath() + File.separator;
	}
}
