package cn.rentafen.kuaixiyi.view;

import android.view.View;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.util.CancelOrderUtil;

/**
 * Cancels the order (CancelOrderUtil.cancelOrder) with this screen's userId, passing
 * MyApplication.orderId as the order id.
 */
class OrderInfoClickListener implements View.OnClickListener {

	final CopyOfOrderInfoActivity1 activity;

	OrderInfoClickListener(CopyOfOrderInfoActivity1 activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		CancelOrderUtil.cancelOrder(this.activity.userId, MyApplication.orderId, this.activity);
	}
}
