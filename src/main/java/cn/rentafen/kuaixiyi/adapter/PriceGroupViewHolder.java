package cn.rentafen.kuaixiyi.adapter;

import android.widget.TextView;

/**
 * Caches a PriceAdapter child row's name and price views in the row's tag.
 */
class PriceGroupViewHolder {

	 final PriceAdapter owner;
	 TextView nameView;
     TextView priceView;
 
    PriceGroupViewHolder(final PriceAdapter adapter) {
        owner = adapter;
    }
}
