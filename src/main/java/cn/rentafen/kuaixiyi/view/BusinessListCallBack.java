/*
 * Turns a JSON page of shops into BusinessInfo items for the shop list. parseBusinessList closes
 * the progress dialog, clears isLoading, and on "ret" "0" reads each entry's fields and active
 * promotions, then stores the item count in scrollOffset. An empty page shows a "no shops" toast
 * on the first load. On later pages it shows a "nothing more" toast once and clears hasMore. Other
 * codes and failed requests show an error toast.
 */
package cn.rentafen.kuaixiyi.view;

import android.util.Log;
import android.widget.Toast;

import java.text.DecimalFormat;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.rentafen.kuaixiyi.adapter.GoodsAdapter;
import cn.rentafen.kuaixiyi.bean.BusinessInfo;
import cn.rentafen.kuaixiyi.util.DialogUtil;

/**
 * Parses one page of nearby shops. On the first load (firstLoad true), items are
 * collected and a new adapter is set, as for a later page while no adapter exists yet. Otherwise
 * the page is appended to the existing adapter.
 */
class BusinessListCallBack extends AjaxCallBack {
	
	final BusinessListActivity activity;
	/**
	 * Rounds starLevel before it is stored; the pattern comes from the caller.
	 */
	private final DecimalFormat decimalFormat;
	private final boolean firstLoad;
	
	BusinessListCallBack(BusinessListActivity activity, boolean firstLoad, DecimalFormat decimalFormat) {
		this.activity = activity;
		this.firstLoad = firstLoad;
		this.decimalFormat = decimalFormat;
	}
	
	public void parseBusinessList(String json) {
		super.onSuccess(json);
		// 关闭对话框
		DialogUtil.dismissProgress();
		if (json != null) {
			try {
				// isLoading is cleared before parsing starts, so a malformed reply still allows
				// another load.
				activity.isLoading = false;
				
				JSONObject jsonObject = new JSONObject(json);	
				if (jsonObject != null) {
					String ret = jsonObject.getString("ret");	
					if (ret.equals("0")) {				
						JSONArray mJsonArray = jsonObject.getJSONArray("data");
						if (mJsonArray.length() != 0) {
							// A missing key throws JSONException and ends parsing; entries already
							// added to items stay, but on a first load no adapter is created for
							// them.
							for (int i = 0; i < mJsonArray.length(); i++) {
								BusinessInfo item = new BusinessInfo();
								String shopName = mJsonArray.getJSONObject(i).getString("shopName");
								item.setShopName(shopName);
								
								String orderNum = mJsonArray.getJSONObject(i).getString("orderNum");
								item.setOrderCount(orderNum);
								
								String star = mJsonArray.getJSONObject(i).getString("starLevel");
								String openTime = mJsonArray.getJSONObject(i).getString("opentime");
								String closeTime = mJsonArray.getJSONObject(i).getString("closetime");
								// The star string is parsed to a double, formatted by
								// decimalFormat and parsed again as a float; with a one-decimal
								// pattern, "4.26" would become 4.3.
								float floatStar = Float.valueOf(decimalFormat.format(Double.valueOf(star)));
								item.setOpenTime(openTime);
								item.setCloseTime(closeTime);
								item.setStarLevel(Float.valueOf(floatStar));
								
								int isIfsc = mJsonArray.getJSONObject(i).getInt("ifsc");
								item.setIfsc(isIfsc);
								
								String shopId = mJsonArray.getJSONObject(i).getString("shopId");
								item.setShopId(shopId);
								item.setTel(mJsonArray.getJSONObject(i).getString("phone"));
								
								String address = mJsonArray.getJSONObject(i).getString("address");
								item.setAddress(address);
								
								String distString = mJsonArray.getJSONObject(i).getString("distString");
								item.setDistString(distString);
								
								String dist = mJsonArray.getJSONObject(i).getString("dist");
								item.setDist(dist);
								
								String picUrl = mJsonArray.getJSONObject(i).getString("shopPic");
								item.setShopPic(picUrl);
								
								int distance = mJsonArray.getJSONObject(i).getInt("distance");
								item.setDistance(distance);
								
								// Each entry overwrites the activity's distance, so after the loop
								// it holds the last shop's dist string.
								activity.distance = mJsonArray.getJSONObject(i).getString("dist");
								
								JSONArray mActivities = mJsonArray.getJSONObject(i).getJSONArray("activities");
								// 默认无活动，只填入已开启的活动
								item.setPromoOne("");
								item.setPromoTwo("");
								item.setPromoThree("");
								item.setPromoFour("");
								// Each activity with state 1 fills the slot that matches its flag,
								// 1 to 4. A later activity with the same flag replaces an earlier
								// one, and other flags are ignored.
								for (int mInt = 0; mInt < mActivities.length(); mInt++) {
									if (mActivities.getJSONObject(mInt).getInt("flag") == 1 && mActivities.getJSONObject(mInt).getInt("state") == 1) {
										item.setPromoOne(mActivities.getJSONObject(mInt).getString("name"));
									}
									if (mActivities.getJSONObject(mInt).getInt("flag") == 2 && mActivities.getJSONObject(mInt).getInt("state") == 1) {
										item.setPromoTwo(mActivities.getJSONObject(mInt).getString("name"));
									}
									if (mActivities.getJSONObject(mInt).getInt("flag") == 3 && mActivities.getJSONObject(mInt).getInt("state") == 1) {
										item.setPromoThree(mActivities.getJSONObject(mInt).getString("name"));
									}
									if (mActivities.getJSONObject(mInt).getInt("flag") == 4 && mActivities.getJSONObject(mInt).getInt("state") == 1) {
										item.setPromoFour(mActivities.getJSONObject(mInt).getString("name"));
									}
								}
								
								if (firstLoad || activity.adapter == null) {
									activity.items.add(item);
								} else {
									activity.adapter.addGoods(item);
									activity.adapter.notifyDataSetChanged();
								}
							}
							// 判断是第一次加载
							if (activity.items != null && !activity.items.isEmpty() && (firstLoad || activity.adapter == null)) {
								activity.adapter = new GoodsAdapter(activity, activity.items, activity.imageLoader);
								activity.listView.setAdapter(activity.adapter);
							}
							activity.scrollOffset = activity.items.size();
							Log.i("zhangsan", "商家数量==" + activity.scrollOffset);
						} else {
							if (firstLoad) {
								Toast.makeText(activity.getApplicationContext(), "附近没有商家", Toast.LENGTH_LONG).show();
							} else {
								// hasMore guards this toast, so the end-of-list message appears
								// only once.
								if (activity.hasMore) {
									Toast.makeText(activity.getApplicationContext(), "没有数据可加载", Toast.LENGTH_LONG).show();
									activity.hasMore = false;
								}
							}
						}
					} else {
						Toast.makeText(activity, "请稍后再试", Toast.LENGTH_SHORT).show();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onFailure(Throwable t, int strMsg, String strResponse) {
		super.onFailure(t, strMsg, strResponse);
		// isLoading is cleared on failure as well, so loading can be tried again.
		activity.isLoading = false;
		// 关闭对话框
		DialogUtil.dismissProgress();
		Toast.makeText(activity, "获取数据失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object t) {
		parseBusinessList((String) t);
	}
}
