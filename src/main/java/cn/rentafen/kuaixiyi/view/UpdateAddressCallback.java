/*
 * Handles the reply to saving an edited address. On ret "0" it shows a confirmation toast,
 * broadcasts action.refreshAddress.list with the address text as an extra, and closes
 * AddAddressActivity with its transition animation. Other codes show a retry toast.
 */
package cn.rentafen.kuaixiyi.view;

import android.content.Intent;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.util.DialogUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateAddressCallback extends AjaxCallBack {

    final AddAddressActivity activity;

    UpdateAddressCallback(AddAddressActivity addAddressActivity) {
        this.activity = addAddressActivity;
    }

    public void handleResponse(String response) {
        super.onSuccess(response);
        DialogUtil.dismissProgress();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject != null) {
                String code = jsonObject.getString("ret");
                if (code.equals("0")) {
                    Toast.makeText(activity, "修改地址成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("address", activity.addressView.getText().toString());
                    // AddressRefreshReceiver matches this exact action string to reload the
                    // address list, so the two strings must stay identical.
                    intent.setAction("action.refreshAddress.list");
                    activity.sendBroadcast(intent);
                    activity.finish();
                    activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
                } else {
                    Toast.makeText(activity, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errNo, String strMsg) {
        // Failure only dismisses the progress dialog, and the screen stays open.
        super.onFailure(t, errNo, strMsg);
        DialogUtil.dismissProgress();
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String) t);
    }

}
