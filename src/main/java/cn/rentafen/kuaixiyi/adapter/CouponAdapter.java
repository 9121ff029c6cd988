/*
 * Binds CouponItem objects to coupon rows that show a validity line and a network image fetched
 * through the shared Volley ImageLoader. Recycled rows keep their two views in a CouponViewHolder
 * tag.
 */
package cn.rentafen.kuaixiyi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.model.CouponItem;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

/**
 * 优惠券适配器
 */

public class CouponAdapter extends BaseAdapter {

	private List coupons;
	private ImageLoader imageLoader;
	private Context context;

	public CouponAdapter(Context context, List coupons,
			ImageLoader imageLoader) {
		this.coupons = coupons;
		this.imageLoader = imageLoader;
		this.context = context;
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside the list.
	 */
	public CouponItem getCoupon(int position) {
		return (CouponItem) coupons.get(position);
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return getCoupon(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		CouponViewHolder holder;
		if (view == null) {
			view = View.inflate(context, R.layout.item_list_coupon, null);
			holder = new CouponViewHolder(this);
			holder.validityView = (TextView) view
					.findViewById(R.id.coupon_name);
			holder.imageView = (NetworkImageView) view
					.findViewById(R.id.coupon_pic);
			view.setTag(holder);
		} else {
			holder = (CouponViewHolder) view.getTag();
		}

		CouponItem couponItem = (CouponItem) coupons.get(position);
		// 状态为1时显示有效期
		if (couponItem.getState() == 1) {
			holder.validityView.setText("有效期:" + couponItem.getStartDate() + "至"+couponItem.getEndDate());
		} else {
			holder.validityView.setText("已过期");
		}
		
		// Set on every bind, so a recycled row points at this coupon's image rather than the
		// previous one's.
		holder.imageView.setImageUrl(couponItem.getImageUrl(), imageLoader);

		return view;
	}

}
