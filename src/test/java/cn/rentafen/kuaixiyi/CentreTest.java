/*
 * Robolectric tests of the personal centre and the screens it opens, checked against what the
 * screens show and what the backend records. Helpers log in one fixed user, open the centre from
 * home's third tab and go on to the profile. server.Backend.state() supplies the stored user,
 * orders and feedback to compare with. Network callbacks are awaited with Harness.settle or
 * waitUntil before each assertion.
 */
package cn.rentafen.kuaixiyi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.myview.CenterItem;
import cn.rentafen.kuaixiyi.view.*;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.toolbox.NetworkImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Personal centre, profile, feedback, share, rate, contact and about. */
@RunWith(RobolectricTestRunner.class)
public class CentreTest {
	/**
	 * No test here registers this user, so the backend is expected to know it already.
	 */
	private static final String USER = "13800138000";

	/** Logged in, home's "me" tab opens the personal centre. */
	private static MyCenterActivity centre() {
		Harness.loggedIn(USER);
		Harness.home().findViewById(R.id.third_tab).performClick();
		return Harness.follow(MyCenterActivity.class);
	}

	private static JSONObject user() {
		return server.Backend.state().getJSONObject("users").getJSONObject(USER);
	}

	private static MyInfoActivity profile() {
		centre().findViewById(R.id.button_48).performClick();
		return Harness.follow(MyInfoActivity.class);
	}

	@Test
	public void centreShowsTheUserAndOpensEachItem() {
		MyCenterActivity centre = centre();
		String text = Harness.text(centre);
		assertTrue(text, text.contains(user().getString("nickName")));
		String pic = user().getString("userPic");
		// A stored picture of the text "null" means none, and the image view then holds a null
		// URL.
		assertEquals(pic.equals("null") ? null : pic, ((NetworkImageView) centre.findViewById(R.id.center_avatar)).getImageURL());
		// The badge must equal the count of backend orders whose userId is this user.
		long orders = server.Backend.state().getJSONObject("orders").values().stream()
				.filter(o -> USER.equals(((JSONObject) o).getString("userId"))).count();
		assertEquals(orders + "", ((TextView) centre.findViewById(R.id.center_order).findViewById(R.id.order_count_textview)).getText().toString());
		Object[][] items = {{R.id.button_48, MyInfoActivity.class}, {R.id.center_collect, CollectActivity.class},
				{R.id.center_order, MyOrderActivity.class}, {R.id.center_addr, AddressManager.class},
				{R.id.center_recharge, RecharCenterActivity.class}, {R.id.center_coupon, CouponActivity.class},
				{R.id.center_feedback, RetroactionActivity.class}, {R.id.center_about, AboutUsActivity.class},
				{R.id.center_contact, ContactActivity.class}};
		// nextStarted takes each intent off the queue in turn, so each click is matched to the
		// screen it starts without bringing that screen up.
		for (Object[] item : items) {
			centre.findViewById((Integer) item[0]).performClick();
			assertEquals(((Class<?>) item[1]).getName(), Harness.nextStarted().getComponent().getClassName());
		}
	}

