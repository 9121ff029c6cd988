/*
 * List adapter that shows each ActivityInfo as a row with its pay amount, a value chosen by the
 * item's flag, and a days-left status. It highlights the one row chosen through
 * setSelectedPosition. Rows reuse recycled views through OrderItemViewHolder.
 */
package cn.rentafen.kuaixiyi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.bean.ActivityInfo;

import java.text.DecimalFormat;
import java.util.List;

public class OrderItemAdapter extends BaseAdapter {
	private List items ;
	private Context context ;
	/**
	 * -1 means no row is highlighted, and every row then uses the cover background.
	 */
	private int selectedPosition = -1 ;
	public OrderItemAdapter(Context context, List items) {
		this.items = items ;
		this.context = context ;
	}
	
	/**
	 * Stores the index only; the highlight moves once the list is redrawn, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position ;
	}
	
	public ActivityInfo getOrderItem(int position) {
		return (ActivityInfo) this.items.get(position) ;
	}
	@Override
	public int getCount() {
		return this.items.size() ;
	}

	@Override
	public Object getItem(int position) {
		return getOrderItem(position) ;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderItemViewHolder holder ;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.order_list_row, null) ;
			holder = new OrderItemViewHolder(this) ;
			holder.titleView = (TextView) convertView.findViewById(R.id.title) ;
			holder.valueView = (TextView) convertView.findViewById(R.id.value) ;
			holder.statusView = (TextView) convertView.findViewById(R.id.status) ;
			holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.layoutRow);
			convertView.setTag(holder) ;
		}else {
			holder = (OrderItemViewHolder) convertView.getTag() ;
		}
		// 选中设置的背景色
		if (selectedPosition != -1) {
			if (selectedPosition == position) {
				holder.rowLayout.setBackgroundResource(R.drawable.details_list_selector);
			}else {
				holder.rowLayout.setBackgroundResource(R.drawable.details_list_cover);
			}
		}else {
			holder.rowLayout.setBackgroundResource(R.drawable.details_list_cover);
		}
		ActivityInfo item = (ActivityInfo) items.get(position) ;
		
		int type = item.getFlag()	;
		holder.titleView.setText(item.getPayAmount() + "") ;
		
		// Flag 1 shows the extra amount in the value field, and flag 2 shows a discount there.
		if (type == 1) {
			holder.valueView.setText("" + item.getExtraAmount()) ;
		}
		
		if(type == 2) {
			
			double discount = item.getDiscount() ;
			DecimalFormat df = new DecimalFormat("#.0") ;
			// The discount fraction is scaled by ten and formatted with "#.0", so 0.85 shows as
			// 8.5 and 0.9 as 9.0. 0.05 shows as .5 because the integer digit is optional.
			double shownDiscount = discount * 10 ;
			String result = df.format(shownDiscount) ;
			holder.valueView.setText("" + result + "") ;
		}
		
		int daysLeft = Integer.valueOf(item.getDayLeft()) ;
		// -1 and any count above 30 each get a fixed status text. Any other count, such as 7, is
		// shown with its number.
		if (daysLeft != -1) {
			if (daysLeft > 30) {
				holder.statusView.setText("") ;
			}else {
				holder.statusView.setText("" + item.getDayLeft() + ""); 
			}	
		}else {
			holder.statusView.setText("") ;
		}
		return convertView ;
	}

}
