/*
 * Gives Volley's ImageLoader a bitmap cache keyed by URL. The bitmaps are held in a BitmapLruCache
 * built with this instance and a limit of 1024*1024*10 = 10,485,760.
 */
package cn.rentafen.kuaixiyi.util;

import android.graphics.Bitmap;

public class ImageCache implements com.android.volley.toolbox.ImageLoader.ImageCache {
	private android.support.v4.util.LruCache cache = new BitmapLruCache(this, 1024*1024*10);
	@Override
	public Bitmap getBitmap(String url) {
		// A URL that is not cached yields null, which makes ImageLoader fetch the image instead.
		return (Bitmap) cache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}
}
