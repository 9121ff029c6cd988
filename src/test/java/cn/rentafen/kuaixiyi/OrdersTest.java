/*
 * Tests the order screens against the test backend: placing an order, the order list, and the
 * order detail at each state with its cancel, remind, sign and evaluate actions. order() brings a
 * fresh order to a chosen state by calling the backend endpoints directly, with Backend.shopStep
 * for the shop's side. held() reads the backend's record so it can be compared with what the
 * screens show. Users come from AddressTest.user, and every order made here is at shop
 * 057188001005, the shop that open() and confirm() screens show.
 */
package cn.rentafen.kuaixiyi;

import static cn.rentafen.kuaixiyi.AddressTest.call;
import static cn.rentafen.kuaixiyi.AddressTest.user;
import static cn.rentafen.kuaixiyi.Harness.follow;
import static cn.rentafen.kuaixiyi.Harness.settle;
import static cn.rentafen.kuaixiyi.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.myview.AppTitle;
import cn.rentafen.kuaixiyi.myview.OrderBottomView;
import cn.rentafen.kuaixiyi.view.AddressManager;
import cn.rentafen.kuaixiyi.view.CopyOfAlreadyOrderActivity;
import cn.rentafen.kuaixiyi.view.CopyOfOrderInfoActivity1;
import cn.rentafen.kuaixiyi.view.EvaluateActivity;
import cn.rentafen.kuaixiyi.view.FinishActivity;
import cn.rentafen.kuaixiyi.view.HomeActivity;
import cn.rentafen.kuaixiyi.view.LoginActivity;
import cn.rentafen.kuaixiyi.view.MyOrderActivity;
import cn.rentafen.kuaixiyi.view.ShowShopDetailActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

