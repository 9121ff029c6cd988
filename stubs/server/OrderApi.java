// Stand-in for the laundry backend: orders and their states (1 placed, 2 accepted, 3 priced, 4 paid,
// 5 delivered, 6 signed, 7 cancelled, 9 evaluated), reviews, the change poll, and paying an order
// (cash, member cards, Alipay prepay and its notice) (see Backend).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import server.Backend.Api;
import server.Backend.Req;
import server.Store.Account;
import server.Store.Address;
import server.Store.Coupon;
import server.Store.Item;
import server.Store.Order;
import server.Store.Prepay;
import server.Store.User;

final class OrderApi {
	static final int CASH = 1, ALIPAY = 2, CARD = 4, COUPON = 8;

	static void register(Map<String, Api> r) {
		r.put("order/addUserOrder.do", q -> {
			User u = q.user();
			JSONObject s = Store.shop(q.get("shopId"));
			if (u == null || s == null) {
				return Backend.ret("-1");
			}
			Order o = new Order();
			o.userOrderId = Store.next();
			o.userOrderNo = "KXY" + Store.day(0).replace("-", "") + o.userOrderId;
			o.userId = u.mobile;
			o.shopId = s.getString("id");
			o.orderDate = Store.now();
			Address a = Store.address(u, u.addressId);
			if (a != null) {
				o.uAddress = a.provinceName + a.cityName + a.districtName + a.dzContent;
				o.username = a.username;
			}
			Store.orders.put(o.userOrderId, o);
			Store.changed(o);
			return Backend.ok("orderId", o.userOrderId);
		});
		r.put("order/showUserOrder.do", q -> {
			JSONArray a = new JSONArray();
			for (Order o : Store.orders.values()) {
				if (o.userId.equals(q.get("userId"))) {
					a.add(0, brief(o));
				}
			}
			return Backend.ok("data", a.isEmpty() ? "null" : new JSONObject().fluentPut("records", a));
		});
		r.put("orderItem/userOrderItem.do", q -> {
			Order o = Store.orders.get(q.get("orderId"));
			if (o == null || !o.userId.equals(q.get("userId"))) {
				return Backend.ok("data", "").fluentPut("ret", "-1");
			}
			return Backend.ok("data", new JSONArray().fluentAdd(detail(o)).toJSONString());
		});
		r.put("order/cancellationByUser.do", q -> {
			Order o = own(q);
			if (o == null || o.orderState > 2) {
				return Backend.ret("-1");
			}
			state(o, 7);
			return Backend.ok();
		});
		r.put("order/sendRemind.do", q -> {
			Order o = own(q);
			if (o == null) {
				return Backend.ret("-1");
			}
			o.reminders++;
			return Backend.ok();
		});
		r.put("order/userUodateState.do", q -> {
			Order o = own(q);
			if (o == null || q.num("state") <= 0) {
				return Backend.ret("-1");
			}
			state(o, (int) q.num("state"));
			return Backend.ok();
		});
		r.put("comment/addComment.do", q -> {
			Order o = own(q);
			if (o == null || o.orderState != 6) {
				return Backend.ret("-1");
			}
			o.pl_content = q.get("pl_content");
			o.attitude = (int) q.num("service_attitude_level");
			o.quality = (int) q.num("service_quality_level");
			o.speed = (int) q.num("service_speed_level");
			JSONObject review = new JSONObject(true);
			review.put("nick_name", Store.users.get(o.userId).nickName);
			review.put("starLevel", q.num("starLevel"));
			review.put("plDate", Store.day(0));
			review.put("plContent", o.pl_content);
			Store.shops.get(o.shopId).getJSONArray("reviews").add(0, review);
			state(o, 9);
			return Backend.ok();
		});
		r.put("order/userTimer.do", q -> {
			User u = q.user();
			JSONArray a = new JSONArray();
			if (u != null) {
				for (Order o : Store.orders.values()) {
					if (o.userId.equals(u.mobile) && o.changed > u.timerSeen) {
						a.add(brief(o).fluentPut("shopId", o.shopId));
					}
				}
				u.timerSeen = Store.changes;
			}
			return Backend.ok("data", a.toJSONString());
		});
		r.put("shop/step.do", q -> {
			shopStep(q.get("orderId"), (int) q.num("state"));
			return Backend.ok();
		});

		r.put("user/payByCash.do", q -> {
			Order o = own(q);
			String bad = check(o, q.num("cash"), 1);
			if (bad != null) {
				return Backend.ret(bad);
			}
			o.payment = CASH;
			state(o, 4);
			return Backend.ok();
		});
		r.put("activit/orderPayByMemberAccount.do", q -> {
			Order o = own(q);
			User u = q.user();
			Account card = u == null ? null : Store.findAccount(u, q.get("memberAccountId"));
			// a discount card's payment is the price at its rate
			double rate = q.num("flag") == 2 && card != null ? card.discount : 1;
			String bad = check(o, q.num("order_price"), rate);
			if (bad != null) {
				return Backend.ret(bad);
			}
			Account kxy = Store.findAccount(u, q.get("kxyAccountId"));
			Coupon c = coupon(u, q.get("couponId"));
			String short_ = take(card, q.num("memberAccountAmount"), kxy, q.num("kxyAccountAmount"));
			if (short_ != null) {
				return Backend.ret(short_);
			}
			o.payment = CARD;
			if (c != null) {
				c.used = true;
				o.payment |= COUPON;
			}
			state(o, 4);
			return Backend.ok();
		});
		r.put("user/payInfo.do", q -> {
			String[] f = q.get("payInfo").split(",");
			if (f[0].equals("1")) {
				// 1,orderId,couponId,payable,credit,total,shopId,userId,payType,cardId,cardAmount,officialId,officialAmount
				Order o = Store.orders.get(f.length > 1 ? f[1] : "");
				String bad = check(o != null && o.userId.equals(q.get("userId")) ? o : null, num(at(f, 5)), 1);
				if (bad != null) {
					return Backend.ret(bad);
				}
			} else if (f[0].equals("2")) {
				// 2,userId,shopId,activitId,extra
				if (RechargeApi.offer(at(f, 2), at(f, 3)) == null || q.user() == null) {
					return Backend.ret("-1");
				}
			} else if (!f[0].equals("3") || num(at(f, 2)) <= 0 || q.user() == null) {
				// 3,userId,amount
				return Backend.ret("-1");
			}
			Prepay p = new Prepay();
			p.payId = "KXYP" + Store.next();
			p.payInfo = q.get("payInfo");
			p.userId = q.get("userId");
			p.shopId = q.get("shopId");
			Store.prepays.put(p.payId, p);
			return Backend.ok("payId", p.payId);
		});
		r.put("user/alipay.do", q -> alipayPaid(q.any("payId", "body")) ? "success" : "fail");
	}

