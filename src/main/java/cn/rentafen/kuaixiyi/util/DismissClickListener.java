/*
 * Empty click handler; the alert's own button handling closes the dialog.
 */
package cn.rentafen.kuaixiyi.util;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
