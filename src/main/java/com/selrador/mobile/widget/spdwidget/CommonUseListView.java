/*
 * Shows a checkable list of common send-scope shortcuts (whole company, my department, myself)
 * built from the given button settings. Each toggle updates caller-owned lists: the chosen rows go
 * into save_list_common, "myself" adds or removes the current user in selected_range_t_ousi, and
 * "my department" adds or removes that department's members in selected_range_t_ocdp. After each
 * toggle it writes "emptyCompany" into the shared bundle and sends message 0 so the owner can
 * refresh. The constructor must store these references before initView runs, because initView
 * reads them.
 */
package com.selrador.mobile.widget.spdwidget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.selrador.mobile.R;
import com.selrador.mobile.adapter.CommonAdapter03;
import com.selrador.mobile.bean.others.SelectSendScopeActivity03Data;
import com.selrador.mobile.bean.uisetting.SendRangeCommonButton;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.utils.DbUserUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullableListView;

public class CommonUseListView extends LinearLayout implements GeneralInterface {

	private PullableListView mListView;
	private int currentUserSign;
	private String currentUserName;
	String emptyCompany;
	private String myDept;
	private String allCompany;
	private String mySelf;
	private SelectSendScopeActivity03Data current;
	CommonAdapter03 adapter;
	private List<SelectSendScopeActivity03Data> list = new ArrayList<SelectSendScopeActivity03Data>();
	private Handler handler;
	private ArrayList<SelectSendScopeActivity03Data> save_list_common;
	private Context context;
	private List<SelectSendScopeActivity03Data> selected_range_t_ocdp;
	private List<SelectSendScopeActivity03Data> selected_range_t_ousi;
	private Bundle bundle;
	private List<SendRangeCommonButton> mSendRangeCommonButtons;
	private boolean defaultChecked;
	private ArrayList<SelectSendScopeActivity03Data> myDepartmentList01;

	/**
	 * commonUseSavedList is kept by reference, so rows checked here show up in the caller's list.
	 */
	public CommonUseListView(Context context, final Handler handler, final ArrayList commonUseSavedList, final List<SelectSendScopeActivity03Data> selected_range_t_ocdp,
                             final List<SelectSendScopeActivity03Data> selected_range_t_ousi, final Bundle bundle, final List<SendRangeCommonButton> sendRangeCommonButtons,
                             final boolean defaultChecked) {
		super(context);
		Log.i("ActivityManager", "CommonUserdListView");
		//固定信息 上下文 handler 用于通知主dialog Save_list_common 存放被选择的数据
		this.context = context;
		this.handler = handler;
		save_list_common = commonUseSavedList;
		this.selected_range_t_ocdp = selected_range_t_ocdp;
		this.selected_range_t_ousi = selected_range_t_ousi;
		this.bundle = bundle;
		this.mSendRangeCommonButtons = sendRangeCommonButtons;
		this.defaultChecked = defaultChecked;

		initView(context);
		// 设置该组建的布局大小
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		// Must come after initView, which sets currentUserSign. A null result becomes an empty
		// list so that the click handler can loop over it and call containsAll without a null
		// check.
		myDepartmentList01 = DbUserUtils.getMyDepartment(currentUserSign);
		if (myDepartmentList01 == null) {
			myDepartmentList01 = new ArrayList<>();
		}
	}

