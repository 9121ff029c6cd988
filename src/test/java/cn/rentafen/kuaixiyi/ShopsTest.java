/*
 * Walks the shop list, a shop's details, its prices, reviews and photos, and the favourites,
 * through the app's screens against the Backend. The phone's position is fixed in the "config"
 * preferences and the shop clock in the Backend. The helpers chain: homeAt brings up home with a
 * position, list opens the second tab, open picks a row by shop name, and scrollToEnd asks for the
 * next page. Some steps point ServerConfig.BASE_URL at a closed port to make requests fail; the
 * @After method puts it and the shop time back so the next test starts from the normal server.
 */
package cn.rentafen.kuaixiyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.adapter.GoodsAdapter;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.myview.ViewFlow;
import cn.rentafen.kuaixiyi.util.DialogUtil;
import cn.rentafen.kuaixiyi.view.*;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The shop list, a shop's details, prices, reviews, photos and favourites. */
@RunWith(RobolectricTestRunner.class)
public class ShopsTest {
	private static final String USER = "13800138000";

	/** The app up on home, at that place as the phone's fix is stored (LocationHelper keeps one fix per process). */
	private static HomeActivity homeAt(String lat, String lng) {
		HomeActivity home = Harness.home();
		// commit() writes synchronously, so the position is stored before list() opens the shop
		// list.
		RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
				.putString("latitude", lat).putString("longitude", lng).commit();
		return home;
	}

	@After
	public void clockAgain() {
		// Undoes any setShopTime a test made, so hours() in one test cannot leak its clock into
		// another.
		server.Backend.setShopTime(null);
		ServerConfig.BASE_URL = ServerConfig.baseUrl;
	}

	private static BusinessListActivity list(HomeActivity home) {
		home.findViewById(R.id.second_tab).performClick();
		BusinessListActivity list = Harness.follow(BusinessListActivity.class);
		Harness.settle();
		return list;
	}

	/** Scrolls the list to its last row and lets it stop there. */
	private static void scrollToEnd(BusinessListActivity list, ListView rows) {
		rows.setSelection(rows.getCount() - 1);
		// setSelection alone does not move the visible rows; the layout pass applies it, and the
		// idle scroll state, sent straight to the activity as the list's scroll listener, is what
		// asks for the next page.
		rows.layout(0, 0, rows.getWidth(), rows.getHeight());
		list.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Harness.settle();
	}

	/**
	 * Searches rows from 0 by exact shop name; a name not in the adapter runs past its end and
	 * makes getGoods fail.
	 */
	private static BusinessDetailsActivity open(BusinessListActivity list, String name) {
		ListView rows = list.findViewById(R.id.business_list);
		GoodsAdapter shops = (GoodsAdapter) rows.getAdapter();
		int i = 0;
		while (!shops.getGoods(i).getShopName().equals(name)) {
			i++;
		}
		// The click is sent with a null view; only the position is passed on.
		rows.performItemClick(null, i, i);
		return Harness.follow(BusinessDetailsActivity.class);
	}

	@Test
	public void listPagesAndShopDetailsShowHoursPromotionAndCall() {
		Harness.backend();
		// 10:00 lies inside the shop's 08:00~21:00, so its details show it open below.
		server.Backend.setShopTime("10:00");
		HomeActivity home = homeAt("30.331505", "120.129211");
		// star levels read under a locale that writes decimals with a comma
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		BusinessListActivity list = list(home);
		// The default locale is put back right after the list loads, so the assertions and later
		// tests run in the usual one.
		Locale.setDefault(locale);
		ListView rows = list.findViewById(R.id.business_list);
		// The first page holds three shops; a good second page brings five, and a further scroll
		// gets "没有数据可加载".
		assertEquals(3, rows.getAdapter().getCount());
		Harness.waitUntil(() -> Harness.text(list).contains("快洗衣文三路店"));
		// a page that fails leaves paging on
		ServerConfig.BASE_URL = "http://127.0.0.1:1/";
		scrollToEnd(list, rows);
		assertEquals("获取数据失败", ShadowToast.getTextOfLatestToast());
		ServerConfig.BASE_URL = ServerConfig.baseUrl;
		scrollToEnd(list, rows);
		assertEquals(5, rows.getAdapter().getCount());
		scrollToEnd(list, rows);
		assertEquals("没有数据可加载", ShadowToast.getTextOfLatestToast());
		// the last row opened, then kept as a favourite: its own badge shows it
		rows.performItemClick(null, 4, 4);
		// Takes the details start off the queue so that later nextStarted calls see only their own
		// intents.
		Harness.nextStarted();
		list.sendBroadcast(new Intent("action.refreshShop").putExtra("favorit", true));
		Harness.settle();
		// Child indexes count from the first visible row, so row 4 is found at 4 minus
		// getFirstVisiblePosition().
		assertEquals(View.VISIBLE, rows.getChildAt(4 - rows.getFirstVisiblePosition()).findViewById(R.id.tv_favorite).getVisibility());

		BusinessDetailsActivity shop = open(list, "快洗衣文三路店");
		String screen = Harness.text(shop);
		assertTrue(screen, screen.contains("营业时间:08:00~21:00(营业中)"));
		assertTrue(screen, screen.contains("还剩30+天"));
		assertTrue(screen, screen.contains("点击收藏"));
		// the shop's offers give both an extra amount and a discount
		assertTrue(screen, screen.contains("本店充值送额外金额\n本店充值享折扣优惠\n"));
		// bg_ok_oeder is the open state's order button; hours() below checks the closed one too.
		assertEquals(R.drawable.bg_ok_oeder, shadowOf(shop.findViewById(R.id.order).getBackground()).getCreatedFromResId());

		shop.findViewById(R.id.call_button).performClick();
		Intent call = Harness.nextStarted();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:057188001001", call.getDataString());
		shop.findViewById(R.id.order).performClick();
		// Ordering from the details opens CopyOfOrderInfoActivity1.
		assertEquals(CopyOfOrderInfoActivity1.class.getName(), Harness.nextStarted().getComponent().getClassName());
	}

