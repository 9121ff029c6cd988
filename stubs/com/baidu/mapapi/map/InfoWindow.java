// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.InfoWindow: keeps its picture, position,
// offset and click listener; a test taps it through getOnInfoWindowClickListener().
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick();
	}

	final BitmapDescriptor bitmapDescriptor;
	private final LatLng position;
	final int yOffset;
	private final OnInfoWindowClickListener listener;

	public InfoWindow(BitmapDescriptor bitmapDescriptor, LatLng position, int yOffset,
			OnInfoWindowClickListener listener) {
		this.bitmapDescriptor = bitmapDescriptor;
		this.position = position;
		this.yOffset = yOffset;
		this.listener = listener;
	}

	/** For tests. */
	public LatLng getPosition() {
		return position;
	}

	/** For tests: the view the window's picture was made from, or null. */
	public View getView() {
		return bitmapDescriptor == null ? null : bitmapDescriptor.view;
	}

	/** For tests: what the map calls when the window is tapped. */
	public OnInfoWindowClickListener getOnInfoWindowClickListener() {
		return listener;
	}
}
