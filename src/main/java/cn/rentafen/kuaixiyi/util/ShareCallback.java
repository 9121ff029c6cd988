/*
 * Turns the server's share settings into a ShareSDK one-key share panel. It takes the title, text
 * and link from the first three entries of "data", and the picture from the path that
 * NetworkUtil.saveShareImage stored.
 */
package cn.rentafen.kuaixiyi.util;

import android.content.Context;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.R;
import cn.sharesdk.onekeyshare.OnekeyShare;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShareCallback extends AjaxCallBack{
	
	private final Context context;

	ShareCallback(Context context) {
			super();
			this.context = context;
		}
	
	public void handleShareInfo(String t){
		super.onSuccess(t);
		DialogUtil.dismissProgress();
		if(t!=null){
			try {
				JSONObject obj = new JSONObject(t);
				if(obj!=null){
					JSONArray data = obj.getJSONArray("data");
					
					// "data" needs at least three objects, read in order as title, text and link.
					// Fewer entries throw JSONException, which is caught below, and no panel is
					// shown.
					String title = data.getJSONObject(0).getString("value");
					String content = data.getJSONObject(1).getString("value");
					String url = data.getJSONObject(2).getString("value");
					
					OnekeyShare oks = new OnekeyShare();
					
					oks.disableSSOWhenAuthorize();
					// The notification uses the same drawable that saveShareImage writes to the
					// cache.
					oks.setNotification(R.drawable.beauty_on_sofa2_1, context.getString(R.string.app_name));
					oks.setTitle(title);
					oks.setTitleUrl(url);
					oks.setText(content);
					// Is null when writing the share image failed, and "" if saveShareImage has
					// not run.
					oks.setImagePath(NetworkUtil.imagePath);
					// One link serves as the title link, the share URL and the site URL.
					oks.setUrl(url);
					oks.setComment("我是测试评论文本");
					oks.setSite(context.getString(R.string.app_name));
					oks.setSiteUrl(url);
					oks.show(context);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		DialogUtil.dismissProgress();
		// Every failure shows the same toast, whatever the error number.
		Toast.makeText(context, "请求参数出错",Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object t) {
		// The response must be a String; any other type throws ClassCastException.
		handleShareInfo((String)t);
	}
}
