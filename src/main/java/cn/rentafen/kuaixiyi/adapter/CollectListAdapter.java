/*
 * Shows a list of SCInfo shops, one row per element, with address, distance, name, id, service
 * count and a picture. The first bind inflates the layout and stores its views in a
 * CollectShopViewHolder tag; later binds of a recycled row read the tag back.
 */
package cn.rentafen.kuaixiyi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.ask.SmartImageView;
import cn.rentafen.kuaixiyi.bean.SCInfo;

import java.util.List;

/**
 * 收藏列表适配器
 * 
 */

public class CollectListAdapter extends BaseAdapter {

	private final Context context;
	private final List shops;

	public CollectListAdapter(Context context, List shops) {
		this.context = context;
		this.shops = shops;
	}

	@Override
	public int getCount() {

		// The list given to the constructor is kept, not copied, so the count follows any later
		// changes to that list.
		return shops.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollectShopViewHolder holder;
		if (convertView == null) {
			holder = new CollectShopViewHolder(this);
			// Inflated with a null parent, so the root layout params of the row layout are not
			// resolved against the list.
			convertView = View.inflate(context, R.layout.item_list_shop2, null);
			holder.picView = (SmartImageView) convertView
					.findViewById(R.id.shop_pic);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.shop_name);
			holder.idView = (TextView) convertView
					.findViewById(R.id.shop_id);

			holder.distView = (TextView) convertView
					.findViewById(R.id.distance);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.address);
			holder.serverNumView = (TextView) convertView
					.findViewById(R.id.number_server);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.shop_action);
			convertView.setTag(holder);
		} else {
			holder = (CollectShopViewHolder) convertView.getTag();
		}

		holder.addressView.setText(((SCInfo) shops.get(position)).getAddress());
		// Distance gets a 米 suffix, so a dist of 350 shows "350米"; the service count below gets 次
		// in the same way.
		holder.distView.setText(((SCInfo) shops.get(position)).getDist() + "米");
		holder.nameView.setText(((SCInfo) shops.get(position)).getShopName());
		holder.idView.setText(((SCInfo) shops.get(position)).getShopId());
		holder.serverNumView.setText(((SCInfo) shops.get(position)).getServerNum()+"次");

		// 网络图片
		String picUrl = ((SCInfo) shops.get(position)).getShopPic();
		// Both branches set an image, so a recycled row never keeps the previous shop's picture. A
		// null URL shows the bundled shop_logo drawable instead.
		if (picUrl != null) {
			holder.picView.setImageUrl(picUrl);
		} else {
			holder.picView.setImageDrawable(context.getResources().getDrawable(
					R.drawable.shop_logo));
		}

		return convertView;
	}

}
