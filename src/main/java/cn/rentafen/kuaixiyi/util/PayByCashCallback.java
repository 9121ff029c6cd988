/*
 * Handles the server's answer to a cash payment. Success (ret "0") triggers a second post that
 * moves the order to state 4, answered by PayOrderCallback, and broadcasts an order refresh; the
 * other codes only show toasts.
 */
package cn.rentafen.kuaixiyi.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.config.ServerConfig;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

class PayByCashCallback extends AjaxCallBack{
	
	private final String userId;
	private final String orderId;
	private final String shopId;
	private final Activity context;

	PayByCashCallback(String userId, String orderId, String shopId, Activity context) {
		super();
		this.userId = userId;
		this.orderId = orderId;
		this.shopId = shopId;
		this.context = context;
	}
	
	public void handlePayByCashResponse(String t){
		super.onSuccess(t);
		// Dismisses the progress dialog that PayUtil.payByCash showed before posting.
		DialogUtil.dismissProgress();
		try {
			JSONObject json = new JSONObject(t);
			if(json!=null){
				String status = json.getString("ret");
				if(status.equals("0")){
					FinalHttp finalHttp = new FinalHttp();
					AjaxParams params = new AjaxParams();
					params.put("userId", userId);
					params.put("orderId", orderId);
					// State "4" and type "0" go to the server exactly as written; the shop id
					// travels as shopAlias.
					params.put("state", "4");
					params.put("type", "0");
					params.put("shopAlias", shopId);
					params.put("number", MyApplication.token);
					// Passes this callback and the activity on, so PayOrderCallback can finish the
					// activity once the state update succeeds.
					finalHttp.post(ServerConfig.baseUrl+"order/userUodateState.do", params, new PayOrderCallback(PayByCashCallback.this,context));
					
					Intent refreshIntent = new Intent();
					refreshIntent.setAction("action.refreshOrder");
					// The refresh broadcast goes out as soon as the second post is queued; it does
					// not wait for that post's answer.
					context.sendBroadcast(refreshIntent);
				}else if(status.equals("-5")){
					Toast.makeText(context, "价格已被修改", Toast.LENGTH_SHORT).show();
				}else if(status.equals("-7")){
					Toast.makeText(context, "订单已支付或已取消",Toast.LENGTH_SHORT).show();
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
		handlePayByCashResponse((String)t);
	}	
}
