/*
 * Shows the shop photo album in a pull-to-refresh grid. onCreate builds a Volley image loader,
 * resets the shared photo list and wires item clicks to PicItemClickListener. It then posts the
 * token to the shop-pictures endpoint with the shop id in the query string, shows a progress
 * dialog and leaves the reply to ShopPicsCallback.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.myview.AppTitle;
import cn.rentafen.kuaixiyi.util.BitmapCache;
import cn.rentafen.kuaixiyi.util.DialogUtil;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

/**
 * 商家相册
 *
 */
public class ShopPicShowList extends Activity {
	private AppTitle titleBar;
	private PullToRefreshGridView pullRefreshGrid;
	GridView picGrid;
    /**
     * Static and public, and replaced with a new empty list on every onCreate, so code outside
     * this activity reads whichever list the latest screen created.
     */
    public static List shopPics = null;
	com.android.volley.toolbox.ImageLoader imageLoader;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_pics);
		titleBar = (AppTitle) findViewById(R.id.picturetitle);
		titleBar.setTitle("商家相册");
		titleBar.setBackAction(ShopPicShowList.this);
		// 初始化图片加载器
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		BitmapCache imageCache = new BitmapCache();
		imageLoader = new com.android.volley.toolbox.ImageLoader(
				requestQueue, imageCache);
		shopPics = new ArrayList();
		pullRefreshGrid = (PullToRefreshGridView) findViewById(R.id.picgridview);
		// The pull-to-refresh widget wraps a plain GridView, and item clicks are set on that inner
		// grid.
		picGrid = pullRefreshGrid.getRefreshableView();
		// 设置每一个GridView Item的点击事件
		picGrid.setOnItemClickListener(new PicItemClickListener(ShopPicShowList.this));
		// The shop id is taken from MyApplication.shopId, not from the Intent.
		String url = ServerConfig.baseUrl
		+ "merchants/getShopPics.do?shopId="
		+ MyApplication.shopId;
		DialogUtil.showProgress(ShopPicShowList.this, "加载中");
		FinalHttp fh = new FinalHttp();
		// Responses are decoded as UTF-8 so the Chinese text in the reply decodes correctly.
		fh.configCharset("UTF-8");
		AjaxParams params = new AjaxParams();
		params.put(MyApplication.tokenKey, MyApplication.token);
        fh.post(url, params, new ShopPicsCallback(ShopPicShowList.this));
	}
}
