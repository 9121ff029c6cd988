/*
 * Shows a contact screen with a title bar and two tappable rows. Each row is given its own
 * listener object that holds this activity, and the WebView is looked up alongside them.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.myview.AppTitle;

public class ContactActivity extends Activity {
	private RelativeLayout layoutFirst, layoutSecond;
	WebView webView;
	private AppTitle titleBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		layoutFirst = (RelativeLayout) findViewById(R.id.contact_layout_first);
		webView = (WebView) findViewById(R.id.write_update_log_to_web);
		layoutSecond=(RelativeLayout)findViewById(R.id.contact_layout_second);
		titleBar = (AppTitle) findViewById(R.id.title_bar_contact);
		titleBar.setTitle("联系我们");
		titleBar.setBackAction(this);
		layoutSecond.setOnClickListener(new ContactFirstClickListener(this));
		layoutFirst.setOnClickListener(new ContactSecondClickListener(this));

	} 
}
