/*
 * Shows roles from the local database in an expandable list, grouped under the uppercase first
 * letter of each role name's pinyin, and lets the user tick roles into a selection shared with the
 * host activity. The activity drives it: loadData reads the shared selection result and builds the
 * list, updateData resyncs the ticks, and clickRightButton selects or clears every role in view.
 * parentList and childMap feed the adapter. A static check-status map in SelectRoleAdapter, keyed
 * by RoleID, is the per-row tick state that isAllSelect reads. The search box filters by name and
 * rebuilds the groups from the matches. Most paths read mCommonSelectedResult, so loadData or
 * updateData has to run before searches or clicks.
 */
package com.selrador.mobile.fragment.commonselectuser;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.common.CommonSelectUserActivity;
import com.selrador.mobile.adapter.commonselectuser.SelectRoleAdapter;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.bean.users.RecentlyGroupBean;
import com.selrador.mobile.db.table.T_OPRE;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.interfaces.OnChangeSelectedUserListener;
import com.selrador.mobile.interfaces.OnClickRightButtonListener;
import com.selrador.mobile.interfaces.OnUpdateDataListener;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.PingYinUtil;
import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.widget.clearedit.ClearEditSearchView;
import com.selrador.mobile.widget.spdwidget.SpdTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.solterel.refreshlibrary.pullableview.PullableStickySwipeExpandableListView;
import jp.solterel.refreshlibrary.stickyexpandlistview.SwipeStickyExpandListView;

/**
 * Implements both activity callbacks so the host can push data refreshes and forward taps on its
 * right button to this list.
 */
public class SelectRoleFragment extends Fragment implements OnUpdateDataListener, OnClickRightButtonListener {

	/**
	 * Starts empty and is replaced by the database query in showRoleList, which may return null;
	 * search and closeSearch reload it when null.
	 */
	private List<T_OPRE> roleList = new ArrayList<>();
	/**
	 * Latest search matches. While isSearchResult is true it is the scope for the all-selected
	 * check and for clickRightButton.
	 */
	private List<T_OPRE> searchList;
	private PullableStickySwipeExpandableListView mPullableStickySwipeExpandableListView;
	private SelectRoleAdapter selectRoleAdapter;
	
	private boolean isSearchResult = false;
	/**
	 * Rebuilt in place by parseDeptData; the same map and parentList objects are handed to the
	 * adapter, so group and child positions from list events index into them.
	 */
	private Map<String,List<T_OPRE>> childMap = new HashMap<>();
	private List<String> parentList = new ArrayList<>();
	
	/**
	 * Index into mCommonSelectedResult.isSingleSelect. In showRoleList, position 0 is also the
	 * only one that shows the right button.
	 */
	private int position;
	/**
	 * Starts false and is only ever set to true, in showRoleList.
	 */
	private boolean multiSelect;
	/**
	 * When the shared result already has a list, this is that same list object, so adding or
	 * removing here changes the shared result directly.
	 */
	private List<T_OPRE> selectedRoleList;
	private List<RecentlyGroupBean> selectedGroupList;
	private OnChangeSelectedUserListener mOnChangeSelectedUser;
	private CommonSelectedResult mCommonSelectedResult;
	private CommonSelectedResult.CommonSelectUser commonSelectUser;
	
	/**
	 * Holds the instance most recently built by getInstance; every setRightBtnVisible call passes
	 * this reference.
	 */
	private static SelectRoleFragment fragment;
	private CommonSelectUserActivity activity;

	private String searchTip;
	
	/**
	 * Sets the listener, position and tip directly on the new instance's fields instead of passing
	 * them through an arguments bundle.
	 */
	public static SelectRoleFragment getInstance(OnChangeSelectedUserListener listener, int position, String searchTip) {
		fragment = new SelectRoleFragment();
		fragment.mOnChangeSelectedUser = listener;
		fragment.position = position;
		fragment.searchTip = searchTip;
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs before onCreateView, so the adapter and listeners built there see a
		// non-null activity.
		activity = (CommonSelectUserActivity) getActivity();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Reuses the department layout, which supplies the search box, the list (content_view) and
		// the side bar used below.
		View view = inflater.inflate(R.layout.fragment_select_dept, null);
		init(view);
		return view;
	}
	
	private void init(View view) {
		initClearEditSearchView(view);
		initPullableStickySwipeExpandableListView(view);
		initSideBar(view);
	}

