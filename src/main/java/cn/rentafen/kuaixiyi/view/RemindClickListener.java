/*
 * Click handler that asks the server to remind the shop about this order, sending user, shop alias
 * and order id in the URL query and the token as a post parameter.
 */
package cn.rentafen.kuaixiyi.view;

import android.view.View;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.util.DialogUtil;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

class RemindClickListener implements View.OnClickListener {
	final CopyOfAlreadyOrderActivity activity;

	RemindClickListener(CopyOfAlreadyOrderActivity activity ){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		String url = ServerConfig.baseUrl + "order/sendRemind.do?userId=" + activity.prefs.getString("userid", "") + "&shopAlias=" + activity.shopPhone + "&orderId=" + activity.orderId;
		// Disabling the button before posting blocks repeat reminders while the request is
		// pending; RemindCallback or RemindCountDownTimer re-enables it.
		activity.notifyButton.setBackgroundResource(R.drawable.notify_gray);
		activity.notifyButton.setClickable(false);
		DialogUtil.showProgress(activity, "请稍等");
		FinalHttp fh = new FinalHttp();
		AjaxParams param = new AjaxParams();
		param.put("number", MyApplication.token);
		fh.post(url, param, new RemindCallback(this));

	}
}
