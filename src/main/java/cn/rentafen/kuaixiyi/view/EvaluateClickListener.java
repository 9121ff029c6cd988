/*
 * Click handler that opens EvaluateActivity for this order and closes the order screen.
 */
package cn.rentafen.kuaixiyi.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class EvaluateClickListener implements View.OnClickListener {

	final CopyOfAlreadyOrderActivity activity;

	EvaluateClickListener(CopyOfAlreadyOrderActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity, EvaluateActivity.class);
		Bundle bundle = new Bundle(); 
		bundle.putString("orderId", this.activity.orderId);
		// The shopId extra carries the activity's shopPhone field, matching what ReceiveCallback
		// sends.
		bundle.putString("shopId", this.activity.shopPhone);
		intent.putExtras(bundle);
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
