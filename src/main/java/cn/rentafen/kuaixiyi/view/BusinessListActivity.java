/*
 * Shows a list of shops and loads more when the user scrolls to the bottom. onCreate sets up the
 * title bar, the list listeners and a Volley image loader, then sends the first request with dist
 * "0" and flush true. BusinessListCallBack receives this activity, the flush flag and a number
 * formatter. A receiver for "action.refreshShop", created in the constructor, is registered in
 * onCreate and unregistered in onDestroy.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.adapter.GoodsAdapter;
import cn.rentafen.kuaixiyi.bean.BusinessInfo;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.myview.AppTitle;
import cn.rentafen.kuaixiyi.util.ActivityCollector;
import cn.rentafen.kuaixiyi.util.DialogUtil;
import cn.rentafen.kuaixiyi.util.ImageCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class BusinessListActivity extends Activity implements AbsListView.OnScrollListener {
	private BroadcastReceiver refreshReceiver;
	ListView listView;
	List<BusinessInfo> items;
	GoodsAdapter adapter;
	int openedPosition;
	String distance;
	private SharedPreferences prefs;
	private AppTitle titleBar;

	ImageLoader imageLoader;
	boolean isLoading = false;
	boolean hasMore = true;
	int scrollOffset = 0;
	private int page = 1;

	public BusinessListActivity() {
		// Created at construction, so the same instance is the one registered in onCreate and
		// unregistered in onDestroy.
		refreshReceiver = new FavoriteRefreshReceiver(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads more only when scrolling stops with the last row visible and no load flagged as
		// running. For example, with 20 rows and row 19 as the last visible one, it loads.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& listView.getLastVisiblePosition() == (listView.getCount() - 1)
				&& !isLoading) {
			loadList(page, distance, false);
		}
	}

	public void loadList(int pageNumber, String dist, final boolean flush) {
		// Set before the request goes out; the scroll handler skips loading while it is true.
		isLoading = true;
		// Locale.US forces a dot as the decimal separator; "#.0" keeps one decimal, so 3.46
		// formats as "3.5" and 0.5 as ".5".
		DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US));
		FinalHttp http = new FinalHttp();
		http.configCharset("UTF-8");
		http.configTimeout(10000);
		// Avoids opening a second dialog on top of one that is already showing.
		if(!DialogUtil.isProgressShowing()){
			DialogUtil.showProgressNotCancelable(BusinessListActivity.this, "加载中");
		}
		// Shares the app-wide cookie store, so this request carries the same cookies as other
		// FinalHttp calls that use it.
		http.configCookieStore(MyApplication.cookieStore);
		String url = ServerConfig.BASE_URL	+ "merchants/commentMerchants.do?";
		AjaxParams params = new AjaxParams();
		params.put("userId", prefs.getString("userid", ""));
		params.put("longitude", prefs.getString("longitude", ""));
		params.put("latitude", prefs.getString("latitude", ""));
		params.put("isPage", "1");
		params.put("dist", dist);
		params.put(MyApplication.numberKey, MyApplication.token);
		Log.i("appdebug","url====="+url+params);
		try {
			http.post(url, params, new BusinessListCallBack(this,flush,df));
		} catch (Exception e) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_list);
		ActivityCollector.getInstance().addActivity(this);
		items = new ArrayList<BusinessInfo>();
		listView = (ListView) findViewById(R.id.business_list);
		titleBar = (AppTitle) findViewById(R.id.title_bar);
		titleBar.setTitle("列表");
		titleBar.setRightText("地图");
		titleBar.setRightTextSize(16f);
		titleBar.setBackAction(this);
		titleBar.getText().setOnClickListener(new MapButtonClickListener(this));
		prefs = getSharedPreferences("config", Context.MODE_PRIVATE);
		listView.setOnItemClickListener(new BusinessItemClickListener(this));
		listView.setOnScrollListener(this);
		RequestQueue queue = Volley.newRequestQueue(this);

		ImageCache imageCache = new ImageCache();

		imageLoader = new ImageLoader(queue, imageCache);
		// The first load starts at page 1 with dist "0" and flush true.
		loadList(1,"0",true);
		IntentFilter filters = new IntentFilter();
		filters.addAction("action.refreshShop");
		this.registerReceiver(refreshReceiver, filters);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(refreshReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back dismisses any loading dialog before the default handling closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DialogUtil.dismissProgress();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
