package cn.rentafen.kuaixiyi.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Adapter;

import cn.rentafen.kuaixiyi.R;

/**
 * A horizontal pager over an Adapter, one page the width of the view. It keeps the views of the
 * selected position and of its two neighbours as children, side by side, and scrolls to the
 * selected one. A horizontal drag of a quarter of the width turns the page; the auto-flow timer
 * turns it every {@link #setTimeSpan(long) time span}. A {@link FlowIndicator} is told of every
 * scroll and page change.
 */
public class ViewFlow extends ViewGroup {

	Adapter adapter;
	/** Adapter position of the page shown. */
	int selectedIndex;
	/** Child index of the page shown. */
	int currentIndex;
	/** Child index of the selected position's view, looked up again when the data changes. */
	int anchorIndex;
	Handler autoScrollHandler;
	/**
	 * Milliseconds between automatic page turns: 3000 is 3 s.
	 */
	long autoScrollInterval = 3000;
	/**
	 * Added in setSelection and onSizeChanged to redo the scroll once a width is known.
	 */
	ViewTreeObserver.OnGlobalLayoutListener layoutListener = new SelectionOnLayoutListener(this);

	/** Number of real pages, for an adapter that repeats its items without end; 0 = adapter count. */
	private int sideBuffer;
	private FlowIndicator indicator;
	private final ViewFlowDataObserver dataObserver = new ViewFlowDataObserver(this);
	/**
	 * Pixels the finger must travel sideways before the gesture becomes a drag.
	 */
	private final int touchSlop;
	private float downX;
	private float lastX;
	private boolean dragging;

	public ViewFlow(Context context) {
		this(context, null);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		if (attrs != null) {
			// The sidebuffer attribute; unset gives 0, so the indicator counts adapter items.
			TypedArray a = context.obtainStyledAttributes(attrs, new int[] { R.attr.sidebuffer });
			sideBuffer = a.getInt(0, 0);
			a.recycle();
		}
	}

	public void setAdapter(Adapter adapter) {
		setAdapter(adapter, 0);
	}

	public void setAdapter(Adapter adapter, int initialPosition) {
		// Unregister from the old adapter so its changes no longer reach this view.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		// Also clears the children when the new adapter is null or empty.
		setSelection(initialPosition);
	}

	public Adapter getAdapter() {
		return adapter;
	}

	/** Shows the page at the given adapter position. */
	public void setSelection(int position) {
		if (adapter == null || adapter.getCount() == 0) {
			removeAllViews();
			return;
		}
		// Clamped: position 7 with 5 items shows item 4; a negative position shows item 0.
		selectedIndex = Math.max(0, Math.min(position, adapter.getCount() - 1));
		refreshChildren();
		if (getWidth() == 0) {
			// not laid out yet: scroll to the page once the layout is done
			getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		}
		if (indicator != null) {
			indicator.onItemSelected(getSelectedView(), selectedIndex);
		}
	}

	public int getSelectedItemPosition() {
		return selectedIndex;
	}

	public View getSelectedView() {
		return getChildAt(currentIndex);
	}

	/** The number of pages the indicator shows. */
	public int getViewsCount() {
		if (sideBuffer > 0) {
			return sideBuffer;
		}
		return adapter == null ? 0 : adapter.getCount();
	}

	/** Sets the number of real pages, for an adapter that repeats its items without end. */
	public void setSideBuffer(int count) {
		sideBuffer = count;
	}

	public void setFlowIndicator(FlowIndicator flowIndicator) {
		indicator = flowIndicator;
		// A null indicator throws NullPointerException here.
		indicator.setViewFlow(this);
		indicator.onItemSelected(getSelectedView(), selectedIndex);
	}

	public void setTimeSpan(long interval) {
		autoScrollInterval = interval;
	}

	public void startAutoFlowTimer() {
		if (autoScrollHandler == null) {
			autoScrollHandler = new AutoScrollHandler(this);
		}
		// Dropping the pending message keeps a single timer when called repeatedly.
		autoScrollHandler.removeMessages(0);
		autoScrollHandler.sendMessageDelayed(autoScrollHandler.obtainMessage(0), autoScrollInterval);
	}

	public void stopAutoFlowTimer() {
		if (autoScrollHandler != null) {
			autoScrollHandler.removeMessages(0);
		}
	}

	/** Shows the page of the given child. */
	void snapToChild(int childIndex) {
		if (getChildCount() == 0) {
			return;
		}
		childIndex = Math.max(0, Math.min(childIndex, getChildCount() - 1));
		// Maps child to adapter position: selected 5 at child 1, so child 2 is position 6.
		setSelection(selectedIndex - currentIndex + childIndex);
	}

	/** Rebuilds the children around the selected position and scrolls to it. */
	void refreshChildren() {
		removeAllViews();
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		// At most three children; at item 0 there is no left neighbour, so currentIndex is 0, and
		// at the last item it is 1.
		int first = Math.max(0, selectedIndex - 1);
		int last = Math.min(adapter.getCount() - 1, selectedIndex + 1);
		for (int position = first; position <= last; position++) {
			// convertView is null, so each refresh builds fresh views.
			addView(adapter.getView(position, null, this));
		}
		currentIndex = selectedIndex - first;
		anchorIndex = currentIndex;
		// Before layout the width is 0 and this scrolls to 0; the layout listener redoes it.
		scrollTo(currentIndex * getWidth(), 0);
		tellIndicator();
	}

	private void tellIndicator() {
		if (indicator == null) {
			return;
		}
		// Scroll as if all pages lay side by side: selected 5, currentIndex 1, width 400, scrollX
		// 400 gives 2000.
		long scroll = (long) (selectedIndex - currentIndex) * getWidth() + getScrollX();
		int pages = getViewsCount();
		if (pages > 0 && getWidth() > 0) {
			// Wrapped to the real pages: with 3 pages of 400, 2000 becomes 800, page 2.
			scroll %= (long) pages * getWidth();
		}
		indicator.onScrolled((int) scroll, 0, (int) scroll, 0);
	}

	@Override
	protected void onScrollChanged(int h, int v, int oldh, int oldv) {
		super.onScrollChanged(h, v, oldh, oldv);
		tellIndicator();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (adapter != null) {
			// A new width moves every page offset, so the scroll is redone after the next layout.
			getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Pending turns are dropped so none arrives after the view leaves the window.
		stopAutoFlowTimer();
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(childWidthSpec, heightMeasureSpec);
			height = Math.max(height, child.getMeasuredHeight());
		}
		// An exact height wins; otherwise the tallest child's height is used.
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Child i spans i * width: at width 400, child 2 spans 800 to 1200; scrolling picks
			// the page.
			child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
			}
			break;
		default:
			break;
		}
		// Once true, the rest of the gesture goes to onTouchEvent instead of the children.
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (getChildCount() == 0) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// Content follows the finger: moving left 30 px scrolls right by 30.
			scrollBy((int) (lastX - ev.getX()), 0);
			lastX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture settles like a release, from its last x.
			dragging = false;
			float dx = ev.getX() - downX;
			// More than a quarter width turns: at width 400, over 100 px left shows the next
			// child, never past the last.
			if (dx < -getWidth() / 4 && currentIndex < getChildCount() - 1) {
				snapToChild(currentIndex + 1);
			} else if (dx > getWidth() / 4 && currentIndex > 0) {
				snapToChild(currentIndex - 1);
			} else {
				// A shorter drag springs back to the current page.
				scrollTo(currentIndex * getWidth(), 0);
			}
			break;
		default:
			break;
		}
		return true;
	}
}
