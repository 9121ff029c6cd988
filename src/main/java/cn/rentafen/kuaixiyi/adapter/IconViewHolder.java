package cn.rentafen.kuaixiyi.adapter;

import android.widget.ImageView;

/**
 * Holds a grid cell's ImageView so HomeGridAdapter can rebind a recycled cell without looking it
 * up again.
 */
class IconViewHolder {
	final HomeGridAdapter owner;
	ImageView iconView;

	IconViewHolder(final HomeGridAdapter adapter) {
		owner = adapter;
	}
}
