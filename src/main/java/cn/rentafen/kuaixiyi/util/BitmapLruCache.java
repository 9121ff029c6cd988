package cn.rentafen.kuaixiyi.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * The memory cache behind ImageCache (which passes itself): at most maxSize bytes of bitmaps,
 * keyed by URL.
 */
class BitmapLruCache extends LruCache<String, Bitmap> {

	/**
	 * imageCache is not kept; only maxSize is used, in the bytes sizeOf counts.
	 */
	BitmapLruCache(ImageCache imageCache, int maxSize) {
		super(maxSize);
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
