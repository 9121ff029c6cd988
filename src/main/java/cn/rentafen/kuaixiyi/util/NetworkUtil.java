/*
 * Gathers network and app helpers: connectivity checks, decimal rounding, bitmap download, version
 * lookup, text spans and two longer flows. In the update flow, checkUpdate shows a MessageDialog
 * that holds the Handler from updateHandler; that Handler runs ApkDownloader on a worker thread
 * and then calls installApk. In the share flow, fetchShareContent first calls saveShareImage,
 * which writes the share picture into a cache folder and stores its path in the static imagePath.
 * It then posts a request whose answer ShareCallback turns into a share panel that reads
 * imagePath.
 */
package cn.rentafen.kuaixiyi.util;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.rentafen.kuaixiyi.myview.MessageDialog;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class NetworkUtil {

	/**
	 * Is shared with ShareCallback. It holds "" until saveShareImage runs, then the image path, or
	 * null after a failed write.
	 */
	static String imagePath = "";
	
	/**
	 * Returns false when there is no active network at all, and otherwise whether that network is
	 * available.
	 */
	public static boolean isNetworkAvailable(Context cnt){
		ConnectivityManager connectivity = (ConnectivityManager)cnt.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info =connectivity.getActiveNetworkInfo();
		if(info!=null)return info.isAvailable();
        return false;
	}
	
	public static boolean isConnected(Context cnt){
		ConnectivityManager connectivity = (ConnectivityManager)cnt.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info =connectivity.getActiveNetworkInfo();
		// Is stricter than isNetworkAvailable: the active network must be connected, not merely
		// available.
		return info!=null && info.isConnected();
	}
	
	public static String formatDecimal(String n,int precision){
		// Rounds half up to the given scale, so "2.345" with precision 2 gives "2.35". A string
		// that is not a number throws NumberFormatException.
		return new BigDecimal(n).setScale(precision,BigDecimal.ROUND_HALF_UP).toString();
	}
	
	/**
	 * Returns null when the status is not 200 or the stream cannot be decoded. The connection is
	 * closed in either case.
	 */
	public static Bitmap downloadBitmap(String url) throws IOException{
		Bitmap result = null;
		URL iconUrl = new URL(url);
		HttpURLConnection connection =(HttpURLConnection) iconUrl.openConnection();
		connection.setConnectTimeout(5000);
		connection.setRequestMethod("GET");
		try {
			if(connection.getResponseCode()== HttpURLConnection.HTTP_OK) {
				try (InputStream in = connection.getInputStream()) {
					result = BitmapFactory.decodeStream(in);
				}
			}
		} finally {
			connection.disconnect();
		}
		return result;
	}
	
	public static String getVersionCode(Context cnt){
		PackageManager pm = cnt.getPackageManager();
		 PackageInfo packageInfo;
		 String versionCode = "";
		try {
			packageInfo = pm.getPackageInfo(cnt.getPackageName(), 0);
			// Falls back to the initial "" when the app's own package cannot be found.
			versionCode = String.valueOf(packageInfo.versionCode);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	public static String getVersionName(Context cnt){
		String versionName = "";
		try {
			versionName = cnt.getPackageManager().getPackageInfo(cnt.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	/**
	 * Asks the server for the latest version, as the start screen does. Another version than this
	 * app's shows the update dialog ("update" downloads and installs it; "close" ends the app when
	 * the update is forced, flag 1); the same version shows "当前是最新版本". The caller shows the
	 * progress dialog, which the answer dismisses.
	 */
	public static void checkUpdate(final Context context){
		FinalHttp fh = new FinalHttp();
		String url = ServerConfig.baseUrl + "app/getTheLastApp.do?appType=12";
		AjaxParams params = new AjaxParams();
		params.put("number", MyApplication.token);
		fh.post(url, params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				DialogUtil.dismissProgress();
				try {
					JSONObject jsonObject = new JSONObject((String) t);
					if (jsonObject.getString("ret").equals("0")) {
						// The "data" field is a string holding JSON, so it is parsed a second
						// time.
						JSONObject data = new JSONObject(jsonObject.getString("data"));
						// Compares the version names as plain strings, so a server version that is
						// newer, older or just spelled differently all open the dialog.
						if (!getVersionName(context).equals(data.getString("versionNo"))) {
							MessageDialog dialog = new MessageDialog(context,
									cn.rentafen.kuaixiyi.R.style.MessageDialogStyle,
									updateHandler(context, data.getString("downloadUrl"), data.getInt("flag")),
									data.getString("versionDesc"));
							dialog.show();
							// Outside touches are disabled only after show(), so a tap outside
							// cannot dismiss the update dialog.
							dialog.setCanceledOnTouchOutside(false);
						} else {
							Toast.makeText(context, "当前是最新版本", Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				DialogUtil.dismissProgress();
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}
	
	/** Handles the update dialog's buttons: 1 downloads and installs the apk, 2 closes. */
	private static Handler updateHandler(final Context context, final String downloadUrl, final int flag){
		// Runs on the main looper, so the dialog work happens on the UI thread while the download
		// runs on its own thread.
		return new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					final ProgressDialog progress = new ProgressDialog(context);
					progress.setCancelable(false);
					progress.setTitle("更新提醒:");
					progress.setMessage("正在下载更新apk");
					progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					progress.show();
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						// The network copy has to run off the main thread; ApkDownloader updates
						// the progress dialog from here.
						new Thread() {
							@Override
							public void run() {
								// Always writes to the same temp.apk in external storage, so a new
								// download replaces the old one.
								File tempFile = new File(Environment.getExternalStorageDirectory(), "temp.apk");
								File file = ApkDownloader.downloadFile(downloadUrl, tempFile.getAbsolutePath(), progress);
								if (file != null) {
									// Uses the application context, so installApk's
									// FLAG_ACTIVITY_NEW_TASK is what allows the start from outside
									// an activity.
									installApk(context.getApplicationContext(), file);
								}
								progress.dismiss();
							}
						}.start();
					} else {
						progress.dismiss();
						Toast.makeText(context.getApplicationContext(), "sd卡不可用", Toast.LENGTH_LONG).show();
					}
				} else if (msg.what == 2 && flag == 1) {
					ActivityCollector.getInstance().exitApp();
				}
			}
		};
	}
	
	public static void installApk(Context cnt,File file){
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// A new task is needed because callers may pass a non-activity context, as the update
		// thread does.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		cnt.startActivity(intent);
	}
	
	public static void setColorSpan(Context cxt,String text,String coloredPart,TextView tv,int colorResId){
		// Only the first occurrence is coloured. If coloredPart is missing, indexOf gives -1 and
		// setSpan throws. For example, text "Total 12" with part "12" spans 6 to 8.
		int startIndex = text.indexOf(coloredPart);
		int endIndex = startIndex + coloredPart.length();
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		// EXCLUSIVE_INCLUSIVE lets text inserted right after the span take on its colour.
		builder.setSpan(new ForegroundColorSpan(cxt.getResources().getColor(colorResId)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tv.setText(builder);
	}
	
	public static void setSizeAndColorSpan(Context cxt,String text,String coloredPart,TextView tv,int colorResId,int size){
		int startIndex = text.indexOf(coloredPart);
		int endIndex = startIndex + coloredPart.length();
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		// AbsoluteSizeSpan(int) takes the size in pixels, not scaled points.
		builder.setSpan(new AbsoluteSizeSpan(size), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(cxt.getResources().getColor(colorResId)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tv.setText(builder);
	}
	
	public static void fetchShareContent(Context context){
		ShareSDK.initSDK(context);
		// The image must be saved before the request, because ShareCallback reads imagePath once
		// the answer arrives.
		saveShareImage(context);
		String url = ServerConfig.baseUrl+"user/getShares.do?flag=311";
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.configTimeout(5000);
		AjaxParams params = new AjaxParams();
		params.put(MyApplication.numberKey, MyApplication.token);
		try {
			// Any exception thrown while starting the post is swallowed, so no share panel and no
			// message appear.
			finalHttp.post(url, params, new ShareCallback(context));
		} catch (Exception e) {

		}
	}
	
	private static void saveShareImage(Context context) {

		File file = null;

		try {

			// The cache folder comes from ShareSDK's utility R, not from the app's own resources.
			String rootPath = R.getCachePath(context, null);

			imagePath = rootPath + "pic_beauty_on_sofa2.jpg";

			file = new File(imagePath);

			// An existing file is reused as is, so the picture is encoded only on the first call
			// for that path.
			if (!file.exists()) {

				file.createNewFile();

				Bitmap pic = BitmapFactory.decodeResource(
						context.getResources(), cn.rentafen.kuaixiyi.R.drawable.beauty_on_sofa2_1);

				try (FileOutputStream fos = new FileOutputStream(file)) {

					// Writes the drawable as a JPEG at quality 100.
					pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);

					fos.flush();

				}

			}

		} catch (Throwable t) {

			t.printStackTrace();

			// a file left half written would pass for the image on the next call
			if (file != null) {
				file.delete();
			}

			// A null path tells ShareCallback there is no image to attach.
			imagePath = null;

		}

	}

}
