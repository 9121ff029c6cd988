/*
 * Reloads orders by calling loadOrders(1) when a broadcast with the action action.refreshOrder
 * arrives; broadcasts with other actions are ignored.
 */
package cn.rentafen.kuaixiyi.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OrderRefreshReceiver extends BroadcastReceiver {
    final MyOrderActivity activity;

    OrderRefreshReceiver(MyOrderActivity myOrderActivity) {
        this.activity = myOrderActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("action.refreshOrder")) {
            this.activity.loadOrders(1);
        }
    }
}
