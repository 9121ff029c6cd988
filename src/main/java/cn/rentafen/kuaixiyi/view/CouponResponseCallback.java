/*
 * Handles the reply to the coupon request made after login. When ret is "0", it reads cash_coupon
 * from the nested data object and broadcasts it under action.refreshCoupon, sending through the
 * login activity held by the owning LoginResponseCallback. A network failure shows the error
 * message as a toast, and the progress dialog is dismissed in both cases.
 */
package cn.rentafen.kuaixiyi.view;

import android.content.Intent;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.util.DialogUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class CouponResponseCallback extends AjaxCallBack {

	final LoginResponseCallback loginCallback;

	CouponResponseCallback(LoginResponseCallback loginCallback) {
		this.loginCallback = loginCallback;
	}

	@Override
	public void onSuccess(Object t) {
		handleCouponResponse((String) t);
	}

	public void handleCouponResponse(String t) {
		super.onSuccess(t);
		DialogUtil.dismissProgress();

		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(t);
			if (jsonObject != null) {
				String ret = jsonObject.getString("ret");

				if (ret.equals("0")) {
					// 优惠券赠送成功
					String data = jsonObject.getString("data");
					jsonObject = new JSONObject(data);
					int cash_coupon = jsonObject.getInt("cash_coupon");
					// 赠送成功广播给父类更新
					Intent intent = new Intent();
					// The count is sent as text, so receivers must read it with getStringExtra;
					// for example, 5 becomes "5".
					intent.putExtra("coupon", cash_coupon + "");
					intent.setAction("action.refreshCoupon");

					loginCallback.activity.sendBroadcast(intent);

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
		Toast.makeText(loginCallback.activity, strMsg, Toast.LENGTH_SHORT).show();
	}
}
