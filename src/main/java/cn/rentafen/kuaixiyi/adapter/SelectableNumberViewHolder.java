/*
 * Caches the number text and background image of one row, kept as the row view's tag.
 */
package cn.rentafen.kuaixiyi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SelectableNumberViewHolder {
	final SelectableNumberAdapter parent ;
	TextView numberView ;
	ImageView imageView ;
	SelectableNumberViewHolder(SelectableNumberAdapter parent) {
		this.parent = parent ;
	}
	
}
