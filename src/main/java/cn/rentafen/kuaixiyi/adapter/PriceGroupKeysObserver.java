package cn.rentafen.kuaixiyi.adapter;

import android.database.DataSetObserver;

class PriceGroupKeysObserver extends DataSetObserver {

    final PriceAdapter owner;
 
    PriceGroupKeysObserver(final PriceAdapter adapter) {
        owner = adapter;
    }
 
    @Override
    public void onChanged() {
        super.onChanged();
        // Runs on notifyDataSetChanged and rebuilds the adapter's key array from its map.
        owner.groupKeys = (String[]) owner.priceGroups.keySet().toArray(new String[0]);
    }
}
