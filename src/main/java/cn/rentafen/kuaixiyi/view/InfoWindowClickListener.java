/*
 * Tapping the map bubble opens the merchant detail screen for the account last picked by a marker
 * click, marks the launch as coming from the map in two extras, and then hides the bubble.
 */
package cn.rentafen.kuaixiyi.view;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.map.InfoWindow;

class InfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {

	final InfoWindowLoadTask task;

	InfoWindowClickListener(InfoWindowLoadTask task) {
		this.task = task;
	}

	@Override
	public void onInfoWindowClick() {
		Bundle data = new Bundle();
		data.putSerializable("account", task.activity.accountInfo);
		Intent intent = new Intent(task.activity, BusinessDetailsActivity.class);
		data.putBoolean("isMap", true);
		intent.putExtras(data);
		intent.putExtra("collect", "map");
		task.activity.startActivity(intent);
        task.activity.baiduMap.hideInfoWindow();
	}
}
