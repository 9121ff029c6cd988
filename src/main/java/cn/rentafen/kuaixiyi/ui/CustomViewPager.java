/*
 * A ViewPager whose swipe paging starts disabled. While disabled it neither intercepts nor
 * consumes touches, so child views still receive them and pages change only from code.
 * setPagingEnabled(true) restores normal ViewPager touch handling.
 */
package cn.rentafen.kuaixiyi.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    private boolean pagingEnabled;
    
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pagingEnabled = false;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
    	if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }
 
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }
 
    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
    
}
