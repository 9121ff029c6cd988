// Stand-in for the laundry backend: shops near a place (list and map), hours, promotion, prices, reviews,
// pictures and the user's favourite shops (see Backend).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import server.Backend.Api;
import server.Backend.Req;
import server.Store.User;

final class ShopApi {
	static void register(Map<String, Api> r) {
		r.put("merchants/commentMerchants.do", q -> {
			List<JSONObject> near = near(q);
			JSONArray a = new JSONArray();
			if (q.p.containsKey("dist")) {
				// the list: one page of the shops after the last distance it has
				double after = q.num("dist");
				for (JSONObject s : near) {
					if ((after <= 0 || s.getIntValue("dist") > after) && a.size() < Store.seed.getIntValue("pageSize")) {
						a.add(s);
					}
				}
				return Backend.ok("data", a);
			}
			a.addAll(near);
			return Backend.ok("data", a.toJSONString());
		});
		r.put("merchants/getShopTime.do", q -> {
			if (Store.shopTime != null) {
				return "\"" + Store.shopTime + "\"";
			}
			Calendar c = Calendar.getInstance();
			return "\"" + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + "\"";
		});
		r.put("activit/getActivitInfo.do", q -> {
			JSONObject s = Store.shop(q.get("shopId"));
			JSONArray offers = s == null ? null : s.getJSONArray("offers");
			if (offers == null || offers.isEmpty()) {
				return Backend.ret("-1");
			}
			int extra = 0, discount = 0, days = 0;
			for (Object o : offers) {
				JSONObject f = (JSONObject) o;
				extra += f.getIntValue("flag") == 1 ? 1 : 0;
				discount += f.getIntValue("flag") == 2 ? 1 : 0;
				days = Math.max(days, f.getIntValue("dayleft"));
			}
			JSONObject d = new JSONObject(true);
			d.put("extraFlag", extra);
			d.put("discountFlag", discount);
			d.put("dayleft", days);
			return Backend.ok("data", d);
		});
		r.put("price/merchantsClientPrice.do", q -> {
			JSONObject s = Store.shop(q.get("shopId"));
			return s == null ? Backend.ret("-1") : Backend.ok("data", s.getJSONArray("prices").toJSONString());
		});
		r.put("comment/commentList.do", q -> {
			JSONObject s = Store.shop(q.get("shopId"));
			return s == null ? Backend.ret("-1") : Backend.ok("data", s.getJSONArray("reviews"));
		});
		r.put("merchants/getShopPics.do", q -> {
			JSONObject s = Store.shop(q.get("shopId"));
			if (s == null) {
				return Backend.ret("-1");
			}
			JSONArray a = new JSONArray();
			for (Object p : s.getJSONArray("pictures")) {
				a.add(UserApi.value(Backend.img((String) p)));
			}
			return Backend.ok("data", a);
		});

		r.put("userSC/ifSC.do", q -> {
			User u = q.user();
			JSONObject s = Store.shop(q.get("shopId"));
			return Backend.ok("data", u != null && s != null && u.favourites.contains(s.getString("id")) ? 1 : 0);
		});
		r.put("userSC/addSc.do", q -> {
			User u = q.user();
			JSONObject s = Store.shop(q.get("shopId"));
			if (u == null || s == null) {
				return Backend.ret("-1");
			}
			if (!u.favourites.contains(s.getString("id"))) {
				u.favourites.add(s.getString("id"));
			}
			return Backend.ok();
		});
		r.put("userSC/deleteScByUser.do", q -> {
			User u = q.user();
			JSONObject s = Store.shop(q.get("shopId"));
			if (u == null || s == null) {
				return Backend.ret("-1");
			}
			u.favourites.remove(s.getString("id"));
			return Backend.ok();
		});
		r.put("userSC/scListNew.do", q -> {
			User u = q.user();
			JSONArray a = new JSONArray();
			for (String id : u == null ? new ArrayList<String>() : u.favourites) {
				a.add(view(Store.shops.get(id), q));
			}
			return Backend.ok("data", a);
		});
	}

	/** The shops within the seed's radius of the given place (or the seed's default place), nearest first. */
	private static List<JSONObject> near(Req q) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject s : Store.shops.values()) {
			JSONObject v = view(s, q);
			if (v.getIntValue("dist") <= Store.seed.getIntValue("nearbyRadius")) {
				list.add(v);
			}
		}
		list.sort(Comparator.comparingInt(v -> v.getIntValue("dist")));
		return list;
	}

	/** A shop as the list, map and favourites read it, with its distance from the place asked about. */
	private static JSONObject view(JSONObject s, Req q) {
		JSONObject here = Store.seed.getJSONObject("defaultLocation");
		double lng = q.get("longitude").equals("") ? here.getDoubleValue("longitude") : q.num("longitude");
		double lat = q.get("latitude").equals("") ? here.getDoubleValue("latitude") : q.num("latitude");
		int dist = meters(lng, lat, s.getDoubleValue("longitude"), s.getDoubleValue("latitude"));
		User u = q.user();
		int count = s.getIntValue("orderCount");
		for (Store.Order o : Store.orders.values()) {
			count += o.shopId.equals(s.getString("id")) ? 1 : 0;
		}
		JSONObject v = new JSONObject(true);
		v.put("shopId", s.getString("id"));
		v.put("shopName", s.getString("name"));
		v.put("address", s.getString("address"));
		v.put("phone", s.getString("phone"));
		v.put("shopPic", Backend.img(s.getString("picture")));
		v.put("starLevel", s.getString("starLevel"));
		v.put("orderNum", String.valueOf(count));
		v.put("serverNum", count);
		v.put("opentime", s.getString("opentime"));
		v.put("closetime", s.getString("closetime"));
		v.put("distance", s.getIntValue("deliveryRange"));
		v.put("dist", String.valueOf(dist));
		v.put("distString", dist < 1000 ? dist + "m" : Math.round(dist / 100.0) / 10.0 + "km");
		v.put("longitude", s.getDoubleValue("longitude"));
		v.put("latitude", s.getDoubleValue("latitude"));
		v.put("ifsc", u != null && u.favourites.contains(s.getString("id")) ? 1 : 0);
		v.put("activities", s.getJSONArray("activities"));
		return v;
	}

	static int meters(double lng1, double lat1, double lng2, double lat2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
	}
}
