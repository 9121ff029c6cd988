/*
 * Reloads the favorites list when "action.refreshcollect" is broadcast, as after adding or
 * cancelling a favorite; it clears collectItems and calls loadCollects only when pendingItems is
 * non-empty.
 */
package cn.rentafen.kuaixiyi.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CollectRefreshReceiver extends BroadcastReceiver {
	
	final CollectActivity activity;

	CollectRefreshReceiver(CollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("action.refreshcollect")) {
    		if (activity.pendingItems.size() > 0) {
    			activity.collectItems.clear();
    			activity.loadCollects();
    		}
    	}
	}
}
