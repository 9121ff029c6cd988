/*
 * List adapter that shows each RechargeRecord as a row of date, time and a price line. A record
 * flagged for an extra amount shows it in red, and one flagged for a discount shows it in green.
 * Other records keep the layout's own price color. Rows reuse recycled views through
 * ServiceItemViewHolder.
 */
package cn.rentafen.kuaixiyi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.bean.RechargeRecord;

import java.text.DecimalFormat;
import java.util.List;

public class ServiceItemAdapter extends BaseAdapter {
	private List items ;
	private Context context ;
	public ServiceItemAdapter(Context context, List items) {
		this.items = items ;
		this.context = context ;
	}
	
	public RechargeRecord getServiceItem(int position) {
		return (RechargeRecord) this.items.get(position) ;
	}
	@Override
	public int getCount() {
		return this.items.size() ;
	}

	@Override
	public Object getItem(int position) {
		return getServiceItem(position) ;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ServiceItemViewHolder holder ;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.service_list_row, null) ;
			holder = new ServiceItemViewHolder(this) ;
			holder.nameView = (TextView) convertView.findViewById(R.id.name) ;
			holder.priceView = (TextView) convertView.findViewById(R.id.price) ;
			holder.descView = (TextView) convertView.findViewById(R.id.desc) ;
			// The price view's original colors are saved once per inflated row, so a reused row
			// can be reset before this bind's color is applied.
			holder.priceColors = holder.priceView.getTextColors() ;
			convertView.setTag(holder) ;
		}else {
			holder = (ServiceItemViewHolder) convertView.getTag() ;
		}
		
		RechargeRecord item = (RechargeRecord) items.get(position) ;
		
		holder.priceView.setText("" + item.getPayAmount()) ;
		// Resetting the text and color first keeps a recycled row from showing a previous record's
		// red or green price.
		holder.priceView.setTextColor(holder.priceColors) ;
		if(item.isExtraShown()) {
			// Double.valueOf throws NumberFormatException for a non-numeric amount. An amount of
			// zero or less shows only the pay amount.
			Double extraAmount = Double.valueOf(item.getExtraAmount()) ;
			if (extraAmount > 0) {
				holder.priceView.setText("" + item.getPayAmount() + "" + item.getExtraAmount()) ;
			}else {
				holder.priceView.setText("" + item.getPayAmount()) ;
			}
			holder.priceView.setTextColor(context.getResources().getColor(R.color.red)) ;
		}
		// This check runs second, so a record flagged for both shows the discount text in green.
		if (item.isDiscountShown()) {
			// The discount string is scaled by ten and formatted with "#.0", so "0.8" becomes
			// "8.0". Only the exact string "1" counts as no discount, so "1.0" would show 10.0.
			double shownDiscount =  Double.valueOf(item.getDiscount()) * 10 ;
			DecimalFormat df = new DecimalFormat("#.0") ;
			String result = df.format(shownDiscount) ;
			if (item.getDiscount().equals("1")) {
				holder.priceView.setText("" + item.getPayAmount());	
			}else {
				holder.priceView.setText("" + item.getPayAmount() + "" + result + "");
			}
			holder.priceView.setTextColor(context.getResources().getColor(R.color.green)) ;
		}
		holder.nameView.setText(item.getDate()) ;
		holder.descView.setText(item.getTime()) ;
		return convertView ;
	}

}
