/*
 * Exposes a single mutable static ViewPagerListener field, reachable without creating an instance.
 */
package com.selrador.mobile.frame.widget.StickyNavListview;

public class ListenerConstans {

    public static ViewPagerListener mQunZuPager;

}
