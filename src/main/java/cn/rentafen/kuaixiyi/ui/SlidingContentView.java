package cn.rentafen.kuaixiyi.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The content part of {@link SlidingMenu}: holds the centre view and, on {@link #toggle()}, slides
 * it right by the width of the left menu to show the menu, or back to cover it.
 */
public class SlidingContentView extends FrameLayout {

	private View leftView;

	private boolean open;

	public SlidingContentView(Context context) {
		super(context);
	}

	public void setView(View view) {
		removeAllViews();
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setLeftView(View view) {
		leftView = view;
	}

	/**
	 * A negative x scrolls the content right, e.g. a 300 px menu gives scrollTo(-300, 0). The
	 * width is read at toggle time, so with no left view nothing moves.
	 */
	public void toggle() {
		open = !open;
		int menuWidth = leftView == null ? 0 : leftView.getWidth();
		scrollTo(open ? -menuWidth : 0, 0);
	}
}
