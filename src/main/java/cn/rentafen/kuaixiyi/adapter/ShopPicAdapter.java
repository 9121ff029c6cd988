/*
 * Shows a list of image URL strings as fixed-size MyCircleImageView cells loaded through a Volley
 * ImageLoader. The cell view itself is what gets recycled, so no holder or tag is needed; each
 * bind only points the cell at the URL for its position.
 */
package cn.rentafen.kuaixiyi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.myview.MyCircleImageView;

import com.android.volley.toolbox.ImageLoader;

import java.util.List;

/**
 * 商家图片列表适配器
 */

public class ShopPicAdapter extends BaseAdapter {
	private Context context;
	private ImageLoader imageLoader;
	private List items;

	public ShopPicAdapter(Context context,
			ImageLoader imageLoader, List items) {
		this.context = context;
		this.items = items;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MyCircleImageView mNetworkImageView;
		if (convertView == null) {
			mNetworkImageView = new MyCircleImageView(context);
			// Width comes from the SC_COL dimension and height from SC_ROW, both in pixels;
			// AbsListView params are the type that a list or grid parent expects from its
			// children.
			mNetworkImageView.setLayoutParams(new AbsListView.LayoutParams(
					context.getResources().getDimensionPixelSize(R.dimen.SC_COL),
					context.getResources().getDimensionPixelSize(R.dimen.SC_ROW)));
			mNetworkImageView.setAdjustViewBounds(false);
			// CENTER_CROP keeps the aspect ratio, fills the fixed cell and trims whatever
			// overflows.
			mNetworkImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			// Assumes every recycled view is a cell this method created; any other view type fails
			// the cast.
			mNetworkImageView = (MyCircleImageView) convertView;
		}
		// Every item must be a String, or this cast throws.
		String url = (String) items.get(position);
		mNetworkImageView.setImageUrl(url, imageLoader);
	
		 return mNetworkImageView;
	}
}
