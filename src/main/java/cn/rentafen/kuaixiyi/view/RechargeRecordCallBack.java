/*
 * Lists the user's recharge history on the recharge screen. When ret is "0", each entry in the
 * data array is inflated into a rechar_item row showing its date and a description chosen by flag.
 * Each row is appended to activityContainer. Any other ret shows a retry toast, and failures only
 * dismiss the progress dialog.
 */
package cn.rentafen.kuaixiyi.view;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.util.DialogUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RechargeRecordCallBack extends AjaxCallBack {
    final RecharCenterActivity activity;

    RechargeRecordCallBack(RecharCenterActivity rechargeCenterActivity) {
        this.activity = rechargeCenterActivity;
    }

    public void handleResponse(String t) {
        super.onSuccess(t);
        DialogUtil.dismissProgress();
        try {
            JSONObject jsonObject = new JSONObject(t);
            if (jsonObject != null) {
                if (jsonObject.getString("ret").equals("0")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Inflating with a null root leaves the row detached, so the addView call
                        // below is what places it; each entry gets its own row.
                        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this.activity).inflate(R.layout.rechar_item, null);
                        TextView dateTextView = (TextView) layout.findViewById(R.id.rechar_time);
                        TextView operatorTextView = (TextView) layout.findViewById(R.id.rechar_money);
                        int flag = jsonArray.getJSONObject(i).getInt("flag");
                        String payAmount = jsonArray.getJSONObject(i).getString("pay_amount");
                        String extraAmount = jsonArray.getJSONObject(i).getString("extra_amount");
                        // Flag 8 shows the paid and extra amounts together, so pay_amount 100 with
                        // extra_amount 20 gives text ending in 100送20. Flag 17 shows only the paid
                        // amount, and any other flag leaves the row's default text.
                        if (flag == 8) {
                            operatorTextView.setText("支付宝充" + payAmount + "送" + extraAmount);
                        }
                        if (flag == 17) {
                            operatorTextView.setText("兑换码充" + payAmount);
                        }
                        dateTextView.setText(jsonArray.getJSONObject(i).getString("create_date"));
                        // Rows are added in the array's order, after any views activityContainer
                        // already holds.
                        this.activity.activityContainer.addView(layout);
                    }
                    // This return skips the retry toast, which is reached only when ret is not
                    // "0".
                    return;
                }
                Toast.makeText(this.activity, "稍后再试", Toast.LENGTH_SHORT).show();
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
