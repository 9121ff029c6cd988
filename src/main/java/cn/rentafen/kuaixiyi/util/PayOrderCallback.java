/*
 * Handles the answer to the order-state update that PayByCashCallback sends after a cash payment
 * succeeds. On ret "0" it opens MyOrderActivity and finishes the paying activity; any other code
 * only shows a toast.
 */
package cn.rentafen.kuaixiyi.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.view.MyOrderActivity;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class PayOrderCallback extends AjaxCallBack{

	/**
	 * Keeps the PayByCashCallback that issued the state-update request.
	 */
	final PayByCashCallback parent;
	private final Activity context;

	PayOrderCallback(PayByCashCallback payByCashCallback, Activity context) {
		super();
		this.parent = payByCashCallback;
		this.context = context;
	}
	
	public void handlePayOrderResponse(String t){
		super.onSuccess(t);
		// Dismisses the progress dialog again; the cash-payment callback has already dismissed it
		// once.
		DialogUtil.dismissProgress();
		try {
			JSONObject json = new JSONObject(t);
			if(json!=null){
				String status = json.getString("ret");
				if(status.equals("0")){
					Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(context,MyOrderActivity.class);
					// Starts the order list before finishing, so the user lands on MyOrderActivity
					// rather than the previous screen.
					context.startActivity(intent);
					context.finish();
				}else{
					Toast.makeText(context, "",Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		DialogUtil.dismissProgress();
	}

	@Override
	public void onSuccess(Object t) {
		// The response must be a String; any other type throws ClassCastException.
		handlePayOrderResponse((String)t);
	}	
}
