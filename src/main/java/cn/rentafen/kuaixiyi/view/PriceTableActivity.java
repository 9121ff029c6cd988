/*
 * A shop's price table, shown in an expandable list with group arrows hidden, for the shop named
 * by the "shopId" intent extra. onCreate only hides the title bar and sets the layout. Each
 * onResume clears the adapter and calls loadPrices, which looks up the views, binds the back
 * listener and posts the price request. PriceListCallback, given this activity, receives the
 * result. The back layout finishes the screen with a fade transition.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.adapter.PriceAdapter;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.util.DialogUtil;
import cn.rentafen.kuaixiyi.util.LogUtil;

import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class PriceTableActivity extends Activity implements View.OnClickListener {
	private SharedPreferences preferences;
	ExpandableListView priceList;
	PriceAdapter priceAdapter;
	private String shopId;
	private String userId;
	Map priceMap;
	private LinearLayout backLayout;

	/**
	 * Runs on every resume, so the view lookups and the listener binding repeat each time. It
	 * re-reads the intent extras: if "shopId" is missing, it is null and the URL ends in
	 * "shopId=null".
	 */
	private void loadPrices() {
		DialogUtil.showProgress(PriceTableActivity.this, "数据加载中");
		preferences = getSharedPreferences("config", MODE_PRIVATE);
		backLayout = (LinearLayout) findViewById(R.id.price_table_back_layout);
		priceList = (ExpandableListView) findViewById(R.id.price_list);
		// A null indicator removes the default expand arrow from the groups.
		priceList.setGroupIndicator(null);
		shopId = getIntent().getStringExtra("shopId");
		userId = getIntent().getStringExtra("userId");
		bindListeners();
		FinalHttp fh = new FinalHttp();
		String urls = ServerConfig.baseUrl
				+ "price/merchantsClientPrice.do?shopId=" + (shopId);
		AjaxParams params = new AjaxParams();
		// The token goes in the POST body under MyApplication.numberKey.
		params.put(MyApplication.numberKey, MyApplication.token);
		LogUtil.logInfo("PriceTableActivity", urls);
		fh.post(urls, params, new PriceListCallback(this));
	}

	private void bindListeners() {
		backLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.price_table_back_layout:
			finish();
			// Called right after finish() so the screen fades out instead of using the default
			// exit animation.
			overridePendingTransition(R.anim.my_alpha_action, R.anim.my_alpha_action_out);
			break;
		default:
			break;
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android throws if a window feature is requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_price_table);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume, the first included, drops the adapter and fetches the prices again.
		priceAdapter = null;
		loadPrices();
	}
}
