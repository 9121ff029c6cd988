/*
 * Lists the current user's coupons together with up to four lines of rule text. onCreate sends two
 * independent asynchronous POSTs: one for rules with flag "2223", handled by CouponTextCallback,
 * and one for the user's coupons with flag=1 and state=1, handled by CouponListCallback. A
 * progress dialog is shown just before the coupon request. A Volley queue and ImageLoader with a
 * BitmapCache serve images, and the queue is stopped in onDestroy.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.adapter.CouponAdapter;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.myview.AppTitle;
import cn.rentafen.kuaixiyi.util.BitmapCache;
import cn.rentafen.kuaixiyi.util.DialogUtil;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class CouponActivity extends Activity {

    TextView ruleText1, ruleText2, ruleText3, ruleText4;
    /**
     * Starts empty in onCreate, so it is never null when a callback fills it.
     */
    List coupons;
    CouponAdapter couponAdapter;
    ListView listView;
    ImageLoader imageLoader;
    private RequestQueue mQueue;
    private AppTitle titleBar;
    private PullToRefreshListView refreshListView;

    private SharedPreferences prefs;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon);

        prefs = getSharedPreferences("config", Activity.MODE_PRIVATE);
        coupons = new ArrayList();
        refreshListView = (PullToRefreshListView) findViewById(R.id.refresh_listview);
        // The pull-to-refresh wrapper holds the real ListView, and adapters and rows go on this
        // inner view.
        listView = refreshListView.getRefreshableView();


        titleBar = (AppTitle) findViewById(R.id.coupon_titlebar);
        titleBar.setTitle("我的优惠");
        titleBar.setBackAction(this);
        mQueue = Volley.newRequestQueue(this);
        BitmapCache imageCache = new BitmapCache();
        // Images loaded through this go through the shared queue and the in-memory BitmapCache.
        imageLoader = new ImageLoader(mQueue, imageCache);

        // 规则控件
        ruleText1 = (TextView) findViewById(R.id.rule_text1);
        ruleText2 = (TextView) findViewById(R.id.rule_text2);
        ruleText3 = (TextView) findViewById(R.id.rule_text3);
        ruleText4 = (TextView) findViewById(R.id.rule_text4);


        FinalHttp ruleHttp = new FinalHttp();
        String ruleUrl = ServerConfig.BASE_URL + "user/getRules.do?";
        AjaxParams ruleParams = new AjaxParams();
        // The rules endpoint takes the flag in the POST body, while the coupon request below puts
        // its parameters in the URL.
        ruleParams.put("flag", "2223");
        ruleParams.put(MyApplication.numberKey, MyApplication.token);
        Log.i("lihe", "Infourl=" + ruleUrl + ruleParams);
        ruleHttp.post(ruleUrl, ruleParams, new CouponTextCallback(this));

        // Shown only for the coupon request; the rule request above is already running without
        // one.
        DialogUtil.showProgress(this, "数据加载中");

        FinalHttp finalHttp = new FinalHttp();
        finalHttp.configCharset("UTF-8");
        // Reads the user id directly from preferences; when nobody is logged in the id is the
        // empty string.
        String url = ServerConfig.BASE_URL + "user/getUserCoupon.do?" + "userId=" + prefs.getString("userid", "") + "&flag=" + 1 + "&state=" + 1;

        AjaxParams params = new AjaxParams();
        params.put(MyApplication.numberKey, MyApplication.token);
        try {
            // An exception thrown while starting the request is caught and dropped, so the screen
            // keeps whatever state it had.
            finalHttp.post(url, params, new CouponListCallback(this));
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the Volley queue built in onCreate, so no image requests keep running for a
        // destroyed screen.
        mQueue.stop();
    }
}
