/*
 * Opens ShopActivityPage for the shop the parent adapter held when this listener was created,
 * passing that shop's user id and shop id as intent extras.
 */
package cn.rentafen.kuaixiyi.adapter;

import android.content.Intent;
import android.view.View;

import cn.rentafen.kuaixiyi.model.RechargeRecordBean;
import cn.rentafen.kuaixiyi.view.ShopActivityPage;

class ShopClickListener implements View.OnClickListener {
	final RechargeAdapter parent ;
	final RechargeRecordBean shop ;
	ShopClickListener(RechargeAdapter parent) {
		this.parent = parent ;
		// The shop is read once here, so later changes to the adapter's shop field do not affect
		// this listener.
		this.shop = parent.shop ;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(parent.context, ShopActivityPage.class) ;
		intent.putExtra("userId", shop.getUserId()) ;
		intent.putExtra("shopId", shop.getShopId()) ;
		parent.context.startActivity(intent) ;
	}

}
