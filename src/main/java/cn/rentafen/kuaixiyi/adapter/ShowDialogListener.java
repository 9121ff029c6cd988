package cn.rentafen.kuaixiyi.adapter;

import android.view.View;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.myview.RechargeRecordDialog;

/**
 * 为item中的时间详细弹出dialog
 * 
 */
class ShowDialogListener implements View.OnClickListener {
	final RechargeAdapter owner;
	private final String shopId;
	private final String shopKey;

	ShowDialogListener(final RechargeAdapter paramCollect2Adapter,
			final String paramString1, final String paramString2) {
		owner = paramCollect2Adapter;
		shopId = paramString1;
		shopKey = paramString2;
	}

	@Override
	public void onClick(View v) {

		// Each click builds a new dialog on the adapter's context with the values captured at bind
		// time, replacing owner.dialog.
		owner.dialog = new RechargeRecordDialog(owner.context, R.style.dialog, shopId,
				shopKey);
		owner.dialog.show();
	}
}
