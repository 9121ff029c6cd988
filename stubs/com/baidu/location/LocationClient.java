// Stand-in for the Baidu Location SDK's com.baidu.location.LocationClient: start() reports one fix,
// on the main looper, to every registered listener. The fix is the setting kuaixiyi.latitude /
// kuaixiyi.longitude (system properties; default 30.2741, 120.1551). A client stopped before the
// report is delivered reports nothing.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;
	private volatile boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/**
	 * One report per start, whatever the scan span; the Baidu SDK repeats fixes at that interval.
	 */
	public void start() {
		started = true;
		final BDLocation location = new BDLocation();
		location.setLatitude(Double.parseDouble(System.getProperty("kuaixiyi.latitude", "30.2741")));
		location.setLongitude(Double.parseDouble(System.getProperty("kuaixiyi.longitude", "120.1551")));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					if (started) {
						listener.onReceiveLocation(location);
					}
				}
			}
		});
	}

	public void stop() {
		started = false;
	}
}
