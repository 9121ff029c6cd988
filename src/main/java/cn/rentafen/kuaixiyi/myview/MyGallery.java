/*
 * Gallery that turns each fling into a single one-item step by replaying a left or right D-pad
 * key, so a fast swipe moves one item at a time.
 */
package cn.rentafen.kuaixiyi.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class MyGallery extends Gallery{   
	
		public MyGallery(Context context, AttributeSet attrs) {   
	        super(context, attrs);
	    }   
	
	    @Override   
	    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {   
	        if(velocityX>0){   
	            /* 向左滑动，即看前一项 */  
	            super.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);   
	        }else{   
	            /* 反之向右滑动，即看后一项 */  
	            super.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);   
	        }   
	        // A zero velocity takes the else branch and steps forward; false reports the fling as
	        // not consumed.
	        return false;   
	    }   
}
