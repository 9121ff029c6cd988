/*
 * When a JPush custom message arrives, reads the user id saved under "userid" in the "config"
 * preferences and starts an HTTP request for that user's orders. The reply comes back
 * asynchronously to OrderQueryCallback, which holds this receiver and calls showOrderNotification
 * for each order, then sends broadcastIntent. The Context from onReceive is kept in a field so
 * that this later callback can still reach it. The static orderList and orderMap keep the last
 * fetched orders for other code. The other push actions are matched but do nothing.
 */
package cn.rentafen.kuaixiyi.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.bean.Order;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.view.CopyOfAlreadyOrderActivity;
import cn.jpush.android.api.JPushInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;

/**
 * Reacts to push broadcasts; only JPushInterface.ACTION_MESSAGE_RECEIVED triggers work, which
 * fetches the user's orders and raises one notification per order.
 */
public class MyReceiver extends BroadcastReceiver {

	private SharedPreferences preferences;

	private String userId;

	private NotificationManager notificationManager;

	/**
	 * Replaced as a whole by each successful reply; it is a raw List holding the Order objects
	 * that OrderQueryCallback parses.
	 */
	public static List orderList;

	/**
	 * Keyed by getUserOrderId(). Entries are added or overwritten, and nothing in these files
	 * removes them.
	 */
	public static Map orderMap = new HashMap();

	@Override
	public void onReceive(Context context, Intent intent) {
		
		Bundle bundle = intent.getExtras();
		// Must be set before fetchOrders runs, because the callback uses this context for
		// notifications and the broadcast.
		this.context = context;

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			
			preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
			// Holds an empty string when no id is stored, and the request is still sent with that
			// empty userId.
			userId = preferences.getString("userid", "");
			
			fetchOrders();

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			
			int nId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
		}
	}
	
	Context context;

	/**
	 * 获取最新订单数据
	 */
	private void fetchOrders() {

		FinalHttp fh = new FinalHttp();
		
		fh.configCharset("UTF-8");
		
		String url = ServerConfig.baseUrl + "order/userTimer.do?userId=" + userId;

		try {
			
			// The request runs asynchronously and its results arrive in OrderQueryCallback.
			// Exceptions thrown while starting it are ignored, so no notification appears.
			fh.get(url, new OrderQueryCallback(this));
		} catch (Exception e) {}
	}
	
	/**
	 * Sent once after a non-empty order list is processed; other components must register for this
	 * action to hear about updates.
	 */
	final Intent broadcastIntent = new Intent("cn.rentafen.kuaixiyi.RECEIVER");

	/**
	 * orderId serves as both the PendingIntent request code and the notification id. Each order
	 * therefore gets its own notification and tap target, and a repeat push for the same order
	 * replaces the earlier one.
	 */
	final void showOrderNotification(cn.rentafen.kuaixiyi.bean.Order order, int orderId) {
		
		String contentTitle = "您的订单有更新";
		
		String contentText = "订单编号："+ order.getUserOrderNo();
		
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent intent = new Intent(context, CopyOfAlreadyOrderActivity.class);
		
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

		Bundle b = new Bundle();

		b.putSerializable("order", order);

		b.putBoolean("isPush", true);

		intent.putExtras(b);

		// FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
		// request code, so a tap opens the latest Order data.
		PendingIntent pending = PendingIntent.getActivity(context, orderId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = new Notification.Builder(context).setContentTitle(contentTitle)
				.setContentText(contentText).setContentIntent(pending).build();

		// Plain assignment keeps only auto-cancel, so tapping the notification dismisses it.
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		notification.icon = R.drawable.logo;

		notification.tickerText = contentTitle;

		notification.defaults = Notification.DEFAULT_SOUND;

		notificationManager.notify(orderId, notification);
	}

}
