/*
 * Callback for a grid item click, passing the full item list and the clicked index.
 */
package com.selrador.mobile.frame.widget.replyview.listener;

import com.selrador.mobile.frame.widget.replyview.view.ItemGridAppBean;

import java.util.ArrayList;

public interface PlusGridViewItemListener {
	/**
	 * GridView Item Check Click Listener 
	 */
	void onItemOnClick(ArrayList<ItemGridAppBean> gridItemInfosList, int index);
}
