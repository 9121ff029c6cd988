/*
 * Caches the text and both layouts of one address row, stored as the row view's tag so recycled
 * rows skip repeated lookups.
 */
package cn.rentafen.kuaixiyi.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class AddressViewHolder {
	final AddressAdapter adapter ;
	RelativeLayout contentLayout ;
	RelativeLayout clickLayout ;
	TextView addressView ;
	AddressViewHolder(AddressAdapter adapter) {
		this.adapter = adapter ;
	}
}
