/*
 * Builds the price table from the server's JSON reply. When ret is "0", the data array is parsed
 * with fastjson into ClosePrice items. The first time, these are grouped by kind into a map and
 * handed to a new PriceAdapter. Other ret codes show a retry toast, and failures only dismiss the
 * progress dialog.
 */
package cn.rentafen.kuaixiyi.view;

import android.widget.Toast;

import cn.rentafen.kuaixiyi.adapter.PriceAdapter;
import cn.rentafen.kuaixiyi.bean.ClosePrice;
import cn.rentafen.kuaixiyi.util.DialogUtil;
import cn.rentafen.kuaixiyi.util.LogUtil;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class PriceListCallback extends AjaxCallBack {
    final PriceTableActivity activity;

    PriceListCallback(PriceTableActivity priceTableActivity) {
        this.activity = priceTableActivity;
    }

    public void handleResponse(String t) {
        super.onSuccess(t);
        LogUtil.logInfo("PriceTableActivity", t);
        DialogUtil.dismissProgress();
        try {
            JSONObject jsonObject = new JSONObject(t);
            if (jsonObject != null) {
                if (jsonObject.getString("ret").equals("0")) {
                    // data is read as a string and passed to fastjson, which maps each array
                    // element onto a ClosePrice.
                    List<ClosePrice> list = JSON.parseArray(jsonObject.getString("data"), ClosePrice.class);
                    if (this.activity.priceAdapter == null) {
                        // LinkedHashMap keeps kinds in first-seen order. For example, items of
                        // kinds A, B, A become A holding the first and third item, followed by B
                        // holding the second.
                        this.activity.priceMap = new LinkedHashMap();
                        for (ClosePrice cp : list) {
                            String key = cp.getKind();
                            if (this.activity.priceMap.containsKey(key)) {
                                ((List) this.activity.priceMap.get(key)).add(cp);
                            } else {
                                List<ClosePrice> kindPrices = new ArrayList();
                                kindPrices.add(cp);
                                this.activity.priceMap.put(key, kindPrices);
                            }
                        }
                        // The adapter is given the map itself, and it is built only while
                        // priceAdapter is still null.
                        this.activity.priceAdapter = new PriceAdapter(this.activity, this.activity.priceMap);
                        this.activity.priceList.setAdapter(this.activity.priceAdapter);
                        return;
                    }
                    // Once an adapter is set, the list parsed from this reply is not put into
                    // priceMap; the adapter is only told to redraw the data it already has.
                    this.activity.priceAdapter.notifyDataSetChanged();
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
