/*
 * When the guide's start button is tapped, records that the first launch is done and then opens
 * the home screen, in that order.
 */
package cn.rentafen.kuaixiyi.adapter;

import android.view.View;

class GuideClickListener implements View.OnClickListener {
	final GuidePagerAdapter parent ;
	GuideClickListener(GuidePagerAdapter parent) {
		this.parent = parent ;
	}
	@Override
	public void onClick(View v) {
		parent.markFirstLaunchDone() ;
		parent.enterHome() ;

	}

}
