/*
 * Builds a paged picker of modules from UserModuleData, then closes on touch or on the ok view.
 * Items whose module code is 50000 or 50001, or whose console-show flag is nonzero, are skipped.
 * The rest are wrapped as OrderItems and cut into pages of 12, keyed by page index in maps. The
 * page count and map go to BottomFragmentAdapter, which feeds the ViewPager. When getData()
 * returns null, no pager, indicator or click handler is set up.
 */
package com.selrador.mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrador.mobile.adapter.BottomFragmentAdapter;
import com.selrador.mobile.bean.uisetting.OrderItem;
import com.selrador.mobile.custom.UserModuleData;
import com.selrador.mobile.custom.UserModuleDataItems;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.CirclePageIndicator;
import com.selrador.mobile.widget.PageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BottomDialogActivity extends FragmentActivity implements View.OnClickListener {

	private Context context = null;
	private BottomFragmentAdapter mAdapter;
	private ViewPager mPager;
	private PageIndicator mIndicator;
	private CirclePageIndicator circlePageIndicator;
	private ViewGroup.LayoutParams params = null;
	private LinearLayout layout;
	private TextView textView;
	@SuppressLint("UseSparseArrays")
	private Map<Integer, List<OrderItem>> maps = new HashMap<Integer, List<OrderItem>>();
	private int mCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.ios_dialog_radio03);
		UserModuleData umd = UserModuleData.getData();
		if (umd != null) {
			List<UserModuleDataItems> listTemp = umd.getItems();
			List<OrderItem> list = new ArrayList<OrderItem>();
			if (listTemp != null && !listTemp.isEmpty()) {
				for (UserModuleDataItems u : listTemp) {
					if (u.getModuleCode() != 50000 && u.getModuleCode() != 50001) {
						if (u.getConsoleShow() == 0) {
							// The pages show OrderItems: the module's name, and its code for the icon;
							// the caller reads the code and project of the chosen one.
							OrderItem item = new OrderItem(OrderItem.NONE, 0, u.getName());
							item.ModuleCode = u.getModuleCode();
							item.ProjectID = u.getProjectID();
							list.add(item);
						}
					}
				}
			}
			int size = list.size();
			// 12 items per page
			if (size <= 12) {
				mCount = 1;
			} else {
				// Partial last pages round up: 25 items give 25 / 12 = 2 with remainder 1, so 3
				// pages.
				mCount = size % 12 == 0 ? size / 12 : (size / 12) + 1;
			}
			// start and end advance by 12 each pass. For 25 items the pages are [0,12), [12,24),
			// and then [24,25), since end 36 exceeds size. Each page is a subList view over list,
			// not a copy.
			for (int i = 0, start = 0, end = 12; i < mCount; i++, start = end, end = end
					+ 12) {
				if (size > 12) {
					if (size > end) {
						maps.put(i, list.subList(start, end));
					} else {
						maps.put(i, list.subList(start, size));
					}
				} else {
					// With 12 or fewer items the whole list is the single page; an empty list
					// still yields one empty page.
					maps.put(i, list);
				}
			}
			mAdapter = new BottomFragmentAdapter(getSupportFragmentManager(), mCount, maps);
			mPager = (ViewPager) findViewById(R.id.pager);
			// A third of 250dp is one row's height. Height is chosen from the total count, not the
			// page's count, so any multi-page set gets three rows. For example, 7 items give two
			// thirds.
			int px = UtilTool.dip2px(context, 250);
			int single = px / 3;
			params = mPager.getLayoutParams();
			if (size >= 9) {
				params.height = single * 3;
			} else if (size >= 5) {
				params.height = single * 2;
			} else {
				params.height = single;
			}
			mPager.setLayoutParams(params);
			mPager.setAdapter(mAdapter);
			circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
			// The dot indicator is bound only when there is more than one page; otherwise it is
			// hidden.
			if (mCount > 1) {
				mIndicator = (circlePageIndicator);
				mIndicator.setViewPager(mPager);
			} else {
				UtilTool.hideView(circlePageIndicator);
			}
			layout = (LinearLayout) findViewById(R.id.exit_layout);
			layout.setOnClickListener(this);
			textView = (TextView) findViewById(R.id.ok);
			textView.setOnClickListener(this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok:
			finish();
			break;
		// A tap on the exit area only shows a tip toast; it does not close the window.
		case R.id.exit_layout:
			UtilTool.toastShow(context, getResources().getString(R.string.tip_click_outside_the_window_close_the_window));
			break;
		default:
			break;
		}
	}
}
