package com.selrador.mobile.frame.widget.swipmenu;

import android.content.Context;
import android.util.AttributeSet;

import com.selrador.mobile.widget.spdwidget.SwipeMenuLinearLayout;

/**
 * 左滑显示菜单的列表行：第一个子 View 为内容，第二个为菜单（与 SwipeMenuLinearLayout 相同）
 */
public class SwipeItemLayout extends SwipeMenuLinearLayout {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
