/*
 * Handles the server reply to a prepay request: it dismisses the shared progress dialog, reads ret
 * from the JSON reply, and either continues to signing with the returned payId or shows a toast
 * for the error code.
 */
package cn.rentafen.kuaixiyi.util;

import android.app.Activity;
import android.widget.Toast;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for the prepay request; on ret "0" it hands the returned payId to PayUtil.signAndPay.
 */
class PrepayCallback extends AjaxCallBack<String> {
	private final Activity activity;
	
	PrepayCallback(Activity activity){
		this.activity=activity;
	}
	
	@Override
	public void onSuccess(String t) {  
		super.onSuccess(t);
		DialogUtil.dismissProgress();
		JSONObject js;
		try {
			js = new JSONObject(t);
			if(js!=null){
            	String ret=js.getString("ret");
            	if(ret.equals("0")){
            		String payId=js.getString("payId");
            		// An empty payId ends the flow silently, with neither payment nor toast.
            		if(!payId.equals("")){
            			PayUtil.signAndPay(payId);
            		}
            	}else if(ret.equals("-5")){
            		Toast.makeText(activity, "价格已被修改", Toast.LENGTH_SHORT).show();
            	}else if(ret.equals("-7")){
            		Toast.makeText(activity, "订单已支付或已取消", Toast.LENGTH_SHORT).show();
            	}else{
            		Toast.makeText(activity, "稍后再试", Toast.LENGTH_SHORT).show();
            	}
            }
		} catch (JSONException e) {
			// A reply that is not JSON, or lacks ret or payId, only prints a stack trace.
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		DialogUtil.dismissProgress();
		super.onFailure(t, errorNo, strMsg);
	}
}
