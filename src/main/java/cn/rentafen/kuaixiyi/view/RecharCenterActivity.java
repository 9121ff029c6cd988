/*
 * Recharge center screen with two pages that are swapped inside one container: a recharge page
 * (preset amounts, a free amount, an exchange code and a collapsible activity list) and a record
 * page. Most server calls show a progress dialog, post userId and the token with FinalHttp, and
 * hand the reply to a callback class that holds this activity and reads its package-visible
 * fields. Submit validates the inputs and then, depending on rechargeMode, either starts an online
 * payment whose result returns through mHandler, or posts the exchange code. onCreate loads the
 * official activities and the prompt, and onDestroy stops the image request queue.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.adapter.SelectableNumberAdapter;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.myview.AppTitle;
import cn.rentafen.kuaixiyi.util.ActivityCollector;
import cn.rentafen.kuaixiyi.util.BitmapCache;
import cn.rentafen.kuaixiyi.util.DialogUtil;
import cn.rentafen.kuaixiyi.util.PayUtil;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class RecharCenterActivity extends Activity implements
			View.OnClickListener {
		/**
		 * At any time it holds only one of rechargePage and recordPage, because each tab click
		 * adds one page and removes the other.
		 */
		LinearLayout contentLayout;//包含充值页面和记录页面的母布局
		private LinearLayout rechargePage;//充值金额和充值码
		private LinearLayout recordPage;//充值记录
		private Button tabAmountButton;
		private Button tabCodeButton;
		private AppTitle titleBar;
		LinearLayout activityContainer; // 充值活动父容器
		ListView recordList; // 充值记录ListView
		EditText amountInput; // 充值金额输入
		EditText exchangeCodeInput; // 兑换码输入
		private Button submitButton; // 提交按钮
		private RelativeLayout activityToggle; // 充值活动的显示和收起控制面板
		TextView activityTipText;
		TextView balanceText;
		TextView recordHeaderText;
		TextView recordFooterText;
		private GridView gridView; // 表示充值金额列表
		/**
		 * These amounts are the items of the preset grid, passed to SelectableNumberAdapter in
		 * onCreate.
		 */
		int rechargeAmounts[] = { 50, 100, 200, 300, 500, 1000 }; // 各充值步骤对应的金额
		SelectableNumberAdapter adapter; // 充值金额表格
		RelativeLayout recordEmptyLayout;

		/**
		 * Flipped by each click on activityToggle, and it decides whether that click expands or
		 * collapses the panel.
		 */
		private boolean activityExpanded = false; // 充值活动部分是否展开 标识

		List rechargeRecords = new ArrayList();

		private String userId = "";
		ImageLoader imageLoader; // ImageLoader
		private RequestQueue requestQueue;
		private SharedPreferences prefs;

		/**
		 * Stays -1 until something else sets it. While it is neither 1 nor 2, a submit that passes
		 * validation sends nothing.
		 */
		int rechargeMode = -1; // 1表示充值金额 2表示兑换码
		/**
		 * Passed to PayUtil.startPay so the online payment result is delivered to
		 * PayResultHandler.
		 */
		private Handler mHandler = new PayResultHandler(RecharCenterActivity.this);
		// 充值中心
		private void loadMemberAccounts() {
			// The list is emptied before each request so records from an earlier load do not
			// remain.
			if (rechargeRecords.size() > 0) {
				rechargeRecords.clear();
			}
			Activity context = RecharCenterActivity.this;
			String url = ServerConfig.baseUrl
					+ "activit/getMemberAccountInfoList.do?";
			AjaxParams params = new AjaxParams();
			params.put("userId", this.userId);
			params.put(MyApplication.tokenKey, MyApplication.token);
			Log.i("devtag", "商家充值活动url=" + url + params);
			DialogUtil.showProgress(context, "加载中");
			// Called on every switch to the record tab, so the records are fetched again each
			// time.
			new FinalHttp().post(url, params, new RechargeCenterCallBack(
					RecharCenterActivity.this));
		}

		final void clearAmountSelection() {
			// Passes -1 as the selected position and then redraws the grid. Other classes in the
			// package can call it to drop the preset choice.
			adapter.setSelectedPosition(-1);
			adapter.notifyDataSetChanged();
		}

		// 加载官方充值活动
		final void loadOfficialActivities() {
			// Runs from onCreate. It shows the progress dialog and leaves the reply, including the
			// balance, to BalanceCallBack.
			Activity context = RecharCenterActivity.this;
			String url = ServerConfig.baseUrl
					+ "activit/getMemberAccountByKXY.do?";
			AjaxParams params = new AjaxParams();
			DialogUtil.showProgress(context, "加载中");
			params.put("userId", this.userId);
			Log.i("devtag", "官方充值活动url=" + url + params);
			params.put(MyApplication.tokenKey, MyApplication.token);
			new FinalHttp().post(url, params, new BalanceCallBack(
					RecharCenterActivity.this));
		}

		/**
		 * Runs each time the activity panel is expanded. The container was emptied on the last
		 * collapse, so the reply starts from an empty panel.
		 */
		private void loadRechargeRecords() {
			Activity context = RecharCenterActivity.this;
			String url = ServerConfig.baseUrl
					+ "activit/getRechargeRecordByKXY.do?";
			AjaxParams params = new AjaxParams();
			DialogUtil.showProgress(context, "加载中");
			params.put("userId", this.userId);
			params.put(MyApplication.tokenKey, MyApplication.token);
			Log.i("devtag", "官方充值活动url=" + url + params);
			new FinalHttp().post(url, params, new RechargeRecordCallBack(
					RecharCenterActivity.this));
		}

		private void submitExchangeCode() {
			Activity context = RecharCenterActivity.this;
			String url = ServerConfig.baseUrl + "activit/userRechargeByKxy.do?";
			AjaxParams params = new AjaxParams();
			DialogUtil.showProgress(context, "加载中");
			// The dialog cannot be dismissed while the code is being redeemed, until
			// RechargeCodeCallBack handles the reply.
			DialogUtil.setProgressCancelable(false);
			// The code is sent exactly as typed, with no trimming.
			params.put("exchangeCode", this.exchangeCodeInput.getText()
					.toString());
			params.put("userId", this.userId);
			Log.i("devtag", "兑换码充值url=" + url + params);
			FinalHttp fh = new FinalHttp();
			params.put(MyApplication.tokenKey, MyApplication.token);
			fh.post(url, params, new RechargeCodeCallBack(
					RecharCenterActivity.this));
		}

		void loadPrompt() {
			String url = ServerConfig.baseUrl + "activit/getPromptByKxy.do?";
			AjaxParams params = new AjaxParams();
			// No dialog is shown here. In onCreate this runs right after loadOfficialActivities
			// has shown one.
			DialogUtil.setProgressCancelable(false);
			params.put("flag", "2222");
			params.put("userId", this.userId);
			Log.i("devtag", "提示信息url=" + url + params);
			FinalHttp fh = new FinalHttp();
			params.put(MyApplication.tokenKey, MyApplication.token);
			fh.post(url, params, new PromptCallBack(
					RecharCenterActivity.this));
		}

		@Override
		public void onClick(View v) {
			// One handler serves both tab buttons, the activity toggle and the submit button. The
			// two inputs are also registered here, but their ids match no case, so their clicks do
			// nothing.
			switch (v.getId()) {
			case R.id.btn_swich_amount:
				tabAmountButton.setBackgroundResource(R.drawable.pilecard_left);
				tabCodeButton.setBackgroundResource(R.drawable.pilecard_right_normal);
				// The page is re-added only when it is not on screen. After the other tab's
				// removeView, that means it is detached, and adding a view that already has a
				// parent would throw.
				if (!rechargePage.isShown()) {
					contentLayout.addView(rechargePage);
				}
				contentLayout.removeView(recordPage);
				contentLayout
						.setBackgroundResource(R.color.white);
				break;
			case R.id.btn_swich_code:
				tabAmountButton
						.setBackgroundResource(R.drawable.pilecard_right_normal);
				tabCodeButton.setBackgroundResource(R.drawable.pilecard_left);
				if (!recordPage.isShown()) {
					contentLayout.addView(recordPage);
				}
				contentLayout.removeView(rechargePage);
				contentLayout
						.setBackgroundResource(R.color.shop_rechar_blue);
				loadMemberAccounts();
				break;
			case R.id.activitie_toggle:
				// Expanding shows the container and loads records. Collapsing removes all child
				// views, so the next expansion rebuilds the panel from the new reply.
				if (!this.activityExpanded) {
					this.activityContainer.setVisibility(View.VISIBLE);
					this.activityToggle
							.setBackgroundResource(R.drawable.icon_pilecard_opened);
					activityExpanded = true;
					loadRechargeRecords();
				} else {
					activityExpanded = false;
					this.activityToggle
							.setBackgroundResource(R.drawable.icon_pilecard_closed);
					this.activityContainer.removeAllViews();
					this.activityContainer.setVisibility(View.GONE);
				}
				break;
			case R.id.order_pay_bottom_btn:
				// The branches apply in this order. Both fields empty gives the first toast. A
				// positive amount or any code goes on to the mode. Otherwise the third toast
				// shows: for example, amount "0" with no code gives "充值金额不可小于0".
				if (amountInput.getText().toString().equals("")
						&& exchangeCodeInput.getText().toString().equals("")) {
					Toast.makeText(RecharCenterActivity.this, "请选择一种充值方式",
							Toast.LENGTH_SHORT).show();
				} else if ((!amountInput.getText().toString().equals("") && Double
						.valueOf(amountInput.getText().toString()) > 0)
						|| (!exchangeCodeInput.getText().toString().equals(""))) {
					if (rechargeMode == 1) {
						// The amount is parsed again, so "50" pays 50.0. The payment outcome
						// arrives later as a message on mHandler.
						PayUtil.startPay(RecharCenterActivity.this, mHandler, Double.valueOf(amountInput.getText().toString()), 3, 8, userId,"","");
					}
					if (rechargeMode == 2) {
						submitExchangeCode();
					}


				}else{
                   Toast.makeText(RecharCenterActivity.this, "充值金额不可小于0",Toast.LENGTH_SHORT).show();
				}
			}
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_recharge_center);
			ActivityCollector.getInstance().addActivity(this);

			titleBar = (AppTitle) findViewById(R.id.recharge_center_title);
			titleBar.setTitle("充值中心");
			titleBar.setBackAction(RecharCenterActivity.this);
			// A user who is not logged in gets an empty userId, and that empty value is what every
			// request then sends.
			prefs = getSharedPreferences("config", MODE_PRIVATE);
			userId = prefs.getString("userid", ""); // 获取userid
			Log.i("devtag", "用户ID=" + userId);

			// 初始化图片加载器
			requestQueue = Volley.newRequestQueue(this);
			BitmapCache imageCache = new BitmapCache();
			// This loader shares requestQueue, which onDestroy stops.
			imageLoader = new ImageLoader(
					requestQueue, imageCache);

			contentLayout = (LinearLayout) findViewById(R.id.recharge_content);

			// Both pages are inflated once, with no parent, and reused. Tab clicks only attach and
			// detach them.
			rechargePage = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.layout_recharge_page, null); // 注意根布局不会生效
			recordPage = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.layout_recharge_record, null); // 注意根布局不会生效

			// These lookups go through recordPage and rechargePage, not the activity, because the
			// pages are not yet attached and an Activity.findViewById would not reach them.
			recordList = (ListView) recordPage.findViewById(R.id.record_list); // 记录的ListView控件
			recordEmptyLayout = (RelativeLayout) recordPage.findViewById(R.id.empty_recharge_record);

			this.gridView = (GridView) rechargePage
					.findViewById(R.id.recharge_amount);
			this.balanceText = (TextView) rechargePage
					.findViewById(R.id.balance_text);
			this.activityTipText = (TextView) rechargePage
					.findViewById(R.id.empty_activit_info);
			this.submitButton = (Button) rechargePage
					.findViewById(R.id.order_pay_bottom_btn);
			tabAmountButton = (Button) findViewById(R.id.btn_swich_amount);
			tabCodeButton = (Button) findViewById(R.id.btn_swich_code);

			// 充值活动部分
			this.activityContainer = (LinearLayout) rechargePage
					.findViewById(R.id.activity_container);
			this.activityToggle = (RelativeLayout) rechargePage
					.findViewById(R.id.activitie_toggle);

			this.amountInput = (EditText) rechargePage
					.findViewById(R.id.recharge_amount_user_input);
			this.exchangeCodeInput = (EditText) rechargePage
					.findViewById(R.id.recharge_exchange_code);

			// 查看充值记录时的id
			this.recordHeaderText = (TextView) recordPage
					.findViewById(R.id.header_recharge_record);
			this.recordFooterText = (TextView) recordPage
					.findViewById(R.id.footer_recharge_record);

			this.exchangeCodeInput.setOnTouchListener(new CardFieldTouchListener(RecharCenterActivity.this));
			this.amountInput.setOnTouchListener(new AmountFieldTouchListener(RecharCenterActivity.this));

			adapter = new SelectableNumberAdapter(this, rechargeAmounts);
			this.gridView.setAdapter(adapter);
			this.tabAmountButton.setOnClickListener(this);
			this.tabCodeButton.setOnClickListener(this);
			this.amountInput.setOnClickListener(this);
			this.exchangeCodeInput.setOnClickListener(this);
			this.activityToggle.setOnClickListener(this);
			this.submitButton.setOnClickListener(this);
			this.gridView
					.setOnItemClickListener(new AmountItemClickListener(RecharCenterActivity.this));

			// loadOfficialActivities shows the progress dialog before loadPrompt runs. The
			// recharge page is attached last as the default tab.
			loadOfficialActivities(); // 加载官方充值活动
			loadPrompt(); // 加载充值提示信息
			// 默认页面
			contentLayout.addView(rechargePage);
		}

		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Stops the Volley queue so imageLoader issues no more image requests after the screen
			// is gone.
			requestQueue.stop();
		}
	}
