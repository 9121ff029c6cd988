package cn.rentafen.kuaixiyi.adapter;

import android.widget.TextView;

/**
 * Caches a ClosePriceAdapter child row's name and price views so a recycled row can be rebound.
 */
public class PriceViewHolder {
	final ClosePriceAdapter owner;
	TextView nameView;
    TextView priceView;
    
    public PriceViewHolder(final ClosePriceAdapter adapter) {
		owner = adapter;
	}
}
