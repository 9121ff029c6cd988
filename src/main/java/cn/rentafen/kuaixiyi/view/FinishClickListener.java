package cn.rentafen.kuaixiyi.view;

import android.view.View;

/**
 * The title's "完成" closes the evaluation-done screen.
 */
class FinishClickListener implements View.OnClickListener {

	final FinishActivity activity;

	FinishClickListener(FinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only closes this screen; nothing is sent or saved.
		activity.finish();
	}
}
