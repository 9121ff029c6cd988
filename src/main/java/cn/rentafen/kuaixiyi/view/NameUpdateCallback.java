/*
 * Applies a successful nickname change when ret is "0". It shows a toast, swaps the edit field
 * back to the read-only text holding the new name, resets the edit button and flags the center
 * screen for refresh.
 */
package cn.rentafen.kuaixiyi.view;

import android.view.View;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.R;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class NameUpdateCallback extends AjaxCallBack {
    final MyInfoActivity activity;

    NameUpdateCallback(MyInfoActivity myInfoActivity) {
        this.activity = myInfoActivity;
    }

    public void handleResponse(String t) {
        super.onSuccess(t);
        if (t != null) {
            try {
                JSONObject jsonObject = new JSONObject(t);
                if (jsonObject != null && jsonObject.getString("ret").equals("0")) {
                    Toast.makeText(this.activity.getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                    this.activity.nameText.setVisibility(View.VISIBLE);
                    this.activity.nameEdit.setVisibility(View.GONE);
                    // The name shown is taken from the edit field rather than from the reply, so
                    // the field must still hold the submitted text when the reply arrives.
                    this.activity.nameText.setText(this.activity.nameEdit.getText().toString());
                    this.activity.editButton.setText("修改");
                    this.activity.editButton.setBackgroundResource(R.color.textcolor_modify_g);
                    // needsRefresh is static, so this flag reaches MyCenterActivity without
                    // holding a reference to any instance of it.
                    MyCenterActivity.needsRefresh = 1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String) t);
    }
}
