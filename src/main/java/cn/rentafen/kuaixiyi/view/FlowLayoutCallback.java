/*
 * Handles the banner page reply. It closes the progress dialog in every case. On ret "0" with a
 * non-empty data array, it loads the first entry's value URL into bannerImage through the
 * activity's imageLoader.
 */
package cn.rentafen.kuaixiyi.view;

import android.widget.Toast;

import cn.rentafen.kuaixiyi.util.DialogUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the picture of one banner's page (user/getBanners.do): data[0].value is its image URL.
 */
class FlowLayoutCallback extends AjaxCallBack {

	final FlowActivity activity;

	FlowLayoutCallback(FlowActivity activity) {
		this.activity = activity;
	}

	public void handleResponse(String response) {
		super.onSuccess(response);
		DialogUtil.dismissProgress();
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.getString("ret").equals("0")) {
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				// An empty array leaves the image as it was, and entries after the first are
				// ignored.
				if (jsonArray.length() > 0) {
					String url = jsonArray.getJSONObject(0).getString("value");
					activity.bannerImage.setImageUrl(url, activity.imageLoader);
				}
			} else {
				// This toast is shown only for a ret other than "0", not for an empty array.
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
		handleResponse((String) t);
	}
}
