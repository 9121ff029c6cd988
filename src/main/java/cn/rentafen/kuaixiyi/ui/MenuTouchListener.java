/*
 * Routes touches on SlidingMenu's left view into the menu's gesture detector, whose result decides
 * whether the touch is consumed.
 */
package cn.rentafen.kuaixiyi.ui;

import android.view.MotionEvent;
import android.view.View;

class MenuTouchListener implements View.OnTouchListener {

    final SlidingMenu menu;

    MenuTouchListener(SlidingMenu menu) {
        this.menu = menu;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return menu.gestureDetector.onTouchEvent(event);
    }
}
