/*
 * Shows the user's modules in a dialog-style pager with up to twelve items per page. onCreate
 * keeps only the modules whose console-show value is 0, splits them into per-page sublists keyed
 * by page index, and hands that map to BottomFragmentAdapter. The pager height grows with the item
 * count, and the page dots appear only when there is more than one page. A touch that no view
 * consumes closes the activity, while a click on the exit layout only shows a hint.
 */
package com.selrador.mobile;

import com.selrador.mobile.activity.BaseActivity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selrador.mobile.adapter.BottomFragmentAdapter;
import com.selrador.mobile.bean.others.UserModuleData;
import com.selrador.mobile.bean.others.UserModuleDataItems;
import com.selrador.mobile.bean.uisetting.OrderItem;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.CirclePageIndicator;
import com.selrador.mobile.widget.PageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopDialogActivity extends BaseActivity implements View.OnClickListener{
	private RelativeLayout layout;

	private int mCount;// 页数
	private Context context;
	private ViewGroup.LayoutParams params = null;
	private ViewPager mPager;
	private PageIndicator mIndicator;
	private CirclePageIndicator circlePageIndicator;
	private BottomFragmentAdapter mAdapter;
	@SuppressLint("UseSparseArrays")
	private Map<Integer, List<OrderItem>> maps = new HashMap<Integer, List<OrderItem>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.top_dialog_activity);
		UserModuleData umd = UserModuleData.getData();
		// Without module data the layout is shown, but no pager, adapter or exit listener is set
		// up.
		if (umd != null) {
			List<UserModuleDataItems> listTemp = umd.getItems();
			List<OrderItem> list = new ArrayList<OrderItem>();
			if (listTemp != null && !listTemp.isEmpty()) {
				for (UserModuleDataItems u : listTemp) {
					if (u.getConsoleShow() == 0) {
						// The pages show OrderItems: the module's name, and its code for the icon.
						OrderItem item = new OrderItem(OrderItem.NONE, 0, u.getName());
						item.ModuleCode = u.getModuleCode();
						list.add(item);
					}
				}
			}
			int size = list.size();// 集合数量
			// The page count is the ceiling of size / 12: 25 items give 2 + 1 = 3 pages and 24
			// give 2; twelve or fewer, including none, give one page.
			if (size > 12) {
				mCount = (size % 12 == 0) ? size / 12
						: size / 12 + 1;// 每页显示12个
			} else {
				mCount = 1;// 少于12个，只生成一个页面
			}
			if (size > 12) {
				// last and next advance by 12 per page, so 25 items map to [0,12), [12,24) and
				// [24,25); subList returns views backed by list, not copies.
				for (int i = 0, last = 0, step = 12, next = step; i < mCount; i++, last = next, next += step) {
					if (size > next) {
						maps.put(i, list.subList(last, next));
					} else {
						maps.put(i, list.subList(last, size));
					}
				}
			} else {
				maps.put(0, list);
			}
			mAdapter = new BottomFragmentAdapter(getSupportFragmentManager(),
					mCount, maps);
			mPager = (ViewPager) findViewById(R.id.pager);
			// The height is set in rows of a third of 250 dp: up to 4 items use one row, 5 to 8
			// use two, and 9 or more use three.
			int windowHeight = UtilTool.dip2px(context, 250);
			int itemHeight = windowHeight / 3;
			params = mPager.getLayoutParams();
			if (size >= 9) {
				params.height = itemHeight * 3;
			} else if (size >= 5) {
				params.height = itemHeight * 2;
			} else {
				params.height = itemHeight * 1;
			}
			mPager.setLayoutParams(params);
			mPager.setAdapter(mAdapter);
			circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
			mIndicator = circlePageIndicator;
			if (mCount > 1) {
				mIndicator.setViewPager(mPager);
			} else {
				UtilTool.hideView(circlePageIndicator);
			}

			layout = (RelativeLayout) findViewById(R.id.exit_layout);
			layout.setOnClickListener(this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		 // Any touch that no child view consumes closes the activity.
		 finish();
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok:
			finish();
			break;
		case R.id.exit_layout:
	        String strHintMsg = getResources().getString(R.string.tip_click_outside_the_window_close_the_window);
			UtilTool.toastShow(context, strHintMsg);
			break;
		default:
			break;
		}
	}
	
	


}
