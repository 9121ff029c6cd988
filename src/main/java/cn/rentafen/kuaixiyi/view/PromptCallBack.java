/*
 * Fills the recharge screen's tip text from the reply. On ret "0" each data[i].value becomes one
 * line of activityTipText. On ret "-1" a fixed notice, that only one of the three ways may be
 * used, replaces the text. The progress dialog closes on success and on failure.
 */
package cn.rentafen.kuaixiyi.view;

import android.util.Log;

import cn.rentafen.kuaixiyi.util.DialogUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PromptCallBack extends AjaxCallBack {

    final RecharCenterActivity activity;

    PromptCallBack(RecharCenterActivity recharCenterActivity) {
        this.activity = recharCenterActivity;
    }

    public void handleResponse(String response) {
        super.onSuccess(response);
        DialogUtil.dismissProgress();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject != null) {
                String code = jsonObject.getString("ret");
                if (code.equals("0")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String info = jsonArray.getJSONObject(i).getString("value");
                        Log.i("lihe", "info=" + info);
                        // The first value replaces any old text, and each later one is appended
                        // after a newline, so values "a" and "b" give "a\nb". An empty array
                        // leaves the old text unchanged.
                        activity.activityTipText.setText(i == 0 ? info : activity.activityTipText.getText() + "\n" + info);
                    }
                } else if (code.equals("-1")) {
                    activity.activityTipText.setText("三种方式只能选择一种进行充值");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errNo, String strMsg) {
        DialogUtil.dismissProgress();
        super.onFailure(t, errNo, strMsg);
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String) t);
    }
}
