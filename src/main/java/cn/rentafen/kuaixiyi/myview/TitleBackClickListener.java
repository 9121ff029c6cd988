/*
 * Click listener that finishes the activity it was given, used to close a screen from the AppTitle
 * bar's back control.
 */
package cn.rentafen.kuaixiyi.myview;

import android.app.Activity;
import android.view.View;

/**
 * 点击后关闭所属Activity
 *
 */
class TitleBackClickListener implements android.view.View.OnClickListener {
    private final Activity activity;
    final AppTitle title;

    TitleBackClickListener(AppTitle title, Activity activity) {
        this.title = title;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	activity.finish();
    }
}
