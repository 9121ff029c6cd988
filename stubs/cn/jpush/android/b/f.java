// Stand-in for JPush's JPushInterface under the name the app uses (ProGuard-renamed
// cn.jpush.android.b.f; the member names are those the app spells). A push stand-in: a(Context)
// is init and records it; a(Context, alias, tags, callback) is setAliasAndTags and keeps the alias
// and tags (null leaves one unchanged, as in JPush) in static fields, then answers the callback with
// code 0 on the main looper. The String constants are JPush's intent actions and extras.
package cn.jpush.android.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public class f {

	/** ACTION_REGISTRATION_ID */
	public static final String b = "cn.jpush.android.intent.REGISTRATION";
	/** EXTRA_REGISTRATION_ID */
	public static final String m_2 = "cn.jpush.android.REGISTRATION_ID";
	/** ACTION_MESSAGE_RECEIVED */
	public static final String f = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	/** ACTION_NOTIFICATION_RECEIVED */
	public static final String g = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	/** EXTRA_NOTIFICATION_ID */
	public static final String y = "cn.jpush.android.NOTIFICATION_ID";
	/** ACTION_NOTIFICATION_OPENED */
	public static final String h_2 = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	/** ACTION_RICHPUSH_CALLBACK */
	public static final String F = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	/** ACTION_CONNECTION_CHANGE */
	public static final String a = "cn.jpush.android.intent.CONNECTION";
	/** EXTRA_CONNECTION_CHANGE */
	public static final String l_2 = "cn.jpush.android.CONNECTION_CHANGE";

	/** Set by init, a(Context). */
	public static volatile boolean initialized;
	/** The alias last set; "" clears it. */
	public static volatile String alias;
	/** The tags last set. */
	public static volatile Set<String> tags;

	/** init(Context). */
	public static void a(Context context) {
		initialized = true;
	}

	/** setAliasAndTags(Context, String, Set, TagAliasCallback). */
	public static void a(Context context, final String newAlias, final Set<String> newTags,
			final h callback) {
		if (newAlias != null) {
			alias = newAlias;
		}
		if (newTags != null) {
			tags = new LinkedHashSet<String>(newTags);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.a(0, newAlias, newTags);
				}
			}
		});
	}
}
