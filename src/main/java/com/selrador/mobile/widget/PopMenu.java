/*
 * Drop-down menu: a popup holding a white list with one text row per item, which closes on a touch
 * outside and passes row clicks to the caller's listener.
 */
package com.selrador.mobile.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 下拉菜单: 一列文字, 点一项后交给 setOnItemClickListener 的监听
 */
public class PopMenu extends PopupWindow {
    private final ListView listView;

    public PopMenu(Context context, List<String> items) {
        super(context);
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        // The list is handed to the adapter as given, so rows keep its order.
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The listener gets the row clicks; the menu does not dismiss itself on a click, so the
     * listener has to call dismiss when the menu should close.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
