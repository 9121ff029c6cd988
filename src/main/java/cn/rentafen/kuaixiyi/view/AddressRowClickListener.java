/*
 * Records the tapped row's index and address on the order screen, then calls setDefaultAddress to
 * send it.
 */
package cn.rentafen.kuaixiyi.view;

import android.view.View;

import cn.rentafen.kuaixiyi.bean.Address;

/**
 * Makes the tapped address row of the order screen the default address (user//setDefaultDZ.do).
 */
class AddressRowClickListener implements View.OnClickListener {

	final CopyOfOrderInfoActivity1 activity;
	private final int position;

	AddressRowClickListener(CopyOfOrderInfoActivity1 activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// position is the index the row had when AddressListCallback built it, so it must still
		// match addressList.
		Address address = (Address) activity.addressList.get(position);
		activity.selectedPosition = position;
		activity.addressId = address.getDzId();
		activity.defaultAddress = address.getDistrictName() + address.getDzContent();
		activity.setDefaultAddress();
	}
}
