/*
 * Sets a shop's favorite label from the server's favorite-status reply. On "ret" "0", a positive
 * "data" count shows the cancel text, and zero or less shows the add text. Other codes show a
 * retry toast, and JSON errors are only printed.
 */
package cn.rentafen.kuaixiyi.view;

import android.widget.Toast;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import cn.rentafen.kuaixiyi.util.DialogUtil;

class FavoriteStatusCallBack extends AjaxCallBack {
	
	final BusinessDetailsActivity activity;
	
	FavoriteStatusCallBack(BusinessDetailsActivity activity) {
		this.activity = activity;
	}

	public void handleFavoriteStatus(String json) {
		super.onSuccess(json);
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject != null) {
				if (jsonObject.getString("ret").equals("0")) {
					if (jsonObject.getInt("data") > 0) {
						activity.tvCollect.setText("取消收藏");
					} else{
						activity.tvCollect.setText("点击收藏");
					}
				} else {
					Toast.makeText(activity, "稍后再试", Toast.LENGTH_SHORT).show();
				}
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(Throwable t, int errNo, String strMsg) {
		// 关闭对话框
		DialogUtil.dismissProgress();
		super.onFailure(t, errNo, strMsg);
	}

	@Override
	public void onSuccess(Object t) {
		handleFavoriteStatus((String) t);
	}
}
