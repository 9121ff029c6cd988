/*
 * Pays a priced order through the order detail screen against the test backend, by cash, by member
 * card with a coupon and by Alipay, and checks the refusals. pricedOrder logs in USER, places an
 * order directly over HTTP with the session token, then lets the shop accept and price it. open
 * waits for the payment cards, check and pay tick a box and press the bottom button, and order and
 * user read the backend records. The Alipay answer is a switch on PayTask that is set back to
 * unpaid after each test.
 */
package cn.rentafen.kuaixiyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.myview.OrderBottomView;
import cn.rentafen.kuaixiyi.util.DialogUtil;
import cn.rentafen.kuaixiyi.view.CopyOfAlreadyOrderActivity;
import cn.rentafen.kuaixiyi.view.MyOrderActivity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

/** Paying a priced order (state 3) by cash, by member cards with a coupon, by Alipay. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
	/**
	 * Every test pays as this user, whose backend accounts and coupons the card tests rely on.
	 */
	private static final String USER = "13800138000";

	@After
	public void unpaid() {
		PayTask.answerPaidForTest(false);
	}

	/** An order of the user at shop 057188001001, placed, accepted and priced (28.0: 1 x 8 + 2 x 10) by the shop. */
	private static String pricedOrder() throws Exception {
		Harness.home();
		Harness.loggedIn(USER);
		// Places the order with a direct POST whose body carries the logged-in session's token as
		// number.
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("kuaixiyi.server")
				+ "order/addUserOrder.do?userId=" + USER + "&shopId=057188001001").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(("number=" + URLEncoder.encode(MyApplication.token, "UTF-8")).getBytes(StandardCharsets.UTF_8));
		}
		String id = JSONObject.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
				.getString("orderId");
		// Step 2 accepts the order and step 3 prices it.
		Backend.shopStep(id, 2);
		Backend.shopStep(id, 3);
		return id;
	}

	/** The order's screen as the order list or the notice opens it, once its cards are shown. */
	private static CopyOfAlreadyOrderActivity open(String orderId) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), CopyOfAlreadyOrderActivity.class).putExtra("orderId", orderId);
		CopyOfAlreadyOrderActivity a = Robolectric.buildActivity(CopyOfAlreadyOrderActivity.class, i).setup().get();
		// The cards load after the screen starts, so the test waits for the official card block
		// before settling.
		Harness.waitUntil(() -> a.findViewById(R.id.guanfang_layout).getVisibility() == View.VISIBLE);
		Harness.settle();
		return a;
	}

	private static void check(CopyOfAlreadyOrderActivity a, int id) {
		((CheckBox) a.findViewById(id)).performClick();
	}

	private static void pay(CopyOfAlreadyOrderActivity a) {
		((OrderBottomView) a.findViewById(R.id.order_buttom_view)).getOKBtn().performClick();
		Harness.settle();
	}

	private static JSONObject order(String id) {
		return Backend.state().getJSONObject("orders").getJSONObject(id);
	}

	private static JSONObject user() {
		return Backend.state().getJSONObject("users").getJSONObject(USER);
	}

	@Test
	public void payByCash() throws Exception {
		String id = pricedOrder();
		CopyOfAlreadyOrderActivity a = open(id);
		assertTrue(Harness.text(a), Harness.text(a).contains("未付款"));
		check(a, R.id.cash_checkbox);
		// With cash chosen, the button shows the full 28.0.
		assertEquals("立即支付28.0", button(a));
		// a payment the network fails takes its spinner away
		String server = ServerConfig.baseUrl;
		// Nothing listens on this port, so the payment request fails; the base URL is put back
		// before the second attempt.
		ServerConfig.baseUrl = "http://127.0.0.1:1/";
		pay(a);
		ServerConfig.baseUrl = server;
		assertFalse(DialogUtil.isProgressShowing());
		pay(a);
		Harness.follow(MyOrderActivity.class);
		// Paid in cash: state 4, and the screen closes for the order list.
		assertEquals(4, order(id).getIntValue("orderState"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void payByOfficialCardWithCoupon() throws Exception {
		String id = pricedOrder();
		// The first account's balance before paying.
		double official = user().getJSONArray("accounts").getJSONObject(0).getDoubleValue("amount");
		CopyOfAlreadyOrderActivity a = open(id);
		assertTrue(Harness.text(a).contains("您有一张10元洗衣劵可用"));
		// the user changes the chosen coupon to the one above it
		check(a, 1);
		// Boxes 1 and 0 are the coupon checkboxes; ticking 0 last leaves it chosen, and taking 10
		// off 28.0 leaves 18.0 to pay.
		check(a, 0);
		assertEquals("还需支付18.0", button(a));
		check(a, R.id.official_checkbox);
		// The official card then covers those 18.0.
		assertEquals("立即支付18.0", button(a));
		pay(a);
		Harness.follow(MyOrderActivity.class);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		JSONObject o = order(id);
		assertEquals(4, o.getIntValue("orderState"));
		assertEquals(12, o.getIntValue("payment"));
		// Exactly 18 has left the first account.
		assertEquals(official - 18, user().getJSONArray("accounts").getJSONObject(0).getDoubleValue("amount"), 0.001);
		// the seeded valid coupon is the first
		assertTrue(user().getJSONArray("coupons").getJSONObject(0).getBooleanValue("used"));
	}

	@Test
	public void payByAlipay() throws Exception {
		String id = pricedOrder();
		CopyOfAlreadyOrderActivity a = open(id);
		check(a, R.id.alipay_checkbox);
		// Alipay also shows the full price.
		assertEquals("立即支付28.0", button(a));
		pay(a);
		// With the unpaid answer the attempt fails and the order stays at state 3.
		Harness.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(3, order(id).getIntValue("orderState"));
		PayTask.answerPaidForTest(true);
		pay(a);
		Harness.follow(MyOrderActivity.class);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		JSONObject prepays = Backend.state().getJSONObject("prepays");
		// Takes the highest numeric part of the ids rather than the highest string: of "p3" and
		// "p12" it would take "p12".
		String payId = prepays.keySet().stream() // the last one made: ids count up
				.max(java.util.Comparator.comparingInt((String k) -> Integer.parseInt(k.replaceAll("\\D", "")))).get();
		// The newest prepay record belongs to this order.
		assertTrue(prepays.getJSONObject(payId).getString("payInfo").startsWith("1," + id + ",-1,28.0,0,28.0,"));
		// The backend accepts the Alipay notice, and the order is then paid (state 4).
		assertTrue(Backend.alipayNotify(payId));
		assertEquals(4, order(id).getIntValue("orderState"));
	}

	@Test
	public void checkedMistakes() throws Exception {
		String id = pricedOrder();
		CopyOfAlreadyOrderActivity a = open(id);
		pay(a);
		assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
		// the shop prices the order again (64.0) while the screen still shows 28.0
		Backend.shopStep(id, 3);
		Backend.shopStep(id, 3);
		check(a, R.id.cash_checkbox);
		pay(a);
		// The screen that still holds the old price is refused.
		assertEquals("价格已被修改", ShadowToast.getTextOfLatestToast());
		CopyOfAlreadyOrderActivity b = open(id);
		// A fresh screen shows the new price; the shop cashback card leaves 14.0 of the 64.0
		// unpaid.
		check(b, R.id.shop_cashback_checkbox);
		assertEquals("还需支付14.0", button(b));
		pay(b);
		// The cashback card cannot cover the whole price, so paying with it alone is refused.
		assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
		// Adding cash completes the payment.
		check(b, R.id.cash_checkbox);
		pay(b);
		Harness.follow(MyOrderActivity.class);
		assertEquals(4, order(id).getIntValue("orderState"));
		// The first screen, now out of date against a paid order, is refused.
		pay(a);
		assertEquals("订单已支付或已取消", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The bottom OK button's text, which shows the amount still due or about to be paid.
	 */
	private static String button(CopyOfAlreadyOrderActivity a) {
		return ((OrderBottomView) a.findViewById(R.id.order_buttom_view)).getOKBtn().getText().toString();
	}
}
