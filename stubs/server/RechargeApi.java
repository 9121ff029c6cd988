// Stand-in for the laundry backend: member cards (flag 1 cashback and 2 discount at a shop, 8 official),
// the official balance, exchange codes, recharge records and a shop's recharge offers (see Backend).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import server.Backend.Api;
import server.Store.Account;
import server.Store.Record;
import server.Store.User;

final class RechargeApi {
	static void register(Map<String, Api> r) {
		r.put("activit/getMemberAccountByUserId.do", q -> {
			User u = q.user();
			JSONObject s = Store.shop(q.get("shopId"));
			JSONArray a = new JSONArray();
			for (Account c : u == null ? new java.util.ArrayList<Account>() : u.accounts) {
				if (c.flag == 8 || (s != null && s.getString("id").equals(c.shopId))) {
					JSONObject v = new JSONObject(true);
					v.put("flag", c.flag);
					v.put("member_account_Id", c.member_account_Id);
					v.put("amount", c.amount);
					v.put("discount", c.discount);
					a.add(v);
				}
			}
			return Backend.ok("data", a);
		});
		r.put("activit/getMemberAccountByKXY.do", q -> {
			User u = q.user();
			Account a = u == null ? null : Store.official(u);
			return a == null ? Backend.ret("-1") : Backend.ok("data", new JSONObject().fluentPut("amount", String.valueOf(a.amount)));
		});
		r.put("activit/getRechargeRecordByKXY.do", q -> {
			User u = q.user();
			JSONArray a = new JSONArray();
			for (Record c : u == null ? new java.util.ArrayList<Record>() : u.records) {
				if (c.shopId == null) {
					a.add(0, JSON.toJSON(c));
				}
			}
			return Backend.ok("data", a);
		});
		r.put("activit/userRechargeByKxy.do", q -> {
			User u = q.user();
			if (u == null) {
				return Backend.ret("-1");
			}
			JSONObject code = Store.codes.get(q.get("exchangeCode"));
			if (code == null) {
				return Backend.ok("data", 12);
			}
			if (code.getBooleanValue("used")) {
				return Backend.ok("data", 11);
			}
			code.put("used", true);
			code.put("usedBy", u.mobile);
			Account a = Store.official(u);
			if (a == null) {
				a = Store.account(u, null, 8, 0, 1);
			}
			a.amount = Store.round2(a.amount + code.getDoubleValue("amount"));
			Store.record(u, null, 17, code.getDoubleValue("amount"), 0, "");
			return Backend.ok("data", 9);
		});
		r.put("activit/getMemberAccountInfoList.do", q -> {
			User u = q.user();
			Map<String, double[]> byShop = new LinkedHashMap<>();
			for (Account c : u == null ? new java.util.ArrayList<Account>() : u.accounts) {
				if (c.shopId != null) {
					double[] t = byShop.computeIfAbsent(c.shopId, k -> new double[2]);
					t[0] += c.amount;
					t[1] += c.gift;
				}
			}
			if (byShop.isEmpty()) {
				return Backend.ret("-1");
			}
			JSONArray records = new JSONArray();
			double total = 0;
			for (Map.Entry<String, double[]> e : byShop.entrySet()) {
				JSONObject s = Store.shops.get(e.getKey());
				JSONObject v = new JSONObject(true);
				v.put("shopId", e.getKey());
				v.put("userId", u.mobile);
				v.put("shop_name", s.getString("name"));
				v.put("dz_content", s.getString("address"));
				v.put("star_level", s.getDoubleValue("starLevel"));
				v.put("shopPic", Backend.img(s.getString("picture")));
				v.put("accounts", new JSONArray().fluentAdd(account(1, e.getValue()[0])).fluentAdd(account(2, e.getValue()[1])));
				records.add(v);
				total += e.getValue()[0];
			}
			String last = "";
			for (Record c : u.records) {
				last = c.shopId != null ? c.create_date : last;
			}
			JSONObject o = Backend.ok("data", new JSONObject().fluentPut("records", records).toJSONString());
			o.put("lastRecharge", last);
			o.put("totalAmount", Store.money(total));
			return o;
		});
		r.put("activit/getUserRechargeRecordsList.do", q -> {
			// the dialog's two values may come in either order
			JSONObject s = Store.shop(q.get("shopId")) != null ? Store.shop(q.get("shopId")) : Store.shop(q.get("userId"));
			User u = Store.users.containsKey(q.get("userId")) ? q.user() : Store.users.get(q.get("shopId"));
			JSONArray a = new JSONArray();
			for (Record c : u == null || s == null ? new java.util.ArrayList<Record>() : u.records) {
				if (s.getString("id").equals(c.shopId)) {
					a.add(0, JSON.toJSON(c));
				}
			}
			return Backend.ok("data", new JSONObject().fluentPut("records", a).toJSONString());
		});
		r.put("activit/getRechargeActivitList.do", q -> {
			JSONObject s = Store.shop(q.get("shopId"));
			if (s == null || s.getJSONArray("offers").isEmpty()) {
				return Backend.ret("-1");
			}
			JSONArray a = new JSONArray();
			for (Object o : s.getJSONArray("offers")) {
				JSONObject f = (JSONObject) o;
				JSONObject v = new JSONObject(true);
				v.put("activitId", f.getString("activitId"));
				v.put("flag", f.getIntValue("flag"));
				v.put("pay_amount", f.getString("pay_amount"));
				v.put("extra_amount", f.containsKey("extra_amount") ? f.getString("extra_amount") : "0");
				v.put("discount", f.containsKey("discount") ? f.getDoubleValue("discount") : 1);
				v.put("dayleft", f.getString("dayleft"));
				a.add(v);
			}
			return Backend.ok("data", new JSONObject().fluentPut("records", a).toJSONString());
		});
	}

	private static JSONObject account(int type, double amount) {
		return new JSONObject(true).fluentPut("account_type", type).fluentPut("amount", amount);
	}

	static JSONObject offer(String shopId, String activitId) {
		JSONObject s = Store.shop(shopId);
		for (Object o : s == null ? new JSONArray() : s.getJSONArray("offers")) {
			if (((JSONObject) o).getString("activitId").equals(activitId)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/** A paid offer: flag 1 adds pay plus extra to the shop's cashback card, flag 2 adds pay to its discount card at the offer's rate. */
	static void shopRecharge(User u, String shopId, JSONObject offer) {
		String id = Store.shop(shopId).getString("id");
		int flag = offer.getIntValue("flag");
		Account card = null;
		for (Account a : u.accounts) {
			card = id.equals(a.shopId) && a.flag == flag ? a : card;
		}
		if (card == null) {
			card = Store.account(u, id, flag, 0, 1);
		}
		double pay = offer.getDoubleValue("pay_amount"), extra = flag == 1 ? offer.getDoubleValue("extra_amount") : 0;
		card.amount = Store.round2(card.amount + pay + extra);
		card.gift = Store.round2(card.gift + extra);
		if (flag == 2) {
			card.discount = offer.getDoubleValue("discount");
		}
		Store.record(u, id, flag, pay, extra, flag == 2 ? String.valueOf(card.discount) : "");
	}
}
