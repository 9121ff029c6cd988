/*
 * Shows the account balance from the server's JSON reply on the recharge screen, and dismisses the
 * progress dialog on both success and failure.
 */
package cn.rentafen.kuaixiyi.view;

import android.widget.Toast;

import cn.rentafen.kuaixiyi.util.DialogUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class BalanceCallBack extends AjaxCallBack {
    final RecharCenterActivity activity;

    BalanceCallBack(RecharCenterActivity rechargeCenterActivity) {
        this.activity = rechargeCenterActivity;
    }

    public void handleResponse(String json) {
        super.onSuccess(json);
        DialogUtil.dismissProgress();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject != null) {
                String ret = jsonObject.getString("ret");
                String amount;
                // When ret is "0", the amount comes from data.amount. When ret is "-1", the
                // balance is shown as 0.0. Any other code leaves the current text and asks the
                // user to try again later.
                if (ret.equals("0")) {
                    amount = jsonObject.getJSONObject("data").getString("amount");
                    this.activity.balanceText.setText(amount);
                } else if (ret.equals("-1")) {
                    this.activity.balanceText.setText("0.0");
                } else {
                    Toast.makeText(this.activity, "稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            // A malformed reply or a missing key only prints the trace, and the balance text keeps
            // its previous value.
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
