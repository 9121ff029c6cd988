// Stand-in for the laundry backend's data: the in-memory state of the backend stand-in, seeded from
// /server/seed.json (shops, prices, reviews, offers, coupons, exchange codes, app version, texts, seed users).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
	static JSONObject seed;
	static final Map<String, JSONObject> shops = new LinkedHashMap<>();
	static final Map<String, User> users = new LinkedHashMap<>();
	static final Map<String, Order> orders = new LinkedHashMap<>();
	static final Map<String, Prepay> prepays = new LinkedHashMap<>();
	static final Map<String, JSONObject> codes = new LinkedHashMap<>();
	static final Map<String, String> smsCodes = new HashMap<>();
	static final Map<String, String> smsNames = new HashMap<>();
	static final Map<String, byte[]> avatars = new HashMap<>();
	static final Set<String> tokens = new HashSet<>();
	static final JSONArray feedback = new JSONArray();
	static JSONObject app;
	static String shopTime;
	static int seq = 1000;
	static long changes;

	static class User {
		public String mobile, nickName, userPic = "null", alipayAccount = "", addressId = "";
		public boolean welcomeGiven;
		public long timerSeen;
		public List<Address> addresses = new ArrayList<>();
		public List<String> favourites = new ArrayList<>();
		public List<Account> accounts = new ArrayList<>();
		public List<Coupon> coupons = new ArrayList<>();
		public List<Record> records = new ArrayList<>();
	}

	static class Address {
		public String dzId, username, provinceName, cityName, districtName, dzContent, longitude, latitude;
	}

	/** A member card: flag 1 cashback and 2 discount (at a shop), 8 official (shopId null). */
	static class Account {
		public String member_account_Id, shopId;
		public int flag;
		public double amount, gift, discount = 1;
	}

	static class Coupon {
		public int c_Id, cash;
		public String name, picture, startDate, endDate;
		public boolean used;
	}

	/** A recharge: shopId null for the official account (flag 8 Alipay, 17 exchange code). */
	static class Record {
		public String shopId, pay_amount, extra_amount = "0", discount = "", create_date;
		public int flag;
	}

	static class Order {
		public String userOrderId, userOrderNo, userId, shopId, orderDate, uAddress = "", username = "", remark = "", pl_content = "";
		public int orderState = 1, payment, reminders, attitude, quality, speed;
		public double orderPrice, price, discount = 1;
		public List<Item> items = new ArrayList<>();
		public long changed;
	}

	static class Item {
		public String name;
		public int num;
		public double price;
	}

	static class Prepay {
		public String payId, payInfo, userId, shopId;
		public boolean paid;
	}

	static void load() {
		String text;
		try (InputStream in = Store.class.getResourceAsStream("/server/seed.json")) {
			text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
					: new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalStateException("seed.json not found", e);
		}
		seed = JSON.parseObject(text);
		app = seed.getJSONObject("app");
		for (Object o : seed.getJSONArray("shops")) {
			shops.put(((JSONObject) o).getString("id"), (JSONObject) o);
		}
		for (Object o : seed.getJSONArray("exchangeCodes")) {
			codes.put(((JSONObject) o).getString("code"), (JSONObject) o);
		}
		for (Object o : seed.getJSONArray("users")) {
			JSONObject s = (JSONObject) o;
			User u = newUser(s.getString("mobile"), s.getString("nickName"));
			u.welcomeGiven = true;
			if (s.containsKey("official")) {
				account(u, null, 8, s.getDoubleValue("official"), 1);
			}
			for (Object c : s.getJSONArray("cards")) {
				JSONObject j = (JSONObject) c;
				account(u, j.getString("shopId"), j.getIntValue("flag"), j.getDoubleValue("amount"), j.containsKey("discount") ? j.getDoubleValue("discount") : 1);
			}
			for (Object c : s.getJSONArray("coupons")) {
				JSONObject j = (JSONObject) c;
				coupon(u, template(j.getString("template")), j.getIntValue("fromDays"), j.getIntValue("toDays"));
			}
			for (Object r : s.getJSONArray("records")) {
				u.records.add(((JSONObject) r).toJavaObject(Record.class));
			}
			for (Object a : s.getJSONArray("addresses")) {
				Address ad = ((JSONObject) a).toJavaObject(Address.class);
				ad.dzId = next();
				u.addresses.add(ad);
				if (u.addressId.equals("")) {
					u.addressId = ad.dzId;
				}
			}
		}
	}

	static String next() {
		return String.valueOf(++seq);
	}

	static User newUser(String mobile, String nickName) {
		User u = new User();
		u.mobile = mobile;
		u.nickName = nickName;
		users.put(mobile, u);
		return u;
	}

	static Account account(User u, String shopId, int flag, double amount, double discount) {
		Account a = new Account();
		a.member_account_Id = "MA" + next();
		a.shopId = shopId;
		a.flag = flag;
		a.amount = amount;
		a.discount = discount;
		u.accounts.add(a);
		return a;
	}

	static Account findAccount(User u, String id) {
		for (Account a : u.accounts) {
			if (a.member_account_Id.equals(id)) {
				return a;
			}
		}
		return null;
	}

	static Account official(User u) {
		for (Account a : u.accounts) {
			if (a.flag == 8) {
				return a;
			}
		}
		return null;
	}

	static JSONObject template(String id) {
		for (Object o : seed.getJSONArray("couponTemplates")) {
			if (((JSONObject) o).getString("id").equals(id)) {
				return (JSONObject) o;
			}
		}
		throw new IllegalArgumentException("no coupon template " + id);
	}

	static Coupon coupon(User u, JSONObject t, int fromDays, int toDays) {
		Coupon c = new Coupon();
		c.c_Id = ++seq;
		c.cash = t.getIntValue("cash");
		c.name = t.getString("name");
		c.picture = t.getString("picture");
		c.startDate = day(fromDays);
		c.endDate = day(toDays);
		u.coupons.add(c);
		return c;
	}

	/** 1 while unused and not past its end date, else 0. */
	static int couponState(Coupon c) {
		return !c.used && c.endDate.compareTo(day(0)) >= 0 ? 1 : 0;
	}

	static JSONObject shop(String id) {
		return shops.get(id);
	}

	static Address address(User u, String dzId) {
		for (Address a : u.addresses) {
			if (a.dzId.equals(dzId)) {
				return a;
			}
		}
		return null;
	}

	static void changed(Order o) {
		o.changed = ++changes;
	}

	static void record(User u, String shopId, int flag, double pay, double extra, String discount) {
		Record r = new Record();
		r.shopId = shopId;
		r.flag = flag;
		r.pay_amount = money(pay);
		r.extra_amount = money(extra);
		r.discount = discount;
		r.create_date = now();
		u.records.add(r);
	}

	static String money(double d) {
		return String.valueOf(Math.round(d * 100) / 100.0);
	}

	static double round2(double d) {
		return Math.round(d * 100) / 100.0;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String day(int offset) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
	}
}
