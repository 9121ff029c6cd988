/*
 * Caches the views of one service row along with the price view's original ColorStateList, which
 * is used to reset recycled rows.
 */
package cn.rentafen.kuaixiyi.adapter;

import android.content.res.ColorStateList;
import android.widget.TextView;

class ServiceItemViewHolder {
	final ServiceItemAdapter parent ;
	TextView nameView ;
	TextView priceView ;
	TextView descView ;
	ColorStateList priceColors ;
	ServiceItemViewHolder(ServiceItemAdapter parent) {
		this.parent = parent ;
	}
}
