package com.selrador.mobile.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 页面共用的列表视图
 */
public class MyBaseListView extends ListView {

    public MyBaseListView(Context context) {
        super(context);
    }

    public MyBaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
