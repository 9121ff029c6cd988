package cn.rentafen.kuaixiyi.adapter;

import android.database.DataSetObserver;

class GroupKeysObserver extends DataSetObserver {
	final ClosePriceAdapter adapter;

	GroupKeysObserver(final ClosePriceAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onChanged() {
		super.onChanged();
		// Runs on notifyDataSetChanged and rebuilds the adapter's key array from its map.
		adapter.groupKeys = ((String[]) adapter.priceGroups
				.keySet().toArray(new String[0]));
	}
}
