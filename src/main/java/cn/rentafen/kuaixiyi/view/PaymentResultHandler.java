/*
 * Reacts to messages posted to the order activity after a payment. Codes 21, 22 and 28 broadcast a
 * refresh, open the order list and close this screen. Code 1 parses a payment result string and
 * toasts success, pending or failure, and only success also moves to the order list. Code 2 toasts
 * a check result, and any other code is ignored.
 */
package cn.rentafen.kuaixiyi.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.pay.PayResult;

// 在线支付结果处理
class PaymentResultHandler extends Handler {
	final CopyOfAlreadyOrderActivity activity;

	PaymentResultHandler(CopyOfAlreadyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// These three codes fall through to one shared path: refresh broadcast, then
		// MyOrderActivity, then finish.
		case 21:
		case 22:
		case 28:
			activity.sendRefreshBroadcast();
			Intent intent = new Intent(activity,
					MyOrderActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		case 1: {
			// msg.obj must be the raw result String here, or the cast throws a ClassCastException.
			PayResult payResult = new PayResult((String) msg.obj);
			// The checkboxes are reset before the status is read, so they clear whatever the
			// outcome.
			activity.resetCheckBoxes();
			payResult.parse();
			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(activity, "支付成功",
						Toast.LENGTH_SHORT).show();
				Intent ordersIntent = new Intent(activity, MyOrderActivity.class);
				activity.startActivity(ordersIntent);
				activity.finish();
			} else {
				// “8000”代表支付结果还在等待确认
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(activity, "支付结果确认中",
							Toast.LENGTH_SHORT).show();

				} else {
					// 其他值判断为支付失败
					Toast.makeText(activity, "支付失败",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
		case 2: {
			Toast.makeText(activity, "检查结果为：" + msg.obj,
					Toast.LENGTH_SHORT).show();
			break;
		}
		default:
			break;
		}
	}

}
