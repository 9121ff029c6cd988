/*
 * Handles the evaluation submit reply. It closes the progress dialog, then on ret "0" broadcasts
 * "action.refreshOrder", starts FinishActivity with the activity's userId and shopId as extras,
 * and closes the evaluation screen.
 */
package cn.rentafen.kuaixiyi.view;

import android.content.Intent;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.util.DialogUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of sending an evaluation (comment//addComment.do). On success the order lists refresh and
 * FinishActivity opens for the same user and shop.
 */
class EvaluateCallback extends AjaxCallBack {

	final EvaluateActivity activity;

	EvaluateCallback(EvaluateActivity activity) {
		this.activity = activity;
	}

	public void handleResponse(String response) {
		super.onSuccess(response);
		DialogUtil.dismissProgress();
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.getString("ret").equals("0")) {
				Intent refresh = new Intent();
				refresh.setAction("action.refreshOrder");
				activity.sendBroadcast(refresh);
				Intent intent = new Intent(activity, FinishActivity.class);
				intent.putExtra("userId", activity.userId);
				intent.putExtra("shopId", activity.shopId);
				activity.startActivity(intent);
				// Calling finish() after startActivity takes the evaluation screen off the back
				// stack, so Back from FinishActivity does not return to the sent form.
				activity.finish();
			} else {
				// Any other ret keeps the screen open with its text, so the user can send it
				// again.
				Toast.makeText(activity, "评价失败", Toast.LENGTH_SHORT).show();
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
