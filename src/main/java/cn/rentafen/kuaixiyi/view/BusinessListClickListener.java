/*
 * Click handler that opens the merchant list screen and finishes the map activity, so back
 * navigation does not return to the map.
 */
package cn.rentafen.kuaixiyi.view;

import android.content.Intent;
import android.view.View;

class BusinessListClickListener implements View.OnClickListener {

	final MapActivity activity;

	BusinessListClickListener(MapActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, BusinessListActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
