/*
 * Handles a tap on a preset recharge amount. It marks the amount selected in the adapter, copies
 * its value into the amount field, switches to mode 1, clears the exchange code and hides the soft
 * keyboard.
 */
package cn.rentafen.kuaixiyi.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

class AmountItemClickListener implements AdapterView.OnItemClickListener {
    final RecharCenterActivity activity;

    AmountItemClickListener(RecharCenterActivity rechargeCenterActivity) {
        this.activity = rechargeCenterActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int pos, long id) {
        this.activity.adapter.setSelectedPosition(pos);
        this.activity.adapter.notifyDataSetChanged();
        // The tapped position indexes rechargeAmounts directly, so the adapter's rows must be in
        // the same order as that array.
        this.activity.amountInput.setText("" + this.activity.rechargeAmounts[pos]);
        this.activity.rechargeMode = 1;
        this.activity.exchangeCodeInput.setText("");
        InputMethodManager manager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager.isActive()) {
            try {
                // getCurrentFocus can return null when nothing has focus; the empty catch absorbs
                // the resulting exception, so the tap still completes.
                manager.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
            }
        }
    }
}
