/*
 * Handles the reply that lists the user's saved addresses. On ret "0", fastjson binds the data
 * field into Address objects, and that list replaces the manager's addresses. A new
 * AddressAdapter, given the list view's right-side view width, is then set on the list, and an
 * AddressDeleteListener built from this callback handles its item clicks. Any other ret shows a
 * retry toast.
 */
package cn.rentafen.kuaixiyi.view;

import android.widget.Toast;

import cn.rentafen.kuaixiyi.adapter.AddressAdapter;
import cn.rentafen.kuaixiyi.bean.Address;
import cn.rentafen.kuaixiyi.util.DialogUtil;

import com.alibaba.fastjson.JSON;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class AddressManagerListCallback extends AjaxCallBack {

    final AddressManager manager;

    AddressManagerListCallback(AddressManager addressManager) {
        this.manager = addressManager;
    }

    public void handleResponse(String response) {
        super.onSuccess(response);
        DialogUtil.dismissProgress();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject != null) {
                String code = jsonObject.getString("ret");
                if (code.equals("0")) {
                    String data = jsonObject.getString("data");
                    // This replaces the previous list instead of appending to it, so a reload
                    // triggered by AddressRefreshReceiver shows just the set from the latest
                    // reply.
                    manager.addresses = JSON.parseArray(data, Address.class);
                    DialogUtil.dismissProgress();
                    if (manager.addresses != null) {
                        manager.addressAdapter = new AddressAdapter(manager, manager.addresses, manager.listView.getRightViewWidth());
                        manager.listView.setAdapter(manager.addressAdapter);
                        if (manager.addressAdapter != null) {
                            manager.addressAdapter.setOnItemClickListener(new AddressDeleteListener(this));
                        }
                    }
                } else {
                    Toast.makeText(manager, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errNo, String strMsg) {
        super.onFailure(t, errNo, strMsg);
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String) t);
    }
}
