package cn.rentafen.kuaixiyi.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the photo pager when a picture is tapped ("action.finish", sent by BannerClickListener).
 */
class FinishReceiver extends BroadcastReceiver {

	final ImageShow activity;

	FinishReceiver(ImageShow activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only "action.finish" closes the pager; any other action is ignored.
		if (intent.getAction().equals("action.finish")) {
			activity.finish();
		}
	}
}
