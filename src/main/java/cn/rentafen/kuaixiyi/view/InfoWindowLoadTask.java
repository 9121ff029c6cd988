/*
 * Fetches the selected merchant's shop picture off the main thread and then builds the map bubble.
 * The picture goes into the inflated info view, the view becomes a bitmap descriptor, and an
 * InfoWindow is shown at currentLatLng with a click listener that opens the detail screen. It
 * reads accountInfo, infoView, locateImage and currentLatLng from the activity, all set by
 * MarkerClickListener.
 */
package cn.rentafen.kuaixiyi.view;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import cn.rentafen.kuaixiyi.util.NetworkUtil;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;

import java.io.IOException;

class InfoWindowLoadTask extends AsyncTask<Void, Void, Bitmap> {

	final MapActivity activity;

	InfoWindowLoadTask(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Bitmap doInBackground(Void... voids) {
		// A cancelled marker task skips the download and returns null.
		if (!activity.markerTask.isCancelled()) {
			try {
				if (activity.accountInfo != null) {
					return NetworkUtil.downloadBitmap(activity.accountInfo
							.getShopPic());
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return null;
	}

	/** On the main thread: a failed download leaves the bubble without a picture. */
	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (activity.accountInfo != null) {
			activity.locateImage.setImageBitmap(bitmap);
			BitmapDescriptor bd = BitmapDescriptorFactory
					.fromView(activity.infoView);
			// 将气泡覆盖在marker的坐标点上
			activity.infoWindow = new InfoWindow(bd,
					activity.currentLatLng, 0,
					new InfoWindowClickListener(this));

			// 显示InfoWindow
			activity.baiduMap.showInfoWindow(activity.infoWindow);
		}
	}
}
