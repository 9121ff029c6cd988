/*
 * Caches the three text fields and the row layout of one order row, stored as the row view's tag
 * by OrderItemAdapter.
 */
package cn.rentafen.kuaixiyi.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class OrderItemViewHolder{
	final OrderItemAdapter parent ;
	TextView titleView ;
	TextView valueView ;
	TextView statusView ;
	LinearLayout rowLayout ;
	OrderItemViewHolder(OrderItemAdapter parent) {
		this.parent = parent ;
	}
}
