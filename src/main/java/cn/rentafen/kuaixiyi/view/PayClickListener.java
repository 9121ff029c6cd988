/*
 * Pay-button handler for CopyOfAlreadyOrderActivity that picks a payment call from the checked
 * payment boxes and the payable amount left after coupons. With something left to pay and Alipay
 * unchecked, only cash pays; with Alipay checked, cash or a detailed payment carrying coupon, card
 * and official-account amounts goes to PayUtil. With nothing left to pay, a member or official
 * card settles the order through payByMemberAccount. payType 1, 2 and 8 follow the card flags
 * loaded by BalanceLoadCallback.
 */
package cn.rentafen.kuaixiyi.view;

import android.view.View;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.util.NetworkUtil;
import cn.rentafen.kuaixiyi.util.PayUtil;

class PayClickListener implements View.OnClickListener {
	final CopyOfAlreadyOrderActivity activity;

	PayClickListener(CopyOfAlreadyOrderActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		if(activity.payable > 0) {
			// If the Alipay box is unchecked, only the cash box can pay. Any other selection just
			// shows either "insufficient balance" or "choose a payment method".
			if(activity.alipayCheckBox.isChecked() == false) {
				if(activity.cashCheckBox.isChecked()) {
					// Cash payment sends totalAmount, not payable, so any coupon deduction is not
					// in this amount.
					PayUtil.payByCash(activity, activity.prefs.getString("userid", ""), activity.orderId, activity.totalAmount + "", activity.shopPhone);
				} else {
					int payType = -1;
					if(activity.cashbackCheckBox.isChecked()) {
						payType = 1;
					}
					if(activity.discountCheckBox.isChecked()) {
						payType = 2;
					}
					if(activity.officialCheckBox.isChecked()) {
						payType = 8;
					}
					// A checked card without Alipay is reported as an insufficient balance rather
					// than paid.
					if(payType != -1) {
						Toast.makeText(activity.getApplicationContext(), "余额不足", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(activity.getApplicationContext(), "请选择支付方式", Toast.LENGTH_SHORT).show();
					}
				}
				return;
			}
			if(activity.cashCheckBox.isChecked()) {
				PayUtil.payByCash(activity, activity.prefs.getString("userid", ""), activity.orderId, activity.totalAmount + "", activity.shopPhone);
			} else {
				int payType = -1;
				String memberAccountId = "";
				String kxyAccountId = "";
				if(activity.cashbackCheckBox.isChecked()) {
					memberAccountId = activity.cashbackAccountId;
					activity.memberAccountAmount = activity.cashbackAmount;
				}
				if(activity.discountCheckBox.isChecked()) {
					memberAccountId = activity.discountAccountId;
					activity.memberAccountAmount = activity.discountAmount;
				}
				if(activity.officialCheckBox.isChecked()) {
					kxyAccountId = activity.officialAccountId;
					activity.kxyAccountAmount = activity.officialAmount;
				}
				// Later checks win: with both cashback and discount checked, payType ends as 2,
				// and a checked official card makes it 8.
				if(activity.cashbackCheckBox.isChecked()) {
					memberAccountId = activity.cashbackAccountId;
					activity.memberAccountAmount = activity.cashbackAmount;
					payType = 1;
				}
				if(activity.discountCheckBox.isChecked()) {
					memberAccountId = activity.discountAccountId;
					activity.memberAccountAmount = activity.discountAmount;
					payType = 2;
				}
				if(activity.officialCheckBox.isChecked()) {
					kxyAccountId = activity.officialAccountId;
					activity.kxyAccountAmount = activity.officialAmount;
	    			payType = 8;
				}
				// selectedCouponId is sent as text, "-1" after a coupon has been unchecked.
				PayUtil.startPayWithDetails(
						activity,
						activity.handler,
						1,
						activity.orderId,
						activity.selectedCouponId + "",
						activity.payable,
						activity.credit + "",
						activity.totalAmount,
						activity.shopPhone,
						activity.prefs.getString("userid", ""),
						memberAccountId,
						activity.memberAccountAmount + "",
						kxyAccountId,
						activity.kxyAccountAmount + "",
						payType);
			}
		} else { //支付0元
			// Reached when payable is zero or below; payMoney starts as the full totalAmount and
			// only the discount card changes it.
			String memberAccountId = "";
			String kxyAccountId = "";
    		int payType = -1;
    		double payMoney = activity.totalAmount;
			if(activity.cashbackCheckBox.isChecked()) {
				memberAccountId = activity.cashbackAccountId;
				activity.memberAccountAmount = activity.cashbackAmount;
				payType = 1;
			}
			if(activity.discountCheckBox.isChecked()) {
				memberAccountId = activity.discountAccountId;
				activity.memberAccountAmount = activity.discountAmount;
				// Example: totalAmount 100 at discountRate 0.85 gives 85, passed through
				// formatDecimal with 2 before parsing back to a double.
				payMoney = Double.valueOf(NetworkUtil.formatDecimal(activity.totalAmount * activity.discountRate + "", 2));
    			payType = 2;
			}
			if(activity.officialCheckBox.isChecked()) {
				kxyAccountId = activity.officialAccountId;
				activity.kxyAccountAmount = activity.officialAmount;
    			payType = 8;
			}
			// payType -1 means no card box is checked, so the user is asked to choose a method.
			if(payType != -1) {
				PayUtil.payByMemberAccount(activity,
						activity.handler,
						activity.prefs.getString("userid", ""),
						activity.shopPhone,
						activity.orderId,
						payType,
						memberAccountId,
						activity.memberAccountAmount + "",
						kxyAccountId,
						activity.kxyAccountAmount + "",
						activity.selectedCouponId + "",
						activity.deduction + "",
						payMoney);
			} else {
				Toast.makeText(activity.getApplicationContext(), "请选择支付方式", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
