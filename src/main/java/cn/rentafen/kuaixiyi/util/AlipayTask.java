/*
 * Runs the Alipay SDK's blocking pay and posts its result string to PayUtil.handler as message
 * what = 1; PayUtil's static activity and handler must already be set.
 */
package cn.rentafen.kuaixiyi.util;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayTask implements Runnable{
	private final String orderInfo;
	
	AlipayTask(String orderInfo){
		this.orderInfo=orderInfo;
	}
	
	@Override
	public void run() {
		PayTask alipay = new PayTask(PayUtil.activity);
		String result = alipay.pay(orderInfo);

		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		PayUtil.handler.sendMessage(msg);
	}

}
