/*
 * Shows a remote picture. setImageUrl records the URL as the latest request and starts a new
 * thread that downloads and decodes it. The bitmap is then posted to the main thread and applied
 * only if no later URL was asked for in the meantime. Each call starts its own thread and nothing
 * is cached, so asking for the same URL again fetches it again.
 */
package cn.rentafen.kuaixiyi.ask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An ImageView that shows a picture from a URL, downloaded on a background thread.
 */
public class SmartImageView extends ImageView {

	/**
	 * Bound to the main looper, so setImageBitmap runs on the UI thread whichever thread calls
	 * post.
	 */
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	/** The URL last asked for; a download that finishes for an older URL is dropped. */
	private volatile String imageUrl;

	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setImageUrl(final String url) {
		imageUrl = url;
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = download(url);
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						// If A and then B are requested and A finishes last, imageUrl is already
						// B, so A's bitmap is dropped; a null bitmap leaves the current image as
						// it is.
						if (bitmap != null && url.equals(imageUrl)) {
							setImageBitmap(bitmap);
						}
					}
				});
			}
		}).start();
	}

	private static Bitmap download(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(10000);
			// Any status other than 200 yields null without reading the body.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			byte[] data = StreamUtils.readStream(connection.getInputStream());
			// decodeByteArray returns null for bytes it cannot decode, which the caller treats
			// like a failed download.
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
