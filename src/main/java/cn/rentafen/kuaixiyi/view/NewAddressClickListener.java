/*
 * Opens AddAddressActivity from the address manager to add a new address, with an isNotify extra
 * of false.
 */
package cn.rentafen.kuaixiyi.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class NewAddressClickListener implements View.OnClickListener {

	final AddressManager manager;

	NewAddressClickListener(AddressManager addressManager) {
		this.manager = addressManager;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(manager, AddAddressActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isNotify", false);
		intent.putExtras(bundle);
		manager.startActivity(intent);
	}

}
