/*
 * Forwards a tapped row's position to the address manager's deleteAddress, which it reaches
 * through the owner callback's manager field.
 */
package cn.rentafen.kuaixiyi.view;

import android.view.View;

import cn.rentafen.kuaixiyi.adapter.ItemClickCallback;

class AddressDeleteListener implements ItemClickCallback {

	final AddressManagerListCallback owner;

	AddressDeleteListener(AddressManagerListCallback manager) {
		this.owner = manager;
	}
			
	@Override
	public void onItemClick(View view, int position) {
		owner.manager.deleteAddress(position);
	}
}
