/*
 * Logs the user out when the confirmation dialog is accepted. It stores an empty userid, reloads
 * the center screen, opens the login screen with a fade and finishes the current activity.
 */
package cn.rentafen.kuaixiyi.view;

import android.content.DialogInterface;
import android.content.Intent;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final MyCenterActivity activity;

    LogoutConfirmListener(MyCenterActivity myCenterActivity) {
        this.activity = myCenterActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // commit writes synchronously, so the empty userid is stored before reloadAll and the
        // login screen run.
        this.activity.preferences.edit().putString("userid", "").commit();
        this.activity.reloadAll();
        Intent intent = new Intent(this.activity, LoginActivity.class);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        this.activity.finish();
    }
}
