/*
 * Broadcast receiver tied to CopyOfOrderInfoActivity1 that rebuilds its address list when an
 * address is refreshed or deleted. Both actions take the same path: clear the container views and
 * addressList, then call loadAddressList.
 */
package cn.rentafen.kuaixiyi.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AddressChangeReceiver extends BroadcastReceiver {
	final CopyOfOrderInfoActivity1 activity;

	AddressChangeReceiver(CopyOfOrderInfoActivity1 activity){
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action.equals("action.refreshAddress.list")) {
			// Skipped when the container is not yet built, so nothing is cleared or reloaded.
			if(this.activity.addressContainer != null) {
				this.activity.addressContainer.removeAllViews();
				this.activity.addressList.clear();
				this.activity.loadAddressList();
			}
		}
		if(action.equals("action.delAddress.list")) {
			if(this.activity.addressContainer != null) {
				this.activity.addressContainer.removeAllViews();
				this.activity.addressList.clear();
				this.activity.loadAddressList();
			}
		}
	}
}
