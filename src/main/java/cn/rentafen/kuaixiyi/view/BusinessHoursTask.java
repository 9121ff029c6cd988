/*
 * Works out whether the shop is open, taking the current time from the Date header of a remote
 * HTTP response. doInBackground connects, turns that header into hour and minute in the default
 * time zone, and applies the same open-window test as BusinessHoursCallBack, writing nowMinutes
 * and isOpen on the activity. onPostExecute then sets the title text and the order button on the
 * UI thread.
 */
package cn.rentafen.kuaixiyi.view;

import android.os.AsyncTask;
import android.util.Log;

import cn.rentafen.kuaixiyi.R;

import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

class BusinessHoursTask extends AsyncTask<Void, Void, Boolean> {
	
	final BusinessDetailsActivity activity;
	
	BusinessHoursTask(BusinessDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// 远程连接服务器
		try {
			URL url = new URL("http://open.baidu.com/special/time/");
			URLConnection connection = url.openConnection();
			// 连接该链接
			connection.connect();
	        // getDate returns the Date header in milliseconds since the epoch, or 0 when the
	        // header is absent.
	        long date = connection.getDate();
	        Date now = new Date(date);
			int hour = now.getHours();
			int minute = now.getMinutes();
			activity.nowMinutes = hour * 60 + minute;
			int openMinutes = activity.openHour*60 + activity.openMinute;
			int closeMinutes = activity.closeHour*60 + activity.closeMinute;
			closeMinutes = closeMinutes <= openMinutes ? closeMinutes + 1440 : closeMinutes;
			if (activity.nowMinutes >= openMinutes && activity.nowMinutes <= closeMinutes || activity.nowMinutes + 1440 <= closeMinutes) {
				activity.isOpen = true;
			} else {
				activity.isOpen = false;
			}
			if (activity.openTime.equals(activity.closeTime)) {
				activity.isOpen = true;
			}
		} catch (Exception e) {
			Log.i("zhangsan", "erro--" + e);
		}
		// If the connection or the time handling failed, this returns whatever isOpen held before
		// the task ran.
		return activity.isOpen;
	}

	@Override
	protected void onPostExecute(Boolean isOpen) {
		super.onPostExecute(isOpen);
		if (isOpen) {
			activity.btnOrder.setBackgroundResource(R.drawable.bg_ok_oeder);
			String open = "营业时间:" + activity.openTime + "~" + activity.closeTime + "(营业中)";
			activity.tvActivityTitle.setText(open);
			if (Integer.valueOf(activity.distance) > activity.shopDistance) {
				activity.btnOrder.setBackgroundResource(R.drawable.bg_order_gray);
			}
		} else {
			String close = "营业时间:" + activity.openTime + "~" + activity.closeTime + "(打烊了)";
			activity.tvActivityTitle.setText(close);
			activity.btnOrder.setBackgroundResource(R.drawable.bg_order_gray);
		}
	}
}
