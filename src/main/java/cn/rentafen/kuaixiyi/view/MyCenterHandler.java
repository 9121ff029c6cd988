/*
 * Handles the personal-centre screen's push registration on the handler's thread. Message 1001
 * sends the string payload as the JPush alias, and 1002 sends the Set payload as tags, each with
 * the activity's matching callback. The retry listeners post these same codes after a delay.
 */
package cn.rentafen.kuaixiyi.view;

import android.os.Handler;
import android.os.Message;

import java.util.Set;

class MyCenterHandler extends Handler {

	final MyCenterActivity activity;

	MyCenterHandler(MyCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		// --- set alias ---
			case 1001:
				// JPush set alias immediately
			cn.jpush.android.api.JPushInterface.setAliasAndTags(activity.getApplicationContext(), (String) msg.obj,
					null, activity.aliasCallback);
			break;

		// --- set tags ---
			case 1002:
				// JPush set tags immediately
                cn.jpush.android.api.JPushInterface.setAliasAndTags(activity.getApplicationContext(), null,
					(Set) msg.obj, activity.tagCallback);
			break;
		default:
			break;
		}
	}
}
