/*
 * Serves a fixed grid of four drawable icons from the icons array. The position is both the array
 * index and the item id, and getItem returns the drawable resource id.
 */
package cn.rentafen.kuaixiyi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.rentafen.kuaixiyi.R;

/**
 * 首页GridView的适配器，配置4个icon
 * 
 */

public class HomeGridAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Array order sets grid order, and getCount reads the array's length, so adding an entry adds
	 * a cell.
	 */
	private int[] icons = { R.drawable.psd_order, R.drawable.psd_collection,
			R.drawable.psd_tick, R.drawable.psd_settings };

	public HomeGridAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return icons.length;
	}

	@Override
	public Object getItem(int position) {
		return icons[position];
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		IconViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_main_icon, null);
			holder = new IconViewHolder(this);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		} else {
			holder = (IconViewHolder) convertView.getTag();
		}
		// The icon is set as the background, not the image source, so it stretches to the view's
		// bounds.
		holder.iconView.setBackgroundResource(icons[position]);

		return convertView;
	}

}
