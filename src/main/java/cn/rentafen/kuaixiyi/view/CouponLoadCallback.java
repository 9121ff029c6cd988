/*
 * Fills CopyOfAlreadyOrderActivity.couponList from the coupon response, appending only coupons
 * whose avalible value is 1, then refreshes the screen through updateStatus with the current
 * orderStatus.
 */
package cn.rentafen.kuaixiyi.view;

import cn.rentafen.kuaixiyi.model.CouponItem;
import cn.rentafen.kuaixiyi.util.DialogUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CouponLoadCallback extends AjaxCallBack {
	final CopyOfAlreadyOrderActivity activity;

	CouponLoadCallback(CopyOfAlreadyOrderActivity activity){
		this.activity = activity;
	}
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		// Failure only dismisses the progress dialog; the list is left unchanged.
		DialogUtil.dismissProgress();
	}

	@Override
	public void onSuccess(Object o) {
		super.onSuccess(o);
		DialogUtil.dismissProgress();
		String t = (String)o;
		if(t != null) {
			try {
				JSONObject obj = new JSONObject(t);
				if(obj != null) {
					if (obj.getString("ret").equals("0")) {
						JSONArray ja = obj.getJSONArray("data");
						CouponItem item;
						// An empty array returns before updateStatus runs; a non-zero ret skips
						// parsing but still reaches updateStatus.
						if (ja.length() == 0) return;
						// Items are appended without clearing the list, so a second load adds to
						// the earlier coupons.
						for(int i = 0; i < ja.length(); i++) {
							item = new CouponItem();
							item.setId(ja.getJSONObject(i).getInt("c_Id"));
							item.setCash(ja.getJSONObject(i).getInt("cash_coupon"));
							item.setAvailable(ja.getJSONObject(i).getInt("avalible"));
							if(ja.getJSONObject(i).getInt("avalible") == 1)
								activity.couponList.add(item);
						}
					}
					activity.updateStatus(activity.orderStatus);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}
}
