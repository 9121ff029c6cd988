/*
 * Starts payments in several ways. startPay and startPayWithDetails save the caller, handler and
 * amount in static fields, build a comma-joined order string and post it to user/payInfo.do.
 * payByMemberAccount and payByCash post directly to their own endpoints, each handled by its own
 * callback. signAndPay later builds the gateway's key="value" pay string from the saved amount,
 * signs it and runs AlipayTask on a new thread, so a start method should run first.
 */
package cn.rentafen.kuaixiyi.util;

import android.app.Activity;
import android.os.Handler;

import cn.rentafen.kuaixiyi.MyApplication;
import cn.rentafen.kuaixiyi.alipay.SignUtil;
import cn.rentafen.kuaixiyi.config.ServerConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class PayUtil {

	/**
	 * Is read by signAndPay, which takes only a subject. It keeps the amount from the latest
	 * startPay or startPayWithDetails call, or 0.0 if neither has run.
	 */
	static double amount;
	
	public static Handler handler;
	
	public static Activity activity;
	
	/**
	 * Holds the comma-joined order fields from the latest start call; it is sent as the payInfo
	 * parameter.
	 */
	public static String orderInfo = "";
	
	/**
	 * 
	 * @Title: generateOutTradeNo
	 * @Function:(供应商网站唯一订单号)
	 * @return: String
	 */
	public static String generateOutTradeNo(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
		String date = sdf.format(new Date());
		Random rand = new Random();
		// nextInt can be negative, so its text may begin with a minus sign.
		String randomInt = String.valueOf(rand.nextInt());
		String outTradeNo = date + randomInt;
		// Keeps the 14-digit yyyyMMddHHmmss timestamp plus the first character of the random
		// number's text, which is a digit or '-'.
		return outTradeNo.substring(0, 15);
	}
	
	public static String buildPayInfo(double totalFee,String subject){
		/**
		 * 合作者身份
		 */
		String partner = "\"YOUR_PARTNER_ID\"";

		String payInfo = "";
		
		// Each field is written as key="value" and joined with '&'. For example, a totalFee of
		// 12.5 gives &total_fee="12.5", using double's own toString.
		payInfo += ("partner=" + partner);
		
		payInfo += "";
		
		payInfo += ("&out_trade_no=" + "\"" + generateOutTradeNo() + "\"");
		
		payInfo += "";
		
		payInfo += ("&body=" + "\"" + subject + "\"");
		
		payInfo += ("&total_fee=" + "\"" + totalFee+ "\"");
		
		payInfo += ("&notify_url=" + "\"" + ServerConfig.baseUrl +"/user/alipay.do"+ "\"");
		
		payInfo += ("&service=" + "\"" + "mobile.securitypay.pay" + "\"");
		
		payInfo += ("&payment_type=" + "\"" + "1" + "\"");
		
		payInfo += ("&_input_charset=" + "\"" + "utf-8" + "\"");
		
		// it_b_pay "30m" is sent as the payment time limit.
		payInfo += ("&it_b_pay=" + "\"" + "30m" + "\"");
		
		payInfo += ("&return_url=" + "\"" + "m.alipay.com" + "\"");
		
		return payInfo;
	}
	
	/**
	 * 
	 * @Title: startPay
	 * @Function: 按支付类型拼接订单信息并请求支付信息
	 * @return: void
	 */
	public static void startPay(Activity context,Handler handler,double amount,int payType,int extraAmount,String userId, String shopId, String activityId){
		PayUtil.activity = context;
		PayUtil.handler = handler;
		PayUtil.amount = amount;
		// Only types 2 and 3 rebuild orderInfo here. For example, type 3 with user "u1" and amount
		// 20.0 gives "3,u1,20.0".
		switch(payType){
		case 2:
			//订单信息组成 
			orderInfo = payType+","+userId+","+shopId+","+activityId+","+extraAmount;
			break;
		case 3:
			//订单信息组成 
			orderInfo = payType+","+userId+","+amount;
			break;
		default:
			break;
		}
		requestPayInfo(context, orderInfo, userId, shopId);
	}
	
	/**
	 * 拼接订单信息并请求支付信息
	 */
	public static void startPayWithDetails(Activity context, Handler handler,
			int payType, String orderId, String couponId,
			Double payable, String credit, Double total,
			String shopId, String userId, String memberAccountId,
			String memberAccountAmount, String kxyAccountId, String kxyAccountAmount,  int payMethod) {
		PayUtil.activity = context;
		PayUtil.handler = handler;
		// Unboxes payable, so a null value throws NullPointerException before any request is made.
		PayUtil.amount = payable;
		// The field order is fixed: payMethod comes after userId and before the member and kxy
		// account pairs.
		orderInfo = payType+","+orderId+","+couponId+","+payable + ","+credit+","+total+","+
		shopId+","+userId+","+payMethod+","+memberAccountId+","+memberAccountAmount+","+kxyAccountId+","+kxyAccountAmount;
		requestPayInfo(context, orderInfo, userId, shopId);
	}

	/**
	 * 使用会员账户支付订单
	 */
	public static void payByMemberAccount(final Activity context,final Handler handler,String userId, String shopId,
			String orderId, int payMethod,String memberAccountId,String memberAccountAmount,String kxyAccountId , String kxyAccountAmount, String couponId,String couponAmount,Double orderPrice) {
		final String url = ServerConfig.baseUrl+ "activit/orderPayByMemberAccount.do?";
		AjaxParams params = new AjaxParams();
		// Shows the progress dialog before building the request; OrderPayCallback receives
		// payMethod, the handler and the activity.
		DialogUtil.showProgress(context, "");
		params.put("userId", userId);
		params.put("orderId", orderId);
		params.put("couponId", couponId);
		params.put("coupon", couponAmount);
		params.put("shopId", shopId);
		// Sends payMethod as the "flag" parameter and the order price as text.
		params.put("flag",payMethod+"");
		params.put("memberAccountId", memberAccountId);
		params.put("memberAccountAmount", memberAccountAmount);
		params.put("kxyAccountId", kxyAccountId);
		params.put("kxyAccountAmount", kxyAccountAmount);
		params.put("order_price", orderPrice+"");
		params.put("number", MyApplication.token);
		FinalHttp fh = new FinalHttp();
		fh.post(url, params, new OrderPayCallback(payMethod,handler,context));
	}
	
	public static void requestPayInfo(final Activity context,final String orderInfo,final String userId,final String shopId){
		final String url = ServerConfig.baseUrl+ "user/payInfo.do?";
		AjaxParams params = new AjaxParams();
		DialogUtil.showProgress(context, "");
		params.put("payInfo", orderInfo);
		params.put("userId", userId);
		params.put("shopId", shopId);
		params.put("number", MyApplication.token);
		FinalHttp fh = new FinalHttp();
		// PrepayCallback receives only the activity; the handler and amount stay in the static
		// fields.
		fh.post(url, params, new PrepayCallback(context));
	}
	
	public static void payByCash(final Activity context, final String userId, final String orderId, String cash, final String shopId){
		DialogUtil.showProgress(context, "");
		FinalHttp finalHttp = new FinalHttp();
		
		final String url = ServerConfig.baseUrl+"user//payByCash.do?";
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("orderId", orderId);
		params.put("cash", cash);
		params.put("number", MyApplication.token);
		finalHttp.post(url, params, new PayByCashCallback(userId,orderId,shopId,context));
	}
	
	public static void signAndPay(String subject){
		// The pay string is built from the static amount, so a start method must have run first.
		String orderInfo = buildPayInfo(amount,subject);
		// The signature covers only the unsigned fields; the sign and sign_type fields are
		// appended after signing.
		String sign = signContent(orderInfo);
		try {
			// The signature is URL-encoded before it is quoted into the string; if encoding fails,
			// the raw signature is used.
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The final form is the fields, then &sign="…", then &sign_type="RSA".
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"+ getSignType();
		Runnable payRunnable = new AlipayTask(payInfo);
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	public static String getSignType() {
		return "sign_type=\"RSA\"";
	}

	public static String signContent(String content) {
		return SignUtil.sign(content, "");
	}
}
