/*
 * Records the user's offer choice on ShopActivityPage. The tapped row is highlighted through the
 * adapter, and its pay amount, extra amount and activity id are copied onto the page, where
 * PayButtonClickListener reads them.
 */
package cn.rentafen.kuaixiyi.view;

import android.view.View;
import android.widget.AdapterView;

class ShopItemClickListener implements AdapterView.OnItemClickListener {

	final ShopActivityPage page;

	ShopItemClickListener(ShopActivityPage shopActivityPage) {
		this.page = shopActivityPage;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		page.activityAdapter.setSelectedPosition(position);
		page.activityAdapter.notifyDataSetChanged();
		page.payAmount = page.activities.get(position).getPayAmount();
		// Only a flag-1 offer has an extra amount; a discount offer sends 0.
		String extraAmount = page.activities.get(position).getExtraAmount();
		page.extraAmount = extraAmount == null ? 0 : Integer.valueOf(extraAmount);
		page.activityId = page.activities.get(position).getActivityId();
		// This is set last, after every field is filled, because this flag is what lets the pay
		// button proceed.
		page.offerChosen = true;
	}

}
