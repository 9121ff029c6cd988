/*
 * Click handler that marks the order as received by posting state "6" with the user, order, shop
 * alias and token to order/userUodateState.do; ReceiveCallback handles the reply.
 */
package cn.rentafen.kuaixiyi.view;

import android.view.View;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.util.DialogUtil;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

class ReceiveClickListener implements View.OnClickListener {
	final CopyOfAlreadyOrderActivity activity;

	ReceiveClickListener(CopyOfAlreadyOrderActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		// ReceiveCallback dismisses this dialog on both success and failure.
		DialogUtil.showProgress(this.activity, "数据加载中");
		FinalHttp fh = new FinalHttp();
		AjaxParams param = new AjaxParams();
		param.put("userId", this.activity.prefs.getString("userid", ""));
		param.put("orderId", this.activity.orderId);
		// shopAlias takes the activity's shopPhone field.
		param.put("shopAlias", this.activity.shopPhone);
		param.put("state", "6");
		param.put("number", MyApplication.token);
		fh.post(ServerConfig.baseUrl + "order/userUodateState.do", param, new ReceiveCallback(this));
	}
}
