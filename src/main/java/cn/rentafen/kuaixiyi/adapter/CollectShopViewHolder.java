package cn.rentafen.kuaixiyi.adapter;

import android.widget.Button;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.ask.SmartImageView;

/**
 * Caches one shop row's views so CollectListAdapter can rebind a recycled row without looking them
 * up again; owner is the adapter that created it.
 */
class CollectShopViewHolder {
	final CollectListAdapter owner;
	TextView addressView;
	Button actionButton;
	TextView distView;
	TextView nameView;
	TextView idView;
	SmartImageView picView;

	CollectShopViewHolder(final CollectListAdapter adapter) {
		owner = adapter;
	}
	TextView serverNumView;
}
