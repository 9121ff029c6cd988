/*
 * Downloads the update package named by the splash activity's updateInfo on a background thread.
 * The file is written to temp.apk at the external storage root while ApkDownloader is given the
 * progress dialog, and installation starts only if a file comes back.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.ProgressDialog;
import android.os.Environment;

import cn.rentafen.kuaixiyi.util.ApkDownloader;
import cn.rentafen.kuaixiyi.util.NetworkUtil;

import java.io.File;

class ApkDownloadThread extends Thread {

	private final ProgressDialog dialog;
	final SplashHandler handler;

	ApkDownloadThread(SplashHandler splashHandler,
			ProgressDialog progress) {
		this.handler = splashHandler;
		this.dialog = progress;
	}

	@Override
	public void run() {
		File tempFile = new File(
				Environment.getExternalStorageDirectory(),
				"temp.apk");
		File file = ApkDownloader.downloadFile(
				handler.activity.updateInfo.getDownloadUrl(),
				tempFile.getAbsolutePath(), dialog);
		if (file != null) {
			NetworkUtil.installApk(
					handler.activity.getApplicationContext(),
					file);
		}
		// The dialog is dismissed whether or not the download produced a file.
		dialog.dismiss();
	}
}
