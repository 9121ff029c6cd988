/*
 * Handles the token request's HTTP result. On success the body is parsed as JSON, and when "ret"
 * is "0" the token is encrypted with DesUtil and stored in MyApplication.token. On failure the
 * progress dialog is dismissed.
 */
package cn.rentafen.kuaixiyi;

import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.util.DialogUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class TokenCallback extends AjaxCallBack {
	@Override
	public void onSuccess(Object t) {
		// The body is cast to String, so a result of any other type throws ClassCastException.
		handleResponse((String) t) ;
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		DialogUtil.dismissProgress() ;
	}
	
	public void handleResponse(String response) {
		super.onSuccess(response);
		try {
			JSONObject jsonObject = new JSONObject(response) ;
			if(jsonObject != null) {
				// getString throws JSONException when "ret" or "token" is missing. The outer catch
				// logs it and leaves the stored token unchanged.
				String result = jsonObject.getString("ret") ;
				if(result.equals("0")) {
					// the stored token is the server token, DES-encrypted and Base64-encoded
					String token = jsonObject.getString("token") ;
					try {
						MyApplication.token = DesUtil.encrypt(token, ServerConfig.DES_KEY) ;
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
