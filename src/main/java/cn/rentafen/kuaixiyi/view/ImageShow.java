/*
 * Shows the pictures in ShopPicShowList.shopPics in a ViewFlow, starting at the index passed as
 * the "pos" extra (0 if absent). A receiver for "action.finish" is registered in onCreate and
 * removed in onDestroy.
 */
package cn.rentafen.kuaixiyi.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.adapter.BannerAdapter;
import cn.rentafen.kuaixiyi.myview.ViewFlow;

public class ImageShow extends Activity {
	private ViewFlow viewFlow;
	private BroadcastReceiver finishReceiver = new FinishReceiver(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_show);

		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		Intent intent = getIntent();
		int pos = intent.getIntExtra("pos", 0);
		Log.i("devlog", ""+pos);
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.finish");
		registerReceiver(finishReceiver, filter);
		
		// When the static list is empty, no adapter is set and the ViewFlow stays blank. Otherwise
		// pos is passed both to the adapter and to setSelection.
		if (ShopPicShowList.shopPics.size() > 0) {
			BannerAdapter adapter = new BannerAdapter(this,
					ShopPicShowList.shopPics, pos);
			viewFlow.setAdapter(adapter);
			viewFlow.setSelection(pos);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(finishReceiver);
	}
}
