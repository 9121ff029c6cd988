/*
 * Reports the outcome of redeeming an exchange code. When ret is "0", the integer in data picks
 * the message, and code 9 also reloads the official activity list. Other ret values show a retry
 * toast.
 */
package cn.rentafen.kuaixiyi.view;

import android.widget.Toast;

import cn.rentafen.kuaixiyi.util.DialogUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class RechargeCodeCallBack extends AjaxCallBack {
    final RecharCenterActivity activity;

    RechargeCodeCallBack(RecharCenterActivity rechargeCenterActivity) {
        this.activity = rechargeCenterActivity;
    }

    public void handleResponse(String t) {
        super.onSuccess(t);
        DialogUtil.dismissProgress();
        try {
            JSONObject object = new JSONObject(t);
            if (object != null) {
                if (object.getString("ret").equals("0")) {
                    // getInt throws a JSONException if data is missing or not a number, and the
                    // catch below only prints it.
                    int result = object.getInt("data");
                    // The three checks are separate ifs on one value, so at most one fires; any
                    // other value shows no message and reloads nothing.
                    if (result == 9) {
                        Toast.makeText(this.activity, "充值成功", Toast.LENGTH_SHORT).show();
                        this.activity.loadOfficialActivities();
                    }
                    if (result == 11) {
                        Toast.makeText(this.activity, "此兑换码已经使用", Toast.LENGTH_SHORT).show();
                    }
                    if (result == 12) {
                        Toast.makeText(this.activity, "此兑换码无效", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this.activity, "稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        DialogUtil.dismissProgress();
        super.onFailure(t, errorNo, strMsg);
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String) t);
    }
}
