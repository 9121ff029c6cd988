/*
 * Answers the cancel-order request. Either outcome dismisses the progress dialog shown before the
 * post, and success also shows a toast and finishes the activity without reading the response
 * body.
 */
package cn.rentafen.kuaixiyi.util;

import android.app.Activity;
import android.widget.Toast;

import net.tsz.afinal.http.AjaxCallBack;

class CancelOrderCallback extends AjaxCallBack{

	private final Activity context;

	CancelOrderCallback(Activity context) {
		super();
		this.context = context;
	}
	
	public void handleCancelSuccess(String t){
		super.onSuccess(t);
		DialogUtil.dismissProgress();
		Toast.makeText(context, "",Toast.LENGTH_SHORT).show();
		context.finish();
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		DialogUtil.dismissProgress();
	}
	
	@Override
	public void onSuccess(Object t) {
		// The response must be a String; any other type throws ClassCastException here.
		handleCancelSuccess((String)t);
	}
}
