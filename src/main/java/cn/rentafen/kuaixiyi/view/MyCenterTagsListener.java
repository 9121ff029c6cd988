package cn.rentafen.kuaixiyi.view;

import cn.rentafen.kuaixiyi.receivers.ConnectivityHelper;

import java.util.Set;

/**
 * Handles tag-setting results for MyCenterActivity. It mirrors the alias listener but reposts
 * message 1002.
 */
class MyCenterTagsListener implements cn.jpush.android.api.TagAliasCallback {

	final MyCenterActivity activity;

	MyCenterTagsListener(MyCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void gotResult(int code, String alias, Set tags) {
		switch (code) {
		case 0:
			// --- JPush sync tag successfully ---

			break;
		// The retry reuses the same tags set and waits 60 000 ms, and only runs while mobile or
		// Wi-Fi is connected.
		case 6002:
			// --- try to set tag again ---
			if (ConnectivityHelper
					.isMobileConnected(activity.getApplicationContext())
					|| ConnectivityHelper
							.isWifiConnected(activity.getApplicationContext())) {
				// delay 60 second to set tag again
				activity.messageHandler
						.sendMessageDelayed(
								activity.messageHandler
										.obtainMessage(1002,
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
