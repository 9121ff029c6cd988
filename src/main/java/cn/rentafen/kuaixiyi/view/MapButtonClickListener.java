/*
 * Switches from the shop list to the map screen, finishing the list activity so it leaves the back
 * stack.
 */
package cn.rentafen.kuaixiyi.view;

import android.content.Intent;
import android.view.View;

class MapButtonClickListener implements View.OnClickListener {

	final BusinessListActivity activity;
	
	MapButtonClickListener(BusinessListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MapActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
