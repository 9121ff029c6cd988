/*
 * Robolectric tests of the address screens: listing, deleting, adding, editing and form checks. A
 * helper creates each user and their addresses by posting straight to the backend, then logs the
 * user in. Other helpers open the address manager from the centre, pick wheel items by text and
 * read list rows. Each test compares what the screens show with the backend's own records, waiting
 * for HTTP callbacks with settle or waitUntil before asserting.
 */
package cn.rentafen.kuaixiyi;

import static cn.rentafen.kuaixiyi.Harness.follow;
import static cn.rentafen.kuaixiyi.Harness.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.myview.AppTitle;
import cn.rentafen.kuaixiyi.util.DialogUtil;
import cn.rentafen.kuaixiyi.view.AddAddressActivity;
import cn.rentafen.kuaixiyi.view.AddressManager;
import cn.rentafen.kuaixiyi.view.HomeActivity;
import cn.rentafen.kuaixiyi.view.MyCenterActivity;

import com.alibaba.fastjson.JSONArray;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The address list, deleting one by its swipe button, adding and editing one with the region wheels. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

	/** Posts to the stand-in as the app does (token in "number"); answers its JSON text. */
	static String call(String path, String... kv) {
		// The body is form-encoded: the token first, then kv read as name/value pairs, so kv needs
		// an even length. Values are URL-encoded, names are not.
		try {
			StringBuilder body = new StringBuilder("number=" + URLEncoder.encode(MyApplication.token, "UTF-8"));
			for (int i = 0; i < kv.length; i += 2) {
				body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
			}
			// baseUrl is read on every call, so a test that swaps it must put it back before
			// calling here.
			HttpURLConnection c = (HttpURLConnection) new URL(ServerConfig.baseUrl + path).openConnection();
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
			return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Any failure stops the test, including an error status, since getInputStream then
			// throws.
			throw new AssertionError(e);
		}
	}

	/** From home, with a user of its own known to the stand-in (one address per name given) and logged in. */
	static HomeActivity user(String mobile, String... names) {
		// Home comes up first because Harness.home waits for MyApplication.token, which call puts
		// into every body.
		HomeActivity home = Harness.home();
		call("user/sendShortMessage.do", "mobile", mobile, "password", "1234", "nick_name", "");
		call("user/regist.do", "mobile", mobile, "password", "1234");
		for (String name : names) {
			// Each name becomes one address whose detail is the name plus a fixed suffix, so list
			// rows read as province, city, district and that detail joined.
			call("address/addAdd.do", "userId", mobile, "username", name, "province", "浙江省", "city", "杭州市",
					"district", "西湖区", "dzContent", name + "路1号");
		}
		Harness.loggedIn(mobile);
		return home;
	}

	static JSONArray addresses(String mobile) {
		// Reads the server's own state rather than the app's, so assertions see what was really
		// stored.
		return server.Backend.state().getJSONObject("users").getJSONObject(mobile).getJSONArray("addresses");
	}

	private static AddressManager manager() {
		// follow consumes the intent that was started, so the centre must have been opened by a
		// third-tab click just before.
		MyCenterActivity center = follow(MyCenterActivity.class);
		center.findViewById(R.id.center_addr).performClick();
		AddressManager m = follow(AddressManager.class);
		settle();
		return m;
	}

	private static void pick(Activity a, int wheel, String item) {
		// Only rows now added to the wheel are searched, so the item must lie inside its visible
		// window. The click then goes through the wheel's own listener.
		ViewGroup w = a.findViewById(wheel);
		for (int i = 0; i < w.getChildCount(); i++) {
			if (((TextView) w.getChildAt(i)).getText().toString().equals(item)) {
				w.getChildAt(i).performClick();
				return;
			}
		}
		throw new AssertionError("no " + item);
	}

	private static String rows(ListView list) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build a fresh row for each position, so the
			// data is read whether or not the row is on screen.
			View row = list.getAdapter().getView(i, null, list);
			s.append(((TextView) row.findViewById(R.id.address)).getText()).append('|');
		}
		return s.toString();
	}

	private static void save(AddAddressActivity a) {
		((AppTitle) a.findViewById(R.id.bar)).getText().performClick();
		settle();
	}

	@Test
	public void listAndDelete() {
		user("13700000901", "甲", "乙").findViewById(R.id.third_tab).performClick();
		AddressManager m = manager();
		ListView list = m.findViewById(R.id.list);
		assertEquals("浙江省杭州市西湖区甲路1号|浙江省杭州市西湖区乙路1号|", rows(list));
		// no network: the delete fails, its progress closes and the row stays
		String base = ServerConfig.baseUrl;
		// Port 1 on the loopback address is expected to refuse the connection, so the delete
		// request fails quickly.
		ServerConfig.baseUrl = "http://127.0.0.1:1/";
		list.getAdapter().getView(0, list.getChildAt(0), list).findViewById(R.id.addressRowClick).performClick();
		settle();
		// Put back before the asserts, so the second delete reaches the backend.
		ServerConfig.baseUrl = base;
		assertFalse(DialogUtil.isProgressShowing());
		assertEquals(2, addresses("13700000901").size());
		// the swipe's delete button of the first row
		list.getAdapter().getView(0, list.getChildAt(0), list).findViewById(R.id.addressRowClick).performClick();
		settle();
		assertEquals("浙江省杭州市西湖区乙路1号|", rows(list));
		// Searches every broadcast sent so far for the delete's action name.
		assertTrue(shadowOf(m.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "action.delAddress.list".equals(i.getAction())));
		assertEquals(1, addresses("13700000901").size());
		assertEquals("乙", addresses("13700000901").getJSONObject(0).getString("username"));
	}

	@Test
	public void deleteOpenRowAfterScrolling() {
		// Fifteen addresses make the list scroll. After setSelection(10), on-screen child 1 no
		// longer sits at adapter position 1.
		String[] names = new String[15];
		java.util.Arrays.setAll(names, i -> "路" + i);
		user("13700000904", names).findViewById(R.id.third_tab).performClick();
		ListView list = manager().findViewById(R.id.list);
		list.setSelection(10);
		settle();
		// the second row on screen, swiped open, deletes its own address
		View open = list.getChildAt(1);
		// Opens the row as a swipe would. The row must then close (scrollX 0), and exactly one
		// address must be gone.
		open.scrollTo(200, 0);
		open.findViewById(R.id.addressRowClick).performClick();
		settle();
		assertEquals(0, open.getScrollX());
		assertEquals(14, addresses("13700000904").size());
	}

	@Test
	public void addAndEdit() {
		user("13700000902").findViewById(R.id.third_tab).performClick();
		AddressManager m = manager();
		m.findViewById(R.id.add).performClick();
		AddAddressActivity add = follow(AddAddressActivity.class);
		// The title text tells the create form apart from the edit form checked later.
		assertTrue(Harness.text(add).contains("创建收货地址"));
		((EditText) add.findViewById(R.id.edit_name)).setText("王五");
		add.findViewById(R.id.txt_address).performClick();
		assertEquals(View.VISIBLE, add.findViewById(R.id.pickview_layout).getVisibility());
		pick(add, R.id.province, "江苏省");
		pick(add, R.id.city, "苏州市");
		pick(add, R.id.district, "吴中区");
		// The three picks fill the field as province, city and district, with two spaces between
		// each.
		assertEquals("江苏省  苏州市  吴中区", ((TextView) add.findViewById(R.id.txt_address)).getText().toString());
		((EditText) add.findViewById(R.id.edit_detail)).setText("东吴北路8号");
		save(add);
		assertTrue(add.isFinishing());
		JSONArray held = addresses("13700000902");
		assertEquals(1, held.size());
		// Joining five stored fields lets one assertion check every value the form sent.
		assertEquals("王五江苏省苏州市吴中区东吴北路8号", held.getJSONObject(0).getString("username")
				+ held.getJSONObject(0).getString("provinceName") + held.getJSONObject(0).getString("cityName")
				+ held.getJSONObject(0).getString("districtName") + held.getJSONObject(0).getString("dzContent"));
		// the list reloads on action.refreshAddress.list
		ListView list = m.findViewById(R.id.list);
		// The reload comes after the save's callbacks, so the rows are polled instead of checked
		// at once.
		Harness.waitUntil(() -> rows(list).equals("江苏省苏州市吴中区东吴北路8号|"));

		// a row opens the same form to edit that address
		list.performItemClick(list.getChildAt(0), 0, 0);
		AddAddressActivity edit = follow(AddAddressActivity.class);
		assertTrue(Harness.text(edit).contains("修改收货地址"));
		assertEquals("王五", ((EditText) edit.findViewById(R.id.edit_name)).getText().toString());
		assertEquals("江苏省  苏州市  吴中区", ((TextView) edit.findViewById(R.id.txt_address)).getText().toString());
		((EditText) edit.findViewById(R.id.edit_detail)).setText("东吴北路9号");
		save(edit);
		assertEquals("修改地址成功", ShadowToast.getTextOfLatestToast());
		held = addresses("13700000902");
		assertEquals(1, held.size());
		assertEquals("吴中区东吴北路9号", held.getJSONObject(0).getString("districtName") + held.getJSONObject(0).getString("dzContent"));
		Harness.waitUntil(() -> rows(list).equals("江苏省苏州市吴中区东吴北路9号|"));
	}

	@Test
	public void formMistakes() {
		user("13700000903").findViewById(R.id.third_tab).performClick();
		// no position stored yet
		RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit().remove("longitude").remove("latitude").commit();
		manager().findViewById(R.id.add).performClick();
		AddAddressActivity add = follow(AddAddressActivity.class);
		// Each save stops at the first missing field in turn: name, then region, then detail. The
		// final count shows that none of them reached the server.
		save(add);
		assertEquals("收货人不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.edit_name)).setText("王五");
		save(add);
		assertEquals("请添加地址", ShadowToast.getTextOfLatestToast());
		add.findViewById(R.id.txt_address).performClick();
		// Picking only a city fills the region, so the next save stops at the detail check.
		pick(add, R.id.city, "宁波市");
		save(add);
		assertEquals("请添加详细地址", ShadowToast.getTextOfLatestToast());
		assertEquals(0, addresses("13700000903").size());
	}
}
