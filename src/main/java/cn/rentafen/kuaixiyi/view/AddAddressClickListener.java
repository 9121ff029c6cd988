/*
 * Validates the add-address form when it is clicked. It checks the receiver name, then the chosen
 * address, then the detailed address, and shows a short toast for the first one that fails. When
 * all three pass, it has the activity either update the address being edited or add a new one.
 */
package cn.rentafen.kuaixiyi.view;

import android.view.View;
import android.widget.Toast;

//添加地址的点击事件
class AddAddressClickListener implements View.OnClickListener {
	final AddAddressActivity activity;
	AddAddressClickListener(AddAddressActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// The checks run in order and stop at the first failure, so only one toast is shown per
		// click.
		if (activity.nameEdit.getText().toString().equals("")) {
			Toast.makeText(activity, "收货人不能为空", Toast.LENGTH_SHORT)
					.show();
		} else if (activity.addressView.getText().toString()
				.equals(" ")) {
			Toast.makeText(activity, "请添加地址", Toast.LENGTH_SHORT)
					.show();
		} else if (activity.detailEdit.getText().toString().equals("")) {
			Toast.makeText(activity, "请添加详细地址", Toast.LENGTH_SHORT)
					.show();
		} else {
			// isEditing chooses between editing an existing address and adding a new one.
			if (activity.isEditing) {
				activity.updateAddress();
			} else {
				activity.addAddress();
			}

		}
	}

}