	private void initClearEditSearchView(View view) {
		final ClearEditSearchView mClearEditSearchView = (ClearEditSearchView) view.findViewById(R.id.search_edittext);
		// The label and hint are the fixed prefix followed by searchTip.
		mClearEditSearchView.setSerachContent("查找"+searchTip);
		mClearEditSearchView.setSearchEditTextHint("查找"+searchTip);
		mClearEditSearchView.goneButtontSearch();

		mClearEditSearchView.setAfterTextChangedListener(new ClearEditSearchView.AfterTextChangedListener() {
			@Override
			public void editTextAfterTextChanged() {
				String inputText = mClearEditSearchView.getInputText();
				// Clearing the text, like cancelling, restores the full role list.
				if (TextUtils.isEmpty(inputText)) {
					closeSearch();
				} else {
					searchList = search(inputText);
					// A null result means there were no roles to search; in that case the list
					// keeps whatever it showed before.
					if (searchList != null) {
						// No matches: hide the list and the right button. isSearchResult is left
						// as it was.
						if (searchList.isEmpty()) {
							activity.setRightBtnVisible(false, fragment);
							mPullableStickySwipeExpandableListView.setVisibility(View.INVISIBLE);
						} else {
							isSearchResult = true;
							mPullableStickySwipeExpandableListView.setVisibility(View.VISIBLE);
							parseDeptData(searchList);
							selectRoleAdapter.setData(parentList, childMap);
							selectRoleAdapter.notifyDataSetChanged();

							if (multiSelect) {
								activity.setRightBtnVisible(true, fragment);

								boolean isAllSelect = isAllSelect(searchList);
								// The flag passed is the negation of all-selected. For example, if
								// every match is ticked, false is passed.
								activity.setRightBtnText(isAllSelect ? false : true);

							} else {
								activity.setRightBtnVisible(false, fragment);
							}
						}
					}
				}
			}

			@Override
			public void onCancel() {
				closeSearch();
			}
		});
	}

	private void closeSearch() {
		isSearchResult = false;
		// Makes the list visible again, since a search with no matches hides it.
		if (mPullableStickySwipeExpandableListView.getVisibility() != View.VISIBLE) {
			mPullableStickySwipeExpandableListView.setVisibility(View.VISIBLE);
		}
		if (roleList == null) {
			roleList = getRoleData();
		}

		parseDeptData(roleList);
		selectRoleAdapter.setData(parentList, childMap);
		selectRoleAdapter.notifyDataSetChanged();

		if (multiSelect) {
			activity.setRightBtnVisible(true, fragment);

			boolean isAllSelect = isAllSelect(roleList);
			activity.setRightBtnText(isAllSelect ? false : true);
		} else {
			activity.setRightBtnVisible(false, fragment);
		}

	}

	/**
	 * Case-insensitive substring match on RoleName that skips null names. It returns null when
	 * there are no roles and an empty list when nothing matches. For example, "adm" matches
	 * "Admin".
	 */
	private List<T_OPRE> search(String keyWord) {
		if (roleList == null) {
			roleList = getRoleData();
		}
		List<T_OPRE> list = null;
		if (roleList != null  && !roleList.isEmpty()) {
				list = new ArrayList<T_OPRE>();
				for (T_OPRE bean : roleList) {
						if (bean.RoleName != null && bean.RoleName.toLowerCase().contains(keyWord.toLowerCase())) {
							list.add(bean);
						}
					}
		}
		return list;
	}
	
	private void initPullableStickySwipeExpandableListView(View view) {
		mPullableStickySwipeExpandableListView = (PullableStickySwipeExpandableListView) view.findViewById(R.id.content_view);
		mPullableStickySwipeExpandableListView.setFocusable(false);
		// Pull-to-refresh and swipe are both turned off, so the list acts as a plain sticky-header
		// expandable list.
		mPullableStickySwipeExpandableListView.setIsCanRefresh(false);
		mPullableStickySwipeExpandableListView.setIsCanSwipe(false);
		selectRoleAdapter = new SelectRoleAdapter(activity, mPullableStickySwipeExpandableListView);
		mPullableStickySwipeExpandableListView.setAdapter(selectRoleAdapter);

		mPullableStickySwipeExpandableListView.setOnHeaderUpdateListener(new SwipeStickyExpandListView.OnHeaderUpdateListener() {

			@Override
			public View getPinnedHeader() {
				View headerView = LayoutInflater.from(activity).inflate(R.layout.common_pinyin, null);
				headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
				return headerView;
			}

			@Override
			public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
				// The pinned header shows the letter of the first visible group.
				String groupStr = selectRoleAdapter.getGroup(firstVisibleGroupPos);
				TextView textView = (TextView) headerView.findViewById(R.id.groupName);
				textView.setText(groupStr);
			}
		});

		mPullableStickySwipeExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

				// Any single toggle cancels a whole-company "select all" and sets the static flag
				// in SelectCommonFragment.
				if (commonSelectUser != null && commonSelectUser.isSelectedAll) {
					SelectCommonFragment.changeAllCompanyStatus = true;
					commonSelectUser.isSelectedAll = false;
				}

				List<T_OPRE> t_opres = childMap.get(parentList.get(groupPosition));
				T_OPRE t_opre = t_opres.get(childPosition);

				// The row's tag holds its ChildHolder. The checkbox is toggled by hand and its new
				// state is written into the shared check-status map under the role's RoleID.
				SelectRoleAdapter.ChildHolder childHolder = (SelectRoleAdapter.ChildHolder) v.getTag();
				childHolder.checkBox.toggle();

				HashMap<Integer, Boolean> checkStatus = null;
				if (selectRoleAdapter != null) {
					checkStatus = SelectRoleAdapter.getCheckStatus();
					checkStatus.put(t_opre.RoleID, childHolder.checkBox.isChecked());
				}

				if (selectedRoleList != null) {
					if (multiSelect) {
						// Membership and removal use T_OPRE equality.
						if (selectedRoleList.contains(t_opre)) {
							selectedRoleList.remove(t_opre);
							// Deselecting a role also removes it from any selected groups that
							// reference it.
							removeRoleFromGroup(t_opre);
						} else {
							selectedRoleList.add(t_opre);
						}

						boolean isAllSelect = false;
						if (isSearchResult) {
							isAllSelect = isAllSelect(searchList);
						} else {
							isAllSelect = isAllSelect(roleList);
						}
						activity.setRightBtnText(isAllSelect ? false : true);
					} else {
						// Single-select toggles one slot. Empty: add. Same RoleID: clear.
						// Different: untick the old one, replace it, and redraw. For example, with
						// A selected, tapping B leaves [B] and A unticked.
						if (selectedRoleList.isEmpty()) {
							selectedRoleList.add(t_opre);
						} else if (selectedRoleList.get(0).RoleID == t_opre.RoleID) {
							selectedRoleList.clear();
						} else {
							checkStatus.put(selectedRoleList.get(0).RoleID, false);
							selectedRoleList.clear();
							selectedRoleList.add(t_opre);
							selectRoleAdapter.notifyDataSetChanged();
						}
					}
				}

				// Pushes the updated selection to the listener; mCommonSelectedResult must already
				// be loaded.
				if (mOnChangeSelectedUser != null) {
					mCommonSelectedResult.selectedRoleList = selectedRoleList;
					mCommonSelectedResult.commonSelectUser = commonSelectUser;
					if (selectedGroupList != null) {
						mCommonSelectedResult.selectedGroupList = selectedGroupList;
					}
					mOnChangeSelectedUser.setSelectedText(mCommonSelectedResult);
				}

