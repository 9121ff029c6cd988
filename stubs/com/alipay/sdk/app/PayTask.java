// Stand-in for the Alipay SDK 2.x PayTask. A billing stand-in: it charges nothing and answers
// unpaid (resultStatus 6001, cancelled by the user) unless a test has called
// answerPaidForTest(true).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static volatile boolean answerPaid;

	public PayTask(Activity activity) {
	}

	/** The Alipay result string, "resultStatus={..};memo={..};result={..}". */
	public String pay(String payInfo) {
		if (answerPaid) {
			return "resultStatus={9000};memo={};result={" + payInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}

	/** Only tests call this: true makes pay() answer paid (9000), false unpaid again. */
	public static void answerPaidForTest(boolean paid) {
		answerPaid = paid;
	}
}
