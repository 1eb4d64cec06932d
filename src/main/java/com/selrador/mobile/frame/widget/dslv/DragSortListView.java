/*
 * Subclass of the library's DragSortListView that adds only the XML constructor. It can be
 * declared in layouts under this package but has no Context-only constructor for building it in
 * code.
 */
package com.selrador.mobile.frame.widget.dslv;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可拖动排序的列表，使用 DragSortListView 库（asia.ivity.android:drag-sort-listview，包 com.mobeta.android.dslv）。
 * DropListener / RemoveListener 沿用库中的接口。
 */
public class DragSortListView extends com.mobeta.android.dslv.DragSortListView {

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
