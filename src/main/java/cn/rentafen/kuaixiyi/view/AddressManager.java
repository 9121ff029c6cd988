/*
 * Shows the user's saved addresses in a swipe list, fetched from the server when the activity is
 * created. While the activity is alive it listens for the "action.refreshAddress.list" broadcast
 * through AddressRefreshReceiver. Tapping a row opens AddAddressActivity in edit mode with that
 * address's fields as extras. deleteAddress removes the address at a given row by posting its dzId
 * and passes the row position to the callback.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.adapter.AddressAdapter;
import cn.rentafen.kuaixiyi.bean.Address;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.myview.AppTitle;
import cn.rentafen.kuaixiyi.myview.SwipeListView;
import cn.rentafen.kuaixiyi.util.DialogUtil;

import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class AddressManager extends Activity implements AdapterView.OnItemClickListener {
	SharedPreferences prefs;
	private AppTitle titleBar;
	private LinearLayout addButtonLayout;
	SwipeListView listView;
	AddressAdapter addressAdapter;
	/**
	 * This is a raw list that is cast to Address on every read. List-view positions index straight
	 * into it, so its order has to match the adapter's rows.
	 */
	List addresses;
	private String selectedUsername;
	private String selectedProvince;
	private String selectedCity;
	private String selectedDistrict;
	private String selectedDetail;
	private String selectedAddressId;
	/**
	 * The same instance is registered in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver refreshReceiver = new AddressRefreshReceiver(this);

	/**
	 * Sends the user id in the query string (empty if preferences hold none) and the token in the
	 * POST body.
	 */
	final void loadAddresses() {
		DialogUtil.showProgress(this, "");
		FinalHttp fh = new FinalHttp();
		String url = ServerConfig.baseUrl + "address/getUserAddresslist.do?"
				+ "userId=" + prefs.getString("userid", "");
		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put(MyApplication.numberKey, MyApplication.token);
		Log.i("lihe", "" + url);
		fh.post(url, ajaxParams, new AddressManagerListCallback(this));
	}

	/**
	 * The position picks the dzId sent to the server and is handed to AddressDeleteCallBack along
	 * with this activity.
	 */
	final void deleteAddress(final int position) {
		DialogUtil.showProgress(this, "");
		FinalHttp fh = new FinalHttp();
		String url = ServerConfig.baseUrl + "/address/deleteAddress.do?"
				+ "userId=" + prefs.getString("userid", "") + "&"
				+ "dzId=" + ((Address) addresses.get(position)).getDzId();
		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put(MyApplication.numberKey, MyApplication.token);
		fh.post(url, ajaxParams, new AddressDeleteCallBack(this, position));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manage_address);
		titleBar = (AppTitle) findViewById(R.id.bar);
		prefs = this.getSharedPreferences("config", this.MODE_PRIVATE);
		titleBar.setTitle("");
		titleBar.setBackAction(this);
		addButtonLayout = (LinearLayout) findViewById(R.id.add);
		listView = (SwipeListView) findViewById(R.id.list);
		// 注册广播接收器
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.refreshAddress.list");
		registerReceiver(refreshReceiver, filter);

		listView.setOnItemClickListener(this);
		addButtonLayout.setOnClickListener(new NewAddressClickListener(this));
		loadAddresses();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; without this call Android reports a leaked
		// receiver when the activity is destroyed.
		unregisterReceiver(refreshReceiver);
	}

	/**
	 * Builds the extras under the keys AddAddressActivity reads. The district goes under "area",
	 * "isNotify" is true to select edit mode, and "address" is the label with two-space
	 * separators.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		selectedUsername = ((Address) addresses.get(position)).getUsername();
		selectedProvince = ((Address) addresses.get(position)).getProvinceName();
		selectedCity = ((Address) addresses.get(position)).getCityName();
		selectedDistrict = ((Address) addresses.get(position)).getDistrictName();
		Log.i("lihe", "" + selectedDistrict);
		selectedDetail = ((Address) addresses.get(position)).getDzContent();
		selectedAddressId = ((Address) addresses.get(position)).getDzId();
		Intent intent = new Intent(AddressManager.this,
				AddAddressActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("name", selectedUsername);
		bundle.putString("address", selectedProvince + "  " + selectedCity
				+ "  " + selectedDistrict);
		bundle.putString("province", selectedProvince);
		bundle.putString("city", selectedCity);
		bundle.putString("area", selectedDistrict);
		bundle.putString("detail", selectedDetail);
		bundle.putString("dzId", selectedAddressId);
		bundle.putBoolean("isNotify", true);
		intent.putExtras(bundle);
		startActivity(intent);

	}
}