	/** -1 no such order, -7 not payable (paid, cancelled or not priced), -5 the amount is not the order's price. */
	private static String check(Order o, double amount, double rate) {
		if (o == null) {
			return "-1";
		}
		if (o.orderState != 3) {
			return "-7";
		}
		return Math.abs(amount - Store.round2(o.orderPrice * rate)) > 0.005 ? "-5" : null;
	}

	private static String at(String[] f, int i) {
		return i < f.length ? f[i] : "";
	}

	private static Order own(Req q) {
		Order o = Store.orders.get(q.get("orderId"));
		return o != null && o.userId.equals(q.get("userId")) ? o : null;
	}

	private static Coupon coupon(User u, String id) {
		for (Coupon c : u == null ? new java.util.ArrayList<Coupon>() : u.coupons) {
			if (Store.couponState(c) == 1 && String.valueOf(c.c_Id).equals(id)) {
				return c;
			}
		}
		return null;
	}

	/** Takes the amounts off the cards; "-3" when a card is missing or short. */
	private static String take(Account card, double amount, Account kxy, double kxyAmount) {
		if ((amount > 0 && (card == null || card.amount + 0.005 < amount)) || (kxyAmount > 0 && (kxy == null || kxy.amount + 0.005 < kxyAmount))) {
			return "-3";
		}
		if (amount > 0) {
			card.amount = Store.round2(card.amount - amount);
		}
		if (kxyAmount > 0) {
			kxy.amount = Store.round2(kxy.amount - kxyAmount);
		}
		return null;
	}

