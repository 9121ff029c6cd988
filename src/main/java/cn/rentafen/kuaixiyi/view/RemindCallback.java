/*
 * Handles the remind-the-shop response from RemindClickListener. On ret "0" it confirms, keeps the
 * notify button gray, updates the bottom bar and starts a 30-minute RemindCountDownTimer that
 * restores the button; on failure the button is restored at once.
 */
package cn.rentafen.kuaixiyi.view;

import android.widget.Toast;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.util.DialogUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class RemindCallback extends AjaxCallBack {
	final RemindClickListener listener;

	RemindCallback(RemindClickListener listener){
		this.listener = listener;
	}
	public void onRemindSuccess(String t) {
		super.onSuccess(t);
		DialogUtil.dismissProgress();
		if(t != null) {
			try {
				JSONObject jsonObject = new JSONObject(t);
				if(jsonObject != null) {
					// Any other ret, or a null response, leaves the button as RemindClickListener
					// set it.
					if (jsonObject.getString("ret").equals("0")) {
						Toast.makeText(listener.activity, "已经提醒", Toast.LENGTH_SHORT).show();
						listener.activity.notifyButton.setBackgroundResource(R.drawable.notify_gray);
						listener.activity.bottomView.setButtons(false, "已提醒", "提醒商家送衣");
						// re-enable the button after 30 minutes
						new RemindCountDownTimer(this, 1800000, 1000).start();
					}
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		DialogUtil.dismissProgress();
		// Undoes the gray background and disabled state set by RemindClickListener before the
		// request.
		listener.activity.notifyButton.setBackgroundResource(R.drawable.bg_ok_oeder);
		listener.activity.notifyButton.setClickable(true);
		super.onFailure(t, errorNo, strMsg);
	}
	@Override
	public void onSuccess(Object o) {
		onRemindSuccess((String) o);
	}
}
