/*
 * Groups ClosePrice entries for an expandable list from a map whose values are lists. Each key of
 * priceGroups is one group: its header shows the first entry's kind, and each child row shows an
 * entry's name and its price followed by ￥. groupKeys is a snapshot of the map's keys taken in the
 * constructor and rebuilt by PriceGroupKeysObserver on notifyDataSetChanged, so callers must
 * notify after changing the map's keys. The header looks the same whether the group is expanded or
 * collapsed.
 */
package cn.rentafen.kuaixiyi.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.bean.ClosePrice;

import java.util.List;
import java.util.Map;

/**
 * 分组价格列表适配器
 * 
 */

public class PriceAdapter extends BaseExpandableListAdapter {
	private final Context context;
    private final LayoutInflater inflater;
    /**
     * Each adapter keeps its own groups, so a later adapter leaves an earlier list's rows alone.
     */
    Map priceGroups = null;
    String[] groupKeys = null;
 
    public PriceAdapter(Context context, Map priceGroups) {
        this.context = context;
        this.priceGroups = priceGroups;
        // Group position i maps to groupKeys[i], in the keySet's iteration order.
        this.groupKeys = (String[]) this.priceGroups.keySet().toArray(new String[0]);
        this.registerDataSetObserver(new PriceGroupKeysObserver(this));
        // The cast requires an Activity as the context; any other Context throws
        // ClassCastException.
        inflater = ((Activity) context).getLayoutInflater();
    }
 
    @Override
    public int getGroupCount() {
        return this.priceGroups.size();
    }
 
    @Override
    public int getChildrenCount(int i) {
        // Requires i to lie within groupKeys and the key's value to be a List.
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
        if (view == null) {
			view = inflater.inflate(R.layout.item_close_group, viewGroup,false);
        }
        TextView nameView = (TextView) view.findViewById(R.id.name);
        // Each group's list must be non-empty, because element 0 supplies the header text.
        nameView.setText("     "+((ClosePrice)(((List)this.priceGroups.get(groupKeys[i])).get(0))).getKind());
 
        return view;
    }
 
    @Override
    public boolean isChildSelectable(int i, int j) {
        return false;
    }
    /**
     * 绘制子布局
     */
    @Override
    public View getChildView(int i, int j, boolean b, View view, ViewGroup viewGroup) {
    	 final PriceGroupViewHolder holder;		//适配器内部类
    	 if (view == null) {
			holder = new PriceGroupViewHolder(this);
			// Inflated with the parent but not attached, so the child layout's params are resolved
			// against the list.
			view = inflater.inflate(R.layout.item_price_child, viewGroup,false);
			holder.nameView = (TextView) view.findViewById(R.id.name);
			holder.priceView = (TextView) view.findViewById(R.id.price);
			view.setTag(holder);
		} else {
			holder = (PriceGroupViewHolder) view.getTag();
		}

        holder.nameView.setText(((ClosePrice)((List)this.priceGroups.get(groupKeys[i])).get(j)).getSName());
        // The price gets ￥ after the number, so a price of 12 shows as "12￥".
        holder.priceView.setText(((ClosePrice)((List)this.priceGroups.get(groupKeys[i])).get(j)).getPrice()+"￥");
        return view;
    }
 
}
