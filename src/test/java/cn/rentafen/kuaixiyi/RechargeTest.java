/*
 * Drives the recharge centre and a shop's offer page under Robolectric against the in-process
 * Backend, and checks both the screens and Backend.state(). Every test except the shop offer one
 * starts from centre(), which logs in, opens the centre from the personal centre and waits for its
 * first loads. Alipay paths end on the "支付失败" toast, so they are judged by the prepay that
 * lastPrepay() finds and by an unchanged balance. Redemptions and input errors are judged by
 * toasts and by the amount that official() reads.
 */
package cn.rentafen.kuaixiyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.myview.OrderBottomView;
import cn.rentafen.kuaixiyi.view.MyCenterActivity;
import cn.rentafen.kuaixiyi.view.RecharCenterActivity;
import cn.rentafen.kuaixiyi.view.ShopActivityPage;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

/** The recharge centre (Alipay, exchange code, history, memberships) and a shop's offers. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
	private static final String USER = "13800138000";

	/** The recharge centre as the personal centre opens it, once its balance and tip are shown. */
	private static RecharCenterActivity centre() {
		Harness.home();
		Harness.loggedIn(USER);
		MyCenterActivity me = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
		me.findViewById(R.id.center_recharge).performClick();
		RecharCenterActivity c = Harness.follow(RecharCenterActivity.class);
		// Both fields are waited on because the tests read them at once; an empty text means that
		// load has not filled it yet.
		Harness.waitUntil(() -> text(c, R.id.balance_text).length() > 0 && text(c, R.id.empty_activit_info).length() > 0);
		return c;
	}

	private static String text(RecharCenterActivity c, int id) {
		return ((TextView) c.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the Backend's own figure, not the screen's: the amount of the first card in
	 * users.<USER>.accounts. Any other card the user has is not looked at.
	 */
	private static double official() {
		JSONArray cards = Backend.state().getJSONObject("users").getJSONObject(USER).getJSONArray("accounts");
		return cards.getJSONObject(0).getDoubleValue("amount");
	}

	/** The user's finger on a field, as before typing in it. */
	private static void type(RecharCenterActivity c, int id, String text) {
		EditText field = (EditText) c.findViewById(id);
		long t = SystemClock.uptimeMillis();
		// The ACTION_DOWN at (1,1) goes through dispatchTouchEvent before setText, so any touch
		// handling on the field runs first, as when the user taps it.
		field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		field.setText(text);
	}

	private static void submit(RecharCenterActivity c) {
		c.findViewById(R.id.order_pay_bottom_btn).performClick();
		Harness.settle();
	}

	/**
	 * Flattens a view tree depth first, in child order, into each TextView's text plus "\n"; e.g.
	 * a row holding a name and an address gives "name\naddress\n". A TextView's own children are
	 * not visited, and a view that is neither kind gives "".
	 */
	private static String texts(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText() + "\n";
		}
		StringBuilder s = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			s.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return s.toString();
	}

	@Test
	public void rechargeByAlipayAnswersUnpaid() {
		double before = official();
		RecharCenterActivity c = centre();
		assertEquals(String.valueOf(before), text(c, R.id.balance_text));
		assertEquals("充值金额、兑换码、充值活动三种方式只能选择一种进行充值", text(c, R.id.empty_activit_info));
		GridView grid = (GridView) c.findViewById(R.id.recharge_amount);
		// Position 1 is the second amount cell; picking it should copy "100" into the free amount
		// field.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertEquals("100", text(c, R.id.recharge_amount_user_input));
		assertEquals("100\n", texts(grid.getAdapter().getView(1, null, grid)));
		submit(c);
		// The toast is waited for because it comes only after the prepay request returns.
		Harness.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject last = lastPrepay();
		// payInfo is the comma-joined "3", user and amount as a double, so 100 is recorded as
		// "100.0".
		assertEquals("3," + USER + ",100.0", last.getString("payInfo"));
		// The balance stays put because the payment never completes.
		assertEquals(before, official(), 0.001);
	}

	@Test
	public void redeemCode() {
		RecharCenterActivity c = centre();
		double before = official();
		type(c, R.id.recharge_exchange_code, "KXY50A");
		submit(c);
		assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
		// KXY50A adds 50 to the first card, checked in the Backend's state before the screen is
		// looked at.
		assertEquals(before + 50, official(), 0.001);
		// the centre reloads the balance after the redemption
		Harness.waitUntil(() -> text(c, R.id.balance_text).equals(String.valueOf(before + 50)));
		// The code is marked used, which is the case checkedMistakes meets with KXY30USED.
		assertTrue(Backend.state().getJSONObject("exchangeCodes").getJSONObject("KXY50A").getBooleanValue("used"));
	}

	@Test
	public void history() {
		RecharCenterActivity c = centre();
		c.findViewById(R.id.activitie_toggle).performClick();
		Harness.settle();
		String rows = texts(c.findViewById(R.id.activity_container));
		// Each history row is read as its time line followed by its description line.
		assertTrue(rows, rows.contains("2016-04-01 09:00:00\n支付宝充100.0送0.0\n"));
	}

	@Test
	public void membershipsAndTheirRecords() {
		RecharCenterActivity c = centre();
		c.findViewById(R.id.btn_swich_code).performClick();
		Harness.settle();
		ListView list = (ListView) c.findViewById(R.id.record_list);
		View row = list.getAdapter().getView(0, null, list);
		assertTrue(texts(row), texts(row).startsWith("快洗衣文三路店\n杭州市西湖区文三路100号\n"));
		ShadowLog.clear();
		// The log was cleared just before this click, so only what the records' request writes is
		// checked.
		row.findViewById(R.id.time_layout).performClick();
		Harness.settle();
		// the records' request keeps the token and the user out of the log
		assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains(MyApplication.token) || l.msg.contains(USER)));
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView records = (ListView) dialog.findViewById(R.id.list_records);
		assertEquals(2, records.getAdapter().getCount());
		assertTrue(texts(records.getAdapter().getView(0, null, records)).contains("2016-05-02\n"));
		// a member of two shops: each row's offers open its own shop's page
		View second = list.getAdapter().getView(1, null, list);
		assertTrue(texts(second), texts(second).startsWith("快洗衣西溪店\n"));
		row.findViewById(R.id.phone_layout).performClick();
		assertEquals("057188001001", Harness.follow(ShopActivityPage.class).getIntent().getStringExtra("shopId"));
		second.findViewById(R.id.phone_layout).performClick();
		assertEquals("057188001002", Harness.follow(ShopActivityPage.class).getIntent().getStringExtra("shopId"));
	}

	@Test
	public void shopOfferByAlipayAnswersUnpaid() {
		// as the membership row's link opens it
		ShopActivityPage page = Robolectric.buildActivity(ShopActivityPage.class, new Intent()
				.putExtra("userId", USER).putExtra("shopId", "057188001001")).setup().get();
		Harness.settle();
		ListView offers = (ListView) page.findViewById(R.id.merchant_activity_list);
		assertEquals(2, offers.getAdapter().getCount());
		Button pay = ((OrderBottomView) page.findViewById(R.id.merchant_bottom_bar)).getOKBtn();
		pay.performClick();
		assertEquals("请选择一种优惠活动进行充值", ShadowToast.getTextOfLatestToast());
		// The second offer (position 1) is chosen; paying before any choice only gives the toast
		// above.
		offers.performItemClick(offers.getAdapter().getView(1, null, offers), 1, 1);
		pay.performClick();
		Harness.settle();
		Harness.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject last = lastPrepay();
		// For a shop offer, payInfo joins "2", user, shop id, offer id and a trailing "0".
		assertEquals("2," + USER + ",057188001001,A1002,0", last.getString("payInfo"));
	}

	@Test
	public void checkedMistakes() {
		// The checks run in order on one screen and the test never clears a field, so the amount
		// field still holds "12.5" when the codes are typed; the expected toasts are still the
		// codes' own.
		RecharCenterActivity c = centre();
		submit(c);
		assertEquals("请选择一种充值方式", ShadowToast.getTextOfLatestToast());
		// A negative amount is refused before any request; "12.5" then shows a decimal amount
		// reaches the prepay unchanged.
		type(c, R.id.recharge_amount_user_input, "-5");
		submit(c);
		assertEquals("充值金额不可小于0", ShadowToast.getTextOfLatestToast());
		type(c, R.id.recharge_amount_user_input, "12.5");
		submit(c);
		Harness.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("3," + USER + ",12.5", lastPrepay().getString("payInfo"));
		type(c, R.id.recharge_exchange_code, "KXY30USED");
		submit(c);
		assertEquals("此兑换码已经使用", ShadowToast.getTextOfLatestToast());
		type(c, R.id.recharge_exchange_code, "KXY00NONE");
		submit(c);
		assertEquals("此兑换码无效", ShadowToast.getTextOfLatestToast());
	}

	/** The prepay the stand-in recorded last (ids count up). */
	private static JSONObject lastPrepay() {
		// Ids are compared by the number made of their digits, not as strings: "p12" beats "p9".
		// get() throws when no prepay exists, and parseInt throws on an id without digits.
		JSONObject prepays = Backend.state().getJSONObject("prepays");
		return prepays.getJSONObject(prepays.keySet().stream()
				.max(java.util.Comparator.comparingInt((String id) -> Integer.parseInt(id.replaceAll("\\D", "")))).get());
	}
}
