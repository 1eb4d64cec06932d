package com.selrador.mobile.interfaces;

public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    /**
     * Number of pages; each index from 0 to this count minus one can be passed to getIconResId.
     */
    int getCount();

}
