/*
 * Handles the add-favourite reply on the evaluation-done screen. It closes the progress dialog
 * that CollectClickListener opened. On ret "0" it broadcasts "action.refreshcollect" and disables
 * the collect button.
 */
package cn.rentafen.kuaixiyi.view;

import android.content.Intent;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.util.DialogUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of adding the evaluated shop to the favourites (CollectClickListener).
 */
class CollectAddCallback extends AjaxCallBack {

	final FinishActivity activity;

	CollectAddCallback(FinishActivity activity) {
		this.activity = activity;
	}

	public void handleAddFavorite(String json) {
		super.onSuccess(json);
		DialogUtil.dismissProgress();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.getString("ret").equals("0")) {
				Intent intent = new Intent();
				// The broadcast lets any registered favourites list reload itself. Disabling the
				// button stops the same shop being added again from this screen.
				intent.setAction("action.refreshcollect");
				activity.sendBroadcast(intent);
				Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
				activity.confirmButton.setText("已收藏");
				activity.confirmButton.setEnabled(false);
			} else {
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
		handleAddFavorite((String) t);
	}
}
