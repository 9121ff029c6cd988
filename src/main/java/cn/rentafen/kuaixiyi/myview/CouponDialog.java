/*
 * Pops up a coupon notice showing the coupon amount, with a use button that opens CouponActivity
 * and a close icon. The constructor inflates the layout and wires both clicks to this dialog's own
 * onClick, so each instance is ready to show() as soon as it is built.
 */
package cn.rentafen.kuaixiyi.myview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.util.NetworkUtil;
import cn.rentafen.kuaixiyi.view.CouponActivity;

public class CouponDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private Button useButton;
	private String amount;
	private TextView amountView;
	private ImageView closeButton;

	public CouponDialog(Context context, int theme, String amount) {
		super(context, theme);
		this.context = context;
		this.amount = amount;
		this.initViews();
	}

	public void initViews() {
		this.setContentView(R.layout.coupon_dialog_view);
		useButton = (Button) findViewById(R.id.coupon_use);
		amountView = (TextView) findViewById(R.id.amount);
		closeButton = (ImageView) findViewById(R.id.hall_iv_close);
		// For an amount of "5" the full line is "5元优惠劵" and the highlighted part is "5元", and both
		// go to NetworkUtil with the coupon tag color and dimension.
		String fullText = amount + "元优惠劵";
		String amountText = amount + "元";
		NetworkUtil.setSizeAndColorSpan(context, fullText, amountText, amountView, R.color.color_coupon_tag,
				context.getResources().getDimensionPixelSize(
						R.dimen.text_size_coupon_tag));
		useButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Start the coupon screen before dismissing, because the launch goes through the context
		// captured in the constructor and the dialog itself does not need to stay open.
		case R.id.coupon_use:
			Intent couponIntent = new Intent(context, CouponActivity.class);
			context.startActivity(couponIntent);
			this.dismiss();
			break;
		case R.id.hall_iv_close:
			this.dismiss();
			break;
		default:
			break;
		}
	}

}
