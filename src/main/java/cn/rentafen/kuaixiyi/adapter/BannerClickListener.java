/*
 * Sends a broadcast with action "action.finish" through the banner adapter's context whenever a
 * banner row is tapped.
 */
package cn.rentafen.kuaixiyi.adapter;

import android.content.Intent;
import android.view.View;

class BannerClickListener implements View.OnClickListener {
	final BannerAdapter parent ;
	BannerClickListener(BannerAdapter parent) {
		this.parent = parent ;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent() ;
		intent.setAction("action.finish") ;
		parent.context.sendBroadcast(intent) ;
	}

}
