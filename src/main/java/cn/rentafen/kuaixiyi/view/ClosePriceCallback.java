/*
 * Handles the reply that carries a shop's price list. The data array is bound into ClosePrice
 * objects, grouped by kind into the activity's priceMap, and shown through a ClosePriceAdapter on
 * the expandable list. The grouping and adapter setup run only while listAdapter is null; once it
 * exists, a later reply only calls notifyDataSetChanged and its parsed list is not merged into
 * priceMap. A non-zero ret shows a retry toast, and a failed request only dismisses the progress
 * dialog.
 */
package cn.rentafen.kuaixiyi.view;

import android.util.Log;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.adapter.ClosePriceAdapter;
import cn.rentafen.kuaixiyi.bean.ClosePrice;
import cn.rentafen.kuaixiyi.util.DialogUtil;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class ClosePriceCallback extends AjaxCallBack {

    final ShowShopDetailActivity activity;

    ClosePriceCallback(ShowShopDetailActivity showShopDetailActivity) {
        this.activity = showShopDetailActivity;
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
                    Log.i("lihe", data);
                    List<ClosePrice> list = JSON.parseArray(data, ClosePrice.class);
                    // listAdapter also serves as the built-once marker for priceMap.
                    if (activity.listAdapter == null) {
                        // A LinkedHashMap keeps groups in the order each kind first appears: items
                        // of kinds A, B, A give {A: [first, third], B: [second]}.
                        activity.priceMap = new LinkedHashMap<>();
                        List<ClosePrice> kindPrices = null;
                        String type = "";
                        for (ClosePrice p : list) {
                            type = p.getKind();
                            if (activity.priceMap.containsKey(type)) {
                                kindPrices = activity.priceMap.get(type);
                                kindPrices.add(p);
                            } else {
                                kindPrices = new ArrayList<>();
                                kindPrices.add(p);
                                activity.priceMap.put(type, kindPrices);
                            }
                        }
                        activity.listAdapter = new ClosePriceAdapter(activity, activity.priceMap);
                        // After the loop, kindPrices is the group of the last item processed, so
                        // this logs the second price of that kind when the group has at least two
                        // entries.
                        if (kindPrices != null && kindPrices.size() > 1) {
                            Log.i("lihe", "获取到的数据=" + kindPrices.get(1).getPrice());
                        }
                        activity.priceExpandList.setAdapter(activity.listAdapter);
                    } else {
                        activity.listAdapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(activity, "稍后再试", Toast.LENGTH_SHORT).show();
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
