package cn.rentafen.kuaixiyi.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.rentafen.kuaixiyi.bean.SCInfo;

/**
 * Opens the details of the tapped favourite shop on the "collect" path of BusinessDetailsActivity.
 * A favourite carries no discount or minus, so those keys of that path stay unset.
 */
class CollectItemClickListener implements AdapterView.OnItemClickListener {

	final CollectActivity activity;

	CollectItemClickListener(CollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes collectItems, the list CollectListCallback built the adapter from.
		SCInfo shop = (SCInfo) activity.collectItems.get(position);
		Bundle bundle = new Bundle();
		bundle.putString("name", shop.getShopName());
		bundle.putString("url", shop.getShopPic());
		bundle.putString("addr", shop.getAddress());
		bundle.putString("count", shop.getServerNum());
		bundle.putString("dist", shop.getDist());
		bundle.putFloat("level", shop.getStarLevel());
		bundle.putString("open", shop.getOpentime());
		bundle.putString("close", shop.getClosetime());
		bundle.putInt("distance", shop.getDistance());
		// The details screen takes the shop id from "tel" (MyApplication.shopId), as on the list
		// path.
		bundle.putString("tel", shop.getShopId());

		Intent intent = new Intent(activity, BusinessDetailsActivity.class);
		// The "collect" extra selects the favourite path on the details screen; the bundle keys
		// must match what that path reads.
		intent.putExtra("collect", "collect");
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
