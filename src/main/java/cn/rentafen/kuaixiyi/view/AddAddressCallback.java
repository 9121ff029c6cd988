/*
 * Handles the reply to adding an address. When ret is "0", it shows a success toast and stores the
 * dzId of the last entry in the nested address array in preferences. It then broadcasts
 * action.refreshAddress.list so address lists reload, and closes the screen with a closing
 * animation. Other ret values show a retry toast, and the progress dialog is dismissed before
 * parsing and on a network failure.
 */
package cn.rentafen.kuaixiyi.view;

import android.content.Intent;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.util.DialogUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AddAddressCallback extends AjaxCallBack {

	final AddAddressActivity activity;

	AddAddressCallback(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		handleAddAddressResponse((String) t);
	}

	public void handleAddAddressResponse( String t) {
		super.onSuccess(t);
		DialogUtil.dismissProgress();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(t);
			if (jsonObject != null) {
				String ret = jsonObject.getString("ret");

				if (ret.equals("0")) {
					// 添加地址成功
					Toast.makeText(activity, "添加成功地址成功", Toast.LENGTH_SHORT)
							.show();
					// The data field is itself a JSON string whose own data key holds the address
					// array, which is why it is parsed a second time.
					String data = jsonObject.getString("data");
					jsonObject = new JSONObject(data);
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					// 添加成功后，记录最后一个地址的dzId
					if (jsonArray.length() != 0) {
						activity.prefsEditor = activity.prefs.edit();
						String dzId = jsonArray
								.getJSONObject(jsonArray.length() - 1)
								.getString("dzId");
						activity.prefsEditor.putString("dzId", dzId);
						activity.prefsEditor.commit();
						Intent intent = new Intent();
						intent.setAction("action.refreshAddress.list");
						activity.sendBroadcast(intent);
						activity.finish();
						activity.overridePendingTransition(R.anim.close_next,
								R.anim.close_main);
					}

				} else {
					Toast.makeText(activity, "请稍后再试", Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		DialogUtil.dismissProgress();
	}
}
