/*
 * Handles the sign-for-receipt response posted by ReceiveClickListener. On ret "0" it broadcasts a
 * refresh, thanks the user, opens EvaluateActivity with the shop and order ids and closes the
 * order screen; any other ret shows a failure toast.
 */
package cn.rentafen.kuaixiyi.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.util.DialogUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class ReceiveCallback extends AjaxCallBack {
	final ReceiveClickListener listener;

	ReceiveCallback(ReceiveClickListener listener){
		this.listener = listener;
	}
	/**
	 * Calls the base onSuccess itself, since onSuccess hands off here instead of calling it.
	 */
	public void onSignSuccess(String t) {
		super.onSuccess(t);
		DialogUtil.dismissProgress();
		try {
			JSONObject jsonObject = new JSONObject(t);
			if(jsonObject != null) {
				if(jsonObject.getString("ret").equals("0")) {
					this.listener.activity.sendRefreshBroadcast();
					Toast.makeText(this.listener.activity, "提交成功，请评价", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(this.listener.activity, EvaluateActivity.class);
					Bundle bundle = new Bundle(); 
					bundle.putString("shopId", this.listener.activity.shopPhone);
					bundle.putString("orderId", this.listener.activity.orderId);
					intent.putExtras(bundle);
					this.listener.activity.startActivity(intent);
					this.listener.activity.finish();
				} else {
					Toast.makeText(this.listener.activity, "签收失败", Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		// The progress dialog opened by ReceiveClickListener is closed whether the request fails
		// or succeeds.
		DialogUtil.dismissProgress();
		super.onFailure(t, errorNo, strMsg);
	}
	@Override
	public void onSuccess(Object o) {
		onSignSuccess((String) o);
	}
}
