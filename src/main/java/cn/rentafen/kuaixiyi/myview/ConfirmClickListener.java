/*
 * Handles the confirm button of a MessageDialog by sending empty message 2 to the dialog's handler
 * and then dismissing the dialog.
 */
package cn.rentafen.kuaixiyi.myview;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    ConfirmClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.handler.sendEmptyMessage(2);
        dialog.dismiss();
    }
}
