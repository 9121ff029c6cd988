/*
 * Countdown that re-enables the notify button when it finishes; RemindCallback starts it with
 * 1800000 ms, i.e. 30 minutes.
 */
package cn.rentafen.kuaixiyi.view;

import android.os.CountDownTimer;

import cn.rentafen.kuaixiyi.R;

class RemindCountDownTimer extends CountDownTimer {
	final RemindCallback callback;

	RemindCountDownTimer(RemindCallback callback, long millisInFuture, long countDownInterval){
		super(millisInFuture, countDownInterval);
		this.callback = callback;
	}
	@Override
	public void onFinish() {
		this.callback.listener.activity.notifyButton.setBackgroundResource(R.drawable.bg_ok_oeder);
		this.callback.listener.activity.notifyButton.setClickable(true);
	}

	/**
	 * Ticks do nothing; only the finish matters.
	 */
	@Override
	public void onTick(long millisUntilFinished) {
	}
}
