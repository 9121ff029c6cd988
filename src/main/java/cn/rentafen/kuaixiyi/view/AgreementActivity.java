/*
 * Shows one of two bundled text assets chosen by the "isKuaixiyi" int extra: 1 loads
 * agreement.txt, 2 loads recharge.txt, and any other value, or a read failure, leaves the text
 * empty.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.ask.StreamUtils;
import cn.rentafen.kuaixiyi.myview.AppTitle;

public class AgreementActivity extends Activity{
	private AppTitle titleBar;
	private TextView contentView;
	private int agreementType = -1;
	private void loadContent() {
		contentView = (TextView) findViewById(R.id.content);
		String content = "";
		try {
			if (agreementType == 1) {
				// new String(byte[]) decodes with the platform default charset, which is UTF-8 on
				// Android.
				content = new String(StreamUtils.readStream(getResources().getAssets().open("agreement.txt")));
			} else if (agreementType == 2) {
				content = new String(StreamUtils.readStream(getResources().getAssets().open("recharge.txt")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		contentView.setText(content);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.agreement);           
		agreementType = this.getIntent().getIntExtra("isKuaixiyi", -1);
		// Must follow setContentView because loadContent looks up its TextView from the inflated
		// layout.
		loadContent();
		titleBar = (AppTitle) findViewById(R.id.bar);		
		if (agreementType == 1) {
			titleBar.setTitle("");
		} 
		if (agreementType == 2){
			titleBar.setTitle("");
		} 		
		titleBar.setBackAction(this);
	}

}
