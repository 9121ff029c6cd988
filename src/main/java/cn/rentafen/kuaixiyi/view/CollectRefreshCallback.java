/*
 * Handles the second favourites reply. It closes the progress dialog on success or failure and, on
 * ret "0", refills pendingItems in place with the parsed SCInfo beans.
 */
package cn.rentafen.kuaixiyi.view;

import cn.rentafen.kuaixiyi.bean.SCInfo;
import cn.rentafen.kuaixiyi.util.DialogUtil;

import com.alibaba.fastjson.JSON;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The 5 s favourites request of CollectActivity: closes the progress dialog and keeps the list in
 * pendingItems, which CollectRefreshReceiver checks before it reloads.
 */
class CollectRefreshCallback extends AjaxCallBack {

	final CollectActivity activity;

	CollectRefreshCallback(CollectActivity activity) {
		this.activity = activity;
	}

	public void handleResponse(String response) {
		super.onSuccess(response);
		DialogUtil.dismissProgress();
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.getString("ret").equals("0")) {
				// The list is cleared and refilled rather than reassigned, so anything holding the
				// pendingItems reference sees the new contents. On any other ret the old contents
				// stay.
				activity.pendingItems.clear();
				activity.pendingItems.addAll(JSON.parseArray(jsonObject.getString("data"), SCInfo.class));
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
