// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapPoi (a tapped point of interest);
// the app only names the type.
package com.baidu.mapapi.map;

public final class MapPoi {

	MapPoi() {
	}
}
