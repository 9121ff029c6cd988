// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BitmapDescriptor: keeps the drawable
// resource id or the view it was made from.
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptor {

	final int resourceId;
	View view;

	BitmapDescriptor(int resourceId, View view) {
		this.resourceId = resourceId;
		this.view = view;
	}

	public void recycle() {
		view = null;
	}
}
