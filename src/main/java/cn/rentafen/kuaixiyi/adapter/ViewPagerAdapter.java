/*
 * Pager adapter over a fixed list of page views. Each page is added to the ViewPager when it is
 * created and removed when destroyed. The page view itself serves as its key, so isViewFromObject
 * compares by identity.
 */
package cn.rentafen.kuaixiyi.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	private List pages = new ArrayList();

	public ViewPagerAdapter(List pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {

		return pages.size();
	}

	@Override
	public Object instantiateItem(View view, int position) {

		((ViewPager)view).addView((View) pages.get(position));
		
		return pages.get(position);
	}

	@Override
	public void destroyItem(View view, int position, Object object) {

		((ViewPager)view).removeView((View) pages.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		return view == object;
	}
}
