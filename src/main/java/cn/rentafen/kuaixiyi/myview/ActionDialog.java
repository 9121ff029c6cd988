/*
 * Shows a two-button dialog from the action_dialog layout and reports the tapped button to the
 * caller's Handler as an empty message, 1 for the first button and 2 for the second, then closes
 * itself.
 */
package cn.rentafen.kuaixiyi.myview;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.R;

public class ActionDialog extends Dialog implements View.OnClickListener {

	private TextView firstButton;
	private TextView secondButton;

    private Context context;
	/**
	 * Receives the button result; it must be non-null, because onClick sends to it without a
	 * check.
	 */
	Handler handler;

	public ActionDialog(Context context, int theme, Handler handler) {
		super(context, theme);
		this.context = context;
		this.handler = handler;
		initViews();
	}

	public void initViews() {
		setContentView(R.layout.action_dialog);

		firstButton = (TextView) findViewById(R.id.bt_first);
		secondButton=(TextView) findViewById(R.id.bt_second);
		firstButton.setOnClickListener(this);
		secondButton.setOnClickListener(this);
	}

	@Override
	public void dismiss() {
		super.dismiss();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.bt_first:
			handler.sendEmptyMessage(1);
			this.dismiss();
			break;
		case R.id.bt_second:
			handler.sendEmptyMessage(2);
			this.dismiss();
			break;
		}
	}

}
