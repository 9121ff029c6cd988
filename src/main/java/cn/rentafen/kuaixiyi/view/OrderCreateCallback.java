/*
 * Handles the place-order reply. On ret "0" it shows a success toast, broadcasts
 * "action.refreshOrder", opens CopyOfAlreadyOrderActivity with the returned orderId and finishes
 * the order screen. Otherwise it shows a failure toast.
 */
package cn.rentafen.kuaixiyi.view;

import android.content.Intent;
import android.widget.Toast;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of placing an order (order/addUserOrder.do): on success the order lists refresh and the
 * new order ("orderId") opens in CopyOfAlreadyOrderActivity.
 */
class OrderCreateCallback extends AjaxCallBack {

	final CopyOfOrderInfoActivity1 activity;
	final FinalHttp finalHttp;

	OrderCreateCallback(CopyOfOrderInfoActivity1 activity, FinalHttp finalHttp) {
		this.activity = activity;
		this.finalHttp = finalHttp;
	}

	public void handleResponse(String response) {
		super.onSuccess(response);
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.getString("ret").equals("0")) {
				Toast.makeText(activity, "下单成功", Toast.LENGTH_SHORT).show();
				Intent refresh = new Intent();
				refresh.setAction("action.refreshOrder");
				activity.sendBroadcast(refresh);
				Intent intent = new Intent(activity, CopyOfAlreadyOrderActivity.class);
				// getString throws if the reply has no orderId, and the catch only logs it. By
				// then the success toast and the refresh broadcast have already gone out, and the
				// order screen stays open.
				intent.putExtra("orderId", jsonObject.getString("orderId"));
				activity.startActivity(intent);
				// Calling finish() after startActivity means Back from the order view skips the
				// filled-in order form.
				activity.finish();
			} else {
				Toast.makeText(activity, "下单失败", Toast.LENGTH_SHORT).show();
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