	@Test
	public void shopPricesReviewsAndPhotos() {
		Harness.backend();
		BusinessDetailsActivity shop = open(list(homeAt("30.331505", "120.129211")), "快洗衣文三路店");

		shop.findViewById(R.id.shop_type_one).performClick();
		ShowShopDetailActivity prices = Harness.follow(ShowShopDetailActivity.class);
		ExpandableListView kinds = prices.findViewById(R.id.merchant_detail_price_list);
		Harness.waitUntil(() -> Harness.text(prices).contains("家纺"));
		assertEquals(3, kinds.getExpandableListAdapter().getGroupCount());
		// Group 0 of three kinds holds three items, one of them read as "西裤\n10.0￥" once expanded.
		assertEquals(3, kinds.getExpandableListAdapter().getChildrenCount(0));
		kinds.expandGroup(0);
		Harness.waitUntil(() -> Harness.text(prices).contains("西裤\n10.0￥"));
		assertTrue(Harness.text(prices).contains("衣物") && Harness.text(prices).contains("鞋类"));

		shop.findViewById(R.id.shop_type_two).performClick();
		ShowShopDetailActivity reviews = Harness.follow(ShowShopDetailActivity.class);
		// Reviewers' names appear masked after their first character.
		Harness.waitUntil(() -> Harness.text(reviews).contains("小***"));
		assertTrue(Harness.text(reviews).contains("洗得很干净，送得也快"));

		shop.findViewById(R.id.img_shopdetail).performClick();
		ShopPicShowList album = Harness.follow(ShopPicShowList.class);
		Harness.settle();
		GridView grid = ((PullToRefreshGridView) album.findViewById(R.id.picgridview)).getRefreshableView();
		assertEquals(3, grid.getAdapter().getCount());
		grid.performItemClick(null, 1, 1);
		ImageShow photo = Harness.follow(ImageShow.class);
		ViewFlow pages = photo.findViewById(R.id.viewflow);
		// Tapping the second photo opens the viewer on page 1; tapping the shown page finishes it.
		assertEquals(1, pages.getSelectedItemPosition());
		pages.getSelectedView().performClick();
		Harness.settle();
		assertTrue(photo.isFinishing());

		// another shop's price list leaves the first one's groups alone
		MyApplication.shopId = "057188001002";
		ExpandableListView other = Robolectric.buildActivity(ShowShopDetailActivity.class, new Intent().putExtra("shop_type", 1)).setup().get()
				.findViewById(R.id.merchant_detail_price_list);
		Harness.waitUntil(() -> other.getExpandableListAdapter() != null);
		assertEquals(1, other.getExpandableListAdapter().getGroupCount());
		assertEquals(3, kinds.getExpandableListAdapter().getGroupCount());
	}

