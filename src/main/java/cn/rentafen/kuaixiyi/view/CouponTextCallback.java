/*
 * Handles the coupon rules reply by writing each rule's value into the matching one of the
 * activity's four rule TextViews, in order.
 */
package cn.rentafen.kuaixiyi.view;

import android.widget.TextView;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts the coupon rules (user/getRules.do, flag 2223) into the four rule views: data[i].value goes
 * to rule i+1; rules beyond the fourth are not shown.
 */
class CouponTextCallback extends AjaxCallBack {

	final CouponActivity activity;

	CouponTextCallback(CouponActivity activity) {
		this.activity = activity;
	}

	public void handleResponse(String response) {
		super.onSuccess(response);
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.getString("ret").equals("0")) {
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				// This array fixes the order rule 1 to 4, so data[0] goes into ruleText1.
				TextView[] ruleViews = { activity.ruleText1, activity.ruleText2,
						activity.ruleText3, activity.ruleText4 };
				// Both bounds apply. Two rules fill only ruleText1 and ruleText2, and the other
				// two keep their old text. Six rules fill all four and drop the last two.
				for (int i = 0; i < jsonArray.length() && i < ruleViews.length; i++) {
					ruleViews[i].setText(jsonArray.getJSONObject(i).getString("value"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, int errNo, String strMsg) {
		super.onFailure(t, errNo, strMsg);
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}
}
