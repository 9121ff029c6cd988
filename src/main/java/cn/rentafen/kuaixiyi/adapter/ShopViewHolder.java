package cn.rentafen.kuaixiyi.adapter;

import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ShopViewHolder {
	final RechargeAdapter parent ;
	TextView priceView ;
	TextView nameView ;
	RatingBar ratingBar ;
	TextView distanceView ;
	TextView addressView ;
	LinearLayout timeLayout ;
	LinearLayout navLayout ;
	LinearLayout callLayout ;
	LinearLayout phoneLayout ;
	NetworkImageView photo ;
	ShopViewHolder(RechargeAdapter parent) {
		this.parent = parent ;
	}
}
