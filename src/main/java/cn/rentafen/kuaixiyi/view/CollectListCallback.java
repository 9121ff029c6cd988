/*
 * Handles the favourites list reply. On ret "0" it parses data into SCInfo beans, stores them as
 * collectItems and sets a new CollectListAdapter on the list view, replacing any earlier adapter.
 */
package cn.rentafen.kuaixiyi.view;

import android.widget.Toast;

import cn.rentafen.kuaixiyi.adapter.CollectListAdapter;
import cn.rentafen.kuaixiyi.bean.SCInfo;

import com.alibaba.fastjson.JSON;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the favourite shops (userSC/scListNew.do, the 10 s request of CollectActivity).
 */
class CollectListCallback extends AjaxCallBack {

	final CollectActivity activity;

	CollectListCallback(CollectActivity activity) {
		this.activity = activity;
	}

	public void handleResponse(String response) {
		super.onSuccess(response);
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.getString("ret").equals("0")) {
				String data = jsonObject.getString("data");
				// collectItems is replaced by a new list, not cleared. CollectItemClickListener
				// reads collectItems by position, so it sees the same list the new adapter shows.
				activity.collectItems = JSON.parseArray(data, SCInfo.class);
				activity.collectAdapter = new CollectListAdapter(activity, activity.collectItems);
				activity.listView.setAdapter(activity.collectAdapter);
			} else {
				// Any other ret keeps the current list and adapter and only shows a retry toast.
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
		handleResponse((String) t);
	}
}
