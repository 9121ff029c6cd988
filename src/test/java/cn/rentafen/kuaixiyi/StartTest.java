/*
 * Covers a first and a later launch, home's banners, the bottom tabs and leaving with back twice,
 * with Harness driving the activities under Robolectric. The first run must pass the guide, fetch
 * the token, clear isFirstIn in "first_pref" and store a latitude; the later run must go from the
 * splash straight to home. exitStatus turns the app's System.exit into a caught SecurityException,
 * so the exit and its status can be checked without ending the JVM.
 */
package cn.rentafen.kuaixiyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import cn.rentafen.kuaixiyi.myview.ViewFlow;
import cn.rentafen.kuaixiyi.view.BusinessListActivity;
import cn.rentafen.kuaixiyi.view.FlowActivity;
import cn.rentafen.kuaixiyi.view.GuideActivity1;
import cn.rentafen.kuaixiyi.view.HomeActivity;
import cn.rentafen.kuaixiyi.view.LoginActivity;
import cn.rentafen.kuaixiyi.view.MyCenterActivity;
import cn.rentafen.kuaixiyi.view.SplachActivity;

import com.android.volley.toolbox.NetworkImageView;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

/** The start, home's banners, the bottom tabs and back twice to exit. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstRunGoesThroughTheGuideAndLaterRunsStraightHome() {
		Harness.backend();
		// The token is cleared so its presence afterwards shows this run fetched it.
		MyApplication.token = null;
		Harness.launch();
		GuideActivity1 guide = Harness.follow(GuideActivity1.class);
		View start = guide.findViewById(R.id.start_btn);
		// The start button stays hidden until the guide's last page, index 2.
		assertFalse(start.isShown());
		((ViewPager) guide.findViewById(R.id.guide_vp)).setCurrentItem(2);
		assertTrue(start.isShown());
		start.performClick();
		assertTrue(guide.isFinishing());
		HomeActivity home = Harness.follow(HomeActivity.class);
		// the token is held and taken: home's banners came
		assertNotNull(MyApplication.token);
		assertNotNull(((ViewFlow) home.findViewById(R.id.viewflow)).getAdapter());
		Context app = RuntimeEnvironment.getApplication();
		// isFirstIn is now false, which is what sends the later launch past the guide.
		assertFalse(app.getSharedPreferences("first_pref", Context.MODE_PRIVATE).getBoolean("isFirstIn", true));
		// home located the phone
		assertNotEquals(0, Double.parseDouble(app.getSharedPreferences("config", Context.MODE_PRIVATE)
				.getString("latitude", "0")), 0);

		// a later run: the splash goes on to home, no guide
		MyApplication.token = null;
		SplachActivity splash = Harness.launch();
		// The one-slot array lets the lambda keep the intent; waitUntil retries until nextStarted
		// returns one.
		Intent[] next = {null};
		Harness.waitUntil(() -> (next[0] = Harness.nextStarted()) != null);
		assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
		assertTrue(splash.isFinishing());
		Harness.settle();
		assertNotNull(MyApplication.token);
	}

	@Test
	public void aBannerShowsAndOpensItsPage() {
		HomeActivity home = Harness.home();
		ViewFlow flow = home.findViewById(R.id.viewflow);
		// the user swipes on to banner 2: its dot lights up, and taps it
		flow.setSelection(1);
		Canvas canvas = new Canvas();
		home.findViewById(R.id.viewflowindic).draw(canvas);
		ShadowCanvas dots = shadowOf(canvas);
		// Four circles are drawn, and the fourth sits at the second one's x, i.e. on the dot of
		// the selected banner.
		assertEquals(4, dots.getCirclePaintHistoryCount());
		assertEquals(dots.getDrawnCircle(1).centerX, dots.getDrawnCircle(3).centerX, 0.01f);
		ImageView banner = (ImageView) flow.getSelectedView();
		Harness.waitUntil(() -> banner.getDrawable() != null);
		banner.performClick();
		FlowActivity page = Harness.follow(FlowActivity.class);
		String url = ((NetworkImageView) page.findViewById(R.id.flow_img)).getImageURL();
		// The page shows the image at the Backend's base address plus img/banner2_page.png.
		assertEquals(server.Backend.start() + "img/banner2_page.png", url);
	}

	@Test
	public void tabsOpenTheirScreensAndBackTwiceExits() throws InterruptedException {
		HomeActivity home = Harness.home();
		home.findViewById(R.id.first_tab).performClick();
		// The first tab on home only toasts that it is home already.
		assertEquals("已经是首页了", ShadowToast.getTextOfLatestToast());
		home.findViewById(R.id.second_tab).performClick();
		BusinessListActivity list = Harness.follow(BusinessListActivity.class);
		home.findViewById(R.id.third_tab).performClick();
		// Without a login the third tab opens the login screen; after loggedIn it opens the
		// personal centre.
		Harness.follow(LoginActivity.class);
		Harness.loggedIn("13800138000");
		home.findViewById(R.id.third_tab).performClick();
		MyCenterActivity center = Harness.follow(MyCenterActivity.class);

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertNull(exitStatus(() -> home.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// more than two seconds later it only warns again (the app reads the wall clock)
		Thread.sleep(2100);
		ShadowToast.reset();
		assertNull(exitStatus(() -> home.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing() || list.isFinishing() || center.isFinishing());
		// A back within the window exits with status 0, and the home, list and centre screens are
		// all finishing.
		assertEquals(Integer.valueOf(0), exitStatus(() -> home.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
		assertTrue(home.isFinishing() && list.isFinishing() && center.isFinishing());
	}

	/** Runs the action with System.exit refused (it would end the test JVM): the status asked for, or null. */
	static Integer exitStatus(Runnable action) {
		SecurityManager before = System.getSecurityManager();
		Integer[] status = {null};
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit " + code);
			}
		});
		try {
			action.run();
		} catch (SecurityException e) {
			assertNotNull(e.getMessage(), status[0]);
		} finally {
			System.setSecurityManager(before);
		}
		return status[0];
	}
}
