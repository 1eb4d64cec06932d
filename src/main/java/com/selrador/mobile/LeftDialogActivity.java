/*
 * Shows a dialog-styled grid of the user's console modules, split into pages of at most 12 items
 * in a swipeable pager with a dot indicator. onCreate filters the module list, slices it into the
 * page map handed to BottomFragmentAdapter, sizes the pager to one, two or three rows, and
 * positions the top icon from the "left" extra. A touch that no child view takes closes the
 * activity.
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
import android.widget.ImageView;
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

public class LeftDialogActivity extends BaseActivity implements View.OnClickListener {

	@SuppressLint("UseSparseArrays")
	private Map<Integer, List<OrderItem>> maps = new HashMap<Integer, List<OrderItem>>();
	private int mCount;
	public static Context context;
	private PageIndicator mIndicator;
	private BottomFragmentAdapter mAdapter;
	private ViewPager mPager;
	private ImageView iv_icon;
	private CirclePageIndicator circlePageIndicator;
	private ViewGroup.LayoutParams params = null;
	private RelativeLayout layout;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any failure while building, such as a missing extras bundle, is only printed, which
		// leaves the dialog partly built.
		try {
			context = this;
			// 图标的左边距
			int pointOffset = getIntent().getExtras().getInt("left");
			setContentView(R.layout.left_dialog_activity);
			iv_icon = (ImageView) findViewById(R.id.iv_icon);
			ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) iv_icon
					.getLayoutParams();
			mlp.setMargins(pointOffset, mlp.topMargin, mlp.rightMargin,
					mlp.bottomMargin);
			UserModuleData umd = UserModuleData.getData();
			List<UserModuleDataItems> items;
			if (umd != null) {
				items = umd.getItems();
				List<OrderItem> list = new ArrayList<OrderItem>();
				if (items != null && !items.isEmpty()) {
					for (UserModuleDataItems mdi : items) {
						// Only modules with consoleShow 0 are listed, and the module with code
						// 50001 is always left out.
						if (mdi.getConsoleShow() == 0 && 50001 != mdi.getModuleCode()) {
							// The pages show OrderItems: the module's name, and its code for the icon.
							OrderItem item = new OrderItem(OrderItem.NONE, 0, mdi.getName());
							item.ModuleCode = mdi.getModuleCode();
							list.add(item);
						}
					}
				}
				int ca = list.size();
				// 数据超过12 分多页
				mCount = ca <= 12 ? 1 : ca / 12 == 0 ? ca / 12 : (ca / 12+1);
				// 将数据分到不同页面
				int i = 0;
				int s = 0;
				// Each pass takes the slice [s, e): with 25 items the pages are [0,12), [12,24)
				// and [24,25); with 12 or fewer, page 0 is the whole list, which may be empty.
				for (int e = 12; i < mCount; e += 12) {
					if (ca > 12 && ca > e){
						maps.put(i, list.subList(s, e));
					} else {
						if (ca > 12){
							maps.put(i, list.subList(s, ca));
						} else {
							maps.put(i, list);
						}
					}
					i++;
					s = e;
				}

				mAdapter = new BottomFragmentAdapter(
						getSupportFragmentManager(), mCount, maps);
				mPager = (ViewPager) findViewById(R.id.pager);
				// One row's height is a third of 250dp, converted to pixels.
				int pxItemHeight = UtilTool.dip2px(context, 250);
				pxItemHeight = pxItemHeight / 3;
				// 判断高度，并设置
				params = mPager.getLayoutParams();
				// 1 to 4 items get one row's height, 5 to 8 get two rows and 9 or more get three.
				if (ca >= 9){
					params.height = pxItemHeight * 3;
				} else if (ca >= 5){
					params.height = pxItemHeight * 2;
				} else {
					params.height = pxItemHeight * 1;
				}
				mPager.setLayoutParams(params);
				mPager.setAdapter(mAdapter);
				// 判断是否需要分页
				circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
				mIndicator = circlePageIndicator;
				// With a single page the indicator is hidden instead of being bound to the pager.
				if(mCount > 1){
					mIndicator.setViewPager(mPager);
					
				}
				else{
					UtilTool.hideView(circlePageIndicator);
				}
				layout = (RelativeLayout) findViewById(R.id.exit_layout);
				layout.setOnClickListener(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	@Override
	public void onClick(View v) {
		// Tapping the area behind the dialog only shows a hint; the ok view closes the dialog.
		switch (v.getId()) {
		case R.id.exit_layout:
			UtilTool.toastShow(context, getResources().getString(
					R.string.tip_click_outside_the_window_close_the_window));
			break;
		case R.id.ok:
			finish();
			break;

		default:
			break;
		}
	}

}
