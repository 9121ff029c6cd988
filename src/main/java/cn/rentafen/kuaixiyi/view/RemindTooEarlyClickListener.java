/*
 * Click handler that only shows a toast saying a delivery reminder is possible 48 hours after
 * payment.
 */
package cn.rentafen.kuaixiyi.view;

import android.view.View;
import android.widget.Toast;

class RemindTooEarlyClickListener implements View.OnClickListener {

	final CopyOfAlreadyOrderActivity activity;

	RemindTooEarlyClickListener(CopyOfAlreadyOrderActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		Toast.makeText(activity, "付款48小时后可提醒送衣", Toast.LENGTH_SHORT).show();
	}
}