	@Test
	public void favouriteThenUnfavouriteFromMyFavourites() {
		Harness.backend();
		Harness.loggedIn(USER);
		HomeActivity home = homeAt("30.331505", "120.129211");
		BusinessDetailsActivity shop = open(list(home), "快洗衣文三路店");
		TextView label = shop.findViewById(R.id.collect);
		assertEquals("点击收藏", label.getText().toString());
		label.performClick();
		Harness.settle();
		assertEquals("取消收藏", label.getText().toString());
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals("[\"057188001001\"]", server.Backend.state().getJSONObject("users").getJSONObject(USER).getString("favourites"));

		home.findViewById(R.id.third_tab).performClick();
		Harness.follow(MyCenterActivity.class).findViewById(R.id.center_collect).performClick();
		CollectActivity mine = Harness.follow(CollectActivity.class);
		Harness.settle();
		ListView rows = mine.findViewById(R.id.collect_list);
		assertEquals(1, rows.getAdapter().getCount());
		Harness.waitUntil(() -> Harness.text(mine).contains("快洗衣文三路店"));
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		BusinessDetailsActivity again = Harness.follow(BusinessDetailsActivity.class);
		Harness.settle();
		TextView label2 = again.findViewById(R.id.collect);
		assertEquals("取消收藏", label2.getText().toString());
		assertTrue(Harness.text(again).contains("营业时间:08:00~21:00"));
		again.findViewById(R.id.call_button).performClick();
		assertEquals("tel:057188001001", Harness.nextStarted().getDataString());
		// The current adapter is held so a new one, set when my favourites reload, can be told
		// apart.
		Object shown = rows.getAdapter();
		// a request that fails takes its spinner away
		ServerConfig.BASE_URL = "http://127.0.0.1:1/";
		label2.performClick();
		Harness.settle();
		// Even a failed unfavourite must close its progress dialog; the label then still reads
		// "取消收藏" until the good request below.
		assertFalse(DialogUtil.isProgressShowing());
		ServerConfig.BASE_URL = ServerConfig.baseUrl;
		label2.performClick();
		Harness.settle();
		assertEquals("点击收藏", label2.getText().toString());
		assertEquals("已取消", ShadowToast.getTextOfLatestToast());
		assertEquals("[]", server.Backend.state().getJSONObject("users").getJSONObject(USER).getString("favourites"));
		// action.refreshcollect reloads my favourites
		Harness.waitUntil(() -> rows.getAdapter() != shown);
		assertEquals(0, rows.getAdapter().getCount());
	}

	/** The open/closed decision from the shop's hours and the server's time. */
	private static String hours(String open, String close, String now) {
		server.Backend.setShopTime(now);
		Intent shop = new Intent(RuntimeEnvironment.getApplication(), BusinessDetailsActivity.class)
				.putExtra("collect", "list").putExtra("open", open).putExtra("close", close)
				.putExtra("dist", "500").putExtra("distance", 3000).putExtra("tel", "057188001001");
		BusinessDetailsActivity d = Robolectric.buildActivity(BusinessDetailsActivity.class, shop).setup().get();
		Harness.settle();
		String title = ((TextView) d.findViewById(R.id.shop_activity_title)).getText().toString();
		String state = title.substring(title.indexOf('(') + 1, title.length() - 1);
		int button = shadowOf(d.findViewById(R.id.order).getBackground()).getCreatedFromResId();
		assertEquals(state.equals("营业中") ? R.drawable.bg_ok_oeder : R.drawable.bg_order_gray, button);
		return state;
	}

	@Test
	public void openOrClosedFromHours() {
		Harness.home();
		// Edges: one minute before opening is closed, the opening minute is open, one minute after
		// closing is closed. Times come without leading zeros, as "8:0".
		assertEquals("打烊了", hours("08:00", "21:00", "7:59"));
		assertEquals("营业中", hours("08:00", "21:00", "8:0"));
		assertEquals("打烊了", hours("08:00", "21:00", "21:1"));
		// overnight: open 22:00 to 02:00 next day
		assertEquals("营业中", hours("22:00", "02:00", "23:30"));
		assertEquals("营业中", hours("22:00", "02:00", "1:0"));
		assertEquals("打烊了", hours("22:00", "02:00", "3:0"));
		// equal open and close: open all day
		assertEquals("营业中", hours("00:00", "00:00", "12:0"));
		assertEquals("营业中", hours("09:00", "09:00", "3:0"));
	}

	@Test
	public void noShopsNearby() {
		Harness.backend();
		// A position with no shop near it: the list toasts "附近没有商家" and never gets an adapter.
		BusinessListActivity list = list(homeAt("39.914935", "116.403119"));
		assertEquals("附近没有商家", ShadowToast.getTextOfLatestToast());
		assertNull(((ListView) list.findViewById(R.id.business_list)).getAdapter());
	}
}
