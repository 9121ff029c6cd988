/*
 * Handles the member-balance response for CopyOfAlreadyOrderActivity, writing card account ids and
 * balances into the activity's fields and showing the matching card rows. Each array entry's flag
 * picks the card: 1 cashback, 2 discount, 8 official; other flags are ignored. PayClickListener
 * later reads these account ids when paying.
 */
package cn.rentafen.kuaixiyi.view;

import android.view.View;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.util.DialogUtil;
import cn.rentafen.kuaixiyi.util.NetworkUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BalanceLoadCallback extends AjaxCallBack {
	final CopyOfAlreadyOrderActivity activity;

	BalanceLoadCallback(CopyOfAlreadyOrderActivity activity){
		this.activity = activity;
	}
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		// The progress dialog is dismissed on both failure and success.
		DialogUtil.dismissProgress();
		super.onFailure(t, errorNo, strMsg);
	}

	@Override
	public void onSuccess(Object o) {
		super.onSuccess(o);
		DialogUtil.dismissProgress();
		String t = (String)o;
		try {
			JSONObject obj = new JSONObject(t);
			if(obj != null) {
				// Any ret other than "0" falls through to the retry toast; a ret of "0" returns
				// after the loop, even if data is empty.
				if (obj.getString("ret").equals("0")) {
					JSONArray ja = obj.getJSONArray("data");
					for(int i = 0; i < ja.length(); i++) {
						int type = ja.getJSONObject(i).getInt("flag");
						// Each matching entry overwrites the previous values, so with two flag-1
						// entries the last one wins.
						if(type == 1) {
							activity.cashbackLayout.setVisibility(View.VISIBLE);
							activity.cashbackAccountId = ja.getJSONObject(i).getString("member_account_Id");
							activity.cashbackBalance = ja.getJSONObject(i).getDouble("amount");
							String field = "返现卡余额(" + activity.cashbackBalance + ")";
							NetworkUtil.setColorSpan(activity, field, "" + activity.cashbackBalance , activity.cashbackBalanceView, R.color.text_yellow);
						} else if(type == 2){
							activity.discountLayout.setVisibility(View.VISIBLE);
							activity.discountRate = ja.getJSONObject(i).getDouble("discount");
							// The rate is scaled by ten for display, e.g. a discount of 0.85
							// becomes 8.5 before priceFormat formats it and "折" is appended.
							String discount = activity.priceFormat.format(activity.discountRate * 10);
							activity.discountRateView.setText(discount + "折");
							activity.discountBalance = ja.getJSONObject(i).getDouble("amount");
							activity.discountAccountId = ja.getJSONObject(i).getString("member_account_Id");
							String field = "折扣卡余额(" + activity.discountBalance + ")";
							NetworkUtil.setColorSpan(activity, field, "" + activity.discountBalance, activity.discountBalanceView, R.color.text_yellow);
						} else if(type == 8){
							activity.officialLayout.setVisibility(View.VISIBLE);
							activity.officialAccountId = ja.getJSONObject(i).getString("member_account_Id");
							activity.officialBalance = ja.getJSONObject(i).getDouble("amount");
							String field = "官方卡余额(" + activity.officialBalance + ")";
							NetworkUtil.setColorSpan(activity, field, "" + activity.officialBalance, activity.officialBalanceView, R.color.text_yellow);
						}
						
					}
					return;
				}
				Toast.makeText(activity, "稍后再试", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
