/*
 * Acts on splash-screen messages by code. Code 2 either continues to the countdown or exits the
 * process, depending on launchState. Code 0 opens HomeActivity and finishes the splash screen.
 * Code 1 shows a horizontal progress dialog and starts the update download. Other codes are
 * ignored.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.R;

class SplashHandler extends Handler {

	final SplachActivity activity;

	SplashHandler(SplachActivity splachActivity) {
		this.activity = splachActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			// launchState holds the flag from the update-check reply, and any non-zero value ends
			// the process here.
			if (activity.launchState == 0) {
				activity.startCountdown();
			} else {
				System.exit(0);
			}
			break;
		case 0:
			Intent intent = activity.isLoggedIn() ? new Intent(
					activity, HomeActivity.class) : new Intent(
					activity, HomeActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.activity_open,
					R.anim.activity_close);
			activity.finish();

			break;

		case 1:
			final ProgressDialog progress = new ProgressDialog(
					activity);
			progress.setCancelable(false);
			progress.setTitle("更新提醒:");
			progress.setMessage("正在下载更新apk");
			progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progress.show();

			// Without mounted external storage there is nowhere to write temp.apk, so the update
			// is skipped and the countdown starts.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				Thread thread = new ApkDownloadThread(this, progress);
				thread.start();
			} else {
				Toast.makeText(activity.getApplicationContext(),
						"sd卡不可用", Toast.LENGTH_LONG).show();
				activity.startCountdown();
			}

			break;
		default:
			break;
		}

	}

};