/** Placing an order, the list, the detail by state: cancel, remind, sign, evaluate. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

	/** An order of this user at shop 057188001005 in that state, by the shop's steps and the stand-in's own calls. */
	private static String order(String mobile, int state) {
		// A newly added order starts in state 1.
		String id = JSON.parseObject(call("order/addUserOrder.do", "userId", mobile, "shopId", "057188001005")).getString("orderId");
		// State 7 is a cancellation by the user, and the loop below takes no step for it.
		if (state == 7) {
			call("order/cancellationByUser.do", "userId", mobile, "orderId", id);
		}
		// Walks steps 2 up to the target, jumping from 6 to 9 so steps 7 and 8 are never taken.
		// State 6 runs 2, 3, 4, 5, 6; state 9 runs those and then 9; state 1 runs none; a target
		// of 8 stops after step 6.
		for (int step = 2; step <= state && state != 7; step = step == 6 ? 9 : step + 1) {
			if (step == 4) {
				// Step 4 pays the full current price in cash, read from the backend record that
				// step 3 priced.
				call("user//payByCash.do", "userId", mobile, "orderId", id, "cash", String.valueOf(held(id).getDouble("orderPrice")));
			} else if (step == 6) {
				// Step 6 is the user signing for the order.
				call("order/userUodateState.do", "userId", mobile, "orderId", id, "state", "6");
			} else if (step == 9) {
				// Step 9 posts a review with fixed text and ratings.
				call("comment//addComment.do", "userId", mobile, "orderId", id, "pl_content", "很好", "service_attitude_level", "5",
						"service_quality_level", "4", "service_speed_level", "3", "starLevel", "4");
			} else {
				// Steps 2, 3 and 5 are the shop's own moves.
				Backend.shopStep(id, step);
			}
		}
		return id;
	}

	/**
	 * Read from the backend on each call, so later changes show up.
	 */
	private static JSONObject held(String orderId) {
		return Backend.state().getJSONObject("orders").getJSONObject(orderId);
	}

	/** The order's screen as the order list opens it. */
	private static CopyOfAlreadyOrderActivity open(String orderId) {
		// Opened with only the order id, as the order list passes it; settle lets the detail load.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), CopyOfAlreadyOrderActivity.class).putExtra("orderId", orderId);
		CopyOfAlreadyOrderActivity a = Robolectric.buildActivity(CopyOfAlreadyOrderActivity.class, i).setup().get();
		settle();
		return a;
	}

	/**
	 * Joins the row's shop name, status and amount with | so a whole row can be compared in one
	 * assertion.
	 */
	private static String row(View row) {
		return ((TextView) row.findViewById(R.id.coupon_name)).getText() + "|" + ((TextView) row.findViewById(R.id.order_status_s)).getText()
				+ "|" + ((TextView) row.findViewById(R.id.order_status_amount)).getText();
	}

	/** The order screen as the shop's details start it (the shop id in MyApplication.shopId). */
	private static CopyOfOrderInfoActivity1 confirm() {
		// Set before the screen is built, because the screen reads the shop id while it starts.
		MyApplication.shopId = "057188001005";
		Intent i = new Intent(RuntimeEnvironment.getApplication(), CopyOfOrderInfoActivity1.class)
				.putExtra("shop_name", "快洗衣三墩店").putExtra("shop_address", "杭州市西湖区三墩镇500号");
		return Robolectric.buildActivity(CopyOfOrderInfoActivity1.class, i).setup().get();
	}

	private static OrderBottomView bottom(Activity a) {
		return a.findViewById(R.id.order_buttom_view);
	}

	/**
	 * The title bar's right-hand text, which carries the cancel action.
	 */
	private static TextView titleRight(Activity a) {
		return ((AppTitle) a.findViewById(R.id.title)).getText();
	}

	@Test
	public void placeOrder() {
		// A user with two addresses, 甲 and 乙; the screen first shows 甲.
		user("13700000911", "甲", "乙");
		String second = AddressTest.addresses("13700000911").getJSONObject(1).getString("dzId");
		// placed in the afternoon (in a zone where it is now 15:xx): the order time is on the 24-hour clock
		TimeZone zone = TimeZone.getDefault();
		// System.currentTimeMillis() / 3600000 % 24 is the current UTC hour h, and an offset of 15
		// - h makes it 15 o'clock locally: at 09 UTC the zone is GMT+6, at 20 UTC it is GMT-5.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 15 - System.currentTimeMillis() / 3600000 % 24)));
		CopyOfOrderInfoActivity1 a = confirm();
		// Restored as soon as the screen is built; the time it shows was taken under the shifted
		// zone.
		TimeZone.setDefault(zone);
		settle();
		String time = ((TextView) a.findViewById(R.id.order_time)).getText().toString();
		// 16 is also accepted in case the hour turns over between setting the zone and the screen
		// reading the clock; four spaces separate the date from the time.
		assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d    1[56]:\\d\\d:\\d\\d"));
		assertTrue(text(a).contains("快洗衣三墩店\n杭州市西湖区三墩镇500号\n"));
		assertTrue(text(a).contains("甲  13700000911\n"));
		a.findViewById(R.id.address_user).performClick();
		// Tapping the address opens the address manager.
		assertEquals(AddressManager.class.getName(), Harness.nextStarted().getComponent().getClassName());
		// another address row becomes the default
		((ViewGroup) a.findViewById(R.id.address_container)).getChildAt(1).performClick();
		// the rows reload once the default is saved
		Harness.waitUntil(() -> text(a).contains("乙  13700000911\n"));
		// The choice is saved in the backend as the user's default address.
		assertEquals(second, Backend.state().getJSONObject("users").getJSONObject("13700000911").getString("addressId"));
		((OrderBottomView) a.findViewById(R.id.bottomview)).getOKBtn().performClick();
		// Confirming places the order and opens its detail screen for the new order id.
		CopyOfAlreadyOrderActivity placed = follow(CopyOfAlreadyOrderActivity.class);
		settle();
		assertTrue(text(placed).contains("下单成功 等待商家回应..."));
		JSONObject o = held(placed.getIntent().getStringExtra("orderId"));
		// The placed order is in state 1 and carries the second address that was just chosen.
		assertEquals("13700000911/057188001005/1/乙/浙江省杭州市西湖区乙路1号", o.getString("userId") + "/" + o.getString("shopId") + "/"
				+ o.getIntValue("orderState") + "/" + o.getString("username") + "/" + o.getString("uAddress"));
	}

	@Test
	public void myOrders() {
		HomeActivity home = user("13700000912");
		// One order that was only placed, and one that was priced but not paid.
		String first = order("13700000912", 1);
		String second = order("13700000912", 3);
		((PullToRefreshGridView) home.findViewById(R.id.p_grid)).getRefreshableView().performItemClick(null, 1, 1);
		// Home's grid item 1, clicked above, opens the order list.
		MyOrderActivity m = follow(MyOrderActivity.class);
		settle();
		ListView list = ((PullToRefreshListView) m.findViewById(R.id.order_list_view)).getRefreshableView();
		// Two orders plus the header row.
		assertEquals(3, list.getAdapter().getCount());
		// newest first, below the list's header
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("快洗衣三墩店|未付款|" + held(second).getString("orderPrice") + "元", row(row));
		assertEquals(m.getResources().getColor(R.color.order_status_3), ((TextView) row.findViewById(R.id.order_status_s)).getCurrentTextColor());
		row = list.getAdapter().getView(2, null, list);
		// An order the shop has not priced shows 0.0元.
		assertEquals("快洗衣三墩店|已下单|0.0元", row(row));
		assertEquals(m.getResources().getColor(R.color.order_status_1), ((TextView) row.findViewById(R.id.order_status_s)).getCurrentTextColor());
		// a change the app is told of reloads the list
		Backend.shopStep(first, 2);
		m.sendBroadcast(new Intent("action.refreshOrder"));
		settle();
		assertEquals("快洗衣三墩店|已接单|0.0元", row(list.getAdapter().getView(2, null, list)));
		// a row opens its order
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		// The started intent carries the clicked row's order id.
		assertEquals(first, Harness.nextStarted().getStringExtra("orderId"));
		// a row reused for an order in state 8 shows no earlier order's status
		call("order/userUodateState.do", "userId", "13700000912", "orderId", second, "state", "8");
		m.sendBroadcast(new Intent("action.refreshOrder"));
		settle();
		// Passing the old row back as the reused view checks that state 8 shows 未知状态 instead of
		// keeping the earlier status.
		assertEquals("快洗衣三墩店|未知状态|" + held(second).getString("orderPrice") + "元", row(list.getAdapter().getView(1, row, list)));
		// turning the phone rebuilds the list and opens no home screen over it
		Robolectric.buildActivity(MyOrderActivity.class).setup().recreate();
		settle();
		assertNull(Harness.nextStarted());
	}

	@Test
	public void orderDetail() {
		user("13700000913");
		String id = order("13700000913", 4);
		CopyOfAlreadyOrderActivity a = open(id);
		JSONObject o = held(id);
		// A paid order's screen shows its state title, order number, shop, total price and the
		// name of its first item.
		for (String s : new String[] {"已支付\n", o.getString("userOrderNo"), "快洗衣三墩店", "总价:   " + o.getDouble("orderPrice"),
				o.getJSONArray("items").getJSONObject(0).getString("name")}) {
			assertTrue(s, text(a).contains(s));
		}
		a.findViewById(R.id.call).performClick();
		// The call button dials the shop id.
		assertEquals("tel:057188001005", Harness.nextStarted().getDataString());
	}

	@Test
	public void cancel() {
		user("13700000914");
		String id = order("13700000914", 1);
		CopyOfAlreadyOrderActivity a = open(id);
		// A state-1 order offers 取消订单 in the title; tapping it cancels the order to state 7 and
		// closes the screen.
		assertEquals("取消订单", titleRight(a).getText().toString());
		titleRight(a).performClick();
		settle();
		assertEquals(7, held(id).getIntValue("orderState"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void remind() {
		user("13700000915");
		String id = order("13700000915", 4);
		// Moves the placing time two days back, so the 48-hour rule that stateRules hits lets this
		// reminder through.
		Backend.placedDaysAgo(id, 2);
		CopyOfAlreadyOrderActivity a = open(id);
		bottom(a).getNotifyBtn().performClick();
		settle();
		assertEquals("已经提醒", ShadowToast.getTextOfLatestToast());
		// The backend counts the reminder, and the screen marks it and stops the button from being
		// clicked again.
		assertEquals(1, held(id).getIntValue("reminders"));
		assertTrue(text(a).contains("已提醒"));
		assertFalse(bottom(a).getNotifyBtn().isClickable());
	}

	@Test
	public void sign() {
		user("13700000916");
		String id = order("13700000916", 5);
		CopyOfAlreadyOrderActivity a = open(id);
		// At state 5 the OK button signs; signing sets state 6 and hands the order id to the
		// evaluation screen.
		assertEquals("签收", bottom(a).getOKBtn().getText().toString());
		bottom(a).getOKBtn().performClick();
		assertEquals(id, follow(EvaluateActivity.class).getIntent().getStringExtra("orderId"));
		assertEquals(6, held(id).getIntValue("orderState"));
		assertEquals("提交成功，请评价", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
	}

	@Test
	public void evaluate() {
		user("13700000917");
		String id = order("13700000917", 6);
		CopyOfAlreadyOrderActivity a = open(id);
		// At state 6 the same button leads to evaluation.
		assertEquals("去评价", bottom(a).getOKBtn().getText().toString());
		bottom(a).getOKBtn().performClick();
		EvaluateActivity e = follow(EvaluateActivity.class);
		((RatingBar) e.findViewById(R.id.attitude_ratingbar)).setRating(2);
		((RatingBar) e.findViewById(R.id.quality_ratingbar)).setRating(1);
		((RatingBar) e.findViewById(R.id.speed_ratingbar)).setRating(2);
		((EditText) e.findViewById(R.id.pingjia_content)).setText("洗得 很干净");
		// Submitting the three ratings and the text opens the finish screen.
		e.findViewById(R.id.submit_btn).performClick();
		FinishActivity f = follow(FinishActivity.class);
		assertTrue(text(f).contains("评价成功"));
		// it offers to keep the shop as a favourite
		f.findViewById(R.id.confirm_btn1).performClick();
		settle();
		// The favourite list holds only this shop.
		assertEquals("[\"057188001005\"]", Backend.state().getJSONObject("users").getJSONObject("13700000917").getString("favourites"));
		JSONObject o = held(id);
		// State 9, the text stored with its space removed, and the three ratings as they were set.
		assertEquals("9 洗得很干净 2 1 2", o.getIntValue("orderState") + " " + o.getString("pl_content") + " "
				+ o.getIntValue("attitude") + " " + o.getIntValue("quality") + " " + o.getIntValue("speed"));
		JSONObject review = Backend.state().getJSONObject("shops").getJSONObject("057188001005").getJSONArray("reviews").getJSONObject(0);
		// The shop's review keeps the text and a single level, which is 2 for ratings of 2, 1 and
		// 2.
		assertEquals("洗得很干净 2", review.getString("plContent") + " " + review.getIntValue("starLevel"));
		// the shop's reviews page shows it with the overall level of the three ratings
		MyApplication.shopId = "057188001005";
		// shop_type 2 opens the reviews page.
		ShowShopDetailActivity reviews = Robolectric.buildActivity(ShowShopDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ShowShopDetailActivity.class).putExtra("shop_type", 2)).setup().get();
		settle();
		ListView rows = reviews.findViewById(R.id.merchant_detail_comment_list);
		assertEquals(2f, ((RatingBar) rows.getAdapter().getView(0, null, rows).findViewById(R.id.comment_rat_bar)).getRating(), 0);
		// the order now shows the review
		CopyOfAlreadyOrderActivity done = open(id);
		assertTrue(text(done).contains("已评价\n"));
		assertTrue(text(done).contains("洗得很干净"));
		assertEquals(2f, ((RatingBar) done.findViewById(R.id.ratingbar_service_attitude)).getRating(), 0);
	}

	@Test
	public void stateRules() {
		user("13700000918");
		// The title each state's detail screen shows, indexed by state; entries 0, 3 and 8 are
		// never looked up here.
		String[] title = {"", "已下单", "已接单", "未付款", "已支付", "等待签收", "已签收", "订单信息", "", "已评价"};
		// Each pass makes a new order for the same user; state 3 is left out.
		for (int state : new int[] {1, 2, 4, 5, 6, 7, 9}) {
			String id = order("13700000918", state);
			CopyOfAlreadyOrderActivity a = open(id);
				assertTrue(state + "", text(a).contains(title[state] + "\n"));
			// Only state 1 has the cancel title, only state 4 shows the remind button, and only
			// states 5 and 6 show the OK button.
			assertEquals(state + "", state == 1, titleRight(a).getText().toString().equals("取消订单"));
			assertEquals(state + "", state == 4, bottom(a).getNotifyBtn().isShown());
			assertEquals(state + "", state == 5 || state == 6, bottom(a).getOKBtn().isShown());
			if (state == 4) {
				// two days have not passed since ordering: the shop is not reminded
				bottom(a).getNotifyBtn().performClick();
				settle();
				assertEquals("付款48小时后可提醒送衣", ShadowToast.getTextOfLatestToast());
				assertEquals(0, held(id).getIntValue("reminders"));
			}
		}
	}

	@Test
	public void checkedCases() {
		// The home screen only, with no user logged in.
		Harness.home();
		// logged out: placing an order goes to login
		CopyOfOrderInfoActivity1 a = confirm();
		int orders = Backend.state().getJSONObject("orders").size();
		((OrderBottomView) a.findViewById(R.id.bottomview)).getOKBtn().performClick();
		settle();
		// Placing an order while logged out starts login and adds no order to the backend.
		assertEquals(LoginActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());
		assertEquals(orders, Backend.state().getJSONObject("orders").size());

		// no stars at all: nothing is sent
		user("13700000919");
		String id = order("13700000919", 6);
		// Built directly with the order and shop ids, with every rating left at zero.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class).putExtra("orderId", id).putExtra("shopId", "057188001005");
		EvaluateActivity e = Robolectric.buildActivity(EvaluateActivity.class, i).setup().get();
		((EditText) e.findViewById(R.id.pingjia_content)).setText("还行");
		e.findViewById(R.id.submit_btn).performClick();
		settle();
		// With no stars the screen refuses with a toast, the order stays at state 6 and the screen
		// stays open.
		assertEquals("请给商家评价", ShadowToast.getTextOfLatestToast());
		assertEquals(6, held(id).getIntValue("orderState"));
		assertFalse(e.isFinishing());
	}
}
