// Stand-in for JPush's JPushInterface. A push stand-in: init records that it was called;
// setAliasAndTags keeps the alias and tags (null leaves one unchanged, as in JPush) in static
// fields, then answers the callback with code 0 on the main looper. The String constants are
// JPush's intent actions and extras.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	/** Set by init. */
	public static volatile boolean initialized;
	/** The alias last set; "" clears it. */
	public static volatile String alias;
	/** The tags last set. */
	public static volatile Set<String> tags;

	public static void init(Context context) {
		initialized = true;
	}

	public static void setAliasAndTags(Context context, final String newAlias,
			final Set<String> newTags, final TagAliasCallback callback) {
		if (newAlias != null) {
			alias = newAlias;
		}
		if (newTags != null) {
			tags = new LinkedHashSet<String>(newTags);
		}
		// Always answers 0 on the main looper; JPush's own answer comes from its server and can be
		// an error code.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.gotResult(0, newAlias, newTags);
				}
			}
		});
	}
}
