/*
 * Parses the order-detail response into CopyOfAlreadyOrderActivity's fields, then asks the
 * activity to draw the price items and status. It computes dueTime as the order time plus two days
 * and presentTime as now, both in epoch milliseconds, and stores amounts, shop and user details,
 * payment flags, ratings and the item list. showPriceItems and updateStatus run only after all
 * these fields are set.
 */
package cn.rentafen.kuaixiyi.view;

import cn.rentafen.kuaixiyi.bean.OrderPrice;
import cn.rentafen.kuaixiyi.bean.PriceItem;
import cn.rentafen.kuaixiyi.util.DialogUtil;
import cn.rentafen.kuaixiyi.util.PaymentTypeUtil;

import com.alibaba.fastjson.JSON;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class OrderLoadCallback extends AjaxCallBack {
	final CopyOfAlreadyOrderActivity activity;
	OrderLoadCallback(CopyOfAlreadyOrderActivity activity){
		this.activity = activity;
	}
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		DialogUtil.dismissProgress();
	}

	@Override
	public void onSuccess(Object o) {
		super.onSuccess(o);
		// The dialog is dismissed before parsing, so a malformed response leaves no progress
		// shown.
		DialogUtil.dismissProgress();
		String response = (String)o;
		try {
			JSONObject obj = new JSONObject(response);
			if(obj != null) {
				String data = obj.getString("data");
				// An empty data string leaves all fields untouched and draws nothing.
				if(!data.equals("")) {
					OrderPrice order = new OrderPrice();
					// data holds a one-element array; strip the brackets
					obj = new JSONObject(data.substring(1, data.length()-1));
					activity.totalAmount = obj.getDouble("order_price");
					activity.discountedTotal = obj.getDouble("price");
					activity.orderDate = obj.getString("orderDate");
					Calendar calendar = Calendar.getInstance();
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					// dueDate is orderDate shifted two days by the activity's helpers, e.g. an
					// order at 10:00 on one day is due at 10:00 two days later.
					String dueDate = simpleDateFormat.format(CopyOfAlreadyOrderActivity.addDays(CopyOfAlreadyOrderActivity.toSqlDate(CopyOfAlreadyOrderActivity.parseDateTime(activity.orderDate)), 2));
					String date = simpleDateFormat.format(calendar.getTime());
					try {
						// Reparsing the formatted strings turns both times into epoch
						// milliseconds. dueTime gets the due time and presentTime gets the
						// present time.
						calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dueDate));
						activity.dueTime = calendar.getTimeInMillis();
						calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date));
						activity.presentTime = calendar.getTimeInMillis();
					} catch (ParseException e) {
						// On a parse error dueTime and presentTime keep their earlier values and
						// parsing of the remaining fields continues.
						DialogUtil.dismissProgress();
						e.printStackTrace();
					}
					// orderStatus holds the order state, and both showPriceItems and
					// updateStatus take it.
					activity.orderStatus = obj.getInt("orderState");
					activity.userOrderNo = obj.getString("userOrderNo");
					activity.userAddress = obj.getString("uAddress");
					activity.shopName = obj.getString("mName");
					activity.shopPhone = obj.getString("shopId");
					activity.shopAddress = obj.getString("mAddress");
					activity.paymentFlags = obj.getInt("payment");
					// paymentFlags is kept as the raw integer alongside the symbols
					// PaymentTypeUtil derives from it.
					activity.paymentSymbols = PaymentTypeUtil.binaryToSymbols(activity.paymentFlags);
					activity.remarkMessage = obj.getString("remark");
					activity.userName = obj.getString("username");
					activity.discountValue = obj.getDouble("discount");
					activity.commentContent = obj.getString("pl_content");
					activity.attitudeRating = obj.getInt("service_attitude_level");
					activity.qualityRating = obj.getInt("service_quality_level");
					activity.speedRating = obj.getInt("service_speed_level");
					order.setPrice(obj.getDouble("originalPrice"));
					activity.itemList = new ArrayList<PriceItem>();
					// fastjson's parsed list replaces the empty list created just above, so
					// itemList holds the parsed items from here on.
					activity.itemList = JSON.parseArray(obj.getString("items"), PriceItem.class);
					order.setItems(activity.itemList);
					// Price items are shown before updateStatus, both keyed on the order state.
					activity.showPriceItems(activity.orderStatus);
					activity.updateStatus(activity.orderStatus);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			DialogUtil.dismissProgress();
		}
	}
	
}
