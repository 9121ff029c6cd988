/*
 * Waits for a ViewFlow's global layout, unregisters the flow's layoutListener and then selects
 * selectedIndex, so the selection is applied after its children have been laid out.
 */
package cn.rentafen.kuaixiyi.myview;

import android.view.ViewTreeObserver;

class SelectionOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ViewFlow flow;

    SelectionOnLayoutListener(ViewFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onGlobalLayout() {
        flow.getViewTreeObserver().removeGlobalOnLayoutListener(
                flow.layoutListener);
        flow.setSelection(flow.selectedIndex);
    }
}
