/*
 * A main-thread handler that turns payment messages into toasts. For what 1, msg.obj holds a raw
 * result string, which PayResult parses; its status picks success, pending or failure. For what 2,
 * the check result in msg.obj is shown as is. Any other code is ignored.
 */
package cn.rentafen.kuaixiyi.view;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.pay.PayResult;

class ShopPayResultHandler extends Handler {

	final ShopActivityPage page;

	ShopPayResultHandler(ShopActivityPage shopActivityPage) {
		this.page = shopActivityPage;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			PayResult payResult = new PayResult((String) msg.obj);

			// The returned value is dropped; only the status read next decides the toast.
			payResult.getResult();

			String resultStatus = payResult.getResultStatus();
			// "9000" 表示支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(page, "支付成功", Toast.LENGTH_SHORT).show();
			} else {
				// "8000" 表示支付结果确认中
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(page, "支付结果确认中", Toast.LENGTH_SHORT).show();

				} else {
					// 其他值视为支付失败
					Toast.makeText(page, "支付失败", Toast.LENGTH_SHORT).show();

				}
			}
			break;
		}
		case 2: {
			Toast.makeText(page, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
			break;
		}
		default:
			break;
		}
	}

}