	public CommonUseListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(context);
	}

	private void initView(Context context) {
		setOrientation(LinearLayout.VERTICAL);// 设置列表为垂直显示

		View.inflate(context, R.layout.activity_general_contact_select_listview, this);

		mListView = (PullableListView) findViewById(R.id.content_view);
		mListView.setIsCanRefresh(false);

		// ButtonType 0, 1 and 2 become rows with matching type codes, and their texts are kept to
		// recognise clicked rows by name; other types are skipped.
		for (int i = 0; i < mSendRangeCommonButtons.size(); i++) {
			SendRangeCommonButton sendRangeCommonButton = mSendRangeCommonButtons.get(i);
			switch (sendRangeCommonButton.ButtonType) {
				case 0:
					list.add(new SelectSendScopeActivity03Data(0, sendRangeCommonButton.Text));
					allCompany = sendRangeCommonButton.Text;
					continue;
				case 1:
					list.add(new SelectSendScopeActivity03Data(1, sendRangeCommonButton.Text));
					myDept = sendRangeCommonButton.Text;
					continue;
				case 2:
					list.add(new SelectSendScopeActivity03Data(2, sendRangeCommonButton.Text));
					mySelf = sendRangeCommonButton.Text;
					continue;
			}
		}

		adapter = new CommonAdapter03(context, list, save_list_common, defaultChecked);
		mListView.setAdapter(adapter);

		// With defaultChecked, the first row, whatever its type, counts as chosen. "emptyCompany"
		// is set to the whole-company text, which stays null if no type-0 button exists.
		if (defaultChecked) {
			SelectSendScopeActivity03Data activity03Data = (SelectSendScopeActivity03Data) adapter.getItem(0);
			if (activity03Data != null && !save_list_common.contains(activity03Data)) {
				save_list_common.add(activity03Data);
			}
			bundle.putString("emptyCompany", allCompany);
			handler.sendEmptyMessage(0);
		}

		// 获取当前登录人的信息
		currentUserSign = Company.getInstance().userSign;
		currentUserName = Company.getInstance().userName;
		// Stands for the logged-in user when the "myself" row is toggled.
		current = new SelectSendScopeActivity03Data(currentUserName, currentUserSign);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SelectSendScopeActivity03Data activity03Data = (SelectSendScopeActivity03Data) adapter.getItem(position);
				if (activity03Data != null) {
					CommonAdapter03.ViewHolderCommonAdapter03 holder = (CommonAdapter03.ViewHolderCommonAdapter03) view.getTag();
					holder.cb_select_viewholdercommonadapter03.toggle();
					String name = activity03Data.getName();
					if (holder.cb_select_viewholdercommonadapter03.isChecked()) {
						if (!save_list_common.contains(activity03Data)) {
							save_list_common.add(activity03Data);
						}
						// emptyCompany holds the whole-company row's name while that row is
						// checked and "" once it is unchecked; it stays null until either happens.
						if (allCompany != null && allCompany.equals(name)) {
							emptyCompany = activity03Data.getName();
						}
						if (mySelf != null && mySelf.equals(name)) {
							if (!selected_range_t_ousi.contains(current)) {
								selected_range_t_ousi.add(current);// 手动将当前登录人的数据加入选择的数据模型
							}
						}

						if (myDept != null) {
							List<Integer> selectedUserSigns = new ArrayList<>();
							if (myDept.equals(name)) {// 如果选择了自己部门的通用选项，则加入自己部门的数据
								// Only department members not already present are added.
								if (selected_range_t_ocdp != null) {
									for (SelectSendScopeActivity03Data member : myDepartmentList01) {
										if (!selected_range_t_ocdp.contains(member)) {
											selected_range_t_ocdp.add(member);
										}
									}
								}
							}
						}
					} else {
						if (save_list_common.contains(activity03Data)) {
							save_list_common.remove(activity03Data);
						}
						if (allCompany != null && allCompany.equals(name)) {
							emptyCompany = "";
						}
						if (mySelf != null && mySelf.equals(name)) {
							if (selected_range_t_ousi.contains(current)) {
								selected_range_t_ousi.remove(current);// 手动将当前登录人的数据移除掉
							}
						}

						if (myDept != null && myDept.equals(name)) {
							// Members are removed only if all of them are still present. If one
							// was removed elsewhere, none of the others are removed.
							if (selected_range_t_ocdp != null && selected_range_t_ocdp.containsAll(myDepartmentList01)) {
								selected_range_t_ocdp.removeAll(myDepartmentList01);// 移除自己部门的数据
							}
						}
					}
					// Written on every click, whichever row was toggled, so the bundle always
					// carries the latest value.
					bundle.putString("emptyCompany", emptyCompany);
					handler.sendEmptyMessage(0);
				}
			}
		});
	}

	// 刷新数据
	@Override
	public void notifyByViews() {
		// Redraws checkbox states after save_list_common changes elsewhere.
		adapter.notifyDataSetChanged();

	}
}
