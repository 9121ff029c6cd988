/*
 * A RelativeLayout that holds a left menu view and a SlidingContentView centre panel, and toggles
 * the panel on a leftward fling over the left view. Call setAlignScreenWidth before setLeftView,
 * because that width sizes the left view. Call setLeftView before setCenterView, because
 * setCenterView passes the current leftView to the panel, and the gesture detector only exists
 * after setLeftView.
 */
package cn.rentafen.kuaixiyi.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class SlidingMenu extends RelativeLayout implements GestureDetector.OnGestureListener {

	GestureDetector gestureDetector;

	private SlidingContentView centerLayout;

	private View leftView;

	private int alignScreenWidth;

	public SlidingMenu(Context context, AttributeSet attrs, int defaultStyle) {
		super(context, attrs, defaultStyle);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlidingMenu(Context context) {
		super(context);
	}

	public void toggleMenu() {
		// Throws NullPointerException if setCenterView has not run yet.
		centerLayout.toggle();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

		// A fling counts when the finger moved more than 5 px leftward and the horizontal speed
		// exceeds 5. For example, moving from x=300 to x=200 at velocityX -800 toggles the menu,
		// while a rightward fling does not.
		if (e1.getX() - e2.getX() > 5 && Math.abs(velocityX) > 5) // 向左
		{
			toggleMenu();
		}

		// Returns true for every fling, whether or not it toggled the menu.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	public void setAlignScreenWidth(int width) {
		alignScreenWidth = width;
	}

	public void setCenterView(View view) {
		
		RelativeLayout.LayoutParams layoutParams = new LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);

		centerLayout = new SlidingContentView(getContext());

		addView(centerLayout, layoutParams);

		centerLayout.setView(view);

		centerLayout.invalidate();

		centerLayout.setLeftView(leftView);

	}

	public void setLeftView(View view) {
		
		RelativeLayout.LayoutParams layoutParams = new LayoutParams(alignScreenWidth, RelativeLayout.LayoutParams.FILL_PARENT);

		addView(view, layoutParams);

		this.leftView = view;

		// The detector sends its callbacks to this layout, so onFling above decides what a gesture
		// on the left view does.
		gestureDetector = new GestureDetector(getContext(), this);

		leftView.setOnTouchListener(new MenuTouchListener(this));
	}

}
