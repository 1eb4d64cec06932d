/*
 * Provides a fixed two-page pager: both the fragment and the title for positions 0 and 1 come from
 * SlidingTabFragment, and the stored context is used only for the titles.
 */
package com.selrador.mobile.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selrador.mobile.fragment.SlidingTabFragment;

public class SlidingTabTitleAdapter extends FragmentPagerAdapter {
	Context ctxt = null;

	public SlidingTabTitleAdapter(Context ctxt, FragmentManager mgr) {
		super(mgr);
		this.ctxt = ctxt;
	}

	@Override
	public int getCount() {
		return (2);
	}

	@Override
	public Fragment getItem(int position) {
		return (SlidingTabFragment.newInstance(position));
	}

	@Override
	public String getPageTitle(int position) {
		return (SlidingTabFragment.getTitle(ctxt, position));
	}
}
