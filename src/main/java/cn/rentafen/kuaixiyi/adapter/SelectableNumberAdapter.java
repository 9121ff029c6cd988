/*
 * Adapter over an int array that shows each number in its own row. At most one row, chosen through
 * setSelectedPosition, gets the selected background; the others get the unselected one. Rows reuse
 * recycled views through SelectableNumberViewHolder.
 */
package cn.rentafen.kuaixiyi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.R;

public class SelectableNumberAdapter extends BaseAdapter {
	private int[] numbers ;
	private Context context ;
	
	/**
	 * -1 means no row is selected.
	 */
	int selectedPosition = -1 ;
	public SelectableNumberAdapter(Context context, int[] numbers) {
		this.context = context ;
		this.numbers = numbers ;
		
	}
	
	/**
	 * Stores the index only; backgrounds change when the list is redrawn, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position ;
	}
	@Override
	public int getCount() {
		return this.numbers.length ;
	}

	@Override
	public Object getItem(int position) {
		// The int is boxed to an Integer.
		return this.numbers[position] ;
	}

	@Override
	public long getItemId(int position) {
		return position ;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		SelectableNumberViewHolder holder = null ;
		if(convertView == null) {
			convertView = View.inflate(this.context, R.layout.selectable_number_list_row, null) ;
			holder = new SelectableNumberViewHolder(this) ;
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
			holder.numberView = (TextView) convertView.findViewById(R.id.number) ;
			convertView.setTag(holder) ;
		}else {
			holder = (SelectableNumberViewHolder) convertView.getTag() ;
		}
		// 初始化选中的 若选中的不为-1则视选中的值为默认值
		if (selectedPosition != -1) {
			if (selectedPosition == position) {
				holder.imageView.setBackgroundResource(R.drawable.number_long_item_sel);
				holder.numberView.setText(numbers[position]+"") ;
			}else {
				holder.imageView.setBackgroundResource(R.drawable.number_long_item_unsel) ;
				holder.numberView.setText(numbers[position]+"") ;
			}
		}else {
			holder.imageView.setBackgroundResource(R.drawable.number_long_item_unsel) ;
			holder.numberView.setText(numbers[position]+"") ;
		}
		
		return convertView ;
	}
	
	
}
