/*
 * Downloads a URL to a local file with a GET request and reports the progress in kilobytes on the
 * given dialog. It returns the file, or null when the status is not 200 or any step throws.
 */
package cn.rentafen.kuaixiyi.util;

import android.app.ProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownloader {
	public static File downloadFile(String urlStr, String path,ProgressDialog progressDialog) {
		File f = null;
		int count = 0;
		try {
			URL url = new URL(urlStr);
			HttpURLConnection hcon = (HttpURLConnection) url.openConnection();
			hcon.setRequestMethod("GET");
			hcon.setConnectTimeout(5000);
			if (hcon.getResponseCode() == 200) {
				int fileLength = hcon.getContentLength();
				// The maximum and the progress both count whole kilobytes by integer division. For
				// example, 3,500,000 bytes gives a maximum of 3417, and an unknown length of -1
				// gives 0.
				progressDialog.setMax(fileLength/1024);
				f = new File(path);
				try (InputStream is = hcon.getInputStream(); FileOutputStream fos = new FileOutputStream(f)) {
					byte[] buffer = new byte[1024];
					int num = -1;
					while ((num = is.read(buffer)) != -1) {
						fos.write(buffer, 0, num);
						count+=num;
						progressDialog.setProgress(count/1024);
					}
				} finally {
					hcon.disconnect();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including one partway through the copy, makes the method return null,
			// so callers skip installing.
			f = null;
		}
		return f;
	}
}
