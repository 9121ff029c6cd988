// Stand-in for the laundry backend: token, app version, banners and texts, SMS login, profile, feedback,
// coupons and addresses (see Backend).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.Backend.Api;
import server.Backend.Req;
import server.Store.Address;
import server.Store.Coupon;
import server.Store.User;

final class UserApi {
	static void register(Map<String, Api> r) {
		r.put("app/getTokenByUserId.do", q -> Backend.ok("token", Backend.issueToken()));
		r.put("app/getTheLastApp.do", q -> {
			JSONObject d = (JSONObject) Store.app.clone();
			d.put("downloadUrl", Backend.base() + "app/kuaixiyi-" + d.getString("versionNo") + ".apk");
			return Backend.ok("data", d.toJSONString());
		});
		r.put("user/getHomeBanners.do", q -> {
			JSONArray a = new JSONArray();
			for (Object b : Store.seed.getJSONArray("banners")) {
				a.add(value(Backend.img((String) b)));
			}
			return Backend.ok("data", a);
		});
		r.put("user/getBanners.do", q -> {
			String page = Store.seed.getJSONObject("bannerPages").getString(q.get("flag"));
			return page == null ? Backend.ret("-1") : Backend.ok("data", List.of(value(Backend.img(page))));
		});
		r.put("user/getRules.do", q -> texts(q.get("flag")));
		r.put("user/getShares.do", q -> texts(q.get("flag")));
		r.put("activit/getPromptByKxy.do", q -> texts(q.get("flag")));

		r.put("user/sendShortMessage.do", q -> {
			if (q.get("mobile").equals("") || q.get("password").equals("")) {
				return Backend.ret("-1");
			}
			// kept as the SMS gateway would deliver it to that phone
			Store.smsCodes.put(q.get("mobile"), q.get("password"));
			Store.smsNames.put(q.get("mobile"), q.get("nick_name"));
			return Backend.ok();
		});
		r.put("user/regist.do", q -> {
			String mobile = q.get("mobile");
			String sent = Store.smsCodes.get(mobile);
			if (sent == null || !sent.equals(q.get("password"))) {
				return Backend.ok("data", JSON.toJSONString(Map.of("msg", "验证码错误"))).fluentPut("ret", "-1");
			}
			User u = Store.users.get(mobile);
			if (u == null) {
				String name = Store.smsNames.get(mobile);
				u = Store.newUser(mobile, name == null || name.equals("") ? "快洗衣用户" : name);
			}
			JSONObject in = new JSONObject(true);
			in.put("alipayAccount", u.alipayAccount);
			in.put("addressId", u.addressId);
			in.put("list", JSON.toJSONString(u.addresses));
			in.put("if_coupon", u.welcomeGiven ? 0 : 1);
			return Backend.ok("data", JSON.toJSONString(Map.of("data", in.toJSONString())));
		});
		r.put("user/addCouponByRandom.do", q -> {
			User u = q.user();
			if (u == null || u.welcomeGiven) {
				return Backend.ret("-1");
			}
			List<JSONObject> welcome = new ArrayList<>();
			for (Object t : Store.seed.getJSONArray("couponTemplates")) {
				if (((JSONObject) t).getBooleanValue("welcome")) {
					welcome.add((JSONObject) t);
				}
			}
			JSONObject t = welcome.get((int) (Math.random() * welcome.size()));
			Coupon c = Store.coupon(u, t, 0, t.getIntValue("days"));
			u.welcomeGiven = true;
			return Backend.ok("data", JSON.toJSONString(Map.of("cash_coupon", c.cash)));
		});

		r.put("user/getUserInfo.do", q -> {
			User u = q.user();
			if (u == null) {
				return Backend.ret("-1");
			}
			int n = 0;
			for (Store.Order o : Store.orders.values()) {
				n += o.userId.equals(u.mobile) ? 1 : 0;
			}
			JSONObject d = new JSONObject(true);
			d.put("userPic", u.userPic);
			d.put("nickName", u.nickName);
			d.put("orderNum", n);
			d.put("mobile", u.mobile);
			return Backend.ok("data", d);
		});
		r.put("user/updateName.do", q -> {
			User u = q.user();
			if (u == null || q.get("nick_name").equals("")) {
				return Backend.ret(u == null ? "-1" : "-2");
			}
			u.nickName = q.get("nick_name");
			return Backend.ok();
		});
		r.put("file/updateImageByUser.do", q -> {
			User u = q.user();
			byte[] b = q.files.isEmpty() ? null : q.files.containsKey("filename") ? q.files.get("filename") : q.files.values().iterator().next();
			if (u == null || b == null || b.length == 0) {
				return Backend.ret("-1");
			}
			String path = "img/avatar_" + u.mobile + "_" + Store.next() + ".png";
			Store.avatars.put(path, b);
			u.userPic = Backend.base() + path;
			return Backend.ok("data", u.userPic);
		});
		r.put("leave/addUserLeave.do", q -> {
			if (q.get("userId").equals("")) {
				return Backend.ret("-1");
			}
			JSONObject f = new JSONObject(true);
			for (String k : new String[] {"userId", "leaveContent", "versionNo", "appType"}) {
				f.put(k, q.p.get(k));
			}
			f.put("date", Store.now());
			Store.feedback.add(f);
			return Backend.ok();
		});
		r.put("user/getUserCoupon.do", q -> {
			JSONArray a = new JSONArray();
			User u = q.user();
			for (Coupon c : u == null ? new ArrayList<Coupon>() : u.coupons) {
				JSONObject o = new JSONObject(true);
				int state = Store.couponState(c);
				o.put("c_Id", c.c_Id);
				o.put("cash_coupon", c.cash);
				o.put("avalible", state);
				o.put("cash", c.cash);
				o.put("state", state);
				o.put("name", c.name);
				o.put("startDate", c.startDate);
				o.put("endDate", c.endDate);
				o.put("imageUrl", Backend.img(c.picture));
				a.add(o);
			}
			return Backend.ok("data", a);
		});

		r.put("address/getUserAddresslist.do", q -> {
			User u = q.user();
			return Backend.ok("data", JSON.toJSONString(u == null ? new ArrayList<Address>() : u.addresses));
		});
		r.put("address/deleteAddress.do", q -> {
			User u = q.user();
			Address a = u == null ? null : Store.address(u, q.get("dzId"));
			if (a == null) {
				return Backend.ret("-1");
			}
			u.addresses.remove(a);
			if (u.addressId.equals(a.dzId)) {
				u.addressId = u.addresses.isEmpty() ? "" : u.addresses.get(0).dzId;
			}
			return Backend.ok();
		});
		r.put("address/addAdd.do", q -> {
			User u = q.user();
			if (u == null) {
				return Backend.ret("-1");
			}
			Address a = new Address();
			a.dzId = Store.next();
			fill(a, q);
			u.addresses.add(a);
			if (u.addressId.equals("")) {
				u.addressId = a.dzId;
			}
			return Backend.ok("data", JSON.toJSONString(Map.of("data", u.addresses)));
		});
		r.put("address/updateAddress.do", q -> {
			User u = q.user();
			Address a = u == null ? null : Store.address(u, q.get("dzId"));
			if (a == null) {
				return Backend.ret("-1");
			}
			fill(a, q);
			return Backend.ok();
		});
		r.put("user/setDefaultDZ.do", q -> {
			User u = q.user();
			if (u == null || Store.address(u, q.get("dzId")) == null) {
				return Backend.ret("-1");
			}
			u.addressId = q.get("dzId");
			return Backend.ok();
		});
	}

	private static void fill(Address a, Req q) {
		a.username = q.get("username");
		a.provinceName = q.get("province");
		a.cityName = q.get("city");
		a.districtName = q.get("district");
		a.dzContent = q.get("dzContent");
		a.longitude = q.get("longitude");
		a.latitude = q.get("latitude");
	}

	static JSONObject value(String v) {
		JSONObject o = new JSONObject(true);
		o.put("value", v);
		return o;
	}

	/** The texts of a flag (2222 recharge tip, 2223 coupon rules, 311 share title, text, link). */
	private static JSONObject texts(String flag) {
		JSONArray t = Store.seed.getJSONObject("texts").getJSONArray(flag);
		if (t == null) {
			return Backend.ret("-1");
		}
		JSONArray a = new JSONArray();
		for (Object s : t) {
			a.add(value(((String) s).replace("{base}", Backend.base())));
		}
		return Backend.ok("data", a);
	}
}
