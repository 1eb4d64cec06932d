/*
 * Declares a callback that receives an integer id of the item to select.
 */
package com.selrador.mobile.frame.widget.StickyNavListview;

public interface ViewPagerListener {

    void setCurrentItem(int id);

}
