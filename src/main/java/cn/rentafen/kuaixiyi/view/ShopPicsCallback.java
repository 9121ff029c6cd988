/*
 * Handles the reply that lists a shop's pictures. Each data element's value string is appended to
 * the static ShopPicShowList.shopPics list, and the grid gets a ShopPicAdapter over that list with
 * the activity's image loader. An empty data array shows a toast saying the shop has no photos
 * yet. A non-zero ret shows nothing beyond the progress dialog being dismissed.
 */
package cn.rentafen.kuaixiyi.view;

import android.widget.Toast;

import cn.rentafen.kuaixiyi.adapter.ShopPicAdapter;
import cn.rentafen.kuaixiyi.util.DialogUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShopPicsCallback extends AjaxCallBack {

    final ShopPicShowList list;

    ShopPicsCallback(ShopPicShowList shopPicShowList) {
        this.list = shopPicShowList;
    }

    public void handleResponse(String response) {
        super.onSuccess(response);
        DialogUtil.dismissProgress();
        // A null response skips parsing, so no toast appears either.
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject != null){
                    String code = jsonObject.getString("ret");
                    if (code.equals("0")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray.length() != 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String pic = jsonArray.getJSONObject(i).getString("value");
                                // shopPics is static, so all instances share it, and new values
                                // are added after any it already holds.
                                ShopPicShowList.shopPics.add(pic);
                            }
                            if (ShopPicShowList.shopPics.size() > 0) {
                                ShopPicAdapter shopPicAdapter = new ShopPicAdapter(list,list.imageLoader, ShopPicShowList.shopPics);
                                list.picGrid.setAdapter(shopPicAdapter);
                            }else {
                                Toast.makeText(list,"商家还没有上传照片~",Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(list,"商家还没有上传照片~",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Throwable t, int errNo, String strMsg) {
        super.onFailure(t, errNo, strMsg);
        DialogUtil.dismissProgress();
    }

    @Override
    public void onSuccess(Object t) {
        handleResponse((String) t);
    }
}
