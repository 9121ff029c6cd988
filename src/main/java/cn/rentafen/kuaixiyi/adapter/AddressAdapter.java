/*
 * List adapter that draws each Address as a row whose text joins the province, city, district and
 * detail. It sizes the row's click area to a width given at construction and forwards taps on that
 * area to the callback set by setOnItemClickListener. Rows reuse recycled views through
 * AddressViewHolder, and each bind attaches an AddressItemClickListener carrying that row's
 * position.
 */
package cn.rentafen.kuaixiyi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.bean.Address;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
	/**
	 * Raw list in which every element must be an Address, or the casts in getAddress and getView
	 * throw ClassCastException.
	 */
	private List addresses ;
	private Context context ;
	/**
	 * Width applied to the click area of every row, in pixels, as LayoutParams take them.
	 */
	private int itemWidth = 0 ;
	/**
	 * Package-private so AddressItemClickListener reads it at tap time. A callback set after rows
	 * are drawn still receives taps.
	 */
	ItemClickCallback listener = null ;
	
	
	public AddressAdapter(Context context, List addresses, int width) {
		this.addresses = addresses ;
		this.context = context ;
		this.itemWidth = width ;
		
	}
	
	public Address getAddress(int position) {
		return (Address) this.addresses.get(position) ;
	}
	
	public void setOnItemClickListener(ItemClickCallback c) {
		listener = c ;
	}
	@Override
	public int getCount() {
		return this.addresses.size() ;
	}

	@Override
	public Object getItem(int position) {
		return getAddress(position) ;
	}

	@Override
	public long getItemId(int position) {
		return position ;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder ;
		// A view is inflated only when none is recycled. Its child lookups are cached in the tag
		// so reused rows skip findViewById.
		if(convertView == null) {
			
			convertView = View.inflate(this.context, R.layout.address_list_row, null) ;
			holder = new AddressViewHolder(this) ;
			holder.addressView = (TextView) convertView.findViewById(R.id.address) ;
			holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.addressRow) ;
			holder.clickLayout = (RelativeLayout) convertView.findViewById(R.id.addressRowClick);
			convertView.setTag(holder) ;
		}else {
			holder = (AddressViewHolder) convertView.getTag() ;
		}
		String province = ((Address) addresses.get(position)).getProvinceName() ;
		String city = ((Address) addresses.get(position)).getCityName() ;
		String district = ((Address) addresses.get(position)).getDistrictName() ;
		String detail = ((Address) addresses.get(position)).getDzContent() ;
		
		// The parts are joined with no separator, and a null part appears as the text "null".
		holder.addressView.setText(province + city + district + detail) ;
		
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT) ;
		holder.contentLayout.setLayoutParams(contentParams) ;
		
		LinearLayout.LayoutParams clickParams = new LinearLayout.LayoutParams(this.itemWidth, LinearLayout.LayoutParams.MATCH_PARENT) ;
		holder.clickLayout.setLayoutParams(clickParams) ;
		
		// A new listener is bound on each call because a recycled row may now show a different
		// position.
		holder.clickLayout.setOnClickListener(new AddressItemClickListener(this, position)) ;
		return convertView ;
	}

}
