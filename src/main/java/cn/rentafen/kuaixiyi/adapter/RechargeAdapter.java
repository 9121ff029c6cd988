/*
 * Binds RechargeRecordBean entries to shop rows that show a name, a line of text, a rating, a
 * photo, and optional balance and gift sections. Each bind points the shop field at the current
 * item, fills the holder's views, and shows or hides the balance and gift layouts from the item's
 * flags. Clicking the records area runs a ShowDialogListener built with that row's userId and
 * shopId; it opens a RechargeRecordDialog and stores it in the dialog field.
 */
package cn.rentafen.kuaixiyi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.model.RechargeRecordBean;
import cn.rentafen.kuaixiyi.myview.RechargeRecordDialog;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

/**
 * Binds shop rows; the records and offers areas get new click listeners on every bind.
 */
public class RechargeAdapter extends BaseAdapter {
	// 商家数据集合
	private List stores;
	// 加载图片用的图片加载器
	private ImageLoader imageLoader;
	// 组件上下文
	Context context;
	// 集合元素对象
	RechargeRecordBean shop;
	// 详情的弹出对话框
	RechargeRecordDialog dialog;

	public RechargeAdapter(Context context, List stores,
			ImageLoader imageLoader) {
		this.stores = stores;
		this.imageLoader = imageLoader;
		this.context = context;
	}

	@Override
	public int getCount() {
		return stores.size();
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside the list.
	 */
	public RechargeRecordBean getStore(int position) {
		return (RechargeRecordBean) stores.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getStore(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ShopViewHolder holder;
		
		// 视图加载
		if (convertView == null) {
			convertView = View
					.inflate(context, R.layout.item_list_shop, null);
			holder = new ShopViewHolder(this);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.store_name);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.shop_average_price);
			holder.balanceView = (TextView) convertView
					.findViewById(R.id.order_status_amount);
			holder.giftView = (TextView) convertView
					.findViewById(R.id.store_distance);
			holder.offersLayout = (LinearLayout) convertView
					.findViewById(R.id.phone_layout);
			holder.recordsLayout = (LinearLayout) convertView
					.findViewById(R.id.time_layout);
			holder.balanceLayout = (LinearLayout) convertView
					.findViewById(R.id.nav_layout);
			holder.giftLayout = (LinearLayout) convertView
					.findViewById(R.id.call_layout);
			holder.photo = (NetworkImageView) convertView
					.findViewById(R.id.store_pic);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.rat_bar);

			convertView.setTag(holder);
		} else {
			holder = (ShopViewHolder) convertView.getTag();
		}

		// 数据转换
		shop = (RechargeRecordBean) stores.get(position);
		// shop is a field overwritten on every bind; the listeners below keep this row's values.
		holder.nameView.setText(shop.getShopName());
		holder.addressView.setText(shop.getDzContent());
		// The star level goes straight into the RatingBar as its rating.
		holder.ratingBar.setRating(shop.getStarLevel());
		// Set on every bind, so a recycled row loads this shop's photo rather than keeping the
		// previous one.
		holder.photo.setImageUrl(shop.getShopPic(), imageLoader);

		// 传入参数数据
		final String userId = shop.getUserId();
		// userId and shopId are copied into finals so the listener keeps this row's values, not
		// what shop holds later.
		final String shopId = shop.getShopId();

		// 按条件显示余额布局
		if (shop.isHasBalance()) {
			// Visibility is set in both branches because the row may be recycled from a shop whose
			// flag was the opposite.
			holder.balanceLayout.setVisibility(View.VISIBLE);
			holder.balanceView.setText(shop.getBalanceAmount());
		} else {
			holder.balanceLayout.setVisibility(View.GONE);
		}
		// 按条件显示赠送布局
		if (shop.isHasGift()) {
			// The gift section follows the same rule as the balance section: it is shown with the
			// amount, or hidden entirely.
			holder.giftLayout.setVisibility(View.VISIBLE);
			holder.giftView.setText(shop.getGiftAmount());
		} else {
			holder.giftLayout.setVisibility(View.GONE);
		}

		// 为各个子项创建监听事件监听
		// 充值记录监听
		holder.recordsLayout.setOnClickListener(new ShowDialogListener(this, userId,
				shopId));
		// Each bind attaches new listeners that replace the ones left by the row's previous item;
		// ShopClickListener receives only the adapter, with no row data.
		holder.offersLayout.setOnClickListener(new ShopClickListener(this));

		return convertView;
	}

}
