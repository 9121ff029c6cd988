/*
 * Cancel button of the location-settings dialog; it does nothing itself, and the dialog closes as
 * alert buttons do by default.
 */
package cn.rentafen.kuaixiyi.view;

import android.content.DialogInterface;

class SettingsDialogCancelListener implements DialogInterface.OnClickListener {

	final MapLocationListener locationListener;

	SettingsDialogCancelListener(MapLocationListener locationListener) {
		this.locationListener = locationListener;
	}

	public void onClick(DialogInterface dialog, int id) {
	}
}
