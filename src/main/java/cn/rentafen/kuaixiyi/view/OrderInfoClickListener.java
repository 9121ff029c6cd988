package cn.rentafen.kuaixiyi.view;

import android.view.View;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.util.PayPasswordDialog;

/**
 * Opens the pay-password dialog using this screen's userId and the application's province value.
 */
class OrderInfoClickListener implements View.OnClickListener {

	final CopyOfOrderInfoActivity1 activity;

	OrderInfoClickListener(CopyOfOrderInfoActivity1 activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		PayPasswordDialog.show(this.activity.userId, MyApplication.province, this.activity);
	}
}
