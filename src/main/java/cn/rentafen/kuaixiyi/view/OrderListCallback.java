/*
 * Fills the order list from the server's JSON reply. When ret is "0" and data is present, it
 * rebuilds two parallel lists: order beans for display and userOrderId strings for taps. It then
 * attaches a fresh OrderAdapter. A null data value shows a no-orders toast, and any other ret
 * shows a retry toast. Failures show the error message and dismiss the progress dialog.
 */
package cn.rentafen.kuaixiyi.view;

import android.widget.Toast;

import cn.rentafen.kuaixiyi.adapter.OrderAdapter;
import cn.rentafen.kuaixiyi.model.OrderBean;
import cn.rentafen.kuaixiyi.util.DialogUtil;
import cn.rentafen.kuaixiyi.util.LogUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderListCallback extends AjaxCallBack {
    final MyOrderActivity activity;

    OrderListCallback(MyOrderActivity myOrderActivity) {
        this.activity = myOrderActivity;
    }

    public void handleResponse(String t) {
        super.onSuccess(t);
        LogUtil.logInfo("OrderQueryActivity", t);
        try {
            DialogUtil.dismissProgress();
            JSONObject jsonObject = new JSONObject(t);
            if (jsonObject != null) {
                if (jsonObject.getString("ret").equals("0")) {
                    // A JSON null in data reads back from getString as the text "null", and that
                    // case falls through to the no-orders toast.
                    if (!jsonObject.getString("data").equals("null")) {
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("records");
                        // Both lists are cleared and filled together, so index i in orderCache
                        // stays the id of orders[i]; OrderItemClickListener depends on that
                        // pairing.
                        this.activity.orders.clear();
                        this.activity.orderCache.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            OrderBean order = new OrderBean();
                            order.setOrderDate(jsonArray.getJSONObject(i).getString("orderDate"));
                            order.setShopName(jsonArray.getJSONObject(i).getString("shopName"));
                            order.setOrderState(jsonArray.getJSONObject(i).getInt("orderState"));
                            order.setPrice(jsonArray.getJSONObject(i).getString("price"));
                            order.setUserOrderNo(jsonArray.getJSONObject(i).getString("userOrderNo"));
                            this.activity.orderCache.add(jsonArray.getJSONObject(i).getString("userOrderId"));
                            this.activity.orders.add(order);
                        }
                        // A new adapter is built on each reply instead of notifying the old one,
                        // so the list shows exactly the orders just parsed.
                        this.activity.orderAdapter = new OrderAdapter(this.activity, this.activity.orders);
                        this.activity.orderList.setAdapter(this.activity.orderAdapter);
                        // Returning here skips the no-orders toast below, which is reached only
                        // when data is null.
                        return;
                    }
                    Toast.makeText(this.activity, "您还没有订单", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this.activity, "请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        Toast.makeText(this.activity, "加载失败！======================" + strMsg, Toast.LENGTH_SHORT).show();
        DialogUtil.dismissProgress();
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String) t);
    }
}
