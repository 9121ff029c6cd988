/*
 * Posts a user's order cancellation with the session token, user id, shop alias and order id. It
 * shows a progress dialog first, which CancelOrderCallback dismisses on either outcome.
 */
package cn.rentafen.kuaixiyi.util;

import android.app.Activity;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.config.ServerConfig;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class CancelOrderUtil{

	public static void cancelOrder(String userId,String orderId,Activity context) {
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.configTimeout(5000);
		String url = ServerConfig.baseUrl+"order/cancellationByUser.do?";
		AjaxParams params = new AjaxParams();
		// The token is sent under the key held in MyApplication.numberKey, not under a fixed name.
		params.put(MyApplication.numberKey, MyApplication.token);
		params.put("userId", userId);
		params.put("shopAlias",MyApplication.shopId);
		params.put("orderId", orderId);
		DialogUtil.showProgress(context, "");
		finalHttp.post(url, params, new CancelOrderCallback(context));
	}
}
