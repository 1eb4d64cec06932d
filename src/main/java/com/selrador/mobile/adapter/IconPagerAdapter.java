package com.selrador.mobile.adapter;

/**
 * Supplies an icon for each page of a ViewPager-based indicator.
 */
public interface IconPagerAdapter {
    /**
     * Get the icon resource id for a given position in the ViewPager
     * @param index - position in the ViewPager
     * @return - resource id of the icon at the requested position
     */
    int getIconResId(int index);

    /**
     * Get the view count for the newer ViewPager
     * @return view count
     */
    int getCount();
}
