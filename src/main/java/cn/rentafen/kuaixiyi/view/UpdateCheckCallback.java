/*
 * Handles the version-check reply for the splash screen. It fills the activity's updateInfo and
 * launchState from the data object. If the installed version name differs, it shows a
 * MessageDialog with the version description; otherwise it starts the countdown. A non-zero ret, a
 * JSON error or a failed request also starts the countdown. The silent flag suppresses the early
 * progress-dialog dismissal and the up-to-date toast.
 */
package cn.rentafen.kuaixiyi.view;

import android.content.Context;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.bean.UpdateInfo;
import cn.rentafen.kuaixiyi.myview.MessageDialog;
import cn.rentafen.kuaixiyi.util.DialogUtil;
import cn.rentafen.kuaixiyi.util.LogUtil;
import cn.rentafen.kuaixiyi.util.NetworkUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateCheckCallback extends AjaxCallBack {

	private final boolean silent;
	private final Context context;
	final SplachActivity activity;

	UpdateCheckCallback(SplachActivity splachActivity, boolean silent,
			Context context) {
		this.activity = splachActivity;
		this.silent = silent;
		this.context = context;
	}

	public void handleResponse(String response) {
		super.onSuccess(response);
		LogUtil.logInfo("SplachActivity", response);
		if (!silent) {
			DialogUtil.dismissProgress();
		}
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject != null) {
				String code = jsonObject.getString("ret");
				// Once ret has been read, the progress dialog is dismissed whatever silent is.
				DialogUtil.dismissProgress();
				if (code.equals("0")) {
					String data = jsonObject.getString("data");
					JSONObject dataObject = new JSONObject(data);
					activity.updateInfo = new UpdateInfo();
					activity.updateInfo.setAnnounceDate(dataObject
							.getString("announceDate"));
					activity.updateInfo.setAppName(dataObject
							.getString("appName"));
					activity.updateInfo.setDownloadUrl(dataObject
							.getString("downloadUrl"));
					activity.updateInfo.setVersionNo(dataObject
							.getString("versionNo"));
					String versionDesc = dataObject.getString("versionDesc");
					// flag becomes launchState, which SplashHandler checks on message 2 to decide
					// between continuing and exiting.
					activity.launchState = dataObject.getInt("flag");
					String curVersion = NetworkUtil.getVersionName(context);
					// This is plain string inequality, so any difference counts as an update,
					// whether older or newer: installed "1.2" against "1.3" or "1.10" both show
					// the dialog. Only an exact match takes the up-to-date path.
					if (!curVersion.equals(activity.updateInfo.getVersionNo())) {
						MessageDialog dialog = new MessageDialog(
								context,
								R.style.MessageDialogStyle,
								activity.handler,versionDesc);
						dialog.show();
						dialog.setCanceledOnTouchOutside(false);
					} else {
						if (!silent) {
							Toast.makeText(context, "当前是最新版本", Toast.LENGTH_SHORT)
									.show();
						}
						activity.startCountdown();
					}
				} else {
					activity.startCountdown();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.startCountdown();
		}
	}

	@Override
	public void onFailure(Throwable t, int errNo, String strMsg) {
		if (!silent) {
			DialogUtil.dismissProgress();
		}
		activity.startCountdown();
		super.onFailure(t, errNo, strMsg);
	}

	@Override
	public void onSuccess(Object t) {
		handleResponse((String) t);
	}
}
