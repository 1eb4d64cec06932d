/*
 * Empty LinearLayout with only the Context constructor, so it is created in code and cannot be
 * inflated from XML.
 */
package com.selrador.mobile.frame.widget.dialog.repeat.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * “不重复”和“每年”两种重复方式的页面：无需再选择，页面为空
 */
public class NotRepeatYearView extends LinearLayout {

    public NotRepeatYearView(Context context) {
        super(context);
    }
}
