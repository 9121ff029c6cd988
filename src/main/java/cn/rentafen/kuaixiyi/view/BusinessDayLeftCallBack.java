/*
 * Applies the server's promotion data to a shop's details screen. handleDayLeft closes the
 * progress dialog and reads "ret". On "0" it sets hasActivity, shows the extra and discount promo
 * labels when their flags are positive, and writes the days left with the number colored red. On
 * "-1" it clears hasActivity and hides the days-left label, and any other code changes nothing.
 */
package cn.rentafen.kuaixiyi.view;

import android.util.Log;
import android.view.View;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.util.DialogUtil;
import cn.rentafen.kuaixiyi.util.NetworkUtil;

class BusinessDayLeftCallBack extends AjaxCallBack {
		
	final BusinessDetailsActivity activity;
	
	BusinessDayLeftCallBack(BusinessDetailsActivity activity) {
		this.activity = activity;
	}
	
	public void handleDayLeft(String json) {
		super.onSuccess(json);
		DialogUtil.dismissProgress();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject != null) {
				String ret = jsonObject.getString("ret");
				if (ret.equals("0")) {
					JSONObject mDatajson = jsonObject.getJSONObject("data");
					activity.hasActivity = true;
					Log.i("zhangsan", "mDatajson=" + mDatajson);
					if (mDatajson.getInt("extraFlag") > 0) {
						activity.tvExtraPromo.setVisibility(View.VISIBLE);
					}
					if (mDatajson.getInt("discountFlag") > 0) {
						activity.tvDiscountPromo.setVisibility(View.VISIBLE);
					}
					int day = mDatajson.getInt("dayleft");
					// Counts above 30 are shown as "30+", so 45 gives "还剩30+天" with "30+" colored,
					// while 12 gives "还剩12天" with "12" colored.
					if (day > 30) {
						NetworkUtil.setColorSpan(activity, "还剩30+天", "30+", activity.tvDayLeft, R.color.red);
					} else {
						String dayleft = "还剩" + day + "天";
						String dayText = day + "";
						NetworkUtil.setColorSpan(activity, dayleft, dayText, activity.tvDayLeft, R.color.red);
					}
				} else if (ret.equals("-1")) {
					activity.hasActivity = false;
					activity.tvDayLeft.setVisibility(View.GONE);
				}
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(Throwable t, int strMsg, String strResponse) {
		// 关闭对话框
		DialogUtil.dismissProgress();
		super.onFailure(t, strMsg, strResponse);
	}

	@Override
	public void onSuccess(Object t) {
		handleDayLeft((String) t);
	}
}
