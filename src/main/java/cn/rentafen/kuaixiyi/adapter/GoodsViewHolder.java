/*
 * Caches the text fields, rating bar and network image of one shop row. GoodsAdapter stores it as
 * the row view's tag so recycled rows skip repeated lookups.
 */
package cn.rentafen.kuaixiyi.adapter;

import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class GoodsViewHolder {
	final GoodsAdapter adapter ;
	TextView titleView ;
	TextView countView ;
	TextView subtitleView ;
	TextView dateView ;
	TextView priceView ;
	TextView tagView ;
	NetworkImageView imageView ;
	RatingBar ratingBar ;
	GoodsViewHolder(GoodsAdapter adapter) {
		this.adapter = adapter ;
	}
}
