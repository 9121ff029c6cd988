/*
 * Checks the nearby-shop map against the test backend. The phone's position is set through system
 * properties, the test calls the map's listeners by hand, and the assertions read markers, the
 * info window and the screens they open. openMap opens the map from home's first grid item at a
 * given point and settles the shop query. placeAgain clears the position after each test so it
 * does not carry into the next.
 */
package cn.rentafen.kuaixiyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.bean.AccountInfo;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.myview.AppTitle;
import cn.rentafen.kuaixiyi.view.BusinessDetailsActivity;
import cn.rentafen.kuaixiyi.view.BusinessListActivity;
import cn.rentafen.kuaixiyi.view.HomeActivity;
import cn.rentafen.kuaixiyi.view.MapActivity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The map of nearby shops. The map stand-in fires nothing itself: the test does what the map would. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

	/** Home's map entry, with the phone at that place; the map centres on the fix and reports the move finished. */
	private static MapActivity openMap(double lat, double lng) {
		HomeActivity home = Harness.home();
		// The position the map centres on comes from these properties, as the centring checks
		// below confirm.
		System.setProperty("kuaixiyi.latitude", String.valueOf(lat));
		System.setProperty("kuaixiyi.longitude", String.valueOf(lng));
		((PullToRefreshGridView) home.findViewById(R.id.p_grid)).getRefreshableView().performItemClick(null, 0, 0);
		MapActivity map = Harness.follow(MapActivity.class);
		BaiduMap baidu = baidu(map);
		assertEquals(lat, baidu.getMapStatus().target.latitude, 1e-9);
		assertEquals(lng, baidu.getMapStatus().target.longitude, 1e-9);
		// Reporting the finished move is what asks for shops near the centre; settle lets that
		// request complete.
		baidu.getOnMapStatusChangeListener().onMapStatusChangeFinish(baidu.getMapStatus());
		Harness.settle();
		return map;
	}

	/**
	 * The BaiduMap behind the screen's MapView, which holds the markers, the listeners and the
	 * info window.
	 */
	private static BaiduMap baidu(MapActivity map) {
		return ((MapView) map.findViewById(R.id.bmapView)).getMap();
	}

	@After
	public void placeAgain() {
		// Cleared after each test so no later test starts at this position.
		System.clearProperty("kuaixiyi.latitude");
		System.clearProperty("kuaixiyi.longitude");
	}

	@Test
	public void mapMarkersToShopDetails() throws Exception {
		Harness.backend();
		MapActivity map = openMap(30.331505, 120.129211);
		BaiduMap baidu = baidu(map);
		List<Overlay> markers = baidu.getOverlays();
		// At this point there are five markers, one for each shop in ServerConfig.accountList.
		assertEquals(5, markers.size());
		assertEquals(5, ServerConfig.accountList.size());
		Marker near = null;
		for (Overlay o : markers) {
			// Each marker carries its shop as the "info" extra and sits at that shop's
			// coordinates; the loop also picks out the marker for shop 057188001001.
			AccountInfo shop = (AccountInfo) ((Marker) o).getExtraInfo().get("info");
			assertEquals(shop.getLatitude(), ((Marker) o).getPosition().latitude, 1e-9);
			assertEquals(shop.getLongitude(), ((Marker) o).getPosition().longitude, 1e-9);
			near = shop.getShopId().equals("057188001001") ? (Marker) o : near;
		}

		baidu.getOnMarkerClickListener().onMarkerClick(near);
		// the picture comes in the background; the window is shown on the main thread
		Thread.sleep(1000);
		assertNull(baidu.getInfoWindow());
		Harness.waitUntil(() -> baidu.getInfoWindow() != null);
		InfoWindow window = baidu.getInfoWindow();
		View bubble = window.getView();
		assertEquals("快洗衣文三路店", ((TextView) bubble.findViewById(R.id.location_name)).getText().toString());
		assertNotNull(((ImageView) bubble.findViewById(R.id.location_image)).getDrawable());

		// Called by hand, as the map would call it on a tap.
		window.getOnInfoWindowClickListener().onInfoWindowClick();
		BusinessDetailsActivity details = Harness.follow(BusinessDetailsActivity.class);
		Harness.settle();
		String screen = Harness.text(details);
		assertTrue(screen, screen.contains("快洗衣文三路店") && screen.contains("杭州市西湖区文三路100号"));
		assertTrue(screen, screen.contains("营业时间:08:00~21:00"));
		// Opening the details also records the shop in MyApplication.shopId, and the call button
		// dials that same id.
		assertEquals("057188001001", MyApplication.shopId);
		details.findViewById(R.id.call_button).performClick();
		assertEquals("tel:057188001001", Harness.nextStarted().getDataString());

		((AppTitle) map.findViewById(R.id.titleBar)).getText().performClick();
		// The title's text starts the shop list and closes the map.
		assertEquals(BusinessListActivity.class.getName(), Harness.nextStarted().getComponent().getClassName());
		assertTrue(map.isFinishing());
	}

	@Test
	public void noShopsNearGivesNoMarkersTillTheMapMoves() {
		Harness.backend();
		// A point with no shops nearby gives no markers and an empty shop list.
		BaiduMap baidu = baidu(openMap(39.914935, 116.403119));
		assertEquals(0, baidu.getOverlays().size());
		assertEquals(0, ServerConfig.accountList.size());

		// the map moved to the shops asks again
		baidu.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(30.331505, 120.129211)));
		// A finished-move report after the move fetches shops around the new centre, and there are
		// five at the shops' point.
		baidu.getOnMapStatusChangeListener().onMapStatusChangeFinish(baidu.getMapStatus());
		Harness.settle();
		assertEquals(5, baidu.getOverlays().size());
	}

	@Test
	public void locationBackAfterAnotherScreenAndMapViewDestroyedOnClose() {
		Harness.home();
		System.setProperty("kuaixiyi.latitude", "30.331505");
		System.setProperty("kuaixiyi.longitude", "120.129211");
		// Built through its controller rather than from home, so pause, stop, restart and destroy
		// can be driven one step at a time.
		ActivityController<MapActivity> c = Robolectric.buildActivity(MapActivity.class).setup();
		Harness.settle();
		BaiduMap baidu = baidu(c.get());
		// Leaving the screen turns my-location off.
		c.pause().stop();
		assertFalse(baidu.isMyLocationEnabled());
		// back on the map: location on again, and its next fix reloads the shops
		c.restart().resume();
		Harness.settle();
		assertTrue(baidu.isMyLocationEnabled());
		assertEquals(5, baidu.getOverlays().size());
		MapView view = c.get().findViewById(R.id.bmapView);
		// Destroying the activity also destroys its MapView.
		c.pause().stop().destroy();
		assertTrue(view.isDestroyed());
	}
}
