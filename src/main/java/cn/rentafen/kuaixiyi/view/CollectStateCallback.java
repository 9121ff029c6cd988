/*
 * Handles the favourite-state reply on the evaluation-done screen. Only a positive data count
 * changes the collect button, setting it to "已收藏" and disabling it.
 */
package cn.rentafen.kuaixiyi.view;

import android.widget.Toast;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells whether the evaluated shop is already a favourite (userSC/ifSC.do: data > 0), and if so
 * marks the collect button as done.
 */
class CollectStateCallback extends AjaxCallBack {

	final FinishActivity activity;

	CollectStateCallback(FinishActivity activity) {
		this.activity = activity;
	}

	public void handleFavoriteStatus(String json) {
		super.onSuccess(json);
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.getString("ret").equals("0")) {
				// getInt throws JSONException when data is not a number; the catch below leaves
				// the button unchanged. A count of zero also keeps the button enabled.
				if (jsonObject.getInt("data") > 0) {
					activity.confirmButton.setText("已收藏");
					activity.confirmButton.setEnabled(false);
				}
			} else {
				Toast.makeText(activity, "稍后再试", Toast.LENGTH_SHORT).show();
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
		handleFavoriteStatus((String) t);
	}
}
