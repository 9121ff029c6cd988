/*
 * Handles the coupon list reply. It closes the progress dialog on success and failure. On ret "0"
 * it refills coupons in place and sets a new CouponAdapter that shares the activity's imageLoader.
 */
package cn.rentafen.kuaixiyi.view;

import android.widget.Toast;

import cn.rentafen.kuaixiyi.adapter.CouponAdapter;
import cn.rentafen.kuaixiyi.model.CouponItem;
import cn.rentafen.kuaixiyi.util.DialogUtil;

import com.alibaba.fastjson.JSON;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the user's coupons (user/getUserCoupon.do) with their value, dates, state and picture.
 */
class CouponListCallback extends AjaxCallBack {

	final CouponActivity activity;

	CouponListCallback(CouponActivity activity) {
		this.activity = activity;
	}

	public void handleResponse(String response) {
		super.onSuccess(response);
		DialogUtil.dismissProgress();
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.getString("ret").equals("0")) {
				String data = jsonObject.getString("data");
				// Clearing first makes a reload replace the old coupons instead of appending to
				// them. The adapter gets the same list object the activity holds.
				activity.coupons.clear();
				activity.coupons.addAll(JSON.parseArray(data, CouponItem.class));
				activity.couponAdapter = new CouponAdapter(activity, activity.coupons, activity.imageLoader);
				activity.listView.setAdapter(activity.couponAdapter);
			} else {
				// On any other ret the old list and adapter stay, and a retry toast is shown.
				Toast.makeText(activity, "稍后再试", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, int errNo, String strMsg) {
		DialogUtil.dismissProgress();
		super.onFailure(t, errNo, strMsg);
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}
}
