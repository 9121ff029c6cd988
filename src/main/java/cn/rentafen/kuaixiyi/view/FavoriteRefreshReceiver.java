package cn.rentafen.kuaixiyi.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.R;

/**
 * Updates the favorite badge on the shop row last opened from the list, which is held in
 * openedPosition. It only acts for "action.refreshShop".
 */
class FavoriteRefreshReceiver extends BroadcastReceiver {
	
	final BusinessListActivity activity;

	FavoriteRefreshReceiver(BusinessListActivity activity) {
		this.activity = activity;
	}
			
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Bundle extra = intent.getExtras();
		// This expects the intent to carry extras. A missing "favorit" value reads as false.
		boolean isFavorite = extra.getBoolean("favorit");
    	if (action.equals("action.refreshShop") && activity.adapter != null) {	
			// getChildAt indexes the visible children only, so the position is taken relative to the
			// first visible row; the row is null if it has scrolled away, and then nothing changes.
			View shopView = activity.listView.getChildAt(activity.openedPosition - activity.listView.getFirstVisiblePosition());
    		if (shopView != null) {
    			// 收藏角标
    			TextView favoriteView = (TextView) shopView.findViewById(R.id.tv_favorite);
    			if (isFavorite) {
    				favoriteView.setText("已收藏");
        			favoriteView.setVisibility(View.VISIBLE);
    			} else {
    				favoriteView.setVisibility(View.GONE);
    			}
    		}
    	}
	}
}
