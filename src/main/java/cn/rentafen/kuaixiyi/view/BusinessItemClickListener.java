/*
 * Opens the details screen for a tapped shop in the list. It records the position, copies the
 * shop's fields from items into a Bundle, and starts BusinessDetailsActivity with "collect" set to
 * "list" and isMap false.
 */
package cn.rentafen.kuaixiyi.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class BusinessItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	
	final BusinessListActivity activity;

	BusinessItemClickListener(BusinessListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Set before the details screen opens; the favorite-refresh receiver later uses
		// openedPosition to find the row it updates.
		activity.openedPosition = position;
		
		Bundle bundle = new Bundle();
		bundle.putString("name", activity.items.get(position).getShopName());
		bundle.putString("url", activity.items.get(position).getShopPic());
		bundle.putString("addr", activity.items.get(position).getAddress());
		bundle.putString("discount", activity.items.get(position).getDiscount());
		bundle.putString("minus", activity.items.get(position).getMinus());
		bundle.putString("count", activity.items.get(position).getOrderCount());
		bundle.putString("dist", activity.items.get(position).getDist());
		bundle.putFloat("level", activity.items.get(position).getStarLevel());
		bundle.putString("tel", activity.items.get(position).getTel());
		bundle.putString("open", activity.items.get(position).getOpenTime());
		bundle.putString("close", activity.items.get(position).getCloseTime());
		bundle.putInt("distance", activity.items.get(position).getDistance());
		bundle.putBoolean("isMap", false);
		
		// The list activity is not finished, so the details screen is stacked on top of it.
		Intent intent = new Intent(activity, BusinessDetailsActivity.class);
		intent.putExtra("collect", "list");
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
