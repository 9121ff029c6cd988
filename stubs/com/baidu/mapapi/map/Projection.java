// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.Projection: converts between map and
// screen positions (BaiduMap.getProjection() gives a flat projection around the map's target).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public interface Projection {

	Point toScreenLocation(LatLng point);

	LatLng fromScreenLocation(Point point);
}
