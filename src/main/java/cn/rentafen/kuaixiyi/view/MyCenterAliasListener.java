package cn.rentafen.kuaixiyi.view;

import cn.rentafen.kuaixiyi.receivers.ConnectivityHelper;

import java.util.Set;

/**
 * Handles the result of setting the alias from MyCenterActivity.
 */
class MyCenterAliasListener implements cn.jpush.android.api.TagAliasCallback {

	final MyCenterActivity activity;

	MyCenterAliasListener(MyCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void gotResult(int code, String alias, Set tags) {
		switch (code) {
		case 0:
			// --- JPush sync alias successfully ---

			break;
		// Code 6002 is retried only when connected: message 1001 is reposted with the same alias
		// after 60 000 ms. Without a connection there is no retry.
		case 6002:
			// --- try to set alias again ---
			if (ConnectivityHelper
					.isMobileConnected(activity.getApplicationContext())
					|| ConnectivityHelper
					.isWifiConnected(activity.getApplicationContext())) {
				// delay 60 second to set alias again
				activity.messageHandler
						.sendMessageDelayed(
								activity.messageHandler
										.obtainMessage(1001,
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
