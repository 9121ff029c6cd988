/*
 * Keeps a ViewFlow in step with its adapter. When the data changes, it finds the adapter item
 * equal to the child at anchorIndex and stores its index as selectedIndex. It then rebuilds the
 * children; if nothing matches, selectedIndex stays unchanged.
 */
package cn.rentafen.kuaixiyi.myview;

import android.database.DataSetObserver;
import android.view.View;

class ViewFlowDataObserver extends DataSetObserver {
    final ViewFlow flow;

    ViewFlowDataObserver(ViewFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onChanged() {
        View v = flow.getChildAt(flow.anchorIndex);
        if (v != null) {
            for (int i = 0; i < flow.adapter.getCount(); i++) {
                if (v.equals(flow.adapter.getItem(i))) {
                    flow.selectedIndex = i;
                    break;
                }
            }
        }
        flow.refreshChildren();
    }

    @Override
    public void onInvalidated() {
    }
}
