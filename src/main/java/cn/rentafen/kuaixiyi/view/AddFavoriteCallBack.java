/*
 * Handles the server reply to an add-to-favorites request from a shop's details screen. onSuccess
 * casts the body to a String for handleAddFavorite, which closes the progress dialog and reads
 * "ret". On "0" it broadcasts "action.refreshcollect", shows a toast and switches the favorite
 * label to its cancel text; other codes show a retry toast. onFailure only closes the dialog.
 */
package cn.rentafen.kuaixiyi.view;

import android.content.Intent;
import android.widget.Toast;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import cn.rentafen.kuaixiyi.util.DialogUtil;

class AddFavoriteCallBack extends AjaxCallBack {
	
	final BusinessDetailsActivity activity;
	
	AddFavoriteCallBack(BusinessDetailsActivity activity) {
		this.activity = activity;
	}
	
	public void handleAddFavorite(String json) {
		super.onSuccess(json);
		// 关闭对话框
		DialogUtil.dismissProgress();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject != null) {
				if (jsonObject.getString("ret").equals("0")) {
					Intent intent = new Intent();
					intent.setAction("action.refreshcollect");
					activity.sendBroadcast(intent);
					Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
					activity.tvCollect.setText("取消收藏");
				} else {
					Toast.makeText(activity, "稍后再试", Toast.LENGTH_SHORT).show();;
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
		handleAddFavorite((String) t);
	}
}
