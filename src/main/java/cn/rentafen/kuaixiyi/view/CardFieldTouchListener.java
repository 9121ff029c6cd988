/*
 * Counterpart of the amount-field listener for the exchange-code field: a touch clears the typed
 * amount and the preset selection and sets rechargeMode to 2, leaving the event unconsumed.
 */
package cn.rentafen.kuaixiyi.view;

import android.view.MotionEvent;
import android.view.View;

class CardFieldTouchListener implements View.OnTouchListener {
    final RecharCenterActivity activity;

    CardFieldTouchListener(RecharCenterActivity rechargeCenterActivity) {
        this.activity = rechargeCenterActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.activity.amountInput.setText("");
        this.activity.clearAmountSelection();
        this.activity.rechargeMode = 2;
        return false;
    }
}
