package cn.rentafen.kuaixiyi.view;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.myview.CircleFlowIndicator;
import cn.rentafen.kuaixiyi.myview.ImageListAdapter;
import cn.rentafen.kuaixiyi.myview.ViewFlow;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the home banner (ServerConfig.HOME_URL): each data[i].value is the image URL of banner i+1.
 * A tap on a banner opens FlowActivity (ImageListAdapter); the CircleFlowIndicator over it shows the page.
 */
class BannerCallback extends AjaxCallBack {

	final HomeActivity activity;

	BannerCallback(HomeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only a ret "0" reply changes anything. items is cleared first so a reload does not append to
	 * the earlier banners.
	 */
	public void handleResponse(String response) {
		super.onSuccess(response);
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.getString("ret").equals("0")) {
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				activity.items.clear();
				for (int i = 0; i < jsonArray.length(); i++) {
					activity.items.add(jsonArray.getJSONObject(i).getString("value"));
				}
				// ImageListAdapter repeats the list without end, so an empty list gets no adapter.
				if (activity.items.size() > 0) {
					// The view is looked up on each load, and the side buffer, adapter and
					// indicator are set anew.
					activity.viewFlow = (ViewFlow) activity.findViewById(R.id.viewflow);
					activity.viewFlow.setSideBuffer(activity.items.size());
					activity.viewFlow.setAdapter(new ImageListAdapter(activity, activity.items));
					activity.viewFlow.setFlowIndicator((CircleFlowIndicator) activity.findViewById(R.id.viewflowindic));
				}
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
