/*
 * Caches the text fields, rating bar, section layouts and network photo of one shop row drawn by
 * RechargeAdapter, so recycled rows skip repeated lookups.
 */
package cn.rentafen.kuaixiyi.adapter;

import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ShopViewHolder {
	final RechargeAdapter parent ;
	TextView addressView ;
	TextView nameView ;
	RatingBar ratingBar ;
	TextView giftView ;
	TextView balanceView ;
	LinearLayout recordsLayout ;
	LinearLayout balanceLayout ;
	LinearLayout giftLayout ;
	LinearLayout offersLayout ;
	NetworkImageView photo ;
	ShopViewHolder(RechargeAdapter parent) {
		this.parent = parent ;
	}
}
