/*
 * Handles the server reply to a pay request: it dismisses the shared progress dialog first, then
 * reads the JSON field ret and shows a toast for the outcome. On success it also signals the
 * screen's handler with a code chosen by pay type.
 */
package cn.rentafen.kuaixiyi.util;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class OrderPayCallback extends AjaxCallBack<String> {
	private final int payType;
	private final Handler handler;
	private final Activity activity;
	
	OrderPayCallback(int payType,Handler handler,Activity activity){
		this.payType=payType;
		this.handler=handler;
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
            		// each pay type reports success with its own message code
            		if(payType==1){
   		    			handler.sendEmptyMessage(21);
            		}else if(payType==2){
            			handler.sendEmptyMessage(22);
            		}else if(payType==8){
            			handler.sendEmptyMessage(28);
            		}
            		Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
            	}else if(ret.equals("-5")){
            		Toast.makeText(activity, "价格已被修改", Toast.LENGTH_SHORT).show();
            	}else if(ret.equals("-7")){
            		Toast.makeText(activity, "订单已支付或已取消", Toast.LENGTH_SHORT).show();
            	}else{
            		Toast.makeText(activity, "稍后再试", Toast.LENGTH_SHORT).show();
            	}
            }
		} catch (JSONException e) {
			// A reply that is not JSON or lacks ret lands here: only a stack trace, no toast,
			// though the progress dialog is already gone.
			e.printStackTrace();
		}
		
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		DialogUtil.dismissProgress();
		super.onFailure(t, errorNo, strMsg);
	}

}
