/*
 * Static dialog helpers: a network-error alert, and one shared progress dialog that the show
 * methods replace and the other methods query or dismiss.
 */
package cn.rentafen.kuaixiyi.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtil {
	private static ProgressDialog progressDialog;
	
	public static void showNetworkError(Context context){
		new AlertDialog.Builder(context).setTitle("网络状态").setMessage("当前无网")
		.setPositiveButton("设置", new SettingsClickListener(context))
		.setNegativeButton("知道了", new DismissClickListener())
		.show();
	}
	
	/**
	 * Each show call creates a new dialog and overwrites the shared field, so later dismiss and
	 * query calls act only on the newest one.
	 */
	public static void showProgress(Context context,String message){
		progressDialog=new ProgressDialog(context);
		progressDialog.setMessage(message);
		progressDialog.show();
	}
	
	/**
	 * Requires a prior show call, because the shared field is dereferenced without a null check.
	 */
	public static void setProgressCancelable(boolean cancelable) {
		DialogUtil.progressDialog.setCancelable(cancelable);
	}
	
	public static boolean isProgressShowing(){
		if(progressDialog!=null && progressDialog.isShowing()){
			return true;
		}
		return false;
	}
	
	public static void dismissProgress(){
		if(progressDialog!=null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}
	
	public static void showProgressNotCancelable(Context context,String message){
		progressDialog=new ProgressDialog(context);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

}
