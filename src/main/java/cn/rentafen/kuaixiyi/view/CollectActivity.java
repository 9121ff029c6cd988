/*
 * Lists the user's favorited shops, reading the user id and saved coordinates from the "config"
 * prefs and requesting the list from the server. initViews binds the views, starts the load, sets
 * the item click listener and registers a receiver for "action.refreshcollect", which onDestroy
 * unregisters. onCreate creates pendingItems before initViews runs.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.adapter.CollectListAdapter;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.myview.AppTitle;
import cn.rentafen.kuaixiyi.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class CollectActivity extends Activity {
	ListView listView;
	CollectListAdapter collectAdapter;
	List collectItems;
	private BroadcastReceiver refreshReceiver;
	private SharedPreferences prefs;
	private AppTitle titleBar;
	private String longitude;
	private String latitude;
	private String userId;

public CollectActivity() {
		// Created at construction, so the same instance is registered in initViews and
		// unregistered in onDestroy.
		refreshReceiver= new CollectRefreshReceiver(this);
	}

	List pendingItems;

	private void initViews() {
		listView = (ListView) findViewById(R.id.collect_list);
		titleBar = (AppTitle) findViewById(R.id.title_bar_collect);
		prefs = getSharedPreferences("config", Context.MODE_PRIVATE);
		// The coordinates and user id go straight into the list URL, so they must be read before
		// loadCollects runs; missing prefs become empty strings.
		longitude = prefs.getString("longitude", "");
		latitude = prefs.getString("latitude", "");
		userId=prefs.getString("userid", "");
		titleBar.setBackAction(this);
		titleBar.setTitle("我的收藏");
		loadCollects();
		setItemClick();
		IntentFilter filters = new IntentFilter();
		filters.addAction("action.refreshcollect");
		this.registerReceiver(refreshReceiver, filters);
	}

	private void setItemClick() {
		listView.setOnItemClickListener(new CollectItemClickListener(this));
	}
	final void loadCollects() {
		FinalHttp http = new FinalHttp();
		http.configTimeout(10000);
		http.configCharset("UTF-8");
		AjaxParams params = new AjaxParams();
		params.put(MyApplication.numberKey, MyApplication.token);
		// Two POSTs go to the same URL: this one with a 10 s timeout and UTF-8 charset, handled by
		// CollectListCallback, and the next with a 5 s timeout, handled by CollectRefreshCallback.
		// A progress dialog is shown between them.
		String url = ServerConfig.BASE_URL + "userSC/scListNew.do?userId=" + userId + "&"+ "longitude=" + longitude + "&latitude=" + latitude;
		try {
			http.post(url, params, new CollectListCallback(this));
		} catch (Exception e) {
		}
		DialogUtil.showProgress(this, "数据加载中");
		FinalHttp refreshHttp = new FinalHttp();
		String refreshUrl = ServerConfig.BASE_URL + "userSC/scListNew.do?userId=" + userId + "&" + "longitude=" + longitude + "&latitude=" + latitude;
		refreshHttp.configTimeout(5000);
		AjaxParams refreshParams=new AjaxParams();
		refreshParams.put(MyApplication.numberKey, MyApplication.token);
		refreshHttp.post(refreshUrl, refreshParams, new CollectRefreshCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_collect);
		pendingItems = new ArrayList();
		initViews();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(refreshReceiver);
	}

}
