package cn.rentafen.kuaixiyi.adapter;

import android.widget.TextView;

class ServiceItemViewHolder {
	final ServiceItemAdapter parent ;
	TextView nameView ;
	TextView priceView ;
	TextView descView ;
	ServiceItemViewHolder(ServiceItemAdapter parent) {
		this.parent = parent ;
	}
}
