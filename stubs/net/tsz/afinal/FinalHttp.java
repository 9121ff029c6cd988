// Stand-in for afinal 0.5.x net.tsz.afinal.FinalHttp: a working asynchronous HTTP client over
// java.net.HttpURLConnection. Each request runs on its own background thread (named "FinalHttp #n");
// the callback (onStart, then onSuccess with the body as a String, or onFailure) is posted to the
// main looper. Cookies from answers go into the cookie store (the configured one, else that of
// getHttpClient()) and are sent back with later requests of this client.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs each request on a new daemon thread through HttpURLConnection rather than through the
 * DefaultHttpClient that getHttpClient() returns, so in this stub that client contributes only its
 * cookie store and any other setting made on it has no effect, unlike afinal's FinalHttp, which
 * executes its requests with that client.
 */
@SuppressWarnings("deprecation")
public class FinalHttp {

	private static final AtomicInteger threadCount = new AtomicInteger();

	private final DefaultHttpClient httpClient = new DefaultHttpClient();
	private CookieStore cookieStore;
	private int timeout = 10 * 1000;
	private String charset = "utf-8";

	public void configTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void configCharset(String charSet) {
		if (charSet != null && charSet.trim().length() != 0) {
			this.charset = charSet;
		}
	}

	public void configCookieStore(CookieStore cookieStore) {
		this.cookieStore = cookieStore;
	}

	public HttpClient getHttpClient() {
		return httpClient;
	}

	public <T> void post(String url, AjaxParams params, AjaxCallBack<T> callBack) {
		send("POST", url, params, callBack);
	}

	public void get(String url, AjaxCallBack<? extends Object> callBack) {
		send("GET", url, null, callBack);
	}

	private <T> void send(final String method, final String url, final AjaxParams params,
			final AjaxCallBack<T> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				main.post(new Runnable() {
					@Override
					public void run() {
						callBack.onStart();
					}
				});
				try {
					final String body = execute(method, url, params);
					main.post(new Runnable() {
						@SuppressWarnings("unchecked")
						@Override
						public void run() {
							callBack.onSuccess((T) body);
						}
					});
				} catch (final HttpResponseException e) {
					main.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(e, e.getStatusCode(),
									"response status error code:" + e.getStatusCode());
						}
					});
				} catch (final IOException | RuntimeException e) {
					main.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(e, 0, e.getMessage());
						}
					});
				}
			}
		}, "FinalHttp #" + threadCount.incrementAndGet());
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Sends the URL as a browser would: repeated slashes in the path folded, other characters
	 * escaped; an escape the URL already holds (%XX) is sent as it is.
	 */
	private static URL toUrl(String url) throws IOException {
		URL raw = new URL(url);
		try {
			return new URL(new URI(raw.getProtocol(), null, raw.getHost(), raw.getPort(),
					raw.getPath().replaceAll("/{2,}", "/"), raw.getQuery(), null).toASCIIString()
					.replaceAll("%25([0-9A-Fa-f]{2})", "%$1"));
		} catch (URISyntaxException e) {
			throw new IOException(e);
		}
	}

	private String execute(String method, String url, AjaxParams params) throws IOException {
		CookieStore store = cookieStore != null ? cookieStore : httpClient.getCookieStore();
		URL u = toUrl(url);
		HttpURLConnection conn = (HttpURLConnection) u.openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod(method);
			StringBuilder cookieHeader = new StringBuilder();
			for (Cookie c : store.getCookies()) {
				if (!c.isExpired(new Date()) && (c.getDomain() == null
						|| u.getHost().endsWith(c.getDomain().replaceFirst("^\\.", "")))) {
					cookieHeader.append(cookieHeader.length() == 0 ? "" : "; ")
							.append(c.getName()).append('=').append(c.getValue());
				}
			}
			if (cookieHeader.length() != 0) {
				conn.setRequestProperty("Cookie", cookieHeader.toString());
			}
			if (params != null) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				conn.setRequestProperty("Content-Type", params.writeBody(body));
				conn.setDoOutput(true);
				conn.setFixedLengthStreamingMode(body.size());
				OutputStream out = conn.getOutputStream();
				body.writeTo(out);
				out.close();
			}
			int status = conn.getResponseCode();
			for (Map.Entry<String, List<String>> field : conn.getHeaderFields().entrySet()) {
				if (!"Set-Cookie".equalsIgnoreCase(field.getKey())) {
					continue;
				}
				for (String header : field.getValue()) {
					for (HttpCookie hc : HttpCookie.parse(header)) {
						BasicClientCookie c = new BasicClientCookie(hc.getName(), hc.getValue());
						c.setDomain(hc.getDomain() != null ? hc.getDomain() : u.getHost());
						c.setPath(hc.getPath() != null ? hc.getPath() : "/");
						if (hc.getMaxAge() >= 0) {
							c.setExpiryDate(new Date(System.currentTimeMillis() + hc.getMaxAge() * 1000));
						}
						store.addCookie(c);
					}
				}
			}
			if (status >= 300) {
				throw new HttpResponseException(status, conn.getResponseMessage());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) != -1;) {
					bytes.write(buf, 0, n);
				}
			} finally {
				in.close();
			}
			return new String(bytes.toByteArray(), charset);
		} finally {
			conn.disconnect();
		}
	}
}
