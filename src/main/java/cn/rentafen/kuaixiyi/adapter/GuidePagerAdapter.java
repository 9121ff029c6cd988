/*
 * Pager adapter for a guide shown on first launch. It adds each page view to the ViewPager as it
 * is needed and wires the start button on the last page. Tapping that button saves a flag in the
 * "first_pref" preferences, opens HomeActivity and finishes the hosting activity. Pages serve as
 * their own keys, so isViewFromObject compares them by identity.
 */
package cn.rentafen.kuaixiyi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import cn.rentafen.kuaixiyi.R;
import cn.rentafen.kuaixiyi.view.HomeActivity;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter{
	private List pages ;
	private Activity activity ;
	public GuidePagerAdapter(List pages, Activity activity) {
		this.pages = pages ;
		this.activity = activity ;
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return pages != null ? pages.size() : 0  ;
	}


	@Override
	public Object instantiateItem(View view, int position) {
		
		((ViewPager)view).addView((View) pages.get(position),0) ;
		
		// the last page carries the button that leaves the guide
		if (position == pages.size() - 1) {
			// findViewById searches the whole pager, which already holds the last page after the
			// addView above, so the start button is found there.
			ImageView startView = (ImageView) view.findViewById(R.id.start) ;
			startView.setOnClickListener(new GuideClickListener(this)) ;
		}
		return pages.get(position);
	}
	
	final void enterHome() {
		Intent intent = new Intent(activity, HomeActivity.class) ;
		activity.startActivity(intent) ;
		// Finishing removes the guide from the back stack, so pressing Back on the home screen
		// does not return to it.
		activity.finish() ;
	}
	
	final void markFirstLaunchDone() {
		SharedPreferences pref = activity.getSharedPreferences("first_pref", Context.MODE_PRIVATE) ;
		SharedPreferences.Editor editor = pref.edit() ;
		editor.putBoolean("", false) ;
		// commit writes synchronously, so the flag is stored before the home screen opens.
		editor.commit() ;
	}

	@Override
	public void destroyItem(View view, int position, Object object) {
		
		((ViewPager)view).removeView((View) pages.get(position));
	}

	@Override
	public void startUpdate(View container) {
		
		
	}

	@Override
	public void finishUpdate(View container) {
		
		
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		
		return view == obj;
	}

	@Override
	public Parcelable saveState() {
		
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
		
	}
    
  

}
