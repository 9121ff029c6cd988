/*
 * An order-history screen that fetches the user's orders from the server and shows them in a
 * pull-to-refresh list. onCreate reads the stored user id, starts the first load, registers
 * OrderRefreshReceiver for the "action.refreshOrder" broadcast, and attaches an item-click
 * listener. OrderListCallback, the receiver and the click listener are each built with this
 * activity. The receiver is unregistered in onDestroy, and unless the destroy is a configuration
 * change, HomeActivity is started.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.adapter.OrderAdapter;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.myview.AppTitle;
import cn.rentafen.kuaixiyi.util.ActivityCollector;
import cn.rentafen.kuaixiyi.util.DialogUtil;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class MyOrderActivity extends Activity {
	 ListView orderList;
	/**
	 * Created empty in onCreate. orderCache, by contrast, is created along with the object.
	 */
	List orders;
	OrderAdapter orderAdapter;
	private AppTitle titleBar;
	private PullToRefreshListView refreshList;
	private String userId = "";
	private SharedPreferences preferences;
	private int pageCount = 0;
	private int pageIndex = 1;
	List orderCache = new ArrayList();
	 /**
	  * Asks for page 1 with a page size of 10000, so one response carries up to 10000 orders. The
	  * token goes in the POST body, and each call shows a progress dialog.
	  */
	 final void loadOrders(int source) {
		DialogUtil.showProgress(MyOrderActivity.this, "数据加载中");
		FinalHttp fh = new FinalHttp();
		String urls = ServerConfig.baseUrl + "order/showUserOrder.do?userId=" + userId
				+ "&isPage=1" + "&pageIndex=1" + "&countOnEachPage=10000";
		AjaxParams params = new AjaxParams();
		params.put(MyApplication.numberKey, MyApplication.token);
		fh.post(urls, params, new OrderListCallback(this));
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		ActivityCollector.getInstance().addActivity(this);
		refreshList = (PullToRefreshListView) findViewById(R.id.order_list_view);
		// The pull-to-refresh widget wraps a plain ListView. The item-click listener is set on
		// that inner list.
		orderList = refreshList.getRefreshableView();
		titleBar = (AppTitle) findViewById(R.id.order_title);
		titleBar.setTitle("我的订单");
		titleBar.setBackAction(this);
		orders = new ArrayList();
		preferences = getSharedPreferences("config", MODE_PRIVATE);
		userId = preferences.getString("userid", "");
		pageIndex = 1;
		// The first load starts before the refresh receiver is registered.
		loadOrders(1);
		IntentFilter filter=new IntentFilter();
		filter.addAction("action.refreshOrder");
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(refreshReceiver, filter);
		orderList.setOnItemClickListener(new OrderItemClickListener(this));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
		// Leaving this screen in any way, including finishing, opens HomeActivity; a configuration
		// change only rebuilds it.
		if (!isChangingConfigurations()) {
			Intent intent=new Intent(MyOrderActivity.this, HomeActivity.class);
			startActivity(intent);
		}
	}
	/**
	 * Built by a field initializer, so it exists before onCreate registers it.
	 */
	private BroadcastReceiver refreshReceiver=new OrderRefreshReceiver(this);
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Pressing back while the progress dialog is up dismisses it, and the default back
		// handling still runs afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& DialogUtil.isProgressShowing()) {
			DialogUtil.dismissProgress();
		}
		return super.onKeyDown(keyCode, event);
		
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
}
