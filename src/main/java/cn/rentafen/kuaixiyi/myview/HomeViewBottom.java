/*
 * Bottom navigation bar: it inflates bottom_bar, gives each of its three tab images its own
 * BottomBarClickListener bound to this view, and adds the inflated root as its child. Only the
 * first tab's focus and background are managed here, through setFocus.
 */
package cn.rentafen.kuaixiyi.myview;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.rentafen.kuaixiyi.R;

public class HomeViewBottom extends FrameLayout {
	private View rootView;
	private ImageView firstTab, secondTab, thirdTab;
	SharedPreferences prefs;
	Context context;

	public HomeViewBottom(Context context) {
		super(context);
		this.context=context;
		initView();
	}

	public HomeViewBottom(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initView();
	}

	public HomeViewBottom(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		initView();
	}

	private void initView() {
		rootView = View.inflate(context, R.layout.bottom_bar, null);
		this.firstTab = (ImageView) rootView.findViewById(R.id.first_tab);
		this.secondTab = (ImageView) rootView.findViewById(R.id.second_tab);
		this.thirdTab = (ImageView) rootView.findViewById(R.id.third_tab);

		firstTab.setOnClickListener(new BottomBarClickListener(this));
		secondTab.setOnClickListener(new BottomBarClickListener(this));
		thirdTab.setOnClickListener(new BottomBarClickListener(this));

		this.addView(rootView);
	}
	
	/**
	 * true makes the first tab focusable, asks for focus and swaps in the orders background; false
	 * restores the normal background.
	 */
	public void setFocus(boolean focused){
		if(focused){
			firstTab.setFocusable(true);
			firstTab.requestFocus();
			firstTab.setBackgroundResource(R.drawable.bottombar_btn_orders);
		}else{
			// Turning focus off also makes the first tab unfocusable; setting it to true restores
			// that.
			firstTab.setFocusable(false);
			firstTab.setBackgroundResource(R.drawable.bottombar_btn_normal);
		}
	}
}
