/*
 * Completes SMS-code login. Once ret is read, the HTTP client's cookie store is kept in
 * MyApplication.cookieStore for later requests. On success it digs the user object out of two
 * nested data layers and saves user id, payment account, default address text and address id to
 * preferences. It then reloads the activity's data, requests a coupon when the server flags one,
 * and closes the login screen. On failure it toasts the server's msg.
 */
package cn.rentafen.kuaixiyi.view;

import android.util.Log;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.bean.Address;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.util.DialogUtil;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.client.HttpClient;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.AbstractHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseCallback extends AjaxCallBack {

	final LoginActivity activity;
	private final FinalHttp http;

	LoginResponseCallback(LoginActivity activity, FinalHttp http) {
		this.activity = activity;
		this.http = http;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(Object t) {
		handleLoginResponse((String) t);
	}

	public void handleLoginResponse(String t) {
		super.onSuccess(t);
		// 短信验证登录
		try {
			JSONObject jsonObject = null;
			jsonObject = new JSONObject(t);
			if (jsonObject != null) {
				String ret = jsonObject.getString("ret");
				DialogUtil.dismissProgress();

				// Keeps the client's cookie store object itself rather than a snapshot of its
				// cookies, so other requests can reuse this session.
				HttpClient httpClient = http.getHttpClient();
				// 获取cookie
				@SuppressWarnings("deprecation")
				List<Cookie> cookies = ((AbstractHttpClient) httpClient)
						.getCookieStore().getCookies();
				MyApplication.cookieStore = ((AbstractHttpClient) httpClient)
						.getCookieStore();
				Log.i("dev_log", "获取到的cookies=" + cookies.size());
				if (ret.equals("0")) {
					// 验证码登录成功
					String data = jsonObject.getString("data");
					// Reply shape: data is a JSON string whose data key is another JSON string
					// holding the user fields.
					jsonObject = new JSONObject(data);
					String userData = jsonObject.getString("data");
					JSONObject user = new JSONObject(userData);
					String alipayAccount = user
							.getString("alipayAccount");
					String addressId = user.getString("addressId");
					String addressJson = user.getString("list");
					int if_coupon = user.getInt("if_coupon");

					List<Address> addresses = JSONArray.parseArray(addressJson,
							Address.class);
					String defaultAddress = "";
					// Finds the address whose dzId equals addressId and joins its district name
					// and content; if none matches, the default address is saved as an empty
					// string.
					for (Address address : addresses) {
						if (addressId.equals(address.getDzId())) {
							defaultAddress = address.getDistrictName()
									+ address.getDzContent();
							break;
						}
					}
					// 记录用户id
					activity.editor = activity.prefs.edit();
					activity.editor.putString("userid", activity.phoneNumber);
					// 记录阿里支付宝账号信息
					activity.editor.putString("account_apily", alipayAccount);
					// 记录默认地址
					activity.editor.putString("default_address", defaultAddress);
					// 记录默认地址id
					activity.editor.putString("addressId", addressId);
					activity.editor.commit();
					activity.loadAll();

					// The coupon request posts the app token as number and sends userId in the
					// query; its reply goes to CouponResponseCallback, which broadcasts the coupon
					// count.
					if (if_coupon == 1) {
						// 赠送优惠券
						String couponUrl = ServerConfig.baseUrl
								+ "user/addCouponByRandom.do"
								+ "?userId=" + activity.phoneNumber;

						FinalHttp http = new FinalHttp();
						AjaxParams params = new AjaxParams();
						params.put("number", MyApplication.token);
						http.configCharset("UTF-8");
						http.post(couponUrl, params,
								new CouponResponseCallback(this));

					}
					activity.finish();
				} else {
					// 验证码登录失败
					String data = jsonObject.getString("data");
					jsonObject = new JSONObject(data);
					String msg = jsonObject.getString("msg");
					Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			DialogUtil.dismissProgress();
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		DialogUtil.dismissProgress();
		Toast.makeText(activity, strMsg, Toast.LENGTH_SHORT).show();
		super.onFailure(t, errorNo, strMsg);
	}
}
