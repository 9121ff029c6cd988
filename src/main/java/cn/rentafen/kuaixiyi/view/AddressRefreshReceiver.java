/*
 * Reloads the address manager's list when the action.refreshAddress.list broadcast arrives;
 * UpdateAddressCallback sends that action after an edit is saved. Any other action is ignored.
 */
package cn.rentafen.kuaixiyi.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AddressRefreshReceiver extends BroadcastReceiver {

	final AddressManager manager;

	AddressRefreshReceiver(AddressManager addressManager) {
		this.manager = addressManager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("action.refreshAddress.list")) {
			manager.loadAddresses();
		}

	}

}
