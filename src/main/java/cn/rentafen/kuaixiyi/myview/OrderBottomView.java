/*
 * Order screen footer: it inflates order_bottom and adds it as its child, keeping references to a
 * notify button with a message, a separate OK button, a pay label and the footer container.
 * setButtons switches between the two button arrangements, and the getters expose the buttons and
 * pay label so the screen can attach listeners and text.
 */
package cn.rentafen.kuaixiyi.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.R;

public class OrderBottomView extends RelativeLayout {
	private View rootView;
	private Button notifyBtn,okBtn;
	private TextView notifyText,payText;
	private LinearLayout footerLayout;
	private RelativeLayout payLayout;
	private Context context;

	public OrderBottomView(Context context) {
		super(context);
		this.context=context;
		initView();
	}

	public OrderBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initView();
	}

	public OrderBottomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		initView();
	}

	private void initView() {
		rootView = View.inflate(context, R.layout.order_bottom, null);
		this.notifyBtn = (Button) rootView.findViewById(R.id.bottom_notify_btn);
		this.okBtn=(Button) rootView.findViewById(R.id.ok_btn);
		this.notifyText=(TextView) rootView.findViewById(R.id.notify_textview);
		this.footerLayout=(LinearLayout) rootView.findViewById(R.id.footer_layout);
		this.payText=(TextView) rootView.findViewById(R.id.pay_text);
		this.payLayout=(RelativeLayout) rootView.findViewById(R.id.pay_layout);
		this.addView(rootView);
	}
	
	/**
	 * When isOnlyCenter is false the notify button shows leftBtnText beside the message and the OK
	 * button is removed; when true only the OK button shows, with leftBtnText, and message is
	 * ignored. Returns this for chaining.
	 */
	public OrderBottomView setButtons(boolean isOnlyCenter,String message,
			String leftBtnText){
		if(!isOnlyCenter){
			notifyBtn.setVisibility(View.VISIBLE);
			notifyText.setVisibility(View.VISIBLE);
			okBtn.setVisibility(View.GONE);
			
			notifyBtn.setText(leftBtnText);
			notifyText.setText(message);
		}else{
			notifyText.setVisibility(View.GONE);
			notifyBtn.setVisibility(View.GONE);
			okBtn.setVisibility(View.VISIBLE);
			
			okBtn.setText(leftBtnText);
		}
		return this;
	}
	
	public Button getNotifyBtn(){
		return notifyBtn;
	}
	
	public Button getOKBtn(){
		return okBtn;
	}
	
	public TextView getPayView(){
		return payText;
	}

	/**
	 * true removes the footer from layout (GONE), false shows it again.
	 */
	public void setLayoutGone(boolean value){
		if(value){
			footerLayout.setVisibility(View.GONE);
		}else{
			footerLayout.setVisibility(View.VISIBLE);
		}
		
	}
}
