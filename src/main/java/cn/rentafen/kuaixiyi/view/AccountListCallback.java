/*
 * Parses the merchant-list reply for the map screen; when ret is "0", the data array becomes
 * AccountInfo objects that replace the activity's markers and are drawn. The progress dialog
 * closes after the body parses, on a JSON error and on a network failure.
 */
package cn.rentafen.kuaixiyi.view;

import cn.rentafen.kuaixiyi.bean.AccountInfo;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.util.DialogUtil;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class AccountListCallback extends AjaxCallBack {

    final MapActivity activity;

	AccountListCallback(MapActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		handleAccountList((String) t);
	}

	public void handleAccountList( String t) {
		super.onSuccess(t);

		try {
			JSONObject jsonObject = new JSONObject(t);
			DialogUtil.dismissProgress();
			if (jsonObject != null) {
				String ret = jsonObject.getString("ret");

				// Any other ret leaves the current markers as they are.
				if (ret.equals("0")) {
					// 用户获取成功！
					String data = jsonObject.getString("data");
					List<AccountInfo> accountInfos = JSON.parseArray(data,
							AccountInfo.class);
					if (accountInfos != null) {
						activity.markers.clear();
						activity.markers.addAll(accountInfos);
						// This shares the list object rather than copying it, so later changes to
						// markers show through accountList.
						ServerConfig.accountList = activity.markers;
						activity.showMarkers(activity.markers);
					}

				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			DialogUtil.dismissProgress();
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		DialogUtil.dismissProgress();
	}
}
