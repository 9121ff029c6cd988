/*
 * Click handler for CopyOfAlreadyOrderActivity that hands the order id and the activity to
 * CancelOrderUtil; a missing saved user id is sent as an empty string.
 */
package cn.rentafen.kuaixiyi.view;

import android.view.View;

import cn.rentafen.kuaixiyi.util.CancelOrderUtil;

/**
 * Cancels this order (CancelOrderUtil.cancelOrder) for the saved user id.
 */
class UserIdClickListener implements View.OnClickListener {
	final CopyOfAlreadyOrderActivity activity;

	UserIdClickListener(CopyOfAlreadyOrderActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		CancelOrderUtil.cancelOrder(activity.prefs.getString("userid", ""), activity.orderId, activity);
	}
}
