// Stand-in for Android-PullToRefresh's com.handmark.pulltorefresh.library.PullToRefreshListView:
// a plain container that creates and holds the ListView the app fills (no pull gesture).
// As in the library, the ListView is built from the same attributes; the wrapper keeps the id, and the
// list's first row is the library's (empty here) loading header, so item positions start at 1.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends FrameLayout {

	private final ListView refreshableView;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshableView = new ListView(context, attrs);
		refreshableView.setId(View.NO_ID);
		refreshableView.addHeaderView(new FrameLayout(context), null, false);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public ListView getRefreshableView() {
		return refreshableView;
	}
}
