/*
 * Shows the frequent-contacts page of the user picker: a header with a whole-company row and a
 * my-department check row above a list of recent contacts. Loading starts from a delayed post in
 * onStart, which reads my departments from the database and requests recent contacts. The reply
 * comes back over EventBus on the main thread and is filtered and synced into users before the
 * adapter is updated. Check state lives in SelectUserControl's dataControl, so each toggle writes
 * there and the refresh methods read it back. isInitData holds back refreshes on resume and
 * visibility until the first load or reply finishes.
 */
package com.selrador.mobile.frame.fragment.contact.selectuser;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.CompanyUIControl;
import com.selrador.mobile.admin.control.NetContactGroupControl;
import com.selrador.mobile.admin.control.SelectUserControl;
import com.selrador.mobile.admin.control.SelectUserDataControl;
import com.selrador.mobile.frame.adatper.ContactSelelctFrequentAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.module.entity.ContactModel;
import com.selrador.mobile.module.event.SelectUserEvent;
import com.selrador.mobile.module.internet.contactgroup.RecentContacts;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.FrequentGroupT;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.module.table.GroupChatT;
import com.selrador.mobile.module.table.RoleT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FrequentFragment extends BaseFragment {

	@Bind(R.id.frag_contact_create_companygroup_common_lv)
	public ListView listView;
	/**
	 * The header rows and label come from the inflated header layout in intHeadview, not from the
	 * binder, so they stay null until initUI has run.
	 */
	public CommonItemView AllItemView;
	public CommonItemView MydeptItemView;
	public TextView common_tv;
	ContactSelelctFrequentAdapter adapter;
	/**
	 * users is the list the adapter shows and the list that click positions index into;
	 * temporaryUsers keeps the list saved by hideOrShowHead(false) while a search replaces users.
	 */
	List<UserT> users;
	List<UserT> temporaryUsers;
	List<DeptT> myDepts;
	Handler mmHandler;
	Runnable mmdelayRunnable;
	boolean isInitData;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Before the first load, users is still null and the header boxes are unsynced, so
		// visibility alone does not trigger a refresh.
		if (isInitData && isVisibleToUser) {
			fragmentShow();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		mmHandler = new Handler();
		mmdelayRunnable = new Runnable() {
			@Override
			public void run() {
				loadData();
				isInitData = true;
			}
		};
		// Loading is deferred by 100 ms on the main thread; reset removes this runnable, so a
		// fragment reset within that window never loads.
		mmHandler.postDelayed(mmdelayRunnable, 100);
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_contact_select_user_frequent;
	}

	@Override
	protected void initUI(Bundle savedInstanceState, View view) {
		EventBus.getDefault().register(this);
		intHeadview();

		// Per-screen UI config can hide either header row, but only when a config list is present.
		if (SelectUserControl.getInstance().UIControl.commonUIList != null) {
			if (!SelectUserControl.getInstance().UIControl.isAllCompanyPartShow())
				AllItemView.setVisibility(View.GONE);
			if (!SelectUserControl.getInstance().UIControl.isMyDeptPartShow())
				MydeptItemView.setVisibility(View.GONE);
		}
		// Single-select mode has no use for bulk rows, so both are hidden; hiding the flock check
		// hides only the department row.
		if (SelectUserControl.getInstance().isSingle() || SelectUserControl.getInstance().isHideFlockCheck())
			MydeptItemView.setVisibility(View.GONE);
		if (SelectUserControl.getInstance().isSingle()){
			AllItemView.setVisibility(View.GONE);
		}

		//按角色设置隐藏全公司项
		Boolean isHideByRole = (Boolean) PreferencesUtils.get(SelectUserControl.getInstance().currentCompany.CompanyID,
				"key_hiderole", false);
		if (isHideByRole) {
			AllItemView.setVisibility(View.GONE);
		}

		// The box itself is not clickable, so its state changes only through the row listener,
		// which flips it by hand.
		AllItemView.checkLeft.setClickable(false);
		AllItemView.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
			@Override
			public void clickItem(int ViewId) {

				boolean z;   //取反值
				if (!AllItemView.checkLeft.isChecked())
					z = true;
				else z = false;
				AllItemView.checkLeft.setChecked(z);

				//是否全选的判断
				SelectUserControl.getInstance().dataControl.setCheckedCompany(z);
				refreshData();
				refreshDataByDept();
			}
		});
		MydeptItemView.checkLeft.setClickable(false);
		MydeptItemView.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
			@Override
			public void clickItem(int ViewId) {
				// With no departments loaded there is nothing to select, so the tap only shows a
				// toast.
				if (!check()) {
					ToastUtils.showToast(getActivity(), "还没加入部门");
					return;
				}
				boolean ischecked;   //取反值
				if (!MydeptItemView.checkLeft.isChecked())
					ischecked = true;
				else ischecked = false;
				MydeptItemView.checkLeft.setChecked(ischecked);
				SelectUserControl.getInstance().dataControl.setCheckedALLMyDepts(ischecked, myDepts);
				// Selecting every department can change whether the whole company counts as
				// checked, so that box is re-read.
				refreshDataByCompany();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// In lock mode taps are ignored and nothing is changed.
				if (SelectUserControl.getInstance().isLock()) return;   //读状态 不可点击
				// The header view takes list position 0, so a tap on the first contact arrives as
				// 1 and becomes index 0 into users.
				position = position - 1;
				ContactSelelctFrequentAdapter.MyViewHolder holder = (ContactSelelctFrequentAdapter.MyViewHolder) view.getTag();
				// Only user rows carry a MyViewHolder tag; otherwise nothing is toggled.
				if (holder != null) {
					boolean z;   //取反值
					if (!holder.item.checkLeft.isChecked()) z = true;
					else z = false;
					holder.item.checkLeft.setChecked(z);
					setChecked(position, z);
				}
			}
		});
	}

	protected void intHeadview() {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_contact_select_user_frequent_head, null);
		AllItemView = (CommonItemView) view.findViewById(R.id.frag_contact_create_companygroup_common_all);
		MydeptItemView = (CommonItemView) view.findViewById(R.id.frag_contact_create_companygroup_common_me);
		//修改名称
		AllItemView.setLeftTextString(CompanyUIControl.getInstance(SelectUserControl.getInstance().currentCompany.CompanyID).getCommonItem1());
		MydeptItemView.setLeftTextString(CompanyUIControl.getInstance(SelectUserControl.getInstance().currentCompany.CompanyID).getCommonItem2());
		common_tv = (TextView) view.findViewById(R.id.frag_contact_create_companygroup_common_tv);
		// The header is attached before the adapter is set, so it sits above every contact row.
		listView.addHeaderView(view);
		adapter = new ContactSelelctFrequentAdapter(getActivity());
		listView.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Another screen may have changed selections while this one was paused, so all three views
		// are re-synced from dataControl.
		if (isInitData) {
			refreshData();
			refreshDataByCompany();
			refreshDataByDept();
		}
	}

	public void fragmentShow() {
		TabFragment.currentFragment = 615;
		refreshData();
		refreshDataByDept();
	}

	protected void loadData() {
		// Fresh empty lists mean a failed request still leaves check(), setChecked and the search
		// working on non-null lists.
		users = new ArrayList<>();
		temporaryUsers = new ArrayList<>();
		myDepts = new ArrayList<>();
		TabFragment.currentFragment = 615;

		//获取我的部门
		List<DeptT> tempDepts = SelectUserControl.getInstance().dataControl.getMyDeptFromDb();
		// A null result keeps the empty list, so the department row later reports that no
		// department has been joined.
		if (tempDepts != null) {
			myDepts = tempDepts;
		}
		refreshDataByCompany();
		refreshDataByDept();
		request();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshDataForEvent(SelectUserEvent event) {
		// Only refresh events re-read the role flag and departments; other event types are
		// ignored.
		if (event.type == SelectUserEvent.Type.refresh) {
			//按角色设置隐藏全公司项
			Boolean isHideByRole = (Boolean) PreferencesUtils.get(SelectUserControl.getInstance().currentCompany.CompanyID,
					"key_hiderole", false);
			if (isHideByRole) {
				AllItemView.setVisibility(View.GONE);
			}

			//获取我的部门
			List<DeptT> tempDepts = SelectUserControl.getInstance().dataControl.getMyDeptFromDb();
			if (tempDepts != null) {
				myDepts = tempDepts;
				refreshDataByDept();
			}
		}
	}

	public void request() {
		// getUpdateTime always gives "0", so each request asks for the full recent list; the reply
		// arrives in hanldeResult.
		NetContactGroupControl.GET_RECENT_CONTACTS("api/UserCompany/v1/GetRecentContacts/{sessionKey}/{companyID}/{lastTime}/{timeStamp}/{token}", SelectUserControl.getInstance().currentCompany.CompanyID, getUpdateTime());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void hanldeResult(RecentContacts.Response response) {
		// On failure the label is hidden and isInitData is still set, so later resume and
		// visibility refreshes run on whatever users holds.
		if (response == null || response.Code != 0) {
			isInitData = true;
			common_tv.setVisibility(View.GONE);
			return;
		}
		handleUserData(response);
	}

	private void handleUserData(RecentContacts.Response response) {
		SelectUserControl.getInstance().dataControl.transformUserByRecentContacts(response, new SelectUserDataControl.CompareCallBack() {
			@Override
			public void callBackData(boolean isSelectAll, List<ContactModel> contactModels, List<FriendT> friendTs, List<UserT> userTs, List<DeptT> depts, List<RoleT> roles, List<FrequentGroupT> frequentGroupTs, List<GroupChatT> groupChatTs) {
				// The converted list replaces users, and then filtering and the removal of the
				// current user act on it in place before the adapter sees it.
				users = userTs;
				if (users.size() > 0) {
					SelectUserControl.getInstance().dataControl.filterUserData(users);
					SelectUserControl.getInstance().dataControl.filterMyself(users);
					refreshData();
					common_tv.setVisibility(View.VISIBLE);
				} else {
					common_tv.setVisibility(View.GONE);
					// An empty reply still updates the adapter, so stale rows do not stay on
					// screen.
					if (adapter != null)
						adapter.update(users, "");
				}
				isInitData = true;
			}
		});
	}

	private boolean check() {
		return myDepts.size() > 0;
	}

	public void refreshData() {
		// syncUserData hands back the list with current check states, and that list replaces
		// users, so positions stay aligned with the adapter.
		if (users != null) {
			SelectUserControl.getInstance().dataControl.syncUserData(users, new SelectUserDataControl.CompareCallBack() {
				@Override
				public void callBackData(boolean isSelectAll, List<ContactModel> contactModels, List<FriendT> friendTs, List<UserT> userTs, List<DeptT> depts, List<RoleT> roles, List<FrequentGroupT> frequentGroupTs, List<GroupChatT> groupChatTs) {
					users = userTs;
					if (adapter != null)
						adapter.update(users, "");
				}
			});
		}
	}

	public void refreshDataByDept() {
		// With no departments the box is left as it is instead of being set from an empty list.
		if (myDepts != null && myDepts.size() > 0)
			MydeptItemView.checkLeft.setChecked(SelectUserControl.getInstance().dataControl.isMyDeptChecked(myDepts));
	}

	public void refreshDataByCompany() {
		AllItemView.checkLeft.setChecked(SelectUserControl.getInstance().dataControl.isCurrentCompanyChecked());
	}

	public void setChecked(int position, boolean checked) {
		// A position beyond users, for example after a search shrank the list, is ignored.
		if (users.size() > position) {
			users.get(position).checked = checked;
			SelectUserControl.getInstance().dataControl.setCheckedUsers(users.get(position));
			refreshDataByCompany();
		}
	}

	public void updateSearch(String keyword) {
		// A null keyword shows the saved pre-search list without changing users.
		if (keyword == null) {
			adapter.update(temporaryUsers, "");
		} else {
			// The search result replaces users, so taps on the filtered rows map to the right
			// entries.
			List<UserT> templist = searchResult(keyword);
			// searchResult returns null only when users is null, and in that case an empty list
			// is used instead.
			if (templist == null)
				users = new ArrayList<>();
			else users = templist;
			adapter.update(users, keyword);
		}
	}

	public void hideOrShowHead(boolean isShow) {
		// Leaving search restores the saved list and reapplies the same visibility rules that
		// initUI uses.
		if (isShow) {
			users = temporaryUsers;
			AllItemView.setVisibility(isAllItemAllowed() ? View.VISIBLE : View.GONE);
			MydeptItemView.setVisibility(isMyDeptItemAllowed() ? View.VISIBLE : View.GONE);
		} else {
			// Entering search saves the full list before searches replace users.
			temporaryUsers = users;
			AllItemView.setVisibility(View.GONE);
			MydeptItemView.setVisibility(View.GONE);
		}
	}

	private boolean isAllItemAllowed() {
		SelectUserControl control = SelectUserControl.getInstance();
		// Mirrors initUI: config, then single mode, then the role flag each hide the company row.
		if (control.UIControl.commonUIList != null && !control.UIControl.isAllCompanyPartShow())
			return false;
		if (control.isSingle())
			return false;
		Boolean isHideByRole = (Boolean) PreferencesUtils.get(control.currentCompany.CompanyID,
				"key_hiderole", false);
		return !isHideByRole;
	}

	private boolean isMyDeptItemAllowed() {
		SelectUserControl control = SelectUserControl.getInstance();
		if (control.UIControl.commonUIList != null && !control.UIControl.isMyDeptPartShow())
			return false;
		// Mirrors initUI: config, single mode or a hidden flock check each hide the department
		// row.
		return !(control.isSingle() || control.isHideFlockCheck());
	}

	//搜索包含关键字的用户
	private List<UserT> searchResult(String key) {
		List<UserT> tempList = null;
		// The list saved by hideOrShowHead(false) is empty only before a search or after a reload.
		List<UserT> source = (temporaryUsers == null || temporaryUsers.isEmpty()) ? users : temporaryUsers;
		if (source == null) return tempList;
		tempList = new ArrayList<>();
		for (UserT bean : source) {
			// A user matches on the name in either case, on the pinyin with spaces removed, or on
			// its first letter; for example key "zs" matches PinYin "zhang san" through
			// "ZHANGSAN".
			if (bean.UserName.toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE)) ||
					bean.PinYin.toUpperCase(Locale.CHINESE).replaceAll(" ", "").contains(key.toUpperCase(Locale.CHINESE)) ||
					bean.PinYin.substring(0, 1).toUpperCase().replaceAll(" ", "").contains(key.toUpperCase())) {
				// The same user may appear twice in the source, and this check keeps each user
				// only once in the result.
				if (!tempList.contains(bean)) {
					tempList.add(bean);
				}
			}
		}

		return tempList;
	}

	public String getUpdateTime() {
		return "0";
	}

	@Override
	protected Fragment getFragment() {
		return this;
	}

	@Override
	protected void reset() {
		super.reset();
		// Cancelling the pending load and unregistering stop any later load or event from touching
		// the torn-down views.
		if (mmHandler != null && mmdelayRunnable != null)
			mmHandler.removeCallbacks(mmdelayRunnable);
		EventBus.getDefault().unregister(this);
	}

}
