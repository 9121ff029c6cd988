package cn.rentafen.kuaixiyi.view;

import android.view.View;
import android.widget.AdapterView;

class ShopItemClickListener implements AdapterView.OnItemClickListener {

	final ShopActivityPage page;

	ShopItemClickListener(ShopActivityPage shopActivityPage) {
		this.page = shopActivityPage;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		page.activityAdapter.setSelectedPosition(position);
		page.activityAdapter.notifyDataSetChanged();
		page.shopTitle = page.activities.get(position).getPayAmount();
		page.selectedPosition = page.activities.get(position)
				.getExtraAmount();
		page.pendingId = page.activities.get(position).getActivityId();
		page.loading = true;
	}

}
