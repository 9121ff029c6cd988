package cn.rentafen.kuaixiyi.widget.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Items of a {@link cn.rentafen.kuaixiyi.widget.WheelView} taken from an array.
 */
public class ArrayWheelAdapter<T> {

	private final Context context;
	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public CharSequence getItemText(int index) {
		T item = items[index];
		// A null element shows as an empty row.
		return item == null ? "" : item.toString();
	}

	/** A row showing the item at index. */
	public TextView getItem(int index) {
		// A new TextView on every call; rows are never reused.
		TextView view = new TextView(context);
		view.setText(getItemText(index));
		view.setGravity(Gravity.CENTER);
		// setPadding takes pixels, so this is 8 px above and below.
		view.setPadding(0, 8, 0, 8);
		return view;
	}
}
