/*
 * Runs the app's home screen. onCreate initialises the map SDK, registers a receiver for
 * "action.refreshCoupon", fills the grid with HomeGridAdapter and posts the user token to
 * ServerConfig.HOME_URL, whose reply BannerCallback handles. Grid taps are routed by position; the
 * orders and coupons entries send a user with no stored "userid" to LoginActivity instead. The
 * lifecycle callbacks keep MyApplication.homeState at 1 only between onResume and onPause. The
 * receiver is registered in onCreate and unregistered in onDestroy, so the two calls must stay
 * paired.
 */
package cn.rentafen.kuaixiyi.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.adapter.HomeGridAdapter;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.myview.HomeViewBottom;
import cn.rentafen.kuaixiyi.myview.LocationHelper;
import cn.rentafen.kuaixiyi.myview.ViewFlow;
import cn.rentafen.kuaixiyi.util.ActivityCollector;
import cn.rentafen.kuaixiyi.util.DialogUtil;
import cn.rentafen.kuaixiyi.util.ImageCache;
import cn.rentafen.kuaixiyi.util.NetworkUtil;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.SDKInitializer;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

@SuppressLint("NewApi")
public class HomeActivity extends Activity implements OnItemClickListener {
	private GridView gridView;
	private HomeViewBottom bottomView;
	private SharedPreferences prefs;

	/**
	 * Time in milliseconds of the back press that last showed the exit toast. It starts at 0, so
	 * the first press always shows the toast and never exits.
	 */
	private long lastBackTime;
	public static int selectedIndex = 0;
	private PullToRefreshGridView refreshGrid;
	ViewFlow viewFlow;
	final int firstMode = 0x0;
	final int secondMode = 0x1;

	/**
	 * Built with this activity as its argument. It is only registered in onCreate and only
	 * unregistered in onDestroy.
	 */
	private BroadcastReceiver couponReceiver = new CouponRefreshReceiver(this);
	ImageLoader imageLoader;
	List items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		SDKInitializer.initialize(getApplicationContext());

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		tm.getSubscriberId();
		tm.getSimOperator();

		setContentView(R.layout.activity_home);

		// Registers this screen with the shared collector, so that exitApp and finishOthers (see
		// onKeyDown and onResume) can reach it.
		ActivityCollector.getInstance().addActivity(this);
		LocationHelper.init(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction("action.refreshCoupon");
		registerReceiver(couponReceiver, filter);

		prefs = getSharedPreferences("config", Context.MODE_PRIVATE);
		refreshGrid = (PullToRefreshGridView) findViewById(R.id.p_grid);
		// The pull-to-refresh widget wraps a plain GridView. The adapter and the click listener go
		// on that inner view, because onItemClick relies on its positions.
		gridView = refreshGrid.getRefreshableView();

		bottomView = (HomeViewBottom) findViewById(R.id.viewBottom);
		HomeGridAdapter adapter = new HomeGridAdapter(HomeActivity.this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		// load image
		RequestQueue queue = Volley.newRequestQueue(this);
		ImageCache imageCache = new ImageCache();
		imageLoader = new ImageLoader(queue, imageCache);

		items = new ArrayList();

		FinalHttp fh = new FinalHttp();
		AjaxParams params = new AjaxParams();
		// The token travels in the POST body under the key MyApplication.tokenKey.
		params.put(MyApplication.tokenKey, MyApplication.token);
		// Requests time out after 5000 ms.
		fh.configTimeout(5000);
		try {
			// 获取程序的Home列表数据
			fh.post(ServerConfig.HOME_URL, params,
					new BannerCallback(HomeActivity.this));
		} catch (Exception e) {
			// 忽略请求异常
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// MyApplication.homeState is -1 whenever this screen is not in the foreground (destroyed or
		// paused) and 1 while it is resumed.
		MyApplication.homeState = -1;
		// Must match the registerReceiver call in onCreate, because unregistering a receiver that
		// is not registered throws IllegalArgumentException.
		unregisterReceiver(couponReceiver);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 opens the map, 1 the orders, 2 the coupons and 3 the update check; any other
		// position does nothing.
		switch (position) {
		case 0:
			Intent mapIntent = new Intent(HomeActivity.this, MapActivity.class);
			mapIntent.putExtra("isMyGesture", true);
			startActivity(mapIntent);
			break;

		case 1:
			String userId = prefs.getString("userid", "");
			// An empty "userid" means nobody is logged in. The return skips the MyOrderActivity
			// launch and opens only the login screen.
			if (userId.equals("")) {
				Intent loginIntent = new Intent(HomeActivity.this,
						LoginActivity.class);
				startActivity(loginIntent);
				return;
			}

			Intent orderIntent = new Intent(HomeActivity.this,
					MyOrderActivity.class);
			startActivity(orderIntent);
			break;

		case 2:
			String userIdForCoupons = prefs.getString("userid", "");
			if (userIdForCoupons.equals("")) {
				Intent loginIntent = new Intent(HomeActivity.this,
						LoginActivity.class);
				startActivity(loginIntent);
				return;
			}

			Intent couponIntent = new Intent(HomeActivity.this, CouponActivity.class);
			startActivity(couponIntent);
			break;
		case 3:
			// The update check runs only while a network is connected. The progress dialog is
			// shown first, with an empty message, and checkUpdate starts afterwards.
			if (NetworkUtil.isConnected(HomeActivity.this)) {
				DialogUtil.showProgress(HomeActivity.this, "");
				NetworkUtil.checkUpdate(HomeActivity.this);
			} else {
				Toast.makeText(HomeActivity.this, "网络未连接", Toast.LENGTH_SHORT)
						.show();
			}

			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Example: after a toast at t=10000, a press at t=11500 gives 1500, which is not above
			// 2000, so the app exits. A press at t=12500 gives 2500, so the toast is shown again
			// and t=12500 becomes the new reference.
			if (System.currentTimeMillis() - lastBackTime > 2000) {
				lastBackTime = System.currentTimeMillis();
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
			} else {
				// Closes every collected activity, then ends the process (exitApp).
				ActivityCollector.getInstance().exitApp();
				finish();
			}
			// Consuming the back key on the first press stops the default behaviour, so the
			// activity is not finished before the second press.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MyApplication.homeState = -1;
	}

	@Override
	protected void onResume() {
		super.onResume();
		bottomView.setFocus(true);
		MyApplication.homeState = 1;

		// The home screen is back on top: every other collected activity is finished.
		ActivityCollector.getInstance().finishOthers();
	}
}
