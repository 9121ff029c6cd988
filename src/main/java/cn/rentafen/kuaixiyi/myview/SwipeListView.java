/*
 * List view whose rows can be dragged left to reveal a menu of width rightViewWidth at their right
 * edge. onInterceptTouchEvent records the down point and the touched row, keeping the last row as
 * previousView, and takes over the gesture once it has moved at least 5 px on both axes.
 * onTouchEvent then settles on a horizontal or vertical direction, drags the row with scrollTo,
 * and on release sends a SwipeScrollHandler message to open or close it. rightViewShown,
 * currentView and previousView are shared by both paths and by closeRightView and removeItemView.
 */
package cn.rentafen.kuaixiyi.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import cn.rentafen.kuaixiyi.R;

/**
 * 带滑动事件的列表
 * 
 * 右侧滑出部分(MenuView)的宽度由自定义属性设置
 */
public class SwipeListView extends ListView {

    /**
     * Null until this gesture's direction is decided, true for a row swipe, false for list
     * scrolling; reset to null on each ACTION_DOWN.
     */
    private Boolean horizontal;
    private int rightViewWidth;
    /** 触屏点 */
    private float downY, downX;
    /** 选中项View */
    private View currentView;
    /**
     * Row touched in the previous gesture; if a menu is open there, it is closed when another row
     * is touched.
     */
    private View previousView;
    /**
     * Set by openItem and closeItem as soon as their message is sent, not when the row has
     * finished moving.
     */
    private boolean rightViewShown;
    private final int maxScroll = 100;
    /** 最短滑动距离 */
    private final int minDistance = 10;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.swipelistviewstyle);
        // Index 0 of swipelistviewstyle gives the menu width in pixels, 200 if the attribute is
        // absent; the TypedArray must be recycled after reading.
        rightViewWidth = (int) a.getDimension(0, 200);
        a.recycle();
    }

    /**
     * 清除之前item的点击状态
     */
    private void resetPressedView() {
        if (currentView != null) {
            currentView.setPressed(false);
            setPressed(false);
            refreshDrawableState();
        }
    }

    /**
     * 判断触点是否位于右侧滑出部分的左边
     * 
     * @param x
     * @return
     */
    private boolean isInRightArea(float x) {
        // True when x lies left of the menu strip, e.g. width 1080 and menu 200 give true for x
        // below 880.
        return x < (getWidth() - rightViewWidth);
    }

    /**
     * 判断是否满足滑动条件
     */
    private boolean checkSwipeDirection(float moveX, float moveY) {
        // A direction needs more than 30 px and over twice the other axis: moveX 40, moveY 15 is
        // horizontal, while moveX 40, moveY 25 stays undecided.
        if (Math.abs(moveX) > 30 && Math.abs(moveX) > Math.abs(moveY) * 2) {
            horizontal = true;
            return true;
        } else if (Math.abs(moveY) > 30 && Math.abs(moveY) > Math.abs(moveX) * 2) {
            horizontal = false;
            return true;
        }
        return false;
    }

    /**
     * 打开item右侧滑出部分
     * 
     * @param view
     */
    private void openItem(View view) {
        // arg1 carries the row's current scroll and arg2 the target, so opening moves from
        // wherever the drag left the row to rightViewWidth.
        Message msg = new SwipeScrollHandler(this).obtainMessage();
        msg.obj = view;
        msg.arg1 = view.getScrollX();
        msg.arg2 = rightViewWidth;
        msg.sendToTarget();
        rightViewShown = true;
    }

    /**
     * 关闭item右侧滑出部分
     * 
     * @param view
     */
    private void closeItem(View view) {
        // The guard checks currentView, not the view passed in, so nothing is sent before any row
        // has been touched.
        if (currentView != null) {
            Message msg = new SwipeScrollHandler(this).obtainMessage();
            msg.obj = view;
            msg.arg1 = view.getScrollX();
            msg.arg2 = 0;
            msg.sendToTarget();
            rightViewShown = false;
        }
    }

    /**
     * 主动调用关闭，此方法一般是点击菜单项后关闭
     * 
     * @param currentItem
     */
    public void closeRightView(View currentItem) {
        closeItem(currentItem);
    }

    /**
     * Called when the slid-open row's item is deleted: the row is closed at once (no animation),
     * since the adapter reuses it for another item, and no row counts as open any more.
     */
    public void removeItemView(View itemView) {
        if (itemView != null) {
            itemView.scrollTo(0, 0);
        }
        currentView = null;
        previousView = null;
        rightViewShown = false;
    }

    public int getRightViewWidth() {
        return rightViewWidth;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            horizontal = null;// 置为未知方向
            downX = x;
            downY = y;
            // pointToPosition gives a negative value when the touch is not on a row, and then both
            // tracked rows stay as they were.
            int position = pointToPosition((int) downX, (int) downY);
            if (position >= 0) {
                // Children exist only for visible rows, so the adapter position is shifted by the
                // first visible one: position 12 with first visible 10 is child 2.
                View touchedView = getChildAt(position - getFirstVisiblePosition());
                previousView = currentView;
                currentView = touchedView;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            final float moveX = x - downX;
            final float moveY = y - downY;

            // Returning true sends the rest of the gesture to onTouchEvent; smaller or single-axis
            // moves stay with the row.
            if (Math.abs(moveX) >= 5 && Math.abs(moveY) >= 5) {
                return true;
            }
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            // Close the open menu when the release lands on another row or left of the menu strip.
            if (rightViewShown && (previousView != currentView || isInRightArea(x))) {// 关闭item
                closeItem(previousView);
            }
            break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 处理item左右滑动和列表纵向滚动
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean ret = true;
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            resetPressedView();
            // Any menu left open on the previous row is closed first, then a horizontal swipe
            // decides the current row's state.
            if (rightViewShown && previousView != null) {
                closeItem(previousView);
            }
            if (horizontal != null && horizontal) {
                // Open only past half the menu width: with width 200 and downX 700, releasing at
                // 560 (140 px) opens and at 650 (50 px) closes.
                if (downX - x > rightViewWidth / 2) {
                    if (currentView != null) {
                        openItem(currentView);
                    }
                } else {
                    if (currentView != null) {
                        closeItem(currentView);
                    }
                }
                // Returning without calling super keeps the list from treating the swipe as a
                // click.
                return ret;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            final float moveX = x - downX;
            final float moveY = y - downY;
            // While the direction is undecided and still ambiguous, the move goes to the normal
            // list handling.
            if (horizontal == null && !checkSwipeDirection(moveX, moveY)) {
                break;
            }

            if (horizontal) {
                if (rightViewShown && previousView != currentView && previousView != null) {
                    closeItem(previousView);
                }

                float offset;
                // An already open row is offset by its width so the drag continues from the open
                // position: width 200 and moveX +50 give offset -150, scrolling the row to 150.
                if (rightViewShown && previousView == currentView) {
                    offset = moveX - rightViewWidth;
                } else {
                    offset = moveX;
                }

                // Only offsets strictly between -rightViewWidth and 0 move the row, so dragging
                // past either end leaves it at its last position.
                if (offset < 0 && offset > -rightViewWidth) {

                    if (currentView != null) {
                        currentView.scrollTo((int) -offset, 0);
                    }
                }
                return ret;
            } else {
                // A vertical scroll closes the open menu and then lets the list scroll normally.
                if (rightViewShown) {// 关闭item
                    closeItem(previousView);
                }
            }
            break;
        }

        ret = super.onTouchEvent(ev);
        return ret;
    }

    public void setRightViewWidth(int w) {
        rightViewWidth = w;
    }


}
