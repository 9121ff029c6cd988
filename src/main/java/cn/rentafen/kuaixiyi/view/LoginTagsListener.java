package cn.rentafen.kuaixiyi.view;

import cn.rentafen.kuaixiyi.receivers.ConnectivityHelper;

import java.util.Set;

/**
 * Receives the result of a tag-setting request made by LoginHandler for message 1002.
 */
class LoginTagsListener implements cn.jpush.android.api.TagAliasCallback {

	final LoginActivity activity;

	LoginTagsListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void gotResult(int code, String alias, Set tags) {
		switch (code) {
		case 0:
			// --- JPush sync tag successfully

			break;
		// Code 6002 is retried only while mobile or Wi-Fi is connected, by posting message 1002
		// with the same tags 60 000 ms later.
		case 6002:
			// --- try to set tag again ---
			if (ConnectivityHelper
					.isMobileConnected(activity.getApplicationContext())
					|| ConnectivityHelper
							.isWifiConnected(activity.getApplicationContext())) {
				// delay 60 second to set tag again
				activity.handler
						.sendMessageDelayed(
								activity.handler
										.obtainMessage(LoginActivity.MSG_SET_TAGS,
												tags),
								1000 * 60);
			}
			break;
		default:
			// --- JPush sync tag failed ---

			break;
		}
	}
}
