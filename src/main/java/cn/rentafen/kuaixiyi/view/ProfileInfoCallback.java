/*
 * Loads the profile screen from the server's JSON reply. When ret is "0", it stores the avatar
 * URL, loads the image when one is present, shows the nickname and flags the center screen for
 * refresh. A network failure shows a toast asking the user to check the connection.
 */
package cn.rentafen.kuaixiyi.view;

import android.widget.Toast;

import cn.rentafen.kuaixiyi.util.DialogUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

class ProfileInfoCallback extends AjaxCallBack {
    final MyInfoActivity activity;

    ProfileInfoCallback(MyInfoActivity myInfoActivity) {
        this.activity = myInfoActivity;
    }

    public void handleResponse(String strJson) {
        super.onSuccess(strJson);
        DialogUtil.dismissProgress();
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            if (jsonObject != null && jsonObject.getString("ret").equals("0")) {
                JSONObject data = jsonObject.getJSONObject("data");
                this.activity.avatarUrl = data.getString("userPic");
                // A JSON null in userPic reads back as the text "null", so both a Java null and
                // that text skip the image load.
                if (!(this.activity.avatarUrl == null || this.activity.avatarUrl.equals("null"))) {
                    this.activity.avatarView.setImageUrl(this.activity.avatarUrl, this.activity.imageLoader);
                }
                this.activity.nameText.setText(data.getString("nickName"));
                MyCenterActivity.needsRefresh = 1;
            }
        } catch (Exception e) {
            // The catch is on Exception, so a parse error or a missing data key is absorbed here
            // and the screen keeps its current content.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        DialogUtil.dismissProgress();
        Toast.makeText(this.activity, "获取信息失败，请检查网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String) t);
    }
}
