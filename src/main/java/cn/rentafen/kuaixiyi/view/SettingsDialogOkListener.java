/*
 * Confirm button of the dialog shown by MapLocationListener; it opens the system security settings
 * screen through the listener's activity.
 */
package cn.rentafen.kuaixiyi.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class SettingsDialogOkListener implements DialogInterface.OnClickListener {

	final MapLocationListener locationListener;

	SettingsDialogOkListener(MapLocationListener locationListener) {
		this.locationListener = locationListener;
	}

	public void onClick(DialogInterface dialog, int id) {
		Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
		locationListener.activity.startActivity(intent);
	}
}
