// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapView: an empty view, inflatable from a
// layout, that holds the BaiduMap stand-in (which keeps what the app gives it). Draws no map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

	private final BaiduMap map = new BaiduMap();
	private boolean destroyed;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * Unlike the SDK's MapView, which shows or hides its zoom buttons, this stub ignores the flag.
	 */
	public void showZoomControls(boolean show) {
	}

	public void showScaleControl(boolean show) {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
		destroyed = true;
	}

	/** For tests. */
	public boolean isDestroyed() {
		return destroyed;
	}
}
