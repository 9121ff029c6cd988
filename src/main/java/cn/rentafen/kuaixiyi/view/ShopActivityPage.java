/*
 * Lists a shop's recharge activities. onCreate reads userId and shopId from the launching Intent,
 * sets up the title and a bottom bar whose button reads 立即充值, then posts shopId with flag 0 and
 * the token. ActivityListCallback handles the reply. Row clicks and the pay button go to listener
 * classes that hold this activity and share its package-visible fields (activities, the chosen
 * activity id and amount, offerChosen). The payment result comes back through handler.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ListView;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.adapter.OrderItemAdapter;
import cn.rentafen.kuaixiyi.bean.ActivityInfo;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.myview.AppTitle;
import cn.rentafen.kuaixiyi.myview.OrderBottomView;
import cn.rentafen.kuaixiyi.util.ActivityCollector;
import cn.rentafen.kuaixiyi.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

// 商家活动
public class ShopActivityPage extends Activity  {
	private AppTitle titleBar;
	OrderBottomView bottomBar;  // 底部状态栏
	ListView activityList;      // 显示商家活动的listview 
	List<ActivityInfo> activities;            // 商家活动列表数据 
	
	String payAmount;
	/**
	 * -1 means no activity row is chosen yet; activityId holds the chosen row's id.
	 */
	int extraAmount = -1;
	String activityId = "";
	OrderItemAdapter activityAdapter;
	boolean offerChosen = false;
	String userId ="";
	String shopId = "";
	Handler handler = new ShopPayResultHandler(ShopActivityPage.this);

	// 加载充值活动
	private void loadRechargeActivities() {
		Activity context = ShopActivityPage.this;
		DialogUtil.showProgress(context, "加载中");
		String url = ServerConfig.baseUrl
				+ "activit/getRechargeActivitList.do?";
		AjaxParams params = new AjaxParams();
		params.put("shopId", shopId);
		params.put("flag", "0");
		params.put(MyApplication.tokenKey, MyApplication.token);
		Log.i("devtag", "商家充值活动url=" + url + params);
		new FinalHttp().post(url, params,
				new ActivityListCallback(ShopActivityPage.this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_activity);
		ActivityCollector.getInstance().addActivity(this);
		bottomBar = (OrderBottomView) findViewById(R.id.merchant_bottom_bar);
		titleBar = (AppTitle) findViewById(R.id.merchant_activity_title);
		activityList = (ListView) findViewById(R.id.merchant_activity_list);
		activities = new ArrayList<ActivityInfo>();
		titleBar.setTitle("商家活动");
		titleBar.setBackAction(ShopActivityPage.this);
		this.bottomBar.setButtons(true, "", "立即充值");
		// The Intent must carry extras, or getExtras() returns null and this line throws. A
		// missing key leaves the id null.
		this.userId = getIntent().getExtras().getString("userId");
		this.shopId = getIntent().getExtras().getString("shopId");
		Log.i("devtag","获取到的用户ID="+this.userId+"获取到的商户ID="+this.shopId);

		// The bottom bar's layout is hidden before the button listener is attached.
		bottomBar.setLayoutGone(true);

		// 立即充值
		bottomBar.getOKBtn().setOnClickListener(new PayButtonClickListener(ShopActivityPage.this));
		// The progress dialog is shown before the request, and the item listener is attached while
		// the list is still loading.
		loadRechargeActivities();
		activityList.setOnItemClickListener(new ShopItemClickListener(ShopActivityPage.this));
	}

}
