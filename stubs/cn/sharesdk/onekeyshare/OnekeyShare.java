// Stand-in for ShareSDK's one-key share dialog cn.sharesdk.onekeyshare.OnekeyShare (share
// stand-in): keeps what the setters give it under ShareSDK's parameter names; show(Context)
// shares nothing and keeps this share in lastShown, where a test reads it.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class OnekeyShare {

	/** The share last shown, or null. */
	public static volatile OnekeyShare lastShown;

	/** What the setters gave: "title", "titleUrl", "text", "imagePath", "url", "comment", "site",
	 * "siteUrl", "notificationIcon", "notificationTitle", "disableSSO". */
	public final Map<String, Object> params = new HashMap<String, Object>();

	public void disableSSOWhenAuthorize() {
		params.put("disableSSO", true);
	}

	public void setNotification(int icon, String title) {
		params.put("notificationIcon", icon);
		params.put("notificationTitle", title);
	}

	public void setTitle(String title) {
		params.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		params.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		params.put("text", text);
	}

	public void setImagePath(String imagePath) {
		params.put("imagePath", imagePath);
	}

	public void setUrl(String url) {
		params.put("url", url);
	}

	public void setComment(String comment) {
		params.put("comment", comment);
	}

	public void setSite(String site) {
		params.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		params.put("siteUrl", siteUrl);
	}

	public void show(Context context) {
		lastShown = this;
	}
}