	@Test
	public void changeNicknameAndAvatar() throws Exception {
		MyInfoActivity info = profile();
		TextView name = info.findViewById(R.id.myinfo_name);
		assertEquals(user().getString("nickName"), name.getText().toString());
		assertEquals(USER, ((TextView) info.findViewById(R.id.myinfo_userid)).getText().toString());
		TextView edit = info.findViewById(R.id.myinfo_edit);
		// The same button toggles: the first click opens the name field and the second submits,
		// after which its label goes back to the edit label.
		edit.performClick();
		((EditText) info.findViewById(R.id.myinfo_edit_name)).setText("洗衣&达人#1");
		edit.performClick();
		Harness.settle();
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("洗衣&达人#1", name.getText().toString());
		assertEquals("修改", edit.getText().toString());
		assertEquals("洗衣&达人#1", user().getString("nickName"));

		info.findViewById(R.id.myinfo_avatar_layout).performClick();
		// This dialog button leads to the gallery, as the ACTION_PICK assertion shows.
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_second).performClick();
		Harness.settle();
		IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// Answering the pick with a content URI must make the screen start a crop of that same
		// picture.
		shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(picked, crop.intent.getData());
		// the crop app writes its picture where it was asked to (a path this host has no room for)
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 4x4 PNG keeps the upload small; its bytes are compared later with what the server
		// serves.
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		shadowOf(info.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(png.toByteArray()));
		String before = user().getString("userPic");
		// a cancelled crop uploads nothing
		shadowOf(info).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
		Harness.settle();
		assertEquals(before, user().getString("userPic"));
		// An empty result intent is enough, since the picture is read from the output URI.
		shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
		NetworkImageView avatar = info.findViewById(R.id.myinfo_avatar);
		// uploaded, then shown again from the server's answer
		Harness.waitUntil(() -> !user().getString("userPic").equals(before) && user().getString("userPic").equals(avatar.getImageURL()));
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// Fetching the served URL and comparing bytes shows the picture arrived intact.
		try (java.io.InputStream served = new java.net.URL(avatar.getImageURL()).openStream()) {
			assertArrayEquals(png.toByteArray(), served.readAllBytes());
		}
	}

	@Test
	public void centreAndProfileStopTheirImageQueues() {
		Harness.loggedIn(USER);
		Harness.home();
		for (Class<? extends Activity> screen : java.util.List.of(MyCenterActivity.class, MyInfoActivity.class)) {
			java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
			org.robolectric.android.controller.ActivityController<? extends Activity> c = org.robolectric.Robolectric.buildActivity(screen).setup();
			Harness.settle();
			c.pause().stop().destroy();
			Harness.waitUntil(() -> Thread.getAllStackTraces().keySet().stream()
					.noneMatch(t -> t.getClass().getName().startsWith("com.android.volley.") && !before.contains(t)));
		}
	}

	@Test
	public void nicknameMistakes() {
		MyInfoActivity info = profile();
		TextView edit = info.findViewById(R.id.myinfo_edit);
		EditText field = info.findViewById(R.id.myinfo_edit_name);
		String before = user().getString("nickName");
		edit.performClick();
		field.setText("");
		edit.performClick();
		assertEquals("名称不能为空！", ShadowToast.getTextOfLatestToast());
		// A name with a space gets past the empty check but is rejected; the button stays on its
		// confirm label and the stored name is unchanged.
		field.setText("洗 衣");
		edit.performClick();
		Harness.settle();
		assertEquals("名字输入不正确", ShadowToast.getTextOfLatestToast());
		assertEquals("确认", edit.getText().toString());
		assertEquals(before, user().getString("nickName"));
	}

	@Test
	public void sendFeedback() {
		centre().findViewById(R.id.center_feedback).performClick();
		RetroactionActivity feedback = Harness.follow(RetroactionActivity.class);
		EditText content = feedback.findViewById(R.id.retrocontent);
		// The spaces are kept on purpose: the backend must store the text exactly as typed, and
		// the field must be emptied after success.
		content.setText("  衣服洗得很干净 ");
		feedback.findViewById(R.id.submitretroaction).performClick();
		Harness.settle();
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals("", content.getText().toString());
		JSONArray stored = server.Backend.state().getJSONArray("feedback");
		JSONObject last = stored.getJSONObject(stored.size() - 1);
		assertEquals("  衣服洗得很干净 ", last.getString("leaveContent"));
		assertEquals(USER, last.getString("userId"));
		assertEquals("12", last.getString("appType"));
	}

	@Test
	public void shareTheApp() {
		// The static is reset so that a share from an earlier test cannot pass this one.
		OnekeyShare.lastShown = null;
		centre().findViewById(R.id.center_share).performClick();
		Harness.settle();
		OnekeyShare share = OnekeyShare.lastShown;
		assertEquals("快洗衣", share.params.get("title"));
		assertEquals("上门取送，在线洗衣，就用快洗衣", share.params.get("text"));
		// The value returned by start() is used as the backend's base address, under which the
		// shared apk link is built.
		assertEquals(server.Backend.start() + "app/kuaixiyi.apk", share.params.get("url"));
	}

	@Test
	public void rateInTheMarket() {
		MyCenterActivity centre = centre();
		centre.findViewById(R.id.center_rate).performClick();
		Intent market = Harness.nextStarted();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=cn.rentafen.kuaixiyi", market.getDataString());
		// a phone without a market app
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		centre.findViewById(R.id.center_rate).performClick();
		assertEquals("您的手机没有安装应用市场", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void contactAndAbout() {
		MyCenterActivity centre = centre();
		centre.findViewById(R.id.center_contact).performClick();
		ContactActivity contact = Harness.follow(ContactActivity.class);
		// Each row's layout id is paired with the string resource holding the number it must dial.
		int[][] rows = {{R.id.contact_layout_first, R.string.contact_phone_first}, {R.id.contact_layout_second, R.string.contact_phone_second}};
		for (int[] row : rows) {
			contact.findViewById(row[0]).performClick();
			Intent call = Harness.nextStarted();
			assertEquals(Intent.ACTION_CALL, call.getAction());
			// the row's number, not its label
			assertEquals("tel:" + contact.getString(row[1]), call.getDataString());
		}
		centre.findViewById(R.id.center_about).performClick();
		AboutUsActivity about = Harness.follow(AboutUsActivity.class);
		assertTrue(Harness.text(about).contains("快洗衣ＡＰＰ是提供24小时在线的专业洗衣服务平台"));
	}
}
