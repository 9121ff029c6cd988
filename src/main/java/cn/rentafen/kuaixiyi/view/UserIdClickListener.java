package cn.rentafen.kuaixiyi.view;

import android.view.View;

import cn.rentafen.kuaixiyi.util.PayPasswordDialog;

/**
 * Opens the pay-password dialog for the saved user id and this order.
 */
class UserIdClickListener implements View.OnClickListener {
	final CopyOfAlreadyOrderActivity activity;

	UserIdClickListener(CopyOfAlreadyOrderActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		PayPasswordDialog.show(activity.prefs.getString("userid", ""), activity.orderId, activity);
	}
}
