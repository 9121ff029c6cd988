package cn.rentafen.kuaixiyi.util;

import android.annotation.SuppressLint;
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
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.config.ServerConfig;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

@SuppressLint("NewApi")
public class NetworkUtil {

	static String imagePath = "";
	
	public static boolean isNetworkAvailable(Context cnt){
		ConnectivityManager connectivity = (ConnectivityManager)cnt.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info =connectivity.getActiveNetworkInfo();
		if(info!=null)return info.isAvailable();
        return false;
	}
	
	public static String formatDecimal(String n,int precision){
		return new BigDecimal(n).setScale(precision,BigDecimal.ROUND_HALF_UP).toString();
	}
	
	public static Bitmap downloadBitmap(String url) throws IOException{
		Bitmap result = null;
		URL iconUrl = new URL(url);
		HttpURLConnection connection =(HttpURLConnection) iconUrl.openConnection();
		connection.setConnectTimeout(5000);
		connection.setRequestMethod("GET");
		if(connection.getResponseCode()== HttpURLConnection.HTTP_OK) result = BitmapFactory.decodeStream(connection.getInputStream());
		return result;
	}
	
	public static String getVersionCode(Context cnt){
		PackageManager pm = cnt.getPackageManager();
		 PackageInfo packageInfo;
		 String versionCode = "";
		try {
			packageInfo = pm.getPackageInfo(cnt.getPackageName(), 0);
			versionCode = String.valueOf(packageInfo.versionCode);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	public static void installApk(Context cnt,File file){
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		cnt.startActivity(intent);
	}
	
	public static void setColorSpan(Context cxt,String row,String colorRow,TextView tv,int colorResId){
		int startIndex = row.indexOf(colorRow);
		int endIndex = startIndex + colorRow.length();
		SpannableStringBuilder builder = new SpannableStringBuilder(row);
		builder.setSpan(new ForegroundColorSpan(cxt.getResources().getColor(colorResId)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tv.setText(builder);
	}
	
	public static void setSizeAndColorSpan(Context cxt,String row,String colorRow,TextView tv,int colorResId,int size){
		int startIndex = row.indexOf(colorRow);
		int endIndex = startIndex + colorRow.length();
		SpannableStringBuilder builder = new SpannableStringBuilder(row);
		builder.setSpan(new AbsoluteSizeSpan(size), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(cxt.getResources().getColor(colorResId)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tv.setText(builder);
	}
	
	public static void fetchShareContent(Context context){
		ShareSDK.initSDK(context);
		saveShareImage(context);
		String url = ServerConfig.baseUrl+"user/getShares.do?flag=311";
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.configTimeout(5000);
		AjaxParams params = new AjaxParams();
		params.put(MyApplication.numberKey, MyApplication.token);
		try {
			finalHttp.post(url, params, new ShareCallback(context));
		} catch (Exception e) {

		}
	}
	
	private static void saveShareImage(Context context) {

		try {

			String rootPath = R.getCachePath(context, null);

			imagePath = rootPath + "pic_beauty_on_sofa2.jpg";

			File file = new File(imagePath);

			if (!file.exists()) {

				file.createNewFile();

				Bitmap pic = BitmapFactory.decodeResource(
						context.getResources(), cn.rentafen.kuaixiyi.R.drawable.beauty_on_sofa2_1);

				FileOutputStream fos = new FileOutputStream(file);

				pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);

				fos.flush();

				fos.close();

			}

		} catch (Throwable t) {

			t.printStackTrace();

			imagePath = null;

		}

	}

}