				// Returning false leaves the list's default child-click handling in place.
				return false;
			}
		});
	}
	
	private void initSideBar(View view) {
		SpdTextView mSidebarTipText = (SpdTextView) view.findViewById(R.id.sideBar_tip_text);
		SideBar mSideBar = (SideBar) view.findViewById(R.id.sideBar);
		mSideBar.setTextView(mSidebarTipText);
		mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// Maps a side-bar letter to its group index; letters with no roles are ignored.
				int position = parentList.indexOf(s);
				if (position != -1) {
					mPullableStickySwipeExpandableListView.setSelectedGroup(position);
				}
			}
		});
	}
	
	/**
	 * Returns true only if every role in the list has a true entry in the shared check-status map.
	 * A null or empty list gives false.
	 */
	private boolean isAllSelect(List<T_OPRE> list) {
		if (list != null && !list.isEmpty()) {
			HashMap<Integer, Boolean> checkStatus = SelectRoleAdapter.getCheckStatus();
			boolean allSelected = true;
			for (int i = 0; i < list.size(); i++) {
				int deptID = list.get(i).RoleID;
				
				allSelected = checkStatus.get(deptID);
				if (!allSelected) {
					return false;
				}
			}
			
			return allSelected;
		}
		
		return false;
	}
	
	/**
	 * Works in two passes. First it collects the distinct uppercase first letters of each name's
	 * pinyin and sorts them; then it puts each role into its letter's bucket. For example, names
	 * whose pinyin starts with "zhang" and "li" give parentList [L, Z]. Roles with an empty name
	 * or empty pinyin end up in no group. The parameter hides the field of the same name.
	 */
	private void parseDeptData(List<T_OPRE> roleList) {
		
		// Clears in place so the adapter's references stay valid.
		if (parentList != null) {
			parentList.clear();
		}
		
		if (childMap != null) {
			childMap.clear();
		}
		
		if (roleList != null && !roleList.isEmpty()) {
			for (int i = 0; i < roleList.size(); i++) {
				T_OPRE deptBeen = roleList.get(i);
				String deptName = deptBeen.RoleName;
				if (!TextUtils.isEmpty(deptName)) {
					String pin = PingYinUtil.getPingYin(deptName);
					if (!TextUtils.isEmpty(pin)) {
						pin = pin.toUpperCase().substring(0, 1);
						if (!parentList.contains(pin)) {
							parentList.add(pin);
						}
					} 
				} 
			}

			// Natural String order, so the letters come out alphabetical.
			Collections.sort(parentList);

			List<T_OPRE>[] childArr = new ArrayList[parentList.size()];
			for (int i = 0; i < parentList.size(); i++) {
				childArr[i] = new ArrayList<T_OPRE>();
			}
			
			for (int i = 0; i < roleList.size(); i++) {
				T_OPRE deptBeen = roleList.get(i);
				String deptName = deptBeen.RoleName;
				if (!TextUtils.isEmpty(deptName)) {
					String pin = PingYinUtil.getPingYin(deptName);
					if (!TextUtils.isEmpty(pin)) {
						pin = pin.toUpperCase().substring(0, 1);
						// Each role goes into exactly one bucket, the first letter that matches.
						for (int j = 0; j < parentList.size(); j++) {
							if (pin.equalsIgnoreCase(parentList.get(j))) {
								childArr[j].add(deptBeen);
								break;
							}
						}
					} 
				} 
			}
			
			for (int i = 0; i < parentList.size(); i++) {
				// Only non-empty buckets are stored, so childMap never holds an empty group.
				if (childArr[i] != null && childArr[i].size() >= 1) {
					childMap.put(parentList.get(i), childArr[i]);
				}
			}
		}
	}

	/**
	 * Reloads the roles from the database. If the result is null or empty, nothing else here runs,
	 * and the adapter and multiSelect stay as they were.
	 */
	private void showRoleList() {
		roleList = getRoleData();
		if (roleList != null && !roleList.isEmpty()) {
			parseDeptData(roleList);
			boolean[] isSingleSelect = mCommonSelectedResult.isSingleSelect;
			// A null array means multi-select. Otherwise the flag at this fragment's position
			// decides it: for example, [true, false] at position 1 gives multi-select.
			if (isSingleSelect == null) {
				multiSelect = true;
			} else if (!isSingleSelect[position]) {
				multiSelect = true;
			}
			selectedRoleList = mCommonSelectedResult.selectedRoleList;
			if (selectedRoleList == null) {
				selectedRoleList = new ArrayList<T_OPRE>();
			}
			if (selectRoleAdapter != null) {
				// Check states are seeded from the preselected roles before the adapter gets the
				// grouped data.
				selectRoleAdapter.setCheckStatus(roleList, selectedRoleList);
				selectRoleAdapter.setData(parentList, childMap);
				selectRoleAdapter.notifyDataSetChanged();
			}
			
			if (multiSelect) {
				// On first load only position 0 shows the right button; updateData and closeSearch
				// show it whenever multiSelect is set.
				if (position == 0) {
					activity.setRightBtnVisible(true , fragment);
				} else {
					activity.setRightBtnVisible(false , fragment);
				}
				
				boolean isAllSelect = isAllSelect(roleList);
				activity.setRightBtnText(isAllSelect ? false : true);
				
			} else {
				activity.setRightBtnVisible(false , fragment);
			}
		}
	}
	
	/**
	 * Queries every role, then removes the roles in filterRoleList by equality, changing the
	 * returned list. When roles exist, mCommonSelectedResult must be non-null.
	 */
	private List<T_OPRE> getRoleData() {
		List<T_OPRE> allRoleList = DbUtils.queryT_OPRE_GetAll();
		if (allRoleList != null && !allRoleList.isEmpty()) {
			List<T_OPRE> filterRoleList = mCommonSelectedResult.filterRoleList;
			if (filterRoleList != null && !filterRoleList.isEmpty()) {
				allRoleList.removeAll(filterRoleList);
			}
		}
		return allRoleList;
	}
	
	@Override
	public void updateData() {
		LogUtils.I("dragon", "selectRoleFragment is visible , change selectRoleFragment chouse status");
		// Refreshes the shared result. This is the only place commonSelectUser is assigned, so the
		// select-all reset in clicks depends on it having run.
		mCommonSelectedResult = activity.getSelectResult();
		selectedRoleList = mCommonSelectedResult.selectedRoleList;
		commonSelectUser = mCommonSelectedResult.commonSelectUser;
		if (selectedRoleList == null) {
			selectedRoleList = new ArrayList<>();
		}
		if (selectedRoleList != null && selectRoleAdapter != null) {
			// Ticks are recomputed against the full roleList even while a search is showing.
			selectRoleAdapter.setCheckStatus(roleList, selectedRoleList);
			selectRoleAdapter.notifyDataSetChanged();
		}
		
		if (multiSelect) {
			activity.setRightBtnVisible(true, fragment);
			
			boolean isAllSelect = false;
			if (isSearchResult) {
				isAllSelect = isAllSelect(searchList);
			} else {
				isAllSelect = isAllSelect(roleList);
			}
			activity.setRightBtnText(isAllSelect ? false : true);
			
		} else {
			activity.setRightBtnVisible(false, fragment);
		}
	}
	
	@Override
	public void loadData() {
		mCommonSelectedResult = activity.getSelectResult();
		if (mCommonSelectedResult != null) {
			showRoleList();
		}
	}
	
	@Override
	public void clickRightButton(boolean flag) {
		
		if (commonSelectUser != null && commonSelectUser.isSelectedAll) {
			SelectCommonFragment.changeAllCompanyStatus = true;
			commonSelectUser.isSelectedAll = false;
		}
		
		List<T_OPRE> list = null;
		
		if (isSearchResult) {
			list = searchList;
		} else {
			list = roleList;
		}
		if (list != null) {
			if (flag) {
				if (selectedRoleList != null) {
					for (T_OPRE dept : list) {
						if (selectedRoleList.contains(dept)) {
							selectedRoleList.remove(dept);
						}
					}
				}
			} else {
				if (selectedRoleList != null) {
					for (T_OPRE dept : list) {
						if (!selectedRoleList.contains(dept)) {
							selectedRoleList.add(dept);
						}
					}
				}
			}
			
			if (selectRoleAdapter != null) {
				selectRoleAdapter.setCheckStatus(list , selectedRoleList);
				selectRoleAdapter.notifyDataSetChanged();
			}
			
			// Unlike the child click, this does not copy selectedGroupList into the result.
			if (mOnChangeSelectedUser != null) {
				mCommonSelectedResult.selectedRoleList = selectedRoleList;
				mCommonSelectedResult.commonSelectUser = commonSelectUser;
				mOnChangeSelectedUser.setSelectedText(mCommonSelectedResult);
			}
		} 
		
	}

	/**
	 * Reads the selected groups from the shared result. From each group it removes the items of
	 * type 2 whose ObjValue parses to the given role's RoleID, changing those groups in place.
	 */
	private void removeRoleFromGroup(T_OPRE t_opre) {
		selectedGroupList = mCommonSelectedResult.selectedGroupList;
		if (selectedGroupList != null) {
			for (RecentlyGroupBean groupBean : selectedGroupList) {
				List<RecentlyGroupBean.Items> groupItems = groupBean.Items;
				List<RecentlyGroupBean.Items> cacheList = new ArrayList<>();
				if (groupItems != null) {
					for (RecentlyGroupBean.Items items : groupItems) {
						switch (items.ObjType) {
							// items of type 2 carry a role id in ObjValue
							case 2:
								int currRoleID = t_opre.RoleID;
								if (!TextUtils.isEmpty(items.ObjValue)) {
									if (currRoleID == Integer.valueOf(items.ObjValue)) {
										cacheList.add(items);
									}
								}
								break;
						}
					}

					// Matches are gathered first and removed after the loop, because removing
					// inside the for-each would throw ConcurrentModificationException.
					groupItems.removeAll(cacheList);
				}
			}
		}
	}
}
