package cn.rentafen.kuaixiyi.adapter;

import android.content.res.ColorStateList;
import android.widget.TextView;

/**
 * Holds one order row's four text views and the status view's layout color, kept in the row's tag.
 */
class OrderViewHolder {
	final OrderAdapter owner;
	TextView detailView; // 订单详细说明
	TextView amountView; // 金额
	TextView statusView; // 订单状态
	TextView titleView; // 订单标题
	ColorStateList statusColors; // 状态的布局颜色
	
	OrderViewHolder(final OrderAdapter adapter) {
		owner = adapter;
	}
}
