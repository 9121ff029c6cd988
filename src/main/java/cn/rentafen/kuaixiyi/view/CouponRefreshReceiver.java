package cn.rentafen.kuaixiyi.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.myview.CouponDialog;

/**
 * Shows the first-login coupon ("action.refreshCoupon", sent by CouponResponseCallback) with the
 * amount the broadcast carries under "coupon".
 */
class CouponRefreshReceiver extends BroadcastReceiver {

	final HomeActivity activity;

	CouponRefreshReceiver(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only this action is handled; a missing "coupon" extra passes null to CouponDialog.
		if (intent.getAction().equals("action.refreshCoupon")) {
			new CouponDialog(activity, R.style.dialog, intent.getStringExtra("coupon")).show();
		}
	}
}
