package cn.rentafen.kuaixiyi.util;

import android.graphics.Bitmap;

public class ImageCache implements com.android.volley.toolbox.q {
	private android.support.v4.c.d cache = new BitmapLruCache(this, 1024*1024*10);
	@Override
	public Bitmap a(String url) {
		return (Bitmap) cache.a(url);
	}

	@Override
	public void a(String url, Bitmap bitmap) {
		cache.a(url, bitmap);
	}
}
