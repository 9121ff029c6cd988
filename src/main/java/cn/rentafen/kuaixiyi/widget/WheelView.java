/*
 * A vertical picker built from plain TextView rows. Whenever the adapter, the window size or the
 * current item changes, every row is rebuilt from the adapter. A tap on a row calls
 * setCurrentItem, which clamps the index, redraws and then tells each changing listener the old
 * and new index.
 */
package cn.rentafen.kuaixiyi.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.widget.adapter.ArrayWheelAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * A picker that shows a window of items around its current item, the current one in bold.
 * Tapping a row makes it the current item; every change of the current item is told to the
 * changing listeners.
 */
public class WheelView extends LinearLayout {

	private ArrayWheelAdapter<?> viewAdapter;
	/**
	 * Number of rows in the window; showItems centres it on currentItem as far as the ends allow.
	 */
	private int visibleItems = 5;
	private int currentItem = 0;
	private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();

	public WheelView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(VERTICAL);
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		viewAdapter = adapter;
		showItems();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		showItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Out-of-range indexes are clamped, so 9 with 4 items becomes 3. Listeners run only on a real
	 * change and after the redraw, so a listener calling getCurrentItem sees the new value.
	 */
	public void setCurrentItem(int index) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			showItems();
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private void showItems() {
		// All rows are dropped and recreated on every call, because getItem builds a new TextView
		// each time.
		removeAllViews();
		if (viewAdapter == null) {
			return;
		}
		int count = viewAdapter.getItemsCount();
		// Example: 10 items, 5 visible, current 8 gives 8-2=6, capped at 10-5=5, so rows 5 to 9
		// show. With 3 items, 3-5=-2 and the outer max lifts first to 0.
		int first = Math.max(0, Math.min(currentItem - visibleItems / 2, count - visibleItems));
		int last = Math.min(count, first + visibleItems);
		for (int i = first; i < last; i++) {
			// A final copy of the loop index lets each click listener keep its own row's index.
			final int index = i;
			TextView row = viewAdapter.getItem(i);
			row.setTextColor(i == currentItem ? Color.BLACK : Color.GRAY);
			row.setTypeface(null, i == currentItem ? Typeface.BOLD : Typeface.NORMAL);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setCurrentItem(index);
				}
			});
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}
}
