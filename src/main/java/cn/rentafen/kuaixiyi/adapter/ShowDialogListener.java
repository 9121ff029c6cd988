/*
 * On each click, opens a recharge-record dialog for the user and shop ids given at construction
 * and stores the new dialog in the adapter's dialog field. Because the ids are kept per listener,
 * the dialog shows the row that was bound, not whatever the adapter's shop field holds at click
 * time.
 */
package cn.rentafen.kuaixiyi.adapter;

import android.view.View;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.myview.RechargeRecordDialog;

/**
 * 为item中的充值记录弹出dialog
 * 
 */
class ShowDialogListener implements View.OnClickListener {
	final RechargeAdapter owner;
	private final String userId;
	private final String shopId;

	ShowDialogListener(final RechargeAdapter adapter,
			final String userId, final String shopId) {
		owner = adapter;
		this.userId = userId;
		this.shopId = shopId;
	}

	@Override
	public void onClick(View v) {

		owner.dialog = new RechargeRecordDialog(owner.context, R.style.dialog, userId,
				shopId);
		owner.dialog.show();
	}
}
