/*
 * Shows a list of strings in a popup near the top of the screen and reports which row the user
 * tapped. The constructor inflates the layout, connects the MenuAdapter to the ListView and sets
 * the popup content. show or show2 then sizes the popup from the item count and opens it through
 * the five-argument show. A tap passes the row index to the registered listener, and the popup is
 * dismissed whether or not a listener is set.
 */
package com.selrador.mobile.frame.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;

public class SelectMonthPopView {
	private PopupWindow popupWindow;
	private View layout;
	private Context context;
	private MenuAdapter adapter;
	private onClickPopMenuListener mMenuListener;
	private ListView listView;
	private static final int MAX_LINE = 5;
	private CommonTitleView commonTitleView;
	/**
	 * Only show2 sets this, and getView reads it to turn each row's text black; no method here
	 * sets it back to false.
	 */
	boolean isIC;

	public SelectMonthPopView(Context context, String[] arrayStr) {
		this.context = context;
		popupWindow = new PopupWindow(context);
		layout = LayoutInflater.from(context).inflate(R.layout.view_select_month, null);
		listView = (ListView) layout.findViewById(R.id.view_select_month_list);
		adapter = new MenuAdapter(arrayStr);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mMenuListener != null) {
					mMenuListener.onItem(position);
					adapter.notifyDataSetChanged();
				}
				popupWindow.dismiss();
			}
		});
		popupWindow.setContentView(layout);
	}

	public void show(View parentView) {
		commonTitleView = (CommonTitleView) parentView;
		int height;
		// The rows counted for height stop at MAX_LINE, so a longer list scrolls inside the popup.
		// For example, 3 items give 20dp*3+47dp = 107dp, while 8 items are capped at 20dp*5+47dp =
		// 147dp; the popup is 70dp wide and sits 55dp below the top.
		if (adapter.getCount() <= MAX_LINE) {
			height = adapter.getCount();
		} else {
			height = MAX_LINE;
		}
		show(parentView, ScreenUtils.dp2px(context, 70), ScreenUtils.dp2px(context,
				20) * height + ScreenUtils.dp2px(context, 47), 0, ScreenUtils.dp2px(context, 55));
	}
	public void show2(View parentView) {
		isIC=true;
		layout.setBackgroundResource(R.drawable.work_company_change_pop_bg);
		commonTitleView = (CommonTitleView) parentView;
		int height;
		if (adapter.getCount() <= MAX_LINE) {
			height = adapter.getCount();
		} else {
			height = MAX_LINE;
		}
		// This wider variant swaps the background and uses 58dp of padding, so 3 items give
		// 20dp*3+58dp = 118dp tall at 110dp wide.
		show(parentView, ScreenUtils.dp2px(context, 110), ScreenUtils.dp2px(context,
				20) * height + ScreenUtils.dp2px(context, 58), 0, ScreenUtils.dp2px(context, 55));
	}

	public void show(View parentView, int layoutWidth, int layoutHeight, int offectX, int offectY) {
		popupWindow.setWidth(layoutWidth);
		popupWindow.setHeight(layoutHeight);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.SelectCompPopView_Style);
		// The gravity centres the popup horizontally against the top of the window, so an offectX
		// of 0 keeps it centred and offectY moves it down.
		popupWindow.showAtLocation(parentView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, offectX, offectY);
	}

	public void setOnPopMenuListener(onClickPopMenuListener menuListener) {
		mMenuListener = menuListener;
	}
	
	private class MenuAdapter extends BaseAdapter {

		String[] arrays;

		MenuAdapter(String[] arrayStr) {
			arrays = arrayStr;
		}

		@Override
		public int getCount() {
			// A null or empty array counts as zero rows, which leaves the popup with only its
			// padding height.
			if (arrays != null && arrays.length > 0) {
				return arrays.length;
			}
			return 0;
		}

		@Override
		public String getItem(int position) {
			if (arrays != null && arrays.length > 0) {
				return arrays[position];
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			View view = View.inflate(context, R.layout.item_select_month, null);
			TextView selectText = (TextView) view.findViewById(R.id.item_select_text);
			selectText.setText(arrays[position]);
			if (isIC) {
				selectText.setTextColor(Color.BLACK);
			}
			return view;
		}

	}

	public interface onClickPopMenuListener {
		void onItem(int position);
	}
}
