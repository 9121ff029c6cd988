package cn.rentafen.kuaixiyi.adapter;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Caches one coupon row's image and validity views for CouponAdapter.
 */
class CouponViewHolder {
	final CouponAdapter owner;
	NetworkImageView imageView;
	TextView validityView;
	
	CouponViewHolder(final CouponAdapter adapter) {
		owner = adapter;
	}
}
