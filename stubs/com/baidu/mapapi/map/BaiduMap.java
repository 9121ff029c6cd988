// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BaiduMap: keeps what it is given (overlays,
// info window, map status, my-location data, listeners) and fires nothing by itself; a test reads
// it back through the getters marked "for tests" and calls the listeners as the map would.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	/** Screen pixels per degree of the stand-in's flat projection, centred on the map's target. */
	private static final double PIXELS_PER_DEGREE = 100000;

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	/** Starts where the real SDK does, on Beijing, zoom 12. */
	private volatile MapStatus mapStatus = new MapStatus(new LatLng(39.914935, 116.403119), 12f);
	private volatile InfoWindow infoWindow;
	private MyLocationData myLocationData;
	private boolean myLocationEnabled;
	private OnMapClickListener onMapClickListener;
	private OnMarkerClickListener onMarkerClickListener;
	private OnMapStatusChangeListener onMapStatusChangeListener;

	BaiduMap() {
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		onMapClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		onMapStatusChangeListener = listener;
	}

	public MapStatus getMapStatus() {
		return mapStatus;
	}

	public void setMapStatus(MapStatusUpdate update) {
		mapStatus = update.applyTo(mapStatus);
	}

	public void animateMapStatus(MapStatusUpdate update) {
		mapStatus = update.applyTo(mapStatus);
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.newOverlay();
		synchronized (overlays) {
			overlays.add(overlay);
		}
		return overlay;
	}

	/** Removes every overlay and the info window. */
	public void clear() {
		synchronized (overlays) {
			overlays.clear();
		}
		infoWindow = null;
	}

	public void showInfoWindow(InfoWindow window) {
		infoWindow = window;
	}

	public void hideInfoWindow() {
		infoWindow = null;
	}

	/**
	 * A flat scale that ignores zoom, unlike the Baidu SDK's projection: a point 0.001 degrees
	 * east of the centre maps to x = 100.
	 */
	public Projection getProjection() {
		final LatLng center = mapStatus.target;
		return new Projection() {
			@Override
			public Point toScreenLocation(LatLng point) {
				return new Point((int) Math.round((point.longitude - center.longitude) * PIXELS_PER_DEGREE),
						(int) Math.round((center.latitude - point.latitude) * PIXELS_PER_DEGREE));
			}

			@Override
			public LatLng fromScreenLocation(Point point) {
				return new LatLng(center.latitude - point.y / PIXELS_PER_DEGREE,
						center.longitude + point.x / PIXELS_PER_DEGREE);
			}
		};
	}

	/** For tests: the overlays added since the last clear(), in order. */
	public List<Overlay> getOverlays() {
		synchronized (overlays) {
			return new ArrayList<Overlay>(overlays);
		}
	}

	/** For tests: the info window shown, or null. */
	public InfoWindow getInfoWindow() {
		return infoWindow;
	}

	/** For tests. */
	public MyLocationData getMyLocationData() {
		return myLocationData;
	}

	/** For tests. */
	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	/** For tests. */
	public OnMapClickListener getOnMapClickListener() {
		return onMapClickListener;
	}

	/** For tests. */
	public OnMarkerClickListener getOnMarkerClickListener() {
		return onMarkerClickListener;
	}

	/** For tests. */
	public OnMapStatusChangeListener getOnMapStatusChangeListener() {
		return onMapStatusChangeListener;
	}
}
