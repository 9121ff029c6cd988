/*
 * Reports payment results posted to the recharge screen. A message with what 1 carries a raw
 * result string that PayResult parses. Its status selects one of three outcomes: a success toast
 * plus a reload of the official activity list, a pending-confirmation toast, or a failure toast. A
 * message with what 2 just shows its object in a toast.
 */
package cn.rentafen.kuaixiyi.view;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.pay.PayResult;

class PayResultHandler extends Handler {
    final RecharCenterActivity activity;

    PayResultHandler(RecharCenterActivity rechargeCenterActivity) {
        this.activity = rechargeCenterActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.parse();
                String resultStatus = payResult.getResultStatus();
                // TextUtils.equals is null-safe, so a missing status falls through to the failure
                // toast rather than throwing.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(this.activity, "支付成功", Toast.LENGTH_SHORT).show();
                    Log.i("devlog", "充值记录官方");
                    this.activity.loadOfficialActivities();
                    return;
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(this.activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(this.activity, "支付失败", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 2:
                Toast.makeText(this.activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
