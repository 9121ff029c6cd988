package cn.rentafen.kuaixiyi.view;

import android.os.CountDownTimer;

/**
 * Restores the remind button once the countdown ends. The tick callback deliberately does nothing.
 */
class RemindCountDownTimer extends CountDownTimer {
	final RemindCallback callback;

	RemindCountDownTimer(RemindCallback callback, long millisInFuture, long countDownInterval){
		super(millisInFuture, countDownInterval);
		this.callback = callback;
	}
	@Override
	public void onFinish() {
		this.callback.listener.activity.notifyButton.setBackgroundResource(2130837536);
		this.callback.listener.activity.notifyButton.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}
}
