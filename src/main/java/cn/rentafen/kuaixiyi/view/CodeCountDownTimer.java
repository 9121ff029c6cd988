/*
 * Countdown for the verification-code button: each tick shows the whole seconds left, and on
 * finish the button is re-enabled with its original label.
 */
package cn.rentafen.kuaixiyi.view;

import android.os.CountDownTimer;

class CodeCountDownTimer extends CountDownTimer {

	final LoginActivity activity;

	CodeCountDownTimer(LoginActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	public void onFinish() {
		activity.getCodeView.setEnabled(true);
		activity.getCodeView.setText("获取验证码");
	}

	public void onTick(long millisUntilFinished) {
		// Integer division floors, so 59,500 ms left shows 59.
		activity.getCodeView.setText(String.valueOf(millisUntilFinished / 1000));
	}
}
