package cn.rentafen.kuaixiyi.adapter;

import android.database.DataSetObserver;

class PriceGroupKeysObserver extends DataSetObserver {

    final PriceAdapter owner;
 
    PriceGroupKeysObserver(final PriceAdapter paramCouponAdapter) {
        owner = paramCouponAdapter;
    }
 
    @Override
    public void onChanged() {
        super.onChanged();
        // Runs on notifyDataSetChanged and rebuilds the shared key array from the shared map.
        PriceAdapter.groupKeys = (String[]) PriceAdapter.priceGroups.keySet().toArray(new String[0]);
    }
}
