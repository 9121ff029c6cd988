package cn.rentafen.kuaixiyi.myview;

import android.content.DialogInterface;
import android.content.Intent;

class GoToSettingsListener implements android.content.DialogInterface.OnClickListener {
    final LocationUpdateListener owner;

    GoToSettingsListener(LocationUpdateListener listener) {
        owner = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Opens the system location settings screen through the context saved in LocationHelper.
        LocationHelper.appContext.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}
