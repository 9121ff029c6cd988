/*
 * List adapter that shows each BusinessInfo as a shop row with name, order count, address,
 * distance text, an optional tag, a star rating and a picture. The picture is loaded by Volley's
 * NetworkImageView through a shared ImageLoader. Rows reuse recycled views through
 * GoodsViewHolder, and addGoods appends to the same list the adapter reads.
 */
package cn.rentafen.kuaixiyi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.bean.BusinessInfo;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class GoodsAdapter extends BaseAdapter {
	private List items ;
	private Context context ;
	private ImageLoader imageLoader ;
	public GoodsAdapter(Context context, List items, ImageLoader imageLoader) {
		this.items = items ;
		this.imageLoader = imageLoader ;
		this.context = context ;
	}
	
	public BusinessInfo getGoods(int position) {
		return (BusinessInfo) this.items.get(position) ;
	}
	
	/**
	 * Appends to the backing list without notifying the view, so the caller must call
	 * notifyDataSetChanged for the list to redraw.
	 */
	public void addGoods(BusinessInfo info) {
		this.items.add(info) ;
	}
	@Override
	public int getCount() {
		return this.items.size() ;
	}

	@Override
	public Object getItem(int position) {
		
		return getGoods(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position ;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsViewHolder holder ;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.goods_list_row, null) ;
			holder = new GoodsViewHolder(this) ;
			holder.titleView = (TextView) convertView.findViewById(R.id.title) ;
			holder.countView = (TextView) convertView.findViewById(R.id.count) ;
			holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle) ;
			holder.dateView = (TextView) convertView.findViewById(R.id.date) ;
			holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar) ;
			holder.imageView = (NetworkImageView) convertView.findViewById(R.id.imageview) ;
			holder.tagView = (TextView) convertView.findViewById(R.id.tag) ;
			holder.priceView = (TextView) convertView.findViewById(R.id.price);
			convertView.setTag(holder) ;
		}else {
			holder = (GoodsViewHolder) convertView.getTag() ;
		}
		
		BusinessInfo info = (BusinessInfo) items.get(position) ;
		
		holder.titleView.setText(info.getShopName()) ;
		// Concatenating with text turns the count into a String. setText with an int would instead
		// look up a string resource by that id.
		holder.countView.setText(info.getOrderCount() + "") ;
		holder.subtitleView.setText(info.getAddress()) ;
		holder.dateView.setText(info.getDistString()) ;
		// The tag is shown only when getIfsc is non-zero and hidden with GONE otherwise, so a
		// recycled row never keeps a previous row's tag.
		if (info.getIfsc() != 0) {
			holder.tagView.setText("") ;
			holder.tagView.setVisibility(View.VISIBLE) ;
		}else {
			holder.tagView.setVisibility(View.GONE) ;
		}
		
		// an unrated entry is shown with full stars
		if(info.getStarLevel() == 0.00f) {
			holder.ratingBar.setRating(5) ;
		}else {
			holder.ratingBar.setRating(info.getStarLevel()) ;
		}
		
		holder.priceView.setText(info.getStarLevel() + "") ;
		// setImageUrl replaces the recycled view's previous picture request with one for this row,
		// through the shared ImageLoader.
		holder.imageView.setImageUrl(info.getShopPic(), this.imageLoader) ;
		return convertView ;
	}

}
