/*
 * Receives the result of an avatar upload. Any non-null reply counts as success, so it shows a
 * toast, reloads user info and re-attaches the avatar view. A failure shows the error number in a
 * toast, and both paths dismiss the progress dialog.
 */
package cn.rentafen.kuaixiyi.view;

import android.widget.Toast;

import cn.rentafen.kuaixiyi.util.DialogUtil;

import net.tsz.afinal.http.AjaxCallBack;

class AvatarUploadCallback extends AjaxCallBack {
    final MyInfoActivity activity;

    AvatarUploadCallback(MyInfoActivity myInfoActivity) {
        this.activity = myInfoActivity;
    }

    public void handleResponse(String t) {
        super.onSuccess(t);
        DialogUtil.dismissProgress();
        if (t != null) {
            Toast.makeText(this.activity, "提交成功", Toast.LENGTH_SHORT).show();
            // Removing all children first lets avatarView be added back below, because a view that
            // still has a parent cannot be added again.
            this.activity.avatarLayout.removeAllViews();
            this.activity.loadUserInfo();
            this.activity.avatarLayout.addView(this.activity.avatarView);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        DialogUtil.dismissProgress();
        Toast.makeText(this.activity, "提交失败,错误代码：" + errorNo, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String) t);
    }
}
