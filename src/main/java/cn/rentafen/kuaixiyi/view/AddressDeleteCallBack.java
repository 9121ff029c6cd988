package cn.rentafen.kuaixiyi.view;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import cn.rentafen.kuaixiyi.util.DialogUtil;

/**
 * Handles the server reply to deleting one address. It keeps the row position it was created with,
 * so the list must not change between the request and the reply.
 */
class AddressDeleteCallBack extends AjaxCallBack {
	
	final AddressManager manager;
	private final int position;
	
	AddressDeleteCallBack(AddressManager manager, int position) {
		this.manager = manager;
		this.position = position;
	}
	
	/**
	 * A "ret" of "0" removes the row, its backing entry and refreshes the adapter. Any other value
	 * only shows a failure toast.
	 */
	public void handleDeleteResponse(String json) {
		super.onSuccess(json);
		// 关闭对话框
		DialogUtil.dismissProgress();
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject != null) {
				if (jsonObject.getString("ret").equals("0")) {
					// The view is removed first, while the position still matches the address list;
					// child views count from the first visible row. After that the same index is
					// removed from the data.
					manager.listView.removeItemView(manager.listView.getChildAt(position
							- manager.listView.getFirstVisiblePosition()));
					manager.addresses.remove(position);
					manager.addressAdapter.notifyDataSetChanged();
					Intent intent = new Intent();
					// Tells other screens that the address list changed.
					intent.setAction("action.delAddress.list");
					manager.sendBroadcast(intent);
					Log.i("zhangsan", "删除第  " + (position + 1) + " 对话记录");
				}
				else {
					Toast.makeText(manager, "删除失败", Toast.LENGTH_SHORT).show();
				}
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(Throwable t, int strMsg, String strResponse) {
		super.onFailure(t, strMsg, strResponse);
		DialogUtil.dismissProgress();
	}

	@Override
	public void onSuccess(Object t) {
		handleDeleteResponse((String) t);
	}
}
