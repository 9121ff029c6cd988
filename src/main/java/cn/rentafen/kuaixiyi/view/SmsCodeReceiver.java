/*
 * Reads incoming SMS messages from the pdus extra and, for each one with a sender address, asks
 * the login activity to extract a code. A non-empty code is stored in verifyCode, and message 3344
 * tells the handler to put it in the code input.
 */
package cn.rentafen.kuaixiyi.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.TextUtils;

class SmsCodeReceiver extends BroadcastReceiver {

	final LoginActivity activity;

	SmsCodeReceiver(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		Object[] smsArgs = (Object[]) bundle.get("pdus");

		for (Object pdu : smsArgs) {
			byte[] bytes = (byte[]) pdu;
			SmsMessage sms = SmsMessage.createFromPdu(bytes);
			String message = sms.getMessageBody();

			if (!TextUtils.isEmpty(sms.getOriginatingAddress())) {
				String code = activity.extractCode(message);

				if (!TextUtils.isEmpty(code)) {
					activity.verifyCode = code;

					Message autoInput = new Message();
					autoInput.what = 3344;
					activity.handler.sendMessage(autoInput);
				}
			}
		}
	}
}
