/*
 * Routes taps on the three bottom-bar tabs of a HomeViewBottom to screens, using the bottom view's
 * context to start activities. The first tab opens the home screen unless the app already marks
 * home as current, and the second always opens the business list. The third opens the personal
 * center, or the login screen when no user id is saved.
 */
package cn.rentafen.kuaixiyi.myview;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.view.BusinessListActivity;
import cn.rentafen.kuaixiyi.view.HomeActivity;
import cn.rentafen.kuaixiyi.view.LoginActivity;
import cn.rentafen.kuaixiyi.view.MyCenterActivity;

class BottomBarClickListener implements View.OnClickListener {
    final HomeViewBottom bottomView;

    BottomBarClickListener(HomeViewBottom bottom) {
        bottomView = bottom;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.first_tab:
                // The home tab only shows a toast when homeState equals 1; any other value starts the
                // home screen again.
                if (MyApplication.homeState == 1) {
                    Toast.makeText(bottomView.context, "已经是首页了", 2)
                            .show();
                } else {
                    Intent intent = new Intent(bottomView.context,
                            HomeActivity.class);
                    bottomView.context.startActivity(intent);
                }
                break;
            case R.id.third_tab:
                // Reads the private "config" preferences and stores them on the bottom view; an
                // absent or empty userid counts as not logged in.
                bottomView.prefs = bottomView.context.getSharedPreferences(
                        "config", bottomView.context.MODE_PRIVATE);
                if (bottomView.prefs.getString("userid", "").equals("")) {
                    Intent intent = new Intent(bottomView.context,
                            LoginActivity.class);
                    bottomView.context.startActivity(intent);
                } else {
                    Intent intent = new Intent(bottomView.context,
                            MyCenterActivity.class);
                    bottomView.context.startActivity(intent);
                }
                break;
            case R.id.second_tab:

                Intent intent = new Intent(bottomView.context,
                        BusinessListActivity.class);
                bottomView.context.startActivity(intent);
                break;

            // Taps from views with any other id are ignored.
            default:
                break;
        }
    }
}
