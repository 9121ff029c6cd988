package cn.rentafen.kuaixiyi.adapter;

import android.content.Intent;
import android.view.View;

import cn.rentafen.kuaixiyi.view.ShopActivityPage;

class ShopClickListener implements View.OnClickListener {
	final RechargeAdapter parent ;
	ShopClickListener(RechargeAdapter parent) {
		this.parent = parent ;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(parent.context, ShopActivityPage.class) ;
		intent.putExtra("userId", parent.shop.getUserId()) ;
		intent.putExtra("shopId", parent.shop.getShopId()) ;
		parent.context.startActivity(intent) ;
	}

}
