/*
 * Shows the user's shop memberships on the recharge screen from the server's JSON reply. When ret
 * is "0", it fills the header and footer texts and makes the record views visible. It then turns
 * each record into a RechargeRecordBean with shop details plus balance and gift amounts. When ret
 * is "-1", it sets a white content background and shows a not-a-member toast; other codes show a
 * retry toast.
 */
package cn.rentafen.kuaixiyi.view;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.adapter.RechargeAdapter;
import cn.rentafen.kuaixiyi.model.RechargeRecordBean;
import cn.rentafen.kuaixiyi.util.DialogUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RechargeCenterCallBack extends AjaxCallBack {
    final RecharCenterActivity activity;

    RechargeCenterCallBack(RecharCenterActivity rechargeCenterActivity) {
        this.activity = rechargeCenterActivity;
    }

    public void handleResponse(String t) {
        super.onSuccess(t);
        DialogUtil.dismissProgress();
        try {
            JSONObject object = new JSONObject(t);
            if (object != null) {
                String ret = object.getString("ret");
                Log.i("devlog", "num=" + ret);
                if (ret.equals("0")) {
                    // lastRecharge and totalAmount are read from the top level of the reply, not
                    // from data.
                    this.activity.recordHeaderText.setText(object.getString("lastRecharge"));
                    this.activity.recordFooterText.setText(object.getString("totalAmount"));
                    this.activity.recordEmptyLayout.setVisibility(View.VISIBLE);
                    this.activity.recordHeaderText.setVisibility(View.VISIBLE);
                    this.activity.recordFooterText.setVisibility(View.VISIBLE);
                    // data is fetched as text and parsed again. Since getString on a nested object
                    // returns its JSON text, this works whether data arrives as an object or as an
                    // encoded string.
                    JSONArray jsonArray = new JSONObject(object.getString("data")).getJSONArray("records");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        RechargeRecordBean bean = new RechargeRecordBean();
                        bean.setDzContent(jsonArray.getJSONObject(i).getString("dz_content"));
                        // star_level is read as a double and narrowed to float for the bean.
                        bean.setStarLevel((float) jsonArray.getJSONObject(i).getDouble("star_level"));
                        bean.setShopName(jsonArray.getJSONObject(i).getString("shop_name"));
                        bean.setShopPic(jsonArray.getJSONObject(i).getString("shopPic"));
                        bean.setUserId(jsonArray.getJSONObject(i).getString("userId"));
                        bean.setShopId(jsonArray.getJSONObject(i).getString("shopId"));
                        JSONArray accounts = jsonArray.getJSONObject(i).getJSONArray("accounts");
                        for (int y = 0; y < accounts.length(); y++) {
                            // account_type 1 fills the balance amount and type 2 the gift amount.
                            // Other types are skipped, and a repeated type overwrites the earlier
                            // value.
                            int type = accounts.getJSONObject(y).getInt("account_type");
                            if (type == 1) {
                                // Prefixing an empty string turns the double into text, so an
                                // amount of 50 is stored as "50.0".
                                bean.setBalanceAmount("" + accounts.getJSONObject(y).getDouble("amount"));
                                bean.setHasBalance(true);
                            }
                            if (type == 2) {
                                bean.setGiftAmount("" + accounts.getJSONObject(y).getDouble("amount"));
                                bean.setHasGift(true);
                            }
                        }
                        // Each bean is appended to rechargeRecords, and a new RechargeAdapter over
                        // the whole list is set after every append, so after the loop the list
                        // shows all records collected so far.
                        this.activity.rechargeRecords.add(bean);
                        if (this.activity.rechargeRecords.size() > 0) {
                            this.activity.recordList.setAdapter(new RechargeAdapter(this.activity, this.activity.rechargeRecords, this.activity.imageLoader));
                        }
                    }
                } else if (ret.equals("-1")) {
                    this.activity.contentLayout.setBackgroundResource(R.color.white);
                    Toast.makeText(this.activity, "您还不是商家会员", Toast.LENGTH_SHORT).show();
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
