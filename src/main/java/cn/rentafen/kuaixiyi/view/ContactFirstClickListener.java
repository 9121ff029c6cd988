/*
 * Reads the phone number from the tapped row and starts a direct call to it with ACTION_CALL.
 */
package cn.rentafen.kuaixiyi.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Dials the number the tapped contact row shows (its last TextView).
 */
class ContactFirstClickListener implements View.OnClickListener {

	final ContactActivity activity;

	ContactFirstClickListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ViewGroup row = (ViewGroup) v;
		String number = "";
		// Scans children from the last one backwards and stops at the first TextView. If the row
		// has no TextView, number stays empty and the call URI is "tel:" alone.
		for (int i = row.getChildCount() - 1; i >= 0; i--) {
			if (row.getChildAt(i) instanceof TextView) {
				number = ((TextView) row.getChildAt(i)).getText().toString();
				break;
			}
		}
		activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
	}
}