	private static double num(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	static void state(Order o, int state) {
		if (o.orderState != state) {
			o.orderState = state;
			Store.changed(o);
		}
	}

	static void shopStep(String orderId, int state) {
		Order o = Store.orders.get(orderId);
		if (o == null || (state != 2 && state != 3 && state != 5)) {
			throw new IllegalArgumentException("no order " + orderId + " or no shop step " + state);
		}
		if (state == 3) {
			JSONArray prices = Store.shops.get(o.shopId).getJSONArray("prices");
			if (o.items.isEmpty()) {
				for (int i = 0; i < Math.min(2, prices.size()); i++) {
					Item it = new Item();
					it.name = prices.getJSONObject(i).getString("sName");
					it.price = prices.getJSONObject(i).getDoubleValue("price");
					it.num = i + 1;
					o.items.add(it);
				}
			} else {
				for (Item it : o.items) {
					it.num++;
				}
			}
			double total = 0;
			for (Item it : o.items) {
				total += it.price * it.num;
			}
			o.orderPrice = Store.round2(total);
			o.price = o.orderPrice;
			Store.changed(o);
		}
		state(o, state);
	}

	static boolean alipayPaid(String payId) {
		Prepay p = null;
		for (Prepay x : Store.prepays.values()) {
			if (payId == null || payId.equals("") ? !x.paid : x.payId.equals(payId)) {
				p = x;
			}
		}
		if (p == null || p.paid) {
			return false;
		}
		String[] f = p.payInfo.split(",");
		User u = Store.users.get(p.userId);
		if (f[0].equals("1")) {
			Order o = Store.orders.get(at(f, 1));
			if (o == null || o.orderState != 3) {
				return false;
			}
			o.payment = ALIPAY;
			if (num(at(f, 10)) > 0 || num(at(f, 12)) > 0) {
				if (take(Store.findAccount(u, at(f, 9)), num(at(f, 10)), Store.findAccount(u, at(f, 11)), num(at(f, 12))) != null) {
					return false;
				}
				o.payment |= CARD;
			}
			Coupon c = coupon(u, at(f, 2));
			if (c != null) {
				c.used = true;
				o.payment |= COUPON;
			}
			state(o, 4);
		} else if (f[0].equals("2")) {
			RechargeApi.shopRecharge(u, at(f, 2), RechargeApi.offer(at(f, 2), at(f, 3)));
		} else {
			Account a = Store.official(u);
			if (a == null) {
				a = Store.account(u, null, 8, 0, 1);
			}
			a.amount = Store.round2(a.amount + num(at(f, 2)));
			Store.record(u, null, 8, num(at(f, 2)), 0, "");
		}
		p.paid = true;
		return true;
	}

	/** An order as the list and the change poll read it. */
	private static JSONObject brief(Order o) {
		JSONObject v = new JSONObject(true);
		v.put("userOrderId", o.userOrderId);
		v.put("userOrderNo", o.userOrderNo);
		v.put("orderDate", o.orderDate);
		v.put("shopName", Store.shops.get(o.shopId).getString("name"));
		v.put("orderState", o.orderState);
		v.put("price", String.valueOf(o.orderPrice));
		return v;
	}

	/** An order as its detail screen reads it. */
	private static JSONObject detail(Order o) {
		JSONObject s = Store.shops.get(o.shopId);
		JSONObject v = brief(o);
		v.put("order_price", o.orderPrice);
		v.put("price", o.price);
		v.put("originalPrice", o.orderPrice);
		v.put("discount", o.discount);
		v.put("uAddress", o.uAddress);
		v.put("username", o.username);
		v.put("mName", s.getString("name"));
		v.put("mAddress", s.getString("address"));
		v.put("shopId", o.shopId);
		v.put("payment", o.payment);
		v.put("remark", o.remark);
		v.put("pl_content", o.pl_content);
		v.put("service_attitude_level", o.attitude);
		v.put("service_quality_level", o.quality);
		v.put("service_speed_level", o.speed);
		v.put("items", JSON.toJSONString(o.items));
		return v;
	}
}
