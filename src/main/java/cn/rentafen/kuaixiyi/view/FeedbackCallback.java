/*
 * Handles the reply to a feedback submission from RetroactionActivity. The response is logged, the
 * progress dialog is dismissed, and the ret code is mapped to a toast. Only a ret of 0 clears the
 * content input. On failure, the toast shows the error message passed to onFailure.
 */
package cn.rentafen.kuaixiyi.view;

import android.widget.Toast;

import cn.rentafen.kuaixiyi.util.DialogUtil;
import cn.rentafen.kuaixiyi.util.LogUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class FeedbackCallback extends AjaxCallBack {

    final RetroactionActivity activity;

    FeedbackCallback(RetroactionActivity retroactionActivity) {
        this.activity = retroactionActivity;
    }

    public void handleResponse(String response) {
        super.onSuccess(response);
        LogUtil.logInfo("RetroactionActivity", response);
        DialogUtil.dismissProgress();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject != null) {
                String code = jsonObject.getString("ret");
                // ret is parsed as an integer, so "0" and "-1" select their cases. A code other
                // than 0, -1, -2 or -3 matches no case and shows nothing.
                switch (Integer.parseInt(code)) {
                    case 0:
                        Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
                        activity.contentInput.setText("");
                        break;
                    case -1:
                        Toast.makeText(activity, "用户名为空", Toast.LENGTH_SHORT).show();
                        break;
                    case -2:
                        Toast.makeText(activity, "参数不正确", Toast.LENGTH_SHORT).show();
                        break;
                    case -3:
                        Toast.makeText(activity, "反馈信息提交失败", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errNo, String strMsg) {
        super.onFailure(t, errNo, strMsg);
        DialogUtil.dismissProgress();
        Toast.makeText(activity, "strMsg=" + strMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String) t);
    }
}
