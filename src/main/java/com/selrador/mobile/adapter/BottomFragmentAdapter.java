/*
 * Creates one BottomFragment per pager page from the OrderItem list stored in the map under that
 * page's index. The page count is fixed by the constructor, not by the map's size. getIconResId
 * returns the index itself rather than a drawable id.
 */
package com.selrador.mobile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selrador.mobile.bean.uisetting.OrderItem;
import com.selrador.mobile.fragment.BottomFragment;
import com.selrador.mobile.interfaces.IconPagerAdapter;

import java.util.List;
import java.util.Map;

public class BottomFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
	
    private int mCount ;
    private Map<Integer,List<OrderItem>> map;

    public BottomFragmentAdapter(FragmentManager fm,int count,Map<Integer,List<OrderItem>> map) {
        super(fm);
        mCount = count;
        this.map = map;
    }

    @Override
    public Fragment getItem(int position) {
    			// Map.get returns null for a position with no entry.
    			return new BottomFragment(map.get(position));
    }

    @Override
    public int getCount() {
        return mCount;
    }
    
	@Override
	public int getIconResId(int index) {
		return index;
	}

}
