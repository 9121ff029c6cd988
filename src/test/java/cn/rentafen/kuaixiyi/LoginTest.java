/*
 * Drives the login flow through Robolectric against the test backend: opening login from home's
 * third tab, requesting an SMS code and letting a broadcast SMS fill it in, and checking the
 * preferences, push alias and tags and backend records each step leaves. The helpers open the
 * screen, fill its two fields and encode an incoming SMS. The tests reach their screens through
 * Harness, either with openLogin or after Harness.loggedIn.
 */
package cn.rentafen.kuaixiyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.rentafen.kuaixiyi.myview.CouponDialog;
import cn.rentafen.kuaixiyi.view.*;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in with phone and SMS code, first-login coupon, agreement, log out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	/**
	 * The app's "config" preferences: a login leaves userid, addressId and default_address here,
	 * and a logout blanks userid.
	 */
	private static SharedPreferences config() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	/** Home's "me" tab while logged out leads to the login screen. */
	private static LoginActivity openLogin() {
		// While no user is logged in, the third tab starts LoginActivity rather than the user
		// centre that logOut reaches the same way.
		Harness.home().findViewById(R.id.third_tab).performClick();
		return Harness.follow(LoginActivity.class);
	}

	/**
	 * Sets both fields together; an empty code leaves the code field blank, since a code request
	 * needs only the phone.
	 */
	private static void type(LoginActivity login, String phone, String code) {
		((EditText) login.findViewById(R.id.editTextPhone)).setText(phone);
		((EditText) login.findViewById(R.id.editTextCheckCode)).setText(code);
	}

	/** An incoming SMS as the phone delivers it: one SMS-DELIVER pdu (UCS-2 text). */
	private static Intent sms(String from, String body) {
		// Builds the pdu byte by byte in 3GPP SMS-DELIVER order: originating address, protocol
		// identifier, coding scheme, time stamp, text length, text.
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		o.write(0); // no service centre
		o.write(4); // SMS-DELIVER
		// The address length counts digits, not bytes: 7 for "1069000".
		o.write(from.length());
		// Address-type octet, written as a fixed value.
		o.write(0x81);
		// Digits go in swapped pairs, with an odd count padded by F: "1069000" becomes "1069000F",
		// written as 0x01, 0x96, 0x00, 0xF0.
		String d = from.length() % 2 == 0 ? from : from + "F";
		for (int i = 0; i < d.length(); i += 2) {
			o.write(Integer.parseInt("" + d.charAt(i + 1) + d.charAt(i), 16));
		}
		// Protocol identifier zero.
		o.write(0);
		o.write(8); // UCS-2
		// Fills the fixed seven-byte time-stamp slot that sits between the coding scheme and the
		// text length.
		o.writeBytes(new byte[] {0x52, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00});
		byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
		// A single length byte counts the UTF-16BE bytes, two per character for this text, so a
		// body must stay under 128 characters to fit.
		o.write(text.length);
		o.writeBytes(text);
		// Wrapped the way the platform's SMS_RECEIVED broadcast carries a message: an array of
		// pdus plus their format.
		return new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new Object[] {o.toByteArray()}).putExtra("format", "3gpp");
	}

	@Test
	public void logInWithSmsCode() {
		String phone = "13800138000";
		LoginActivity login = openLogin();
		TextView getCode = login.findViewById(R.id.textViewGetCode);
		type(login, phone, "");
		getCode.performClick();
		Harness.settle();
		assertFalse(getCode.isEnabled());
		// The 60-second countdown may already have ticked once during settle, so either value is
		// accepted.
		assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("60|59"));
		// Sixty seconds pass on the main looper's clock with no real waiting; the countdown then
		// ends and the label comes back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(getCode.isEnabled());
		assertEquals("获取验证码", getCode.getText().toString());
		// The code the backend issued for this number, read directly from the backend.
		String code = server.Backend.smsCode(phone);
		assertNotNull(code);

		// Delivers the code by SMS instead of typing it; the wait below passes only once the app
		// has copied it into the code field.
		RuntimeEnvironment.getApplication().sendBroadcast(sms("1069000", "您的快洗衣验证码是" + code + "。"));
		Harness.waitUntil(() -> ((EditText) login.findViewById(R.id.editTextCheckCode)).getText().toString().equals(code));
		login.findViewById(R.id.buttonLogin).performClick();
		Harness.settle();

		// A successful login closes the screen and leaves the user id, the first backend address,
		// a push alias of the phone plus "user", and the single tag "user".
		assertTrue(login.isFinishing());
		assertEquals(phone, config().getString("userid", ""));
		JSONObject address = server.Backend.state().getJSONObject("users").getJSONObject(phone)
				.getJSONArray("addresses").getJSONObject(0);
		assertEquals(address.getString("dzId"), config().getString("addressId", ""));
		assertEquals("西湖区文三路90号1单元101", config().getString("default_address", ""));
		assertEquals(phone + "user", JPushInterface.alias);
		assertEquals(Set.of("user"), JPushInterface.tags);
		// This number gets no dialog after login, unlike the number in firstLoginGetsACoupon.
		assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void firstLoginGetsACoupon() {
		String phone = "13900000005";
		LoginActivity login = openLogin();
		type(login, phone, "");
		login.findViewById(R.id.textViewGetCode).performClick();
		Harness.settle();
		// Types the issued code directly; logInWithSmsCode covers the SMS path.
		type(login, phone, server.Backend.smsCode(phone));
		login.findViewById(R.id.buttonLogin).performClick();
		// The coupon dialog appears only after login completes, so the test waits for it rather
		// than asserting at once.
		Harness.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CouponDialog);

		JSONObject coupon = server.Backend.state().getJSONObject("users").getJSONObject(phone)
				.getJSONArray("coupons").getJSONObject(0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog shows the cash of the backend's first coupon, followed by the 元优惠劵 suffix.
		assertEquals(coupon.getString("cash") + "元优惠劵", ((TextView) dialog.findViewById(R.id.amount)).getText().toString());
		// Using the coupon closes the dialog and starts the coupon list, which shows the coupon's
		// start date.
		dialog.findViewById(R.id.coupon_use).performClick();
		assertFalse(dialog.isShowing());
		CouponActivity coupons = Harness.follow(CouponActivity.class);
		assertTrue(Harness.text(coupons).contains("有效期:" + coupon.getString("startDate")));
	}

	@Test
	public void agreementShowsItsText() throws Exception {
		LoginActivity login = openLogin();
		// Each pair is a link on the login screen and the asset file whose whole UTF-8 text the
		// AgreementActivity it opens must show.
		Object[][] links = {{R.id.agreementButton, "agreement.txt"}, {R.id.textViewOtherLogin, "recharge.txt"}};
		for (Object[] link : links) {
			login.findViewById((Integer) link[0]).performClick();
			AgreementActivity agreement = Harness.follow(AgreementActivity.class);
			String text = new String(login.getAssets().open((String) link[1]).readAllBytes(), StandardCharsets.UTF_8);
			assertEquals(text, ((TextView) agreement.findViewById(R.id.content)).getText().toString());
		}
	}

	@Test
	public void logOut() {
		Harness.loggedIn("13800138000");
		// Once logged in, the same tab opens the user centre instead of login.
		Harness.home().findViewById(R.id.third_tab).performClick();
		MyCenterActivity centre = Harness.follow(MyCenterActivity.class);
		centre.findViewById(R.id.center_logout).performClick();
		// Logging out first asks for confirmation in an AlertDialog.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否退出当前账号?", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Harness.follow(LoginActivity.class);
		// userid is blanked to "" rather than removed, which the null default makes visible; the
		// push alias is cleared as well.
		assertEquals("", config().getString("userid", null));
		assertEquals("", JPushInterface.alias);
		assertTrue(centre.isFinishing());
	}

	@Test
	public void loginMistakes() {
		LoginActivity login = openLogin();
		// Ten digits: the code request and the login both refuse this number with the same toast.
		type(login, "1380013800", "1234");
		login.findViewById(R.id.textViewGetCode).performClick();
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		login.findViewById(R.id.buttonLogin).performClick();
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

		// A valid number with an empty code.
		type(login, "13900000006", "");
		login.findViewById(R.id.buttonLogin).performClick();
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

		login.findViewById(R.id.textViewGetCode).performClick();
		Harness.settle();
		// Picks a code certain to differ from the issued one: "1001" when the backend issued
		// "1000", otherwise "1000".
		String wrong = server.Backend.smsCode("13900000006").equals("1000") ? "1001" : "1000";
		type(login, "13900000006", wrong);
		login.findViewById(R.id.buttonLogin).performClick();
		Harness.settle();
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		// A refused code stores no user id, keeps the screen open and creates no backend user for
		// the number.
		assertEquals("", config().getString("userid", ""));
		assertFalse(login.isFinishing());
		assertFalse(server.Backend.state().getJSONObject("users").containsKey("13900000006"));
	}
}
