/*
 * On tap, sends the add-favourite POST with the shop and user ids in the query string and the
 * token as the only form field. It shows a progress dialog that CollectAddCallback closes.
 */
package cn.rentafen.kuaixiyi.view;

import android.view.View;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.util.DialogUtil;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

/**
 * Adds the evaluated shop to the user's favourites (userSC/addSc.do).
 */
class CollectClickListener implements View.OnClickListener {

	final FinishActivity activity;

	CollectClickListener(FinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FinalHttp finalHttp = new FinalHttp();
		// Each tap makes a new FinalHttp with a 5000 ms timeout for this single request.
		finalHttp.configTimeout(5000);
		String url = ServerConfig.BASE_URL + "userSC/addSc.do?" + "shopId="
				+ activity.shopId + "&" + "userId=" + activity.userId;
		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put(MyApplication.numberKey, MyApplication.token);
		DialogUtil.showProgress(activity, "");
		finalHttp.post(url, ajaxParams, new CollectAddCallback(activity));
	}
}
