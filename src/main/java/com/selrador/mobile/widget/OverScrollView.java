/*
 * ScrollView that lets its content be pulled past both ends; each constructor sets
 * OVER_SCROLL_ALWAYS after the parent has finished its own setup.
 */
package com.selrador.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 页面的滚动容器: 内容可以拉过两端(over-scroll)
 */
public class OverScrollView extends ScrollView {

    public OverScrollView(Context context) {
        super(context);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }
}
