// Stand-in for the laundry app's backend (the real one can't be had): a small JDK HttpServer on loopback
// with the same paths the app calls, real logic over in-memory state (Store) seeded from /server/seed.json.
// This file: start/stop, routing, token check, request parsing, images and the APK, and the few static
// calls tests use for what happens outside the app (shop steps, Alipay's notice, the clock).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Backend {
	interface Api {
		Object call(Req q) throws Exception;
	}

	/** Query, form and multipart text fields in one map (form over query), plus uploaded files. */
	static final class Req {
		final Map<String, String> p = new HashMap<>();
		final Map<String, byte[]> files = new HashMap<>();

		String get(String k) {
			String v = p.get(k);
			return v == null ? "" : v.trim();
		}

		/** The first non-empty of several names (for a field that arrives under more than one name). */
		String any(String... keys) {
			for (String k : keys) {
				if (!get(k).equals("")) {
					return get(k);
				}
			}
			return "";
		}

		double num(String k) {
			try {
				return Double.parseDouble(get(k).replace(',', '.'));
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		Store.User user() {
			return Store.users.get(get("userId"));
		}
	}

	/** Calls that carry no token: the token request, the version check (sent before the token exists), the order timer, the address update. */
	private static final Set<String> OPEN = Set.of("app/getTokenByUserId.do", "app/getTheLastApp.do", "order/userTimer.do",
			"address/updateAddress.do", "user/alipay.do", "shop/step.do");
	private static final Map<String, Api> routes = new HashMap<>();
	private static HttpServer server;
	private static String base;
	private static byte[] png;

	public static synchronized String start() {
		if (base == null) {
			start(0);
		}
		return base;
	}

	private static void start(int port) {
		try {
			Store.load();
			UserApi.register(routes);
			ShopApi.register(routes);
			OrderApi.register(routes);
			RechargeApi.register(routes);
			try (InputStream in = Backend.class.getResourceAsStream("/server/placeholder.png")) {
				png = in != null ? in.readAllBytes() : Files.readAllBytes(Paths.get("stubs/server/placeholder.png"));
			}
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			server.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "backend-stand-in");
				t.setDaemon(true);
				return t;
			}));
			server.createContext("/", Backend::handle);
			// the dispatcher thread takes the daemon flag of the thread that starts it
			Thread starter = new Thread(server::start);
			starter.setDaemon(true);
			starter.start();
			starter.join();
		} catch (Exception e) {
			throw new IllegalStateException("backend stand-in did not start", e);
		}
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		System.setProperty("kuaixiyi.server", base);
	}

	public static void main(String[] args) throws InterruptedException {
		synchronized (Backend.class) {
			start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		}
		System.out.println(base);
		Thread.currentThread().join();
	}

	static String base() {
		return base;
	}

	static String img(String name) {
		return base + "img/" + name + ".png";
	}

	static JSONObject ok() {
		return ret("0");
	}

	static JSONObject ret(String code) {
		JSONObject o = new JSONObject(true);
		o.put("ret", code);
		return o;
	}

	static JSONObject ok(String key, Object value) {
		JSONObject o = ok();
		o.put(key, value);
		return o;
	}

	// ---- the shop's own steps and the world outside the app, for tests and tries ----

	/** The shop's step on an order: 2 accept, 3 price the items (again: one more of each, so the price changes), 5 deliver. */
	public static void shopStep(String orderId, int state) {
		synchronized (Store.class) {
			OrderApi.shopStep(orderId, state);
		}
	}

	/** Time passing: the order reads as placed that many days ago (the app lets the user remind the shop two days on). */
	public static void placedDaysAgo(String orderId, int days) {
		synchronized (Store.class) {
			Store.orders.get(orderId).orderDate = Store.day(-days) + Store.now().substring(10);
		}
	}

	/** Alipay's notice that a prepay (the payId user/payInfo.do gave; null = the latest) was paid: applies it as the app's call would. */
	public static boolean alipayNotify(String payId) {
		synchronized (Store.class) {
			return OrderApi.alipayPaid(payId);
		}
	}

	/** The time merchants/getShopTime.do answers, "H:M"; null = the clock. */
	public static void setShopTime(String hm) {
		synchronized (Store.class) {
			Store.shopTime = hm;
		}
	}

	/** The latest version app/getTheLastApp.do answers (versionNo null keeps the data file's), flag 0 optional, 1 forced. */
	public static void setLatestApp(String versionNo, int flag) {
		synchronized (Store.class) {
			if (versionNo != null) {
				Store.app.put("versionNo", versionNo);
			}
			Store.app.put("flag", flag);
		}
	}

	/** The code the app last had sent by SMS to this mobile. */
	public static String smsCode(String mobile) {
		synchronized (Store.class) {
			return Store.smsCodes.get(mobile);
		}
	}

	/** A copy of what the server holds: users (addresses, favourites, cards, coupons, records), orders, prepays, feedback, codes. */
	public static JSONObject state() {
		synchronized (Store.class) {
			JSONObject o = new JSONObject(true);
			o.put("users", JSON.toJSON(Store.users));
			o.put("orders", JSON.toJSON(Store.orders));
			o.put("prepays", JSON.toJSON(Store.prepays));
			o.put("feedback", JSON.toJSON(Store.feedback));
			o.put("exchangeCodes", JSON.toJSON(Store.codes));
			o.put("shops", JSON.toJSON(Store.shops));
			return (JSONObject) JSON.parse(o.toJSONString());
		}
	}

	// ---- HTTP ----

	private static void handle(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/").replaceFirst("^/", "");
			if (path.startsWith("img/")) {
				byte[] b;
				synchronized (Store.class) {
					b = Store.avatars.get(path);
				}
				send(ex, 200, "image/png", b != null ? b : png);
				return;
			}
			if (path.startsWith("app/") && path.endsWith(".apk")) {
				byte[] apk = new byte[8192];
				System.arraycopy(new byte[] {'P', 'K', 3, 4}, 0, apk, 0, 4);
				send(ex, 200, "application/vnd.android.package-archive", apk);
				return;
			}
			Api api = routes.get(path);
			if (api == null) {
				send(ex, 404, "application/json;charset=UTF-8", ret("-404").toJSONString().getBytes(StandardCharsets.UTF_8));
				return;
			}
			Req q = parse(ex);
			Object out;
			synchronized (Store.class) {
				out = OPEN.contains(path) || tokenOk(q.get("number")) ? api.call(q) : ret("-100");
			}
			String body = out instanceof String ? (String) out : JSON.toJSONString(out);
			send(ex, 200, out instanceof String ? "text/plain;charset=UTF-8" : "application/json;charset=UTF-8",
					body.getBytes(StandardCharsets.UTF_8));
		} catch (Throwable t) {
			t.printStackTrace();
			try {
				send(ex, 500, "application/json;charset=UTF-8", ret("-500").toJSONString().getBytes(StandardCharsets.UTF_8));
			} catch (Exception ignored) {
			}
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws java.io.IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	private static Req parse(HttpExchange ex) throws java.io.IOException {
		Req q = new Req();
		String raw = ex.getRequestURI().getRawQuery();
		if (raw != null) {
			// a query the app writes with unencoded non-ASCII arrives as Latin-1 chars of its UTF-8 bytes
			decode(new String(raw.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), q.p);
		}
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		if (type.startsWith("multipart/")) {
			multipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), q);
		} else if (body.length > 0) {
			decode(new String(body, StandardCharsets.UTF_8), q.p);
		}
		return q;
	}

	private static void decode(String s, Map<String, String> into) {
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				into.put(unescape(pair.substring(0, i)), unescape(pair.substring(i + 1)));
			}
		}
	}

	private static String unescape(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	private static void multipart(byte[] body, String boundary, Req q) {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int h = part.indexOf("\r\n\r\n");
			if (h < 0) {
				continue;
			}
			String head = part.substring(0, h);
			String data = part.substring(h + 4);
			if (data.endsWith("\r\n")) {
				data = data.substring(0, data.length() - 2);
			}
			String name = head.replaceFirst("(?s).*name=\"([^\"]*)\".*", "$1");
			byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
			if (head.contains("filename=")) {
				q.files.put(name, bytes);
			} else {
				q.p.put(name, new String(bytes, StandardCharsets.UTF_8));
			}
		}
	}

	// ---- token: the app sends DES(t, key) + Base64 of a token t from app/getTokenByUserId.do ----

	static String issueToken() throws Exception {
		String t = Long.toHexString(Double.doubleToLongBits(Math.random()));
		IvParameterSpec iv = new IvParameterSpec(new byte[] {1, 2, 3, 4, 5, 6, 7, 8});
		SecretKeySpec key = new SecretKeySpec(System.getProperty("kuaixiyi.desKey", "kxy20160").getBytes(), "DES");
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key, iv);
		Store.tokens.add(plain(Base64.getEncoder().encodeToString(cipher.doFinal(t.getBytes()))));
		return t;
	}

	private static boolean tokenOk(String number) {
		return !number.equals("") && Store.tokens.contains(plain(number));
	}

	private static String plain(String s) {
		return s.replaceAll("[\\s+]", "");
	}
}
