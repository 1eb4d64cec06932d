/*
 * Lets a ViewPager show a fixed list of ready-made views, adding a page's view on instantiate and
 * removing it on destroy.
 */
package com.selrador.mobile.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of the chat's face and function grids: one given view per page.
 */
public class EmojiViewPagerAdapter extends PagerAdapter {

	private List<View> pageViews;

	public EmojiViewPagerAdapter(List<View> pageViews) {
		this.pageViews = pageViews;
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Identity works because instantiateItem returns the page view itself as its key.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pageViews.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pageViews.get(position));
		return pageViews.get(position);
	}
}
