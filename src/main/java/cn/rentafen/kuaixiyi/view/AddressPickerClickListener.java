package cn.rentafen.kuaixiyi.view;

import android.view.View;

/**
 * A tap on the address line shows the province/city/district wheels, a second tap hides them.
 */
class AddressPickerClickListener implements View.OnClickListener {

	final AddAddressActivity activity;

	AddressPickerClickListener(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only VISIBLE counts as shown; INVISIBLE or GONE both make this tap show the wheels.
		if (activity.pickerLayout.getVisibility() == View.VISIBLE) {
			activity.pickerLayout.setVisibility(View.GONE);
		} else {
			activity.pickerLayout.setVisibility(View.VISIBLE);
		}
	}
}
