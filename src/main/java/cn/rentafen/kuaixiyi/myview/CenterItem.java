/*
 * Row view for an order category: it inflates order_type_itemview, keeps references to its icon,
 * title and count views, and adds the inflated root as its child. The count text keeps the
 * visibility the layout gives it until setOrderText forces it visible.
 */
package cn.rentafen.kuaixiyi.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.R;

public class CenterItem extends LinearLayout {
	private View rootView;
	private ImageView icon,arrowIcon;
	private TextView titleText,countText;
	private Context context;

	public CenterItem(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public CenterItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		rootView = View.inflate(context, R.layout.order_type_itemview, null);
		this.icon = (ImageView) rootView.findViewById(R.id.order_type_imageview);
		this.titleText = (TextView) rootView.findViewById(R.id.order_type_textview);
		this.arrowIcon = (ImageView) rootView.findViewById(R.id.arrow_imageview);
		this.countText = (TextView) rootView
				.findViewById(R.id.order_count_textview);
		this.addView(rootView);
	}
	
	public void setOrderText(String count){
		this.countText.setVisibility(View.VISIBLE);
		this.countText.setText(count);
	}
	
	/**
	 * Takes a drawable resource id, not a bitmap.
	 */
	public void setPic(int pic){
		this.icon.setImageResource(pic);
	}
	
	public void setText(String text){
		this.titleText.setText(text);
	}
	
	public void setTextColor(int color){
		this.titleText.setTextColor(color);
	}

}
