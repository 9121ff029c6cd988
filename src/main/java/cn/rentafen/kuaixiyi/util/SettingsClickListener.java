package cn.rentafen.kuaixiyi.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * The "设置" button of the no-network dialog: opens the system's network settings.
 */
class SettingsClickListener implements DialogInterface.OnClickListener {
	private final Context context;

	SettingsClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissed before leaving, so the dialog is not still showing when the user comes back.
		dialog.dismiss();
		context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
