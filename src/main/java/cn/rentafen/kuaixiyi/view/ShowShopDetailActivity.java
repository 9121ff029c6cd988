/*
 * One detail screen that shows one of three views, chosen by the shop_type extra. Type 1 loads the
 * price table into an expandable list, type 2 loads comments into a list, and type 3 only shows
 * the promotion text. Both requests read the shop id from MyApplication and send only the token as
 * a parameter. Their callbacks hold this activity and fill its package-visible fields.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.adapter.ClosePriceAdapter;
import cn.rentafen.kuaixiyi.adapter.CommentAdapter;
import cn.rentafen.kuaixiyi.bean.ClosePrice;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.myview.AppTitle;
import cn.rentafen.kuaixiyi.util.ActivityCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

// 显示商家服务详细内容
public class ShowShopDetailActivity extends Activity {

	private AppTitle titleBar;
	Map<String, List<ClosePrice>> priceMap;
	ExpandableListView priceExpandList;
	ClosePriceAdapter listAdapter;
	TextView promotionText;
	ListView commentList; // 商家评论列表
	CommentAdapter commentAdapter;
	List comments; // 存放商家评论列表数据

	// 获取商家评价
	private void loadComments() {
		// The shop id comes from MyApplication.shopId, not from the Intent.
		String url = ServerConfig.baseUrl + "comment/commentList.do?shopId="
				+ MyApplication.shopId;
		// When onCreate makes the first call, commentAdapter is still null, so the request is
		// sent. Once an adapter exists, a call only redraws the list and does not fetch again.
		if (commentAdapter != null) {
			commentAdapter.notifyDataSetChanged();
		} else {
			FinalHttp fh = new FinalHttp();
			AjaxParams params = new AjaxParams();
			params.put(MyApplication.tokenKey, MyApplication.token);
			fh.post(url, params,
					new CommentsCallback(ShowShopDetailActivity.this));
		}
	}

	/**
	 * 加载价格列表
	 */
	private void loadPriceTable() {
		FinalHttp fh = new FinalHttp();
		String url = ServerConfig.baseUrl
				+ "price/merchantsClientPrice.do?shopId="
				+ MyApplication.shopId;
		Log.i("devtag", url);
		AjaxParams params = new AjaxParams();
		params.put(MyApplication.tokenKey, MyApplication.token);
		fh.post(url, params, new ClosePriceCallback(ShowShopDetailActivity.this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_service_detail);
		ActivityCollector.getInstance().addActivity(this);
		titleBar = (AppTitle) findViewById(R.id.merchant_detail_title);
		promotionText = (TextView) findViewById(R.id.merchant_detail_activity_info);
		titleBar.setBackAction(ShowShopDetailActivity.this);
		// getInt returns 0 when the key is missing. A 0, or any value other than 1 to 3, matches
		// no case and leaves only the back action set, with no title.
		int showType = getIntent().getExtras().getInt("shop_type"); // 展示不同商家详情的标识
		switch (showType) {
		case 1:
			titleBar.setTitle("价目表");
			priceExpandList = (ExpandableListView) findViewById(R.id.merchant_detail_price_list);
			// A null indicator removes the default expand arrow from the group rows.
			priceExpandList.setGroupIndicator(null);
			priceExpandList.setVisibility(View.VISIBLE);
			loadPriceTable(); // 加载价目表
			break;
		case 2:
			titleBar.setTitle("评价");
			commentList = (ListView) findViewById(R.id.merchant_detail_comment_list);
			commentList.setVisibility(View.VISIBLE);
			// The list is created before loadComments so that it exists when the reply arrives.
			comments = new ArrayList();
			loadComments(); // 加载评价
			break;
		case 3:
			titleBar.setTitle("商家活动");
			promotionText.setVisibility(View.VISIBLE);
			break;
		}
	}
}
