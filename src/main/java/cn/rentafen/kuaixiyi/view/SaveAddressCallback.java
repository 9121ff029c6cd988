/*
 * Handles the server's answer after the order screen asks to make an address the default, reading
 * and writing the activity's fields directly, so addressId and defaultAddress must be set before
 * the request goes out. On a "ret" of "0" both are saved to the activity's prefs and the address
 * rows are rebuilt; any other value shows a retry toast. The progress dialog is dismissed on both
 * success and failure.
 */
package cn.rentafen.kuaixiyi.view;

import android.widget.Toast;

import cn.rentafen.kuaixiyi.util.DialogUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of setting the default address on the order screen (user//setDefaultDZ.do): keeps it in
 * prefs as the login does ("addressId", "default_address") and reloads the address rows.
 */
class SaveAddressCallback extends AjaxCallBack {

	final CopyOfOrderInfoActivity1 activity;

	SaveAddressCallback(CopyOfOrderInfoActivity1 activity) {
		this.activity = activity;
	}

	public void handleResponse(String response) {
		// The base class is given the raw text first; parsing and prefs work follow.
		super.onSuccess(response);
		DialogUtil.dismissProgress();
		try {
			JSONObject jsonObject = new JSONObject(response);
			// getString throws JSONException when "ret" is absent, and the catch only prints the
			// trace, so no toast shows and the rows stay as they were.
			if (jsonObject.getString("ret").equals("0")) {
				activity.editor = activity.prefs.edit();
				activity.editor.putString("addressId", activity.addressId);
				activity.editor.putString("default_address", activity.defaultAddress);
				activity.editor.commit();
				// The container is emptied first, so the reload starts from no rows.
				activity.addressContainer.removeAllViews();
				activity.loadAddressList();
			} else {
				Toast.makeText(activity, "请稍后再试", Toast.LENGTH_SHORT).show();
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
		// The library hands the body over as an Object; the cast to String holds only while the
		// request asks for text.
		handleResponse((String) t);
	}
}
