/*
 * Shows the details of one laundry order and, while it is unpaid, lets the user choose how to pay.
 * onCreate binds the views and takes the order id either from a serialized Order (when launched
 * from a push) or from a plain string extra. It then starts two asynchronous posts, for the
 * order's items and for the user's coupons, and each is handed to a callback object that receives
 * this activity. updateStatus lays out the screen by status number; status 3 also starts the
 * member-account lookup and adds one coupon checkbox per coupon. onCheckedChanged recomputes
 * payable and the bottom button's label from shared fields (totalAmount, deduction, the balances
 * and the use flags) as the payment boxes are toggled.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.bean.Order;
import cn.rentafen.kuaixiyi.bean.PriceItem;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.model.CouponItem;
import cn.rentafen.kuaixiyi.myview.AppTitle;
import cn.rentafen.kuaixiyi.myview.OrderBottomView;
import cn.rentafen.kuaixiyi.util.ActivityCollector;
import cn.rentafen.kuaixiyi.util.DialogUtil;
import cn.rentafen.kuaixiyi.util.NetworkUtil;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

/**
 * Handles clicks only for the call icon, and checked changes for the five payment boxes that
 * onCreate registers.
 */
public class CopyOfAlreadyOrderActivity extends Activity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private AppTitle titleBar;
	OrderBottomView bottomView;
	private RelativeLayout payContainer, commentLayout;
	private LinearLayout infoLayout, remarkLayout, couponContainer,
			itemContainer, evaluateContainer;
	private TextView orderCodeView, orderDateView, shopNameView, shopAddressView,
			userAddressView, statusText, payView, commentText,
			shopLabel, paymentTypeView, userNameView, originalPriceView;
	private ImageView callImage;

	private Button payButton;
	Button notifyButton;

	private RatingBar attitudeBar, qualityBar, speedBar;
	/**
	 * orderId goes into the item request URL; the other strings fill the info views through
	 * showOrderInfo and showRemark.
	 */
	String orderId, userAddress = "", orderDate = "", userOrderNo = "",
			commentContent, shopName, shopPhone, shopAddress, userName,
			remarkMessage;
	String shopId = "", remark = "", shopImage = "", paymentSymbols = "";
	List<CouponItem> couponList;
	private Order order;
	/**
	 * totalAmount is the order total that most payment branches start from, and payable is what is
	 * left after the chosen boxes. In status 3, payAmount is set to totalAmount only when
	 * deduction is 0. The discount box multiplies totalAmount by discountRate, so the default of
	 * 1.0 leaves the total unchanged.
	 */
	double totalAmount, deliveryAmount = 0.0, payAmount, memberAccountAmount = 0.0,
			kxyAccountAmount = 0.0, cashbackAmount = 0.0, payable = 0.0,
			discountedTotal, discountAmount = 0.0, officialAmount = 0.0,
			cashbackBalance = 0.0, discountBalance = 0.0, officialBalance = 0.0,
			discountRate = 1.0, discountValue = 0.0;
	CheckBox alipayCheckBox, cashCheckBox, cashbackCheckBox, discountCheckBox,
			officialCheckBox;
	LinearLayout cashbackLayout, discountLayout, officialLayout;
	/**
	 * cashbackCoverFlag and officialCoverFlag are set to 1 when that balance alone covers the
	 * payment; the Alipay branch reads them to undo the cover.
	 */
	int attitudeRating, qualityRating, speedRating, selectedCouponId = -1,
			paymentFlags = -1, orderState = -1, officialCoverFlag = -1,
			cashbackCoverFlag = -1;
	TextView discountRateView, cashbackBalanceView, discountBalanceView, officialBalanceView;
	// member_account_Id of the cashback (flag 1), discount (2) and official (8) cards
	String cashbackAccountId, discountAccountId, officialAccountId;
	// credit: cash of the chosen coupon
	int credit, orderStatus;
	private TextView remarkView;
	DecimalFormat priceFormat;
	/**
	 * In status 4, these are compared to decide whether the remind button is active.
	 */
	long dueTime, presentTime;

	/**
	 * When usesCoupon is true, the cash box is refused, and the balance boxes subtract deduction
	 * before checking the balance.
	 */
	boolean usesCoupon = false, useCashback = false, useDiscount = false,
			useOfficial = false;
	/**
	 * zeroPayable is set by a successful discount-box check and cleared by unchecking it. The
	 * cashback and official uncheck paths read it to keep payable at 0.
	 */
	private boolean zeroPayable = false, isPushLaunch;
	private double cashbackPayable = 0.0, officialPayable = 0.0,
			discountPayable = 0.0;
	private boolean officialPartlyUsed = false, cashbackPartlyUsed = false;
	private LinearLayout balanceLayout;
	List itemList;
	SharedPreferences prefs;

	/**
	 * This is the integer amount taken off totalAmount in the coupon branches, for example in the
	 * label totalAmount - deduction.
	 */
	int deduction = 0;

	/**
	 * The handler is bound to this activity, so messages it receives can act on this screen.
	 */
	Handler handler = new PaymentResultHandler(this);

	/**
	 * prefs must be read before loadOrderItems and loadCoupons, because both URLs embed the stored
	 * userid. The checkbox listeners are attached before any code sets a box.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.copy_activity_order_info1);
		prefs = getSharedPreferences("config", Context.MODE_PRIVATE);

		ActivityCollector.getInstance().addActivity(this);
		// The pattern "#.0" with US symbols always writes one decimal place with a dot, whatever
		// the device locale. For example, 8.5 becomes "8.5", and 0.8 becomes ".8" because the
		// integer digit is optional.
		priceFormat = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US));

		balanceLayout = (LinearLayout) findViewById(R.id.pay_item_layout);
		cashbackLayout = (LinearLayout) findViewById(R.id.fanxian_layout);
		discountLayout = (LinearLayout) findViewById(R.id.zhekou_layout);
		officialLayout = (LinearLayout) findViewById(R.id.guanfang_layout);

		alipayCheckBox = (CheckBox) findViewById(R.id.alipay_checkbox);
		cashCheckBox = (CheckBox) findViewById(R.id.cash_checkbox);
		cashbackCheckBox = (CheckBox) findViewById(R.id.shop_cashback_checkbox);
		discountCheckBox = (CheckBox) findViewById(R.id.shop_discount_checkbox);
		officialCheckBox = (CheckBox) findViewById(R.id.official_checkbox);

		paymentTypeView = (TextView) findViewById(R.id.pay_type);
		discountRateView = (TextView) findViewById(R.id.discount_text);

		officialBalanceView = (TextView) findViewById(R.id.official_textview);

		discountBalanceView = (TextView) findViewById(R.id.discouunt_textview);
		cashbackBalanceView = (TextView) findViewById(R.id.cash_textview);

		alipayCheckBox.setOnCheckedChangeListener(this);
		cashCheckBox.setOnCheckedChangeListener(this);
		cashbackCheckBox.setOnCheckedChangeListener(this);
		discountCheckBox.setOnCheckedChangeListener(this);
		officialCheckBox.setOnCheckedChangeListener(this);
		Bundle bundle = getIntent().getExtras();
		isPushLaunch = bundle.getBoolean("isPush");
		couponList = new ArrayList<CouponItem>();
		orderCodeView = (TextView) findViewById(R.id.order_num);
		titleBar = (AppTitle) findViewById(R.id.title);
		bottomView = (OrderBottomView) findViewById(R.id.order_buttom_view);
		// payButton and notifyButton are both taken from getNotifyBtn, so text, background or
		// listener set through either name lands on the same button.
		payButton = bottomView.getNotifyBtn();
		payView = bottomView.getPayView();
		notifyButton = bottomView.getNotifyBtn();
		infoLayout = (LinearLayout) findViewById(R.id.my_address_layout);
		remarkLayout = (LinearLayout) findViewById(R.id.remark_layout);
		remarkView = (TextView) findViewById(R.id.remark);
		callImage = (ImageView) findViewById(R.id.call);
		shopLabel = (TextView) findViewById(R.id.cancel_order);
		statusText = (TextView) findViewById(R.id.order_state);
		userAddressView = (TextView) findViewById(R.id.my_address);
		payContainer = (RelativeLayout) findViewById(R.id.order_item_layout);
		couponContainer = (LinearLayout) findViewById(R.id.voucher_layout);
		userNameView = (TextView) findViewById(R.id.my_name);
		itemContainer = (LinearLayout) findViewById(R.id.item_layout);
		orderCodeView = (TextView) findViewById(R.id.order_num);
		orderDateView = (TextView) findViewById(R.id.order_time);
		shopNameView = (TextView) findViewById(R.id.business_name);
		shopAddressView = (TextView) findViewById(R.id.order_addr);
		originalPriceView = (TextView) findViewById(R.id.clothe_totle_price);
		commentText = (TextView) findViewById(R.id.content_text);
		commentLayout = (RelativeLayout) findViewById(R.id.edit_layout);
		evaluateContainer = (LinearLayout) findViewById(R.id.pingjia_layout);
		attitudeBar = (RatingBar) findViewById(R.id.ratingbar_service_attitude);
		qualityBar = (RatingBar) findViewById(R.id.ratingbar_service_quality);
		speedBar = (RatingBar) findViewById(R.id.ratingbar_service_speed);
		titleBar.setBackAction(this);
		callImage.setOnClickListener(this);
		// A push launch carries the whole Order as a Serializable and the id is read from it;
		// otherwise, only the "orderId" string extra is used.
		if (isPushLaunch) {
			order = (Order) bundle.getSerializable("order");
			orderId = order.getUserOrderId();
		} else {
			orderId = getIntent().getStringExtra("orderId");
		}

		// Both requests are started here without waiting on each other, so their callbacks may
		// arrive in either order.
		loadOrderItems();
		loadCoupons();
	}

	/**
	 * Shows the progress dialog, then posts to the order-item endpoint with userId and orderId in
	 * the query string and the token as "number" in the body. OrderLoadCallback receives this
	 * activity to act on the reply.
	 */
	void loadOrderItems() {
		DialogUtil.showProgress(CopyOfAlreadyOrderActivity.this, "加载中");
		FinalHttp http = new FinalHttp();
		String url = ServerConfig.BASE_URL
				+ "orderItem/userOrderItem.do?userId=" + prefs.getString("userid", "")
				+ "&orderId=" + orderId;
		AjaxParams params = new AjaxParams();
		params.put("number", MyApplication.token);
		http.post(url, params, new OrderLoadCallback(CopyOfAlreadyOrderActivity.this));
	}

	/**
	 * Converts a Calendar to java.sql.Date through its millisecond value; the Timestamp step keeps
	 * that same value, so the time of day is carried through unchanged.
	 */
	public static Date toSqlDate(Calendar cal) {
		java.util.Date dd = cal.getTime();
		Timestamp sqlDate = new Timestamp(dd.getTime());

		return new java.sql.Date(sqlDate.getTime());
	}

	public static Calendar parseDateTime(String value) {

		// The value must hold at least 19 characters, or the substring calls throw. Characters 0
		// to 9 are taken as the date and 11 to 18 as the time, so position 10, the separator, is
		// dropped and replaced with a space. If parsing fails, the trace is printed and the null
		// date is passed on to setTime.
		String date = value.substring(0, 10);
		String time = value.substring(11, 19);
		String dateTime = date + " " + time;

		GregorianCalendar c = new GregorianCalendar();

		java.util.Date transactionDate = null;
		String dateStyle = "yyyy-MM-dd HH:mm:ss";
		// SimpleDateFormat here uses the device's default locale and time zone, so the same string
		// can give different instants on devices set to different zones.
		SimpleDateFormat bartDateFormat = new SimpleDateFormat(dateStyle);
		try {
			transactionDate = bartDateFormat.parse(dateTime);
		} catch (Exception pe) {
			pe.printStackTrace();
		}

		c.setTime(transactionDate);
		return c;
	}

	/**
	 * Inflates one row per entry in itemList, which must hold PriceItem objects because every
	 * entry is cast. Rows are appended to itemContainer without clearing it first, so each call
	 * adds another full set.
	 */
	void showPriceItems(int index) {
		for (int i = 0; i < itemList.size(); i++) {
			LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(
					CopyOfAlreadyOrderActivity.this).inflate(
					R.layout.order_item_list_item1, null);
			double price = ((PriceItem) itemList.get(i)).getPrice();
			String itemName = ((PriceItem) itemList.get(i)).getName();
			int num = ((PriceItem) itemList.get(i)).getNum();

			TextView itemNameView = (TextView) itemLayout
					.findViewById(R.id.tv_item_name);

			TextView priceView = (TextView) itemLayout
					.findViewById(R.id.tv_yuan);

			TextView numView = (TextView) itemLayout.findViewById(R.id.tv_item_num);

			itemNameView.setText(itemName);
			numView.setText(num + "");
			priceView.setText(price + "");
			itemContainer.addView(itemLayout);

			// the last row also carries the order total
			if (i == itemList.size() - 1) {
				// The originalPriceView field is reassigned here to the last row's price_total
				// view, replacing the view found in onCreate.
				originalPriceView = (TextView) itemLayout
						.findViewById(R.id.price_total);
				TextView discountView = (TextView) itemLayout
						.findViewById(R.id.zongji_text);

				TextView discountPriceView = (TextView) itemLayout
						.findViewById(R.id.discount_text);
				TextView priceText = (TextView) itemLayout
						.findViewById(R.id.coupon_price);
				priceText.setVisibility(View.VISIBLE);

				// Exact double equality with the total means no discount was applied, so only the
				// total is shown in yellow.
				if (discountedTotal == totalAmount) {
					NetworkUtil.setColorSpan(CopyOfAlreadyOrderActivity.this,
							"总价:   " + totalAmount, totalAmount + "", priceText,
							R.color.text_yellow);
				} else {

					discountView.setVisibility(View.VISIBLE);
					discountPriceView.setVisibility(View.VISIBLE);
					originalPriceView.setVisibility(View.VISIBLE);

					// discountValue is scaled by ten and shown with 折. For example, 0.8 gives 8.0,
					// which is formatted to "8.0" and then passed to formatDecimal with one place.
					String discountvalue = priceFormat.format(discountValue
							* 10.0);
					String value = NetworkUtil
							.formatDecimal(discountvalue, 1);
					discountPriceView.setText(value + "折");

					originalPriceView.setText(totalAmount + "");
					// setFlags replaces the whole flag set of the view's Paint with just the
					// strike-through flag.
					originalPriceView.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG);

					NetworkUtil.setColorSpan(CopyOfAlreadyOrderActivity.this,
							"优惠后:   " + discountedTotal, discountedTotal + "",
							priceText, R.color.text_yellow);

				}

			}
		}
	}

	/**
	 * Requests the user's coupons with flag=1 and state=1 in the query. Any exception while
	 * starting the post is swallowed, so on failure couponList stays as the empty list created in
	 * onCreate.
	 */
	void loadCoupons() {
		FinalHttp http = new FinalHttp();
		String url = ServerConfig.BASE_URL
				+ "user/getUserCoupon.do?userId=" + prefs.getString("userid", "")
				+ "&flag=" + 1 + "&state=" + 1;
		AjaxParams params = new AjaxParams();
		params.put("number", MyApplication.token);
		try {
			http.post(url, params, new CouponLoadCallback(CopyOfAlreadyOrderActivity.this));
		} catch (Exception e) {
		}
	}

	private void loadMemberAccount() {
		FinalHttp http = new FinalHttp();
		String url = ServerConfig.BASE_URL
				+ "activit/getMemberAccountByUserId.do?";

		AjaxParams params = new AjaxParams();
		// The item load may still be showing the progress dialog, so a second one is opened only
		// when none is visible.
		if (!DialogUtil.isProgressShowing()) {
			DialogUtil.showProgress(CopyOfAlreadyOrderActivity.this, "加载中");
		}
		params.put("flag", "8");
		params.put("userId", prefs.getString("userid", ""));

		// The shopId parameter is filled with the value held in shopPhone.
		params.put("shopId", shopPhone);
		params.put("number", MyApplication.token);
		http.post(url, params, new BalanceLoadCallback(CopyOfAlreadyOrderActivity.this));
	}

	/**
	 * Handles statuses 1 to 7 and 9; any other number leaves the screen untouched. Several
	 * branches call showRemark, which requires remarkMessage to be non-null.
	 */
	public void updateStatus(int status) {

		switch (status) {
		case 1:
			titleBar.setTitle("已下单");
			itemContainer.setVisibility(View.GONE);
			bottomView.setVisibility(View.GONE);
			showOrderInfo();
			statusText.setText("下单成功 等待商家回应...");
			// In status 1, the title bar's text becomes the cancel action, and UserIdClickListener
			// handles the tap.
			titleBar.getText().setText("取消订单");

			titleBar.getText().setOnClickListener(new UserIdClickListener(CopyOfAlreadyOrderActivity.this));
			break;
		case 2:
			titleBar.setTitle("已接单");
			bottomView.setVisibility(View.GONE);
			statusText.setText("已接单，请等待商家上门取衣");
			itemContainer.setVisibility(View.GONE);
			showOrderInfo();
			break;

		case 3:
			titleBar.setTitle("未付款");

			payButton.setText("支付宝支付");
			payButton.setVisibility(View.VISIBLE);
			couponContainer.setVisibility(View.VISIBLE);
			itemContainer.setVisibility(View.VISIBLE);
			payView.setText("现金支付");
			payView.setVisibility(View.VISIBLE);
			payButton.setBackgroundResource(R.drawable.bg_ok_oeder);
			statusText.setText("未支付");
			balanceLayout.setVisibility(View.VISIBLE);
			// This starts the account lookup so the card balances can be filled in for the
			// payment boxes shown here.
			loadMemberAccount();
			showOrderInfo();
			showRemark();
			// When a deduction is already set, payAmount keeps whatever value it held; otherwise,
			// it starts at the full total.
			if (deduction == 0) {
				payAmount = totalAmount;
			}
			// The cashback and official amounts start at the full total, and their box branches
			// later reduce them.
			cashbackPayable = totalAmount;
			officialPayable = totalAmount;

			// Each coupon gets its own checkbox whose id is its index in couponList. The checkbox
			// is handled by CouponCheckListener, not by onCheckedChanged.
			for (int i = 0; i < couponList.size(); i++) {
				RelativeLayout itemLayout = (RelativeLayout) LayoutInflater
						.from(CopyOfAlreadyOrderActivity.this).inflate(
								R.layout.voucher_item, null);
				TextView couponLabel = (TextView) itemLayout
						.findViewById(R.id.voucher_text);
				CheckBox checkBox = (CheckBox) itemLayout
						.findViewById(R.id.coupon_checkbox);
				checkBox.setChecked(false);
				checkBox.setId(i);
				couponLabel.setText("您有一张"
						+ couponList.get(i).getCash() + "元洗衣劵可用");

				couponContainer.addView(itemLayout);
				checkBox.setOnCheckedChangeListener(new CouponCheckListener(
						CopyOfAlreadyOrderActivity.this, checkBox));
			}
			// The bottom view's OK button becomes the pay action and is wired to PayClickListener.
			bottomView.setButtons(true, "", "立即支付");
			bottomView.setLayoutGone(true);
			bottomView.getOKBtn().setOnClickListener(
					new PayClickListener(CopyOfAlreadyOrderActivity.this));
			break;
		case 4:
			showRemark();
			showOrderInfo();
			titleBar.setTitle("已支付");
			itemContainer.setVisibility(View.VISIBLE);
			statusText.setText("已支付，请等待商家送衣");
			paymentTypeView.setText("(" + paymentSymbols + ")");
			paymentTypeView.setVisibility(View.VISIBLE);
			bottomView.setButtons(false, "下单48小时后可提醒", "提醒商家送衣");
			// The remind action is enabled only when dueTime is not after presentTime.
			// Otherwise, the button gets the other background and a listener for a reminder that
			// comes too early.
			if (dueTime - presentTime <= 0L) {
				notifyButton.setBackgroundResource(R.drawable.bg_ok_oeder);

				notifyButton
						.setOnClickListener(new RemindClickListener(
								CopyOfAlreadyOrderActivity.this));
			} else {
				notifyButton.setBackgroundResource(R.drawable.notify_gray);

				notifyButton
						.setOnClickListener(new RemindTooEarlyClickListener(
								CopyOfAlreadyOrderActivity.this));

			}
			break;
		// The OK button turns into a sign-for-delivery action handled by ReceiveClickListener.
		case 5:
			showRemark();
			showOrderInfo();
			bottomView.setLayoutGone(true);
			statusText.setText("衣物已送出，请等待签收");
			paymentTypeView.setText("(" + paymentSymbols + ")");
			paymentTypeView.setVisibility(View.VISIBLE);

			Button btn = bottomView.getOKBtn();
			titleBar.setTitle("等待签收");
			btn.setText("签收");
			btn.setVisibility(View.VISIBLE);
			btn.setOnClickListener(new ReceiveClickListener(CopyOfAlreadyOrderActivity.this));
			break;
		case 6:
			showRemark();
			bottomView.setLayoutGone(true);
			Button okbtn = bottomView.getOKBtn();
			okbtn.setVisibility(View.VISIBLE);

			// statusText is set twice in this branch, and the later text asking for an evaluation
			// is the one that remains.
			statusText.setText("已签收");
			paymentTypeView.setText("(" + paymentSymbols + ")");
			paymentTypeView.setVisibility(View.VISIBLE);
			itemContainer.setVisibility(View.VISIBLE);
			titleBar.setTitle("已签收");
			statusText.setText("已签收，请评价");
			okbtn.setText("去评价");
			itemContainer.setVisibility(View.VISIBLE);
			okbtn.setOnClickListener(new EvaluateClickListener(
					CopyOfAlreadyOrderActivity.this));
			showOrderInfo();
			break;
		case 7:
			titleBar.setTitle("订单信息");
			statusText.setText("已取消");
			bottomView.setVisibility(View.GONE);
			showOrderInfo();
			break;
		// Status 9 shows the stored ratings as read-only bars. The comment block appears only when
		// commentContent is neither null nor empty. Status 8 has no branch.
		case 9:
			showRemark();
			showOrderInfo();
			bottomView.setVisibility(View.GONE);
			statusText.setText("已完成");
			paymentTypeView.setText("(" + paymentSymbols + ")");
			paymentTypeView.setVisibility(View.VISIBLE);
			evaluateContainer.setVisibility(View.VISIBLE);
			titleBar.setTitle("已评价");
			itemContainer.setVisibility(View.VISIBLE);


			if (commentContent != null && !commentContent.equals("")) {
				commentLayout.setVisibility(View.VISIBLE);
				commentText.setText(commentContent);
			} else {
				commentLayout.setVisibility(View.GONE);

			}
			attitudeBar.setRating(attitudeRating);
			qualityBar.setRating(qualityRating);
			speedBar.setRating(speedRating);
			attitudeBar.setIsIndicator(true);
			qualityBar.setIsIndicator(true);
			speedBar.setIsIndicator(true);
			break;
		default:
			break;
		}

	}

	/**
	 * The remark row is hidden when the text is empty or is the literal string "null"; a null
	 * remarkMessage would make the first equals call throw.
	 */
	public void showRemark() {
		if (remarkMessage.equals("") || remarkMessage.equals("null")) {
			remarkLayout.setVisibility(View.GONE);
		} else {
			remarkLayout.setVisibility(View.VISIBLE);
			remarkView.setText(remarkMessage);
		}
	}

	/**
	 * Copies the order, shop and user fields into their views and makes the info block visible;
	 * most status branches call it.
	 */
	void showOrderInfo() {
		infoLayout.setVisibility(View.VISIBLE);
		orderCodeView.setText(userOrderNo);
		shopNameView.setText(shopName);

		orderDateView.setText(orderDate);
		shopAddressView.setText(shopAddress);
		userAddressView.setText(userAddress);
		userNameView.setText(userName);

	}

	/**
	 * Sends a broadcast with only the action "action.refreshOrder" and no extras, so any receiver
	 * registered for that action is notified.
	 */
	public void sendRefreshBroadcast() {
		Intent intent = new Intent();
		intent.setAction("action.refreshOrder");
		sendBroadcast(intent);
	}

	/**
	 * Calendar is lenient by default, so the day can run past the end of the month. For example,
	 * day 30 plus 5 in a 31-day month rolls over to day 4 of the next month, and negative days
	 * move backwards.
	 */
	public static java.util.Date addDays(java.util.Date date, int days) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.DATE, cal.get(Calendar.DATE) + days);
		return cal.getTime();
	}

	/**
	 * The member and kxy account amounts are zeroed before the boxes are unchecked, so the listeners
	 * that fire see zero amounts.
	 */
	void resetCheckBoxes() {
		memberAccountAmount = 0.0;
		kxyAccountAmount = 0.0;
		cashCheckBox.setChecked(false);
		cashbackCheckBox.setChecked(false);
		discountCheckBox.setChecked(false);
		officialCheckBox.setChecked(false);
	}

	/**
	 * The five boxes are looked up again on every call, which gives the same views as in onCreate.
	 * Each setChecked call that changes a box's state fires this listener again, so one tap can
	 * run several branches in a nested way, and the last setButtons call decides the label.
	 */
	@Override
	public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
		alipayCheckBox = (CheckBox) findViewById(R.id.alipay_checkbox);
		cashCheckBox = (CheckBox) findViewById(R.id.cash_checkbox);
		cashbackCheckBox = (CheckBox) findViewById(R.id.shop_cashback_checkbox);
		discountCheckBox = (CheckBox) findViewById(R.id.shop_discount_checkbox);
		officialCheckBox = (CheckBox) findViewById(R.id.official_checkbox);
		String value;
		switch (checkBox.getId()) {
		case R.id.alipay_checkbox:

			// Checking Alipay re-derives the payable from whichever account flags are still set. It
			// then clears the cash and discount boxes. With a deduction, the button shows the
			// total minus the deduction.
			if (isChecked) {

				// This label and payable are only a starting point; the branches below overwrite
				// them according to which use flags are set.
				bottomView.setButtons(true, "", "立即支付" + payAmount);
				payable = payAmount;
				if (useCashback) {
					if (usesCoupon == true) {
						cashbackCheckBox.setChecked(false);

					}
					bottomView.setButtons(true, "", "立即支付" + cashbackPayable);
					payable = cashbackPayable;
					// When the cashback balance covered the whole amount, checking Alipay undoes
					// that box and charges the full total.
					if (cashbackCoverFlag == 1) {
						cashbackCheckBox.setChecked(false);
						bottomView.setButtons(true, "", "立即支付" + totalAmount);
						payable = totalAmount;
					}
				}
				if (useDiscount) {
					if (usesCoupon == true) {
						discountCheckBox.setChecked(false);
					}
					bottomView.setButtons(true, "", "立即支付" + payAmount);
					payable = payAmount;
				}

				if (useOfficial) {
					if (usesCoupon) {
						officialCheckBox.setChecked(false);
					}
					bottomView.setButtons(true, "", "立即支付" + officialPayable);
					payable = officialPayable;

					if (officialCoverFlag == 1) {
						officialCheckBox.setChecked(false);
						bottomView.setButtons(true, "", "立即支付" + totalAmount);
						payable = totalAmount;
					}
				}

				cashCheckBox.setChecked(false);
				discountCheckBox.setChecked(false);

				// With a coupon, only the label changes to the total minus the deduction; payable
				// keeps the value set above.
				if (usesCoupon) {
					bottomView
							.setButtons(true, "", "立即支付" + (totalAmount - deduction));

				}
			}
			break;
		case R.id.cash_checkbox:
			// While a coupon is in use, the cash box is forced off and also made non-clickable, so
			// the user cannot try it again.
			if (usesCoupon) {

				Toast.makeText(this, "现金支付不可使用洗衣券", Toast.LENGTH_SHORT)
						.show();
				cashCheckBox.setChecked(false);
				cashCheckBox.setClickable(false);
			} else {
				// Cash pays the full total and clears every other box; unchecking cash changes
				// nothing.
				if (isChecked) {

					alipayCheckBox.setChecked(false);
					cashbackCheckBox.setChecked(false);
					discountCheckBox.setChecked(false);
					officialCheckBox.setChecked(false);

					bottomView.setButtons(true, "", "立即支付" + totalAmount);
					payable = totalAmount;
				}
			}

			break;
		case R.id.shop_cashback_checkbox:
			if (usesCoupon) {

				// When payAmount is exactly 0.01, the box is forced off and the rest of the branch
				// is skipped.
				if (payAmount == 0.01) {

					cashbackCheckBox.setChecked(false);
					return;
				}

				// With a coupon, the balance must cover the whole remainder. For example, a total
				// of 30 with a deduction of 5 needs 25; a balance of 20 is refused, while a
				// balance of 25 sets cashbackAmount to 25 and payable to 0.
				if (isChecked) {

					alipayCheckBox.setChecked(false);
					cashCheckBox.setChecked(false);
					discountCheckBox.setChecked(false);
					officialCheckBox.setChecked(false);
					cashbackPayable = totalAmount;
					cashbackPayable -= deduction;

					if (cashbackPayable > cashbackBalance) {
						Toast.makeText(getApplicationContext(), "余额不足，请充值",
								Toast.LENGTH_SHORT).show();
						cashbackCheckBox.setChecked(false);
						return;
					}

					useCashback = true;

					bottomView.setButtons(true, "", "立即支付" + cashbackPayable);
					cashbackAmount = cashbackPayable;
					// When the balance covers everything, nothing is left to pay in cash.
					// cashbackCoverFlag = 1 records that full cover for the Alipay branch.
					payable = 0.0;
					cashbackCoverFlag = 1;
				} else {

					// Only when cashback was in use does unchecking restore the label and payable
					// to cashbackPayable.
					if (useCashback) {
						bottomView.setButtons(true, "", "立即支付" + cashbackPayable);
						payable = cashbackPayable;
					}

					cashbackAmount = 0.0;
					useCashback = false;
				}

			} else {
				if (isChecked) {
					// Without a deduction, a short balance is used partially. For example, a total
					// of 30 with a balance of 20 leaves 10 to pay, and cashbackAmount becomes
					// 20. cashbackPartlyUsed marks that the subtraction happened.
					cashbackPayable = totalAmount;
					if (cashbackPayable > cashbackBalance) {
						cashCheckBox.setChecked(false);
						discountCheckBox.setChecked(false);
						officialCheckBox.setChecked(false);
						cashbackPayable -= cashbackBalance;
						bottomView.setButtons(true, "", "还需支付" + cashbackPayable);
						payable = cashbackPayable;
						cashbackAmount = cashbackBalance;
						useCashback = true;
						cashbackPartlyUsed = true;
					} else {

						alipayCheckBox.setChecked(false);
						cashCheckBox.setChecked(false);
						discountCheckBox.setChecked(false);
						officialCheckBox.setChecked(false);
						useCashback = true;
						cashbackAmount = cashbackPayable;

						bottomView.setButtons(true, "", "立即支付" + cashbackPayable);
						payable = 0.0;
						cashbackCoverFlag = 1;

					}

				} else {
					useCashback = false;

					// Adding the balance back undoes the partial use. In the example above, 10
					// plus 20 restores the total of 30.
					if (cashbackPartlyUsed) {
						cashbackPayable += cashbackBalance;

						bottomView.setButtons(true, "", "立即支付" + cashbackPayable);
						payable = cashbackPayable;
					} else {
						bottomView.setButtons(true, "", "立即支付" + totalAmount);
						payable = totalAmount;
					}
					// If the discount card path has already brought the payable to zero, unchecking the
					// balance keeps it at zero.
					if (zeroPayable) {
						bottomView.setButtons(true, "", "立即支付" + "0.0");
						payable = 0.0;
					}
					cashbackAmount = 0.0;

					alipayCheckBox.setClickable(true);

				}
			}
			break;
		case R.id.shop_discount_checkbox:
			// The same exact 0.01 check as for the cashback box blocks the discount box before any
			// amount is computed.
			if (payAmount == 0.01) {

				discountCheckBox.setChecked(false);
				return;
			}
			// The amount is the discounted total. For example, 30 × 0.8 gives 24. With a deduction
			// of 5, it becomes 19 before the balance check. It is clamped at 0 and formatted to two
			// decimals before it is shown and stored in discountAmount.
			discountPayable = totalAmount * discountRate;
			if (usesCoupon) {

				if (isChecked) {
					cashCheckBox.setChecked(false);
					cashbackCheckBox.setChecked(false);
					alipayCheckBox.setChecked(false);
					officialCheckBox.setChecked(false);

					if (usesCoupon) {
						discountPayable -= deduction;
					}

					// The balance is checked after the deduction and before the clamp, so a
					// negative amount always passes this check.
					if (discountPayable > discountBalance) {
						Toast.makeText(getApplicationContext(), "余额不足，请充值",
								Toast.LENGTH_SHORT).show();
						discountCheckBox.setChecked(false);
						return;
					}

					useDiscount = true;

					if (discountPayable < 0) {
						discountPayable = 0;
					}

					value = NetworkUtil
							.formatDecimal(discountPayable + "", 2);

					bottomView.setButtons(true, "", "立即支付" + value);
					discountAmount = Double.valueOf(value);

					payable = 0.0;
					// useDiscount is set and then cleared in the same branch, so after a
					// successful check it reads false, and zeroPayable is what records that the
					// discount card covered the payment.
					useDiscount = false;
					zeroPayable = true;

				} else {
					useDiscount = false;
					bottomView.setButtons(true, "", "立即支付" + payAmount);
					discountAmount = 0.0;
					payable = payAmount;
					zeroPayable = false;
				}

			} else {
				if (isChecked) {
					cashCheckBox.setChecked(false);
					cashbackCheckBox.setChecked(false);
					alipayCheckBox.setChecked(false);
					officialCheckBox.setChecked(false);

					// Without a coupon there is no deduction and no clamp. For example, 24 against
					// a balance of 20 is refused.
					if (discountPayable > discountBalance) {
						Toast.makeText(getApplicationContext(), "余额不足，请充值",
								Toast.LENGTH_SHORT).show();
						discountCheckBox.setChecked(false);
						return;
					}

					useDiscount = true;

					value = NetworkUtil
							.formatDecimal(discountPayable + "", 2);

					bottomView.setButtons(true, "", "立即支付" + value);
					discountAmount = Double.valueOf(value);

					payable = 0.0;
					useDiscount = false;
					zeroPayable = true;

				} else {
					useDiscount = false;
					// Unchecking shows the full total on the button, while payable goes back to
					// payAmount.
					bottomView.setButtons(true, "", "立即支付" + totalAmount);
					discountAmount = 0.0;
					payable = payAmount;
					zeroPayable = false;
				}
			}
			break;
		case R.id.official_checkbox:

			if (usesCoupon) {

				// With a coupon, every other box is cleared before the 0.01 check, whichever way
				// this box was toggled.
				alipayCheckBox.setChecked(false);
				cashCheckBox.setChecked(false);
				discountCheckBox.setChecked(false);
				cashbackCheckBox.setChecked(false);
				if (payAmount == 0.01) {

					officialCheckBox.setChecked(false);
					return;
				}
				if (isChecked) {
					// This mirrors the cashback box, but against officialBalance. With a deduction,
					// the balance must cover the whole remainder. Without one, a short balance is used
					// partially and added back when unchecked.
					officialPayable = totalAmount;
					officialPayable -= deduction;
					if (officialPayable > officialBalance) {
						Toast.makeText(getApplicationContext(), "余额不足，请充值",
								Toast.LENGTH_SHORT).show();
						officialCheckBox.setChecked(false);
						return;
					}
					useOfficial = true;

					bottomView.setButtons(true, "", "立即支付" + officialPayable);
					payable = 0.0;
					officialAmount = officialPayable;

				} else {
					// Unchecking restores the label only if the box was in use, and sets payable
					// back to payAmount.
					if (useOfficial) {
						bottomView.setButtons(true, "", "立即支付" + officialPayable);
						payable = payAmount;
					}
					officialAmount = 0.0;
					useOfficial = false;

				}

			} else {
				if (isChecked) {
					officialPayable = totalAmount;
					if (officialPayable > officialBalance) {
						cashCheckBox.setChecked(false);
						discountCheckBox.setChecked(false);
						cashbackCheckBox.setChecked(false);

						// A short balance is used up and the rest is left to pay. For example, a
						// total of 30 with a balance of 12 leaves 18, and officialAmount becomes
						// 12.
						officialPayable -= officialBalance;

						officialAmount = officialBalance;

						bottomView.setButtons(true, "", "还需支付" + officialPayable);

						payable = officialPayable;
						useOfficial = true;
						officialPartlyUsed = true;
					} else {

						alipayCheckBox.setChecked(false);
						cashCheckBox.setChecked(false);
						discountCheckBox.setChecked(false);
						cashbackCheckBox.setChecked(false);

						officialAmount = officialPayable;
						useOfficial = true;

						bottomView.setButtons(true, "", "立即支付" + officialPayable);
						payable = 0.0;
						// officialCoverFlag = 1 marks full cover by this box. Checking Alipay
						// afterwards unchecks it and charges the full total.
						officialCoverFlag = 1;

					}

				} else {
					officialAmount = 0.0;
					useOfficial = false;

					// The balance is added back, so 18 plus 12 restores 30, and the label keeps
					// the remaining-to-pay wording.
					if (officialPartlyUsed) {
						officialPayable += officialBalance;
						bottomView.setButtons(true, "", "还需支付" + officialPayable);
						payable = officialPayable;

					} else {
						bottomView.setButtons(true, "", "立即支付" + totalAmount);
						payable = totalAmount;
					}
					if (zeroPayable) {
						bottomView.setButtons(true, "", "立即支付" + "0.0");
						payable = 0.0;
					}

					alipayCheckBox.setClickable(true);
				}

			}
			break;
		default:
			break;
		}

	}

	/**
	 * Only the call icon is handled. ACTION_CALL places the call directly instead of opening the
	 * dialer, and Android requires the CALL_PHONE permission for it.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.call:
			// call the shop
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:" + shopPhone));
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
