/*
 * Negative-button handler for the "location service off" dialog built by LocationUpdateListener;
 * clicking it only dismisses the dialog and opens nothing else.
 */
package cn.rentafen.kuaixiyi.myview;

import android.content.DialogInterface;

class CancelDialogListener implements android.content.DialogInterface.OnClickListener {
    final LocationUpdateListener owner;

    CancelDialogListener(LocationUpdateListener listener) {
        owner = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
