/*
 * Opens the order detail screen for a tapped order row, passing that order's id from orderCache as
 * the orderId extra.
 */
package cn.rentafen.kuaixiyi.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final MyOrderActivity activity;

    OrderItemClickListener(MyOrderActivity myOrderActivity) {
        this.activity = myOrderActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.activity, CopyOfAlreadyOrderActivity.class);
        // Subtracting one makes row 1 read cache index 0; row 0 has no entry in orderCache.
        intent.putExtra("orderId", (String) this.activity.orderCache.get(position - 1));
        this.activity.startActivity(intent);
    }
}
