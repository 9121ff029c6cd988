/*
 * Handles the server reply to removing a shop from favorites on its details screen.
 * handleCancelFavorite closes the progress dialog and reads "ret". On "0" it broadcasts
 * "action.refreshcollect", which the favorites screen's receiver reloads on, shows a toast and
 * resets the favorite label to its add text. Other codes show a retry toast, and onFailure only
 * closes the dialog.
 */
package cn.rentafen.kuaixiyi.view;

import android.content.Intent;
import android.widget.Toast;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import cn.rentafen.kuaixiyi.util.DialogUtil;

class CancelFavoriteCallBack extends AjaxCallBack {

	final BusinessDetailsActivity activity;
		
	CancelFavoriteCallBack(BusinessDetailsActivity activity) {
		this.activity = activity;
	}
	
	public void handleCancelFavorite(String json) {
		super.onSuccess(json);
		try {
			// 关闭对话框
			DialogUtil.dismissProgress();
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject != null) {
				if (jsonObject.getString("ret").equals("0")) {
					Intent intent = new Intent();
					intent.setAction("action.refreshcollect");
					activity.sendBroadcast(intent);
					Toast.makeText(activity, "已取消", Toast.LENGTH_SHORT).show();
					activity.tvCollect.setText("点击收藏");
				} else {
					Toast.makeText(activity, "请稍后再试", Toast.LENGTH_SHORT).show();
				}
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(Throwable t, int strMsg, String strResponse) {
		// 关闭对话框
		DialogUtil.dismissProgress();
		super.onFailure(t, strMsg, strResponse);
	}

	@Override
	public void onSuccess(Object t) {
		handleCancelFavorite((String) t);
	}
}
