/*
 * Runs login-screen work on the handler's thread. Alias and tag messages pass their payload to the
 * JPush alias/tag API with the activity's matching callback. Message 3344 copies the code that
 * SmsCodeReceiver stored into the code input.
 */
package cn.rentafen.kuaixiyi.view;

import android.os.Handler;
import android.os.Message;

import java.util.Set;

class LoginHandler extends Handler {

	final LoginActivity activity;

	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case LoginActivity.MSG_SET_ALIAS:
			// JPush set alias
			cn.jpush.android.api.JPushInterface.setAliasAndTags(activity.getApplicationContext(), (String) msg.obj, null,
					activity.aliasCallback);

			break;
		case LoginActivity.MSG_SET_TAGS:
			// JPush set tags
			cn.jpush.android.api.JPushInterface.setAliasAndTags(activity.getApplicationContext(), null, (Set) msg.obj,
					activity.tagsCallback);

			break;
		case 3344:
			activity.codeInput.setText(activity.verifyCode);
			break;
		default:
			break;
		}
	}
}
