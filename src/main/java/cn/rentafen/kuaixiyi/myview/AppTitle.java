/*
 * Title bar view: each constructor inflates the top_title_view layout into a detached root, looks
 * up the back button, title and right-side text, then adds that root as this layout's child.
 * Callers configure it afterwards through chainable setters, and the right-hand TextView is handed
 * out so callers can attach their own text or listener to it.
 */
package cn.rentafen.kuaixiyi.myview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.R;

public class AppTitle extends RelativeLayout {
	private View rootView;
	private ImageView backButton;
	private TextView titleText,rightText;
	private Context context;

	public AppTitle(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public AppTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public AppTitle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	private void initView() {
		rootView = View.inflate(context, R.layout.top_title_view, null);
		this.backButton = (ImageView) rootView.findViewById(R.id.back_button);
		this.titleText = (TextView) rootView.findViewById(R.id.title);
		this.rightText = (TextView) rootView.findViewById(R.id.right_textview);
		this.addView(rootView);
	}
	
	/**
	 * Shows the right text (VISIBLE) or removes it from layout (GONE), then returns it so the
	 * caller can set text or a listener in the same expression.
	 */
	public TextView showRightText(boolean show){
		if(show){
			rightText.setVisibility(View.VISIBLE);
		}else{
			rightText.setVisibility(View.GONE);
		}
		return rightText;
	}

	/**
	 * Returns this so it can be chained with setTitle.
	 */
	public AppTitle setBackAction(Activity activity) {
		backButton.setOnClickListener(new TitleBackClickListener(this, activity));
		return this;
	}

	public AppTitle setTitle(String title) {
		this.titleText.setText(title);
		return this;
	}
	
	/**
	 * Unlike showRightText(false), this always makes the right text visible before returning it.
	 */
	public TextView getText(){
	    rightText.setVisibility(View.VISIBLE);
		return rightText;
	}
	
	public void setRightText(String text){
		rightText.setText(text);
	}
	
	public void setRightTextSize(float size){
		rightText.setTextSize(size);
	}

}
