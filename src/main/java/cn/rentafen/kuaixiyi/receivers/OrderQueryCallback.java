/*
 * Handles the reply to the order request started by MyReceiver. onSuccess passes the body to
 * handleResponse, which expects JSON holding "ret" and "data". When ret is "0" and data parses to
 * a non-empty Order array, it stores the list in MyReceiver's static fields and shows one
 * notification per order. It then records the order ids in MyApplication and sends the receiver's
 * broadcast. Any other reply is logged and dropped.
 */
package cn.rentafen.kuaixiyi.receivers;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.bean.Order;
import cn.rentafen.kuaixiyi.util.LogUtil;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class OrderQueryCallback extends AjaxCallBack {

    final MyReceiver receiver;

    OrderQueryCallback(MyReceiver receiver) {
        this.receiver = receiver;
    }

    public void handleResponse(String t) {
        super.onSuccess(t);
        LogUtil.logInfo("OrderQueryService", t);
        if (t != null) {
            try {
                JSONObject jsonObj = new JSONObject(t);
                if (jsonObj != null) {
                    // getString throws JSONException when "ret" is absent, and that lands in the
                    // catch below.
                    String ret = jsonObj.getString("ret");
                    if (ret.equals("0")) {
                        String data = jsonObj.getString("data");
                        MyReceiver.orderList = JSON.parseArray(data, Order.class);
                        if (MyReceiver.orderList != null && !MyReceiver.orderList.isEmpty()) {
                        	
                        	// 更新数据强制
                            {
                            	for(Order order : (List<Order>)MyReceiver.orderList) {
                            		// The order id must be a numeric string, since it becomes the
                            		// notification id.
                            		receiver.showOrderNotification(order, Integer.valueOf(order.getUserOrderId()));
                            		// These are overwritten on each pass, so after the loop they
                            		// hold the last order's ids.
                            		MyApplication.orderId = order.getUserOrderId();
                            		MyApplication.shopId = order.getShopId();
                            		MyReceiver.orderMap.put(order.getUserOrderId(), order);
                            	}
                            }
                        	
                            // Reached only when at least one order was processed. A non-zero ret
                            // or an empty list sends nothing.
                            receiver.context.sendBroadcast(receiver.broadcastIntent);
                        	
                            return;
                        }
                    }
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
        // Treats the body as a String; all parsing happens in handleResponse.
        handleResponse((String)t);
    }
}
