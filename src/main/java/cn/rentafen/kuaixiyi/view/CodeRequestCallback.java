/*
 * Callback for the SMS code request: success only calls the base class, while failure restores the
 * code button's label and re-enables it for another try.
 */
package cn.rentafen.kuaixiyi.view;

import net.tsz.afinal.http.AjaxCallBack;

class CodeRequestCallback extends AjaxCallBack {

	final LoginActivity activity;

	CodeRequestCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object t) {
		handleSuccessText((String) t);
	}

	public void handleSuccessText( String t) {

		super.onSuccess(t);
		// 短信验证码获取成功
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		activity.getCodeView.setText("获取验证码");
		activity.getCodeView.setEnabled(true);
	}
}
