/*
 * Shows a message with confirm and cancel buttons from the message_dialog layout; the two
 * listeners report the choice to handler as messages 2 and 1 and close the dialog.
 */
package cn.rentafen.kuaixiyi.myview;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.R;

public class MessageDialog extends Dialog {

	private Context context;
	private TextView messageView;
	private String message;
	private TextView confirmButton;
	private TextView cancelButton;
	/**
	 * Package-visible so the button listeners can send to it; it must be non-null.
	 */
	Handler handler;

	public MessageDialog(Context context, int theme, Handler handler, String message) {
		super(context, theme);
		this.context = context;
		this.handler = handler;
		this.message = message;
		// message must be non-null, since initViews calls replace on it.
		initViews();
	}

	public void initViews() {
		setContentView(R.layout.message_dialog);
		messageView = (TextView) findViewById(R.id.tv_message);
		confirmButton = (TextView) findViewById(R.id.bt_close);
		cancelButton = (TextView) findViewById(R.id.bt_cancel);
		// 把字面的 "\n" 换成真正的换行
		message = message.replace("\\n", "\n");
		messageView.setText(message);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
	}
}
