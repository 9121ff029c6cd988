/*
 * Check-change handler for one coupon checkbox on CopyOfAlreadyOrderActivity, keeping a single
 * coupon selected and recomputing what remains to pay. It updates the shared fields
 * selectedCouponId, credit, deduction, usesCoupon, payAmount and payable, which PayClickListener
 * reads at payment time. Either branch first clears the five payment-method checkboxes.
 */
package cn.rentafen.kuaixiyi.view;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class CouponCheckListener  implements CompoundButton.OnCheckedChangeListener{
	final CopyOfAlreadyOrderActivity activity;
	CouponCheckListener(CopyOfAlreadyOrderActivity activity, CheckBox checkBox){
		this.activity = activity;
		this.checkBox = checkBox;
	}
	/**
	 * Its view id doubles as the coupon's index in couponList, which is how both branches find the
	 * coupon.
	 */
	private final CheckBox checkBox;
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int id = checkBox.getId();
		if(isChecked) {
			// Unchecking another box that was checked fires that box's own listener in its
			// unchecked branch, which subtracts its cash from deduction before this coupon's cash
			// is added.
			for(int i = 0; i < activity.couponList.size(); i++){
				if(id == i) {
					activity.selectedCouponId = activity.couponList.get(i).getId();
				} else {
					((CheckBox)activity.findViewById(i)).setChecked(false);
				}
			}
			activity.cashCheckBox.setChecked(false);
			activity.alipayCheckBox.setChecked(false);
			activity.cashbackCheckBox.setChecked(false);
			activity.discountCheckBox.setChecked(false);
			activity.officialCheckBox.setChecked(false);
			activity.credit = activity.couponList.get(checkBox.getId()).getCash();
			activity.deduction += activity.couponList.get(checkBox.getId()).getCash();
			activity.usesCoupon = true;
		} else {
			// a box unchecked because another coupon was chosen leaves that choice in place
			if (activity.selectedCouponId == activity.couponList.get(id).getId()) {
				activity.selectedCouponId = -1;
			}
			activity.usesCoupon = false;
			activity.deduction -= activity.couponList.get(checkBox.getId()).getCash();
			activity.cashCheckBox.setChecked(false);
			activity.alipayCheckBox.setChecked(false);
			activity.cashbackCheckBox.setChecked(false);
			activity.discountCheckBox.setChecked(false);
			activity.officialCheckBox.setChecked(false);
			activity.cashCheckBox.setClickable(true);
			activity.credit = 0;
		}
		activity.alipayCheckBox.setClickable(true);
		activity.officialCheckBox.setClickable(true);
		// Example, starting from deduction 0: totalAmount 50 with a 10 coupon gives deduction 10
		// and payAmount 40; a 60 coupon gives -10, which the floor below raises to 0.01.
		activity.payAmount = activity.totalAmount - activity.deduction;
		// The amount due never drops below 0.01. When it reaches that floor, Alipay payment is
		// forced on and the official card is locked out.
		if(activity.payAmount <= 0) {
			activity.payAmount = 0.01;
			activity.alipayCheckBox.setChecked(true);
			activity.alipayCheckBox.setClickable(false);
			activity.officialCheckBox.setClickable(false);
			activity.officialCheckBox.setChecked(false);
		}
		activity.bottomView.setButtons(
				true,
				"",
				"还需支付" + activity.payAmount
				);
		activity.payable = activity.payAmount;
	}
}
