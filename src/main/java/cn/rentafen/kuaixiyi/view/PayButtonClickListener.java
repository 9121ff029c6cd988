/*
 * Starts payment for the offer picked on ShopActivityPage, using the pay amount, extra amount and
 * ids that ShopItemClickListener stored on the page. Until a row has been picked, offerChosen is
 * false and only a prompt toast appears; the string payAmount is parsed to a double, so "50"
 * becomes 50.0.
 */
package cn.rentafen.kuaixiyi.view;

import android.view.View;
import android.widget.Toast;

import cn.rentafen.kuaixiyi.util.PayUtil;

class PayButtonClickListener implements View.OnClickListener {

	final ShopActivityPage page;

	PayButtonClickListener(ShopActivityPage shopActivityPage) {
		this.page = shopActivityPage;
	}

	@Override
	public void onClick(View v) {
		if (page.offerChosen) {
			PayUtil.startPay(page, page.handler,
					Double.valueOf(page.payAmount).doubleValue(), 2,
					page.extraAmount, page.userId, page.shopId,
					page.activityId);
		} else {
			Toast.makeText(page, "请选择一种优惠活动进行充值", Toast.LENGTH_LONG).show();
		}
	}
}
