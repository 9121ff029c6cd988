package cn.rentafen.kuaixiyi.view;

import cn.rentafen.kuaixiyi.receivers.ConnectivityHelper;

import java.util.Set;

/**
 * Receives the result of the alias-setting request made by LoginHandler for message 1001.
 */
class LoginAliasListener implements cn.jpush.android.api.TagAliasCallback {

	/**
	 * The activity supplies the handler for the 6002 retry and the context for the connectivity
	 * checks.
	 */
	final LoginActivity activity;

	LoginAliasListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void gotResult(int code, String alias, Set tags) {
		// Only 6002 can lead to another request; 0 and every other code end here with no further
		// call.
		switch (code) {
		case 0:
			// --- JPush sync alias successfully ---

			break;
		// Code 6002 is retried only while mobile or Wi-Fi is connected, by posting message 1001
		// with the same alias 60 000 ms later.
		case 6002:
			// --- try to set alias again ---
			if (ConnectivityHelper
					.isMobileConnected(activity.getApplicationContext())
					|| ConnectivityHelper
							.isWifiConnected(activity.getApplicationContext())) {
				// delay 60 second to set alias again
				activity.handler
						.sendMessageDelayed(
								activity.handler
										.obtainMessage(LoginActivity.MSG_SET_ALIAS,
												alias),
								1000 * 60);
			}
			break;
		default:
			// --- JPush sync alias failed ---

			break;
		}
	}
}
