/*
 * Handles the cancel button of a MessageDialog by sending empty message 1 to the dialog's handler
 * and then dismissing the dialog.
 */
package cn.rentafen.kuaixiyi.myview;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    CancelClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.handler.sendEmptyMessage(1);
        dialog.dismiss();
    }
}
