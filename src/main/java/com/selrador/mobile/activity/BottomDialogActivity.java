/*
 * Shows, as a bottom dialog, a paged grid of order types the user can create. onCreate filters the
 * items from CompanyUI_Utils, or builds them from UserModuleData through initDefaultOrders when
 * none come back. It then splits them into pages of at most 12, keyed by page index, for
 * BottomFragmentAdapter. Pager height grows with the item count, the circle indicator appears only
 * for more than one page, and the ok button or any unhandled touch closes the dialog.
 */
package com.selrador.mobile.activity;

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

import com.selrador.mobile.R;
import com.selrador.mobile.adapter.BottomFragmentAdapter;
import com.selrador.mobile.bean.others.UserModuleData;
import com.selrador.mobile.bean.others.UserModuleDataItems;
import com.selrador.mobile.bean.uisetting.OrderItem;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.utils.CompanyUI_Utils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.CirclePageIndicator;
import com.selrador.mobile.widget.PageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BottomDialogActivity extends FragmentActivity implements View.OnClickListener {

	private BottomFragmentAdapter mAdapter;
	private ViewPager mPager;
	private PageIndicator mIndicator;
	private CirclePageIndicator circlePageIndicator;
	private Context context;
	private ViewGroup.LayoutParams params = null;
	private TextView textView;
	@SuppressLint("UseSparseArrays")
	private Map<Integer, List<OrderItem>> maps = new HashMap<Integer, List<OrderItem>>();
	private int mCount;
	private LinearLayout layout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		setContentView(R.layout.ios_dialog_radio03);
		int j = 0;
		List<OrderItem> items = CompanyUI_Utils.getOrderItems();
		if (items != null) {
			/** 是否有企业信息管理权限 */
			boolean isHadPermissions = CompanyUI_Utils.isHadPermissions(1);
			
			/** 过滤企业信息管理 */
			if(!isHadPermissions) {
				// Removes only the first entry with FormID -1, then stops.
				for (int k = 0; k < items.size(); k++) {
					if (items.get(k).FormID == -1) {
						items.remove(k);
						break;
					}
				}
			}
			
			/** 过滤此类型不允许新建待创建的单据 */
			for (int k = items.size() - 1; k >= 0; k--) {
				if (items.get(k).CanAdd == 0 || items.get(k).OrderType == 0) {
					items.remove(k);
				}
			}
		}
		// The fallback runs only when CompanyUI_Utils returns null; a list that filtering emptied
		// stays empty and yields one empty page.
		if (items == null) {
			items = new ArrayList<OrderItem>();
			initDefaultOrders(items);
		}
		int count = items.size();
		// 每页最多12项
		if (count <= 12) {
			mCount = 1;
		} else {
			// This is a ceiling division, so 24 items give 2 pages and 25 give 2+1 = 3.
			mCount = (count % 12) == 0 ? count / 12 : (count / 12 + 1);
		}
		int fromIndex = 0;
		int endIndex = 12;
		// For 25 items the pages are 0 to 12, 12 to 24 and 24 to 25; the last page takes whatever
		// is left up to count.
		if (count > endIndex) {
			while (j < mCount) {
				if (count > endIndex) {
					maps.put(j, items.subList(fromIndex, endIndex));
				}else {
					maps.put(j, items.subList(fromIndex, count));
				}
				j++;
				fromIndex = endIndex;
				endIndex = (endIndex + 12);
			}
		} else {
			maps.put(j, items);
		}
		
		mAdapter = new BottomFragmentAdapter(getSupportFragmentManager(), mCount, maps);

		mPager = (ViewPager) findViewById(R.id.pager);
		// 300 dp is split into three row heights: 9 or more items use three rows, 5 to 8 use two,
		// and fewer use one.
		int height = UtilTool.dip2px(context, 300);
		height = height/3;
		params = mPager.getLayoutParams();
		if (count >= 9) {
			params.height = height * 3; 
		}else if (count >= 5 && count < 9) {
			params.height = height * 2; 
		}else {
			params.height = height * 1; 
		}
		mPager.setLayoutParams(params);
		mPager.setAdapter(mAdapter);

		circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);

	 	// With a single page the indicator is hidden and never bound to the pager.
	 	if (mCount > 1) {
	 		mIndicator = circlePageIndicator;
			mIndicator.setViewPager(mPager); 
	 	}else {
	 		UtilTool.hideView(circlePageIndicator); 
	 	}
	 	
		layout = (LinearLayout) findViewById(R.id.exit_layout); 
		layout.setOnClickListener(this); 

		textView = (TextView) findViewById(R.id.ok);
		textView.setOnClickListener(this);
	}

	/**
	 * 方法功能描述：异常原因导致的原生界面容器处理异常情况：该方法会向todoList空的List集合
	 * 添加处理模块及其模块代码
	 * @param todoList 待填充的单据列表
	 */
	private void initDefaultOrders(List<OrderItem> todoList) {
		// Returns without adding anything when there is no module data or no item list, which
		// leaves the caller with zero items.
		UserModuleData userModuleData = UserModuleData.getData();
		if(userModuleData == null || userModuleData.getItems() == null) {
			return;
		}
		for (int i = 0; i < userModuleData.getItems().size(); i++) {
				OrderItem orderItem = new OrderItem();
				UserModuleDataItems modulesItems = userModuleData.getItems().get(i);
				String formIDStr = "0";
				if(modulesItems == null) {
					continue;
				}
				orderItem.ModuleCode = modulesItems.getModuleCode();
				orderItem.ProjectID = modulesItems.ProjectID;
				//过滤控制台的模块
				if(modulesItems.getConsoleShow() != 0) {
					continue;
				}
				orderItem.Text = modulesItems.getName();
				// Project modules take their form id from the database and order type 11.
				if(modulesItems.getProjectID() > 0) {
					formIDStr = DbUtils.queryT_OMFL_AndGetFormIdByCode(modulesItems.getProjectID());
					orderItem.OrderType =  11;//自定义单据
				}else {
					//自定义模块或者移动应用其它模块
					int moduleCode = modulesItems.getModuleCode();
					// Every negative code gets order type 11; only -9 maps to form 28005, and the
					// rest keep form id "0".
					if(moduleCode < 0) {//自定义模块
						orderItem.OrderType =  11;//自定义单据
						switch (moduleCode) {
							case -9:
								formIDStr = "28005";
								break;
							default:
								break;
						}
					}else if(moduleCode >= 50000 && moduleCode <= 50011) {//移动应用其它模块
						int orderType = 0;
						switch (moduleCode) {
							case 50000://名片
								// Inside the switch, continue acts on the for loop, so the 50000
								// module is left out of the list entirely.
								continue;
							case 50001://考勤
								orderType = 1;
								break;
							case 50002://移动评论
								orderType = 11;
								break;
							case 50003://商机
								orderType = 6;
								break;
							case 50004://交易报价
								orderType = 12;
								break;
							case 50005://交易订单
								orderType = 13;
								break;
							case 50006://交易售后单
								orderType = 14;
								break;
							case 50007://客户
								orderType = 2;
								break;
							// Codes 50008 to 50011 fall through here and keep order type 0.
							default:
								break;
						}
						orderItem.OrderType =  orderType;
					}else if(moduleCode == 28005) {
						formIDStr = "28005";
					}
				}
				// The form id is parsed from the string and is "0" when no branch assigned one.
				orderItem.FormID = Integer.valueOf(formIDStr);
				todoList.add(orderItem);
			}
		}

	/**
	 * Activity.onTouchEvent receives only touches that no view consumed, so tapping empty dialog
	 * space closes it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A click on this layout is consumed and shows a toast instead of closing the dialog.
		case R.id.exit_layout:
			UtilTool.toastShow(context, this.getResources().getString(R.string.tip_click_outside_the_window_close_the_window));
			break;
		case R.id.ok:
			finish();
			break;
		default:
			break;
		}
	}
}
