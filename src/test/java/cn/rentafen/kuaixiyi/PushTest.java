package cn.rentafen.kuaixiyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.view.CopyOfAlreadyOrderActivity;

import com.alibaba.fastjson.JSON;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** A push makes the app ask for the orders that changed and notify each. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private static final String USER = "13800138000";

	@Test
	public void aShopStepIsNotifiedAndOpensTheOrder() throws Exception {
		// Here the sign-in comes before home, the reverse of the payment tests.
		Harness.loggedIn(USER);
		Harness.home();
		String orderId = placeOrder();
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		ShadowNotificationManager notices = shadowOf(nm);
		// what changed up to now (the order placed among it) is told first
		push();
		nm.cancelAll();
		// Old broadcasts are dropped so the check below sees only those from this push.
		shadowOf(app).clearBroadcastIntents();

		server.Backend.shopStep(orderId, 2);
		push();
		List<Notification> shown = notices.getAllNotifications();
		assertEquals(1, shown.size());
		// The notice id is the order id read as an int, so order ids must be numeric and fit in an
		// int.
		Notification notice = notices.getNotification(Integer.parseInt(orderId));
		String orderNo = server.Backend.state().getJSONObject("orders").getJSONObject(orderId).getString("userOrderNo");
		assertEquals("订单编号：" + orderNo, shadowOf(notice).getContentText());
		assertTrue(shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> "cn.rentafen.kuaixiyi.RECEIVER".equals(i.getAction())));

		// the user taps it
		notice.contentIntent.send();
		CopyOfAlreadyOrderActivity order = Harness.follow(CopyOfAlreadyOrderActivity.class);
		String screen = Harness.text(order);
		assertTrue(screen, screen.contains(orderNo) && screen.contains("已接单，请等待商家上门取衣"));

		// nothing changed since: no notice
		nm.cancelAll();
		push();
		// A second push with no new change must post nothing, so already-told changes are
		// remembered.
		assertEquals(0, notices.getAllNotifications().size());
	}

	/** The broadcast the JPush SDK sends this app for a custom message, then the order poll it starts. */
	private static void push() {
		Context app = RuntimeEnvironment.getApplication();
		// Android matches an intent only if the filter has every category it carries. The app's
		// package name as category is what lets this app's receiver take it.
		app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName()));
		Harness.settle();
	}

	/** The order placed at shop 057188001001, through the stand-in's own endpoint (as the order screen sends it). */
	private static String placeOrder() throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(ServerConfig.baseUrl + "order/addUserOrder.do").openConnection();
		// Unlike the payment tests, every field goes in the POST body here.
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(("userId=" + USER + "&shopId=057188001001&number=" + URLEncoder.encode(MyApplication.token, "UTF-8"))
					.getBytes(StandardCharsets.UTF_8));
		}
		return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("orderId");
	}
}
