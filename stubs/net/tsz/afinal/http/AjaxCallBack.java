// Stand-in for afinal 0.5.x net.tsz.afinal.http.AjaxCallBack<T>: the callback FinalHttp calls
// on the main looper (onStart, then onSuccess with the body as a String, or onFailure).
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	public void onStart() {
	}

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
