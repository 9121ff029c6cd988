/*
 * Switches the recharge screen to typed-amount mode on touch: it clears the exchange code and the
 * preset selection and sets rechargeMode to 1, and it does not consume the event.
 */
package cn.rentafen.kuaixiyi.view;

import android.view.MotionEvent;
import android.view.View;

class AmountFieldTouchListener implements View.OnTouchListener {
    final RecharCenterActivity activity;

    AmountFieldTouchListener(RecharCenterActivity rechargeCenterActivity) {
        this.activity = rechargeCenterActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.activity.exchangeCodeInput.setText("");
        this.activity.clearAmountSelection();
        this.activity.rechargeMode = 1;
        return false;
    }
}
