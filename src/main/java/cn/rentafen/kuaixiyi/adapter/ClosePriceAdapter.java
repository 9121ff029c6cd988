/*
 * Feeds an expandable list from a map whose values are lists of ClosePrice. Each map key is one
 * group: its header shows the kind of the group's first entry, and each child row shows one
 * entry's name and price. The constructor takes a snapshot of the map's keys into groupKeys and
 * registers a GroupKeysObserver, so notifyDataSetChanged rebuilds that array after the map's keys
 * change. Group positions index groupKeys, and child positions index the list under that key.
 * Recycled views come back through the view argument, and child rows keep their text views in a
 * PriceViewHolder tag.
 */
package cn.rentafen.kuaixiyi.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.bean.ClosePrice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品列表，分组模式，父项显示分类名称，子项显示商品名称和价格
 */

public class ClosePriceAdapter extends BaseExpandableListAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Looked up with each child's getJwId while a child row is bound; it starts empty here.
	 */
	public Map countsById=new HashMap<String, Integer>();
	public Map itemCache=new HashMap();
    /**
     * Each adapter keeps its own groups, so a later adapter leaves an earlier list's rows alone.
     */
    Map priceGroups = null;
    String[] groupKeys = null;
 
    public ClosePriceAdapter(Context context, Map priceGroups) {
        this.context = context;
        this.priceGroups = priceGroups;
        // Group order follows the keySet iteration order. The array must be rebuilt whenever keys
        // are added or removed, which the observer registered next does when notifyDataSetChanged
        // is called.
        this.groupKeys = (String[]) this.priceGroups.keySet().toArray(new String[0]);
        this.registerDataSetObserver(new GroupKeysObserver(this));
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        inflater = ((Activity) context).getLayoutInflater();
    }
    
    @Override
    public int getGroupCount() {
        return this.priceGroups.size();
    }
 
    @Override
    public int getChildrenCount(int i) {
        // Requires i to lie within groupKeys and the key's value to be a List, or this throws.
        return ((List)this.priceGroups.get(groupKeys[i])).size();
    }
 
    @Override
    public Object getGroup(int i) {
        return null;
    }
 
    @Override
    public Object getChild(int i, int j) {
        return null;
    }
    
    @Override
    public long getGroupId(int i) {
        return 0;
    }
 
    @Override
    public long getChildId(int i, int j) {
        return 0;
    }
 
    @Override
    public boolean hasStableIds() {
        return false;
    }
    
    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        //有可能是新值，也可能是有缓冲区。
    	if (view == null) {
			view = inflater.inflate(R.layout.item_close_group, viewGroup,false);			
        }  	
		
    	TextView nameView = (TextView) view.findViewById(R.id.name);
		ImageView backView = (ImageView) view.findViewById(R.id.back);
    	
		// Each group's list must hold at least one entry, because element 0 supplies the header
		// text; the leading spaces indent the name.
		nameView.setText("     "+ ((ClosePrice)(((List)this.priceGroups.get(groupKeys[i])).get(0))).getKind());    	
		
		// b is the expanded flag: an expanded header and a collapsed header get different
		// background drawables.
		if (b) {
			backView.setBackgroundResource(R.drawable.app_close_bootle_top_p_bg);

		} else {
			backView.setBackgroundResource(R.drawable.app_close_bootle_bg);
		}
 
        return view;
    }
    
    @Override
    public boolean isChildSelectable(int i, int j) {
        return false;
    }
    
    @Override
    public View getChildView(final int groupPosition, final int childPosition,boolean isLastChild, View view, ViewGroup viewGroup) {
        final PriceViewHolder holder;	
        //如果缓冲区为空，则新建View和相关的成员变量
		if (view == null) {
			holder = new PriceViewHolder(this);
			view = inflater.inflate(R.layout.item_child_price, viewGroup,false);
			holder.nameView = (TextView) view.findViewById(R.id.name);
			holder.priceView = (TextView) view.findViewById(R.id.price);
			
			// The holder is stored in the view's tag, so a recycled row skips the findViewById
			// lookups.
			view.setTag(holder); // 把 viewHolder 设置到 convertView 中
		} else {
			holder = (PriceViewHolder) view.getTag();
		}
 
		ClosePrice price=(ClosePrice) ((List) this.priceGroups
				.get(groupKeys[groupPosition])).get(childPosition);
		holder.nameView.setText(price.getSName());
        holder.priceView.setText(price.getPrice()+"￥");
		// The price view's tag holds the bound ClosePrice, so anything that reads the tag gets the
		// row's current item even after the row is recycled.
		holder.priceView.setTag(price);
		
		if(countsById.containsKey(price.getJwId()))
		{
			 ((Integer)countsById.get(price.getJwId())).intValue();
		}
		
        return view;
    }
}
