package cn.rentafen.kuaixiyi.myview;

import android.content.DialogInterface;
import android.content.Intent;

class GoToSettingsListener implements android.content.DialogInterface.OnClickListener {
    final LocationUpdateListener owner;

    GoToSettingsListener(LocationUpdateListener locationupdatelistener) {
        owner = locationupdatelistener;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        // Opens the system location settings screen through the context saved in LocationHelper.
        LocationHelper.appContext.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}
