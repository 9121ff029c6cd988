/*
 * Adapter that shows one image per URL, loading each into the row's ImageView through AQuery.
 * Every row broadcasts an "action.finish" intent when tapped. getItem and getItemId both return
 * the position itself.
 */
package cn.rentafen.kuaixiyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.rentafen.kuaixiyi.R;

import com.androidquery.AQuery;

import java.util.List;

public class BannerAdapter extends BaseAdapter {

	Context context;
	
	List imageUrls;
	
	int pageCount;
	
	AQuery imageLoader;
	
	private LayoutInflater inflater;

	public BannerAdapter(Context context, List imageUrls, int pageCount) {
		this.context = context;
		this.pageCount = pageCount;
		this.imageLoader = new AQuery(context);
		this.imageUrls = imageUrls;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return this.imageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		
		// Returns the position boxed as an Integer, not the URL.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.banner_item_layout,
					null);
		}

		// When the position lies beyond the URL list, the image load is skipped and the row keeps
		// whatever image it showed before.
		if (position < this.imageUrls.size()) {
			ImageView iv = (ImageView) convertView
					.findViewById(R.id.bannerImage);
			// AQuery binds the URL to this ImageView, so a recycled view receives the new row's
			// image.
			this.imageLoader.id(iv).image((String) this.imageUrls.get(position));
		}
		convertView.setOnClickListener(new BannerClickListener(this));
		return convertView;
	}

}
