/*
 * Decides whether a shop is open from a server time string and updates its details screen to
 * match. handleBusinessHours strips quotes and splits the time on colons through the activity. It
 * then turns the time into minutes since midnight in nowMinutes, compares that with the shop's
 * open and close minutes and sets isOpen; equal open and close time strings are treated as always
 * open. A null body or a failed request falls back to BusinessHoursTask, which works out the same
 * state from another time source.
 */
package cn.rentafen.kuaixiyi.view;

import net.tsz.afinal.http.AjaxCallBack;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.util.DialogUtil;

class BusinessHoursCallBack extends AjaxCallBack {
	
	final BusinessDetailsActivity activity;
	
	BusinessHoursCallBack(BusinessDetailsActivity activity) {
		this.activity = activity;
	}
	
	public void handleBusinessHours(String json) {
		super.onSuccess(json);
		DialogUtil.dismissProgress();
		if (json != null) {
			String strTime = json.replace("\"", "");
			// An empty time string leaves isOpen as it was, and the labels below still use that
			// value.
			if (strTime.equals("") || strTime == null) {
				
			} else {
				String[] timeParts = activity.splitByColon(strTime);
				if (timeParts.length > 0) {
					int hour = Integer.valueOf(timeParts[0]);
					int minute = Integer.valueOf(timeParts[1]);
					activity.nowMinutes = hour * 60 + minute;
					int openMinutes = activity.openHour*60 + activity.openMinute;
					int closeMinutes = activity.closeHour*60 + activity.closeMinute;
					// If the closing time is not after the opening time, the shop runs past
					// midnight, so 1440 is added. For example, open 22:00 (1320) and close 02:00
					// (120) gives a close of 1560; a current time after midnight, such as 60, is
					// taken as the next day's 1500 and falls inside that window.
					closeMinutes = closeMinutes <= openMinutes ? closeMinutes + 1440 : closeMinutes;
					if (activity.nowMinutes >= openMinutes && activity.nowMinutes <= closeMinutes || activity.nowMinutes + 1440 <= closeMinutes) {
						activity.isOpen = true;
					} else {
						activity.isOpen = false;
					}
					if (activity.openTime.equals(activity.closeTime)) {
						activity.isOpen = true;
					}
				}
			}
			if (activity.isOpen) {
				activity.btnOrder.setBackgroundResource(R.drawable.bg_ok_oeder);
				String open = "营业时间:" + activity.openTime + "~" + activity.closeTime + "(营业中)";
				activity.tvActivityTitle.setText(open);
				// Even while the shop is open, the order button is grayed when the activity's
				// distance, parsed as an integer, exceeds shopDistance.
				if (Integer.valueOf(activity.distance) > activity.shopDistance) {
					activity.btnOrder.setBackgroundResource(R.drawable.bg_order_gray);
				}
			} else {
				String close = "营业时间:" + activity.openTime + "~" + activity.closeTime + "(打烊了)";
				activity.tvActivityTitle.setText(close);
				activity.btnOrder.setBackgroundResource(R.drawable.bg_order_gray);
			}
		}else {
			new BusinessHoursTask(activity).execute();;
		}
	}
	
	@Override
	public void onFailure(Throwable t, int strMsg, String strResponse) {
		// 关闭对话框
		DialogUtil.dismissProgress();
		super.onFailure(t, strMsg, strResponse);
		new BusinessHoursTask(activity).execute();;
	}

	@Override
	public void onSuccess(Object t) {
		handleBusinessHours((String) t);
	}
}
