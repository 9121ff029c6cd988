/*
 * Handles the reply that carries a shop's reviews. Each element of the data array becomes a
 * CommentInfo with nick name, star level, date and text, and is appended to the activity's
 * comments list. If the list then holds entries, it is shown through a new CommentAdapter. If it
 * is still empty, the list view is hidden and promotionText shows a no-reviews message instead. A
 * non-zero ret shows a retry toast, and the progress dialog is dismissed on success and failure.
 */
package cn.rentafen.kuaixiyi.view;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.adapter.CommentAdapter;
import cn.rentafen.kuaixiyi.bean.CommentInfo;
import cn.rentafen.kuaixiyi.util.DialogUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentsCallback extends AjaxCallBack {

    final ShowShopDetailActivity activity;

    CommentsCallback(ShowShopDetailActivity showShopDetailActivity) {
        this.activity = showShopDetailActivity;
    }

    public void handleResponse(String response) {
        super.onSuccess(response);
        DialogUtil.dismissProgress();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject != null) {
                String code = jsonObject.getString("ret");
                if (code.equals("0")) {
                    // Here data is read directly as an array, unlike the nested records object in
                    // the offer reply.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CommentInfo commentInfo = new CommentInfo();
                        commentInfo.setNickName(jsonArray.getJSONObject(i).getString("nick_name"));
                        // starLevel is read as a double, so fractional ratings such as 4.5 are
                        // kept.
                        commentInfo.setStarLevel(jsonArray.getJSONObject(i).getDouble("starLevel"));
                        commentInfo.setDate(jsonArray.getJSONObject(i).getString("plDate"));
                        commentInfo.setContent(jsonArray.getJSONObject(i).getString("plContent"));
                        // Entries are appended to whatever comments already holds, so the empty
                        // check below tests the total, not only this reply.
                        activity.comments.add(commentInfo);
                    }
                    Log.i("lihe", "size=" + activity.comments.size());
                    if (activity.comments.size() > 0) {
                        activity.commentAdapter = new CommentAdapter(activity, activity.comments);
                        activity.commentList.setAdapter(activity.commentAdapter);
                    } else {
                        activity.commentList.setVisibility(View.GONE);
                        activity.promotionText.setVisibility(View.VISIBLE);
                        activity.promotionText.setText("此商家还没有人评价~");
                    }
                } else {
                    Toast.makeText(activity, "稍后再试", Toast.LENGTH_SHORT).show();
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
