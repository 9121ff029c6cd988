/*
 * A Robolectric test that opens coupons from the third item of home's grid. It checks the four
 * fixed rule texts, then compares each list row with the user's coupons in the backend: the
 * validity text or the expired mark, and the image URL.
 */
package cn.rentafen.kuaixiyi;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.view.CouponActivity;
import cn.rentafen.kuaixiyi.view.HomeActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.toolbox.NetworkImageView;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My coupons and their rules. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
	@Test
	public void myCouponsWithTheirRules() {
		String user = "13800138000";
		Harness.loggedIn(user);
		HomeActivity home = Harness.home();
		// The third grid item is expected to open the coupon screen.
		GridView grid = ((PullToRefreshGridView) home.findViewById(R.id.p_grid)).getRefreshableView();
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		CouponActivity coupons = Harness.follow(CouponActivity.class);

		JSONArray held = server.Backend.state().getJSONObject("users").getJSONObject(user).getJSONArray("coupons");
		int[] ruleViews = {R.id.rule_text1, R.id.rule_text2, R.id.rule_text3, R.id.rule_text4};
		String[] ruleTexts = {"1.洗衣券仅限在线支付时使用", "2.每个订单限用一张洗衣券", "3.洗衣券不可兑换现金", "4.过期的洗衣券自动失效"};
		for (int i = 0; i < 4; i++) {
			assertEquals(ruleTexts[i], ((TextView) coupons.findViewById(ruleViews[i])).getText().toString());
		}

		ListView list = ((PullToRefreshListView) coupons.findViewById(R.id.refresh_listview)).getRefreshableView();
		// Header rows of the pull-to-refresh list are skipped, so row i + header maps to backend
		// coupon i.
		int header = list.getHeaderViewsCount();
		assertEquals(held.size(), list.getAdapter().getCount() - header);
		for (int i = 0; i < held.size(); i++) {
			JSONObject c = held.getJSONObject(i);
			View row = list.getAdapter().getView(i + header, null, list);
			String shown = ((TextView) row.findViewById(R.id.coupon_name)).getText().toString();
			// 1004 valid (unless a payment used it), 1005 past its end date
			boolean valid = !c.getBooleanValue("used") && c.getString("endDate").compareTo(java.time.LocalDate.now().toString()) >= 0;
			String expected = valid ? "有效期:" + c.getString("startDate") + "至" + c.getString("endDate") : "已过期";
			assertEquals(expected, shown);
			// Images are expected under img/ on the backend, named by the coupon's picture with
			// .png added.
			assertEquals(server.Backend.start() + "img/" + c.getString("picture") + ".png",
					((NetworkImageView) row.findViewById(R.id.coupon_pic)).getImageURL());
		}
	}
}
