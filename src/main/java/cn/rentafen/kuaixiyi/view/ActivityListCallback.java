/*
 * Handles the server reply that lists a shop's offers. Each record in data.records becomes an
 * ActivityInfo, which is appended to the page's activities list and shown through an
 * OrderItemAdapter on the page's list view. A ret of "-1" hides the page's bottom bar and shows a
 * no-offers toast, and any other non-zero ret shows a retry toast. The progress dialog is
 * dismissed on both success and failure. ShopItemClickListener later reads these entries by list
 * position, so their order is the record order of the reply.
 */
package cn.rentafen.kuaixiyi.view;

import android.view.View;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.adapter.OrderItemAdapter;
import cn.rentafen.kuaixiyi.bean.ActivityInfo;
import cn.rentafen.kuaixiyi.util.DialogUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ActivityListCallback extends AjaxCallBack {

    final ShopActivityPage page;

    ActivityListCallback(ShopActivityPage shopActivityPage) {
        this.page = shopActivityPage;
    }

    public void handleResponse(String response) {
        super.onSuccess(response);
        DialogUtil.dismissProgress();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject != null) {
                String code = jsonObject.getString("ret");
                if (code.equals("0")) {
                    // data is read as a string and parsed again, so the records array sits one
                    // level below it, as in {"ret":"0","data":{"records":[...]}}.
                    String data = jsonObject.getString("data");
                    JSONObject dataObject = new JSONObject(data);
                    JSONArray jsonArray = dataObject.getJSONArray("records");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ActivityInfo activityInfo = new ActivityInfo();
                        activityInfo.setPayAmount(jsonArray.getJSONObject(i).getString("pay_amount"));
                        // flag decides which optional field is read: 1 reads extra_amount as a
                        // string, 2 reads discount as a double, and any other flag sets neither. A
                        // flag-1 record with no extra_amount throws JSONException, which ends the
                        // loop and leaves the earlier records already added to the list.
                        int flag = jsonArray.getJSONObject(i).getInt("flag");
                        if (flag == 1) {
                            activityInfo.setExtraAmount(jsonArray.getJSONObject(i).getString("extra_amount"));
                        }
                        if (flag == 2) {
                            activityInfo.setDiscount(jsonArray.getJSONObject(i).getDouble("discount"));
                        }
                        activityInfo.setFlag(flag);
                        activityInfo.setActivityId(jsonArray.getJSONObject(i).getString("activitId"));
                        activityInfo.setDayLeft(jsonArray.getJSONObject(i).getString("dayleft"));
                        // Records are appended to whatever activities already holds, so positions
                        // from earlier replies stay in front.
                        page.activities.add(activityInfo);
                        if (page.activities.size() > 0) {
                            page.activityAdapter = new OrderItemAdapter(page, page.activities);
                            page.activityList.setAdapter(page.activityAdapter);
                        }
                    }
                } else if (code.equals("-1")) {
                    Toast.makeText(page, "此商家暂时没发布活动", Toast.LENGTH_SHORT).show();
                    page.bottomBar.setVisibility(View.GONE);
                } else {
                    Toast.makeText(page, "稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, int errNo, String strMsg) {
        DialogUtil.dismissProgress();
        super.onFailure(t, errNo, strMsg);
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String) t);
    }

}
