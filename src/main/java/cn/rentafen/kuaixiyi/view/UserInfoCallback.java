/*
 * Fills the personal center header from the server's JSON reply. When ret is "0", it stores the
 * avatar URL, sets the order count and nickname, and loads the avatar unless the URL is the text
 * "null". A failure shows a toast.
 */
package cn.rentafen.kuaixiyi.view;

import android.widget.Toast;

import cn.rentafen.kuaixiyi.util.DialogUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class UserInfoCallback extends AjaxCallBack {
    final MyCenterActivity activity;

    UserInfoCallback(MyCenterActivity myCenterActivity) {
        this.activity = myCenterActivity;
    }

    public void handleResponse(String t) {
        super.onSuccess(t);
        DialogUtil.dismissProgress();
        try {
            JSONObject jsonObject = new JSONObject(t);
            if (jsonObject != null && jsonObject.getString("ret").equals("0")) {
                JSONObject data = jsonObject.getJSONObject("data");
                this.activity.avatarUrl = data.getString("userPic");
                String userName = data.getString("nickName");
                // get returns the raw value, and concatenating it with an empty string turns a
                // number such as 3 into "3".
                this.activity.orderItem.setOrderText(data.get("orderNum") + "");
                this.activity.infoText.setText(userName);
                // A JSON null in userPic reads back from getString as "null", so comparing against
                // that text skips the load when no picture is set.
                if (!this.activity.avatarUrl.equals("null")) {
                    this.activity.avatarView.setImageUrl(this.activity.avatarUrl, this.activity.imageLoader);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        DialogUtil.dismissProgress();
        Toast.makeText(this.activity, "请求参数出错", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String) t);
    }
}
