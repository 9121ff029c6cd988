/*
 * Binds OrderBean objects to order rows that show the shop name, the date, the amount in 元 and a
 * status label. A switch picks each status code's label and color. At inflation, the holder saves
 * the status view's own ColorStateList, so status 0 can restore the layout's color on a recycled
 * row that an earlier bind recolored.
 */
package cn.rentafen.kuaixiyi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.model.OrderBean;

import java.util.List;

public class OrderAdapter extends BaseAdapter {

	private List orders;
	private Context context;

	public OrderAdapter(Context context, List orders) {
		this.orders = orders;
		this.context = context;
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside the list.
	 */
	public OrderBean getOrder(int position) {
		return (OrderBean) orders.get(position);
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return getOrder(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		OrderViewHolder holder;
		if (view == null) {
			view = View.inflate(context, R.layout.item_listviw_order, null);
			holder = new OrderViewHolder(this);
			holder.titleView = (TextView) view.findViewById(R.id.coupon_name);
			holder.statusView = (TextView) view
					.findViewById(R.id.order_status_s);
			holder.detailView = (TextView) view
					.findViewById(R.id.current_order);
			holder.amountView = (TextView) view
					.findViewById(R.id.order_status_amount);
			// Captured only at inflation, before any bind changes the color, so it is the layout's
			// color. Read from a recycled view, it would be the last status color set.
			holder.statusColors = holder.statusView.getTextColors();
			view.setTag(holder);
		} else {
			holder = (OrderViewHolder) view.getTag();
		}

		OrderBean orderBean = (OrderBean) orders.get(position);
		// Statuses 1 to 7 and 9 set both the text and a per-status color; 0 keeps the layout's
		// color, and 8 or any value outside 0 to 9 falls to the default.
		switch (orderBean.getOrderState()) {
		case 0: // 新建
			holder.statusView.setText("新建订单");
			// Restores the saved layout color; without this, a recycled row would keep the
			// previous order's status color.
			holder.statusView.setTextColor(holder.statusColors);
			break;
		case 1:
			holder.statusView.setText("已下单");
			holder.statusView.setTextColor(context.getResources().getColor(
					R.color.order_status_1));
			break;
		case 2:
			holder.statusView.setText("已接单");
			holder.statusView.setTextColor(context.getResources().getColor(
					R.color.order_status_2));
			break;
		case 3:// 未付款
			holder.statusView.setText("未付款");
			holder.statusView.setTextColor(context.getResources().getColor(
					R.color.order_status_3));
			break;
		case 4: // 已付款
			holder.statusView.setText("已付款");
			holder.statusView.setTextColor(context.getResources().getColor(
					R.color.order_status_4));
			break;
		case 5:// 待签收
			holder.statusView.setText("待签收");
			holder.statusView.setTextColor(context.getResources().getColor(
					R.color.order_status_5));
			break;
		case 6:// 待评价
			holder.statusView.setText("待评价");
			holder.statusView.setTextColor(context.getResources().getColor(
					R.color.order_status_6));
			break;
		case 7: // 取消
			holder.statusView.setText("已取消");
			holder.statusView.setTextColor(context.getResources().getColor(
					R.color.order_status_7));
			break;
		case 9:
			holder.statusView.setText("已评价");
			holder.statusView.setTextColor(context.getResources().getColor(
					R.color.order_status_9));
			break;
		case 8:
		default:
			holder.statusView.setText("未知状态");
			// The fallback also sets a color, so a recycled row never keeps a stale status color.
			holder.statusView.setTextColor(Color.RED);
			break;
		}
		holder.titleView.setText(orderBean.getShopName());
		holder.detailView.setText(orderBean.getOrderDate());
		// The price gets a 元 suffix, so a price of 25 shows as "25元".
		holder.amountView.setText(orderBean.getPrice() + "元");

		return view;
	}

}
