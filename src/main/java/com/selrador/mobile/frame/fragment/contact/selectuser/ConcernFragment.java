/*
 * Shows a searchable, selectable list of users returned by the concern-list query, and passes
 * every checkbox change into the shared SelectUserControl selection. initUI builds the title bar,
 * search header and adapter, registers on EventBus and sends a request tagged with the current
 * time. The matching response arrives on the main thread, fills users and stores the rows. users
 * is the list on screen and temporaryUsers the list saved when a search starts, while
 * SelectUserDataControl callbacks keep the checked flags and the select-all label in step with the
 * shared selection.
 */
package com.selrador.mobile.frame.fragment.contact.selectuser;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetIcqueryControl;
import com.selrador.mobile.admin.control.SelectUserControl;
import com.selrador.mobile.admin.control.SelectUserDataControl;
import com.selrador.mobile.frame.adatper.ContactConcernAdapter;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.ContactModel;
import com.selrador.mobile.module.event.SelectUserEvent;
import com.selrador.mobile.module.internet.icquery.ConcernListForMe;
import com.selrador.mobile.module.table.ConcernUserT;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.module.table.FrequentGroupT;
import com.selrador.mobile.module.table.FriendT;
import com.selrador.mobile.module.table.GroupChatT;
import com.selrador.mobile.module.table.RoleT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.programutils.StartUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConcernFragment extends SelectUserBaseFragment {

	@Bind(R.id.frag_contact_create_companygroup_contact_title)
	public CommonTitleView titleView;
	@Bind(R.id.frag_contact_create_companygroup_contact_list)
	public ListView listview;
	private SearchView searchView;

	/**
	 * True while the right title button reads unselect_all; the button click, a single row change
	 * and refreshAllChecked each rewrite this flag together with that label.
	 */
	boolean allChecked;
	private ContactConcernAdapter adapter;
	/**
	 * users is the list the adapter shows and the one row positions index into; temporaryUsers
	 * holds the saved list while a search narrows users, and once a search starts both can refer
	 * to the same list object.
	 */
	List<UserT> users, temporaryUsers;
	/**
	 * Tag of the newest concern-list request; a response carrying any other tag is ignored.
	 */
	long eventTag;

	@Override
	protected Fragment getFragment() {
		return this;
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_contact_select_concern;
	}

	@Override
	protected void initUI(Bundle savedInstanceState, View view) {
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// Recorded so that reset can close this activity through SelectUserControl.finishActivity.
		SelectUserControl.getInstance().addActivity(getActivity());
		super.initUI(savedInstanceState, view);
		// Registration comes before requsetData at the end of initUI, because the concern-list
		// response arrives only as an EventBus event.
		EventBus.getDefault().register(this);
		setTitleString();
		titleView.setTitleListener(new CommonTitleView.OnTitleListener() {

			@Override
			public void clickTitle(boolean isNoDouble) {

			}

			@Override
			public void clickRight(boolean isNoDouble) {
				// While SelectUserControl is locked the button does nothing. Otherwise the flag
				// flips first and selectALLContact applies the new value: false becomes true, the
				// label reads unselect_all and every entry in users is checked.
				if (!SelectUserControl.getInstance().isLock()) {
					if (allChecked) {
						allChecked = false;
						titleView.setRightTextStr(getResources().getString(
								R.string.select_all));
					} else {
						allChecked = true;
						titleView.setRightTextStr(getResources().getString(
								R.string.unselect_all));
						titleView.setRightTextStr(getResources().getString(
								R.string.unselect_all));
					}
					selectALLContact(allChecked);
				}
			}

			@Override
			public void clickLeft(boolean isNoDouble) {
				getActivity().finish();
			}

		});

		searchView = new SearchView(getActivity());
		searchView
				.setSearchListener(new SearchView.onSearchInputListener() {

					@Override
					public void onTouchSearchLayout() {
						// Touching the search box saves the current users list as temporaryUsers
						// before any filtering happens.
						startOrCancel(false);
					}

					@Override
					public void onClickSearch() {
					}

					@Override
					public void onClickCancel() {
						// Cancel points users back at the saved list, then updateSearch(null)
						// redraws it with no highlight key.
						startOrCancel(true);
						updateSearch(null);
					}

					@Override
					public void editTextChanged() {
						String key = searchView.getInputText();
						updateSearch(key);
					}
				});
		// The header is added before setAdapter, because older Android versions reject a header
		// added after the adapter is set.
		listview.addHeaderView(searchView);
		adapter = new ContactConcernAdapter(getActivity());
		// In single-select mode rows show no checkbox, but a row tap still flips the hidden
		// checkbox and records the choice.
		if (SelectUserControl.getInstance().UIControl.isSingleSelect) {
			adapter.setHideCheckBox(true);
		}
		listview.setAdapter(adapter);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int itemPosition,
					long id) {
				if (!SelectUserControl.getInstance().isLock()) {
					// the search view occupies the first list row
					int position = itemPosition - 1;
					ContactConcernAdapter.ViewHolder holder = (ContactConcernAdapter.ViewHolder) v
							.getTag();
					if (holder != null) {
						boolean ischecked = true;
						// The new state is the inverse of the current checkbox. For example,
						// tapping list row 3 toggles users entry 2, and a row view without a
						// ViewHolder tag is ignored.
						if (holder.item.checkLeft.isChecked()) {
							ischecked = false;
						}
						holder.item.checkLeft.setChecked(ischecked);
						setChecked(position, ischecked);
					}
				}
			}
		});

		// Both lists exist before the request goes out, so the response handler can clear and fill
		// users.
		temporaryUsers = new ArrayList<>();
		users = new ArrayList<>();
		requsetData();
	}

	private void setTitleString() {
		if (!TextUtils
				.isEmpty(SelectUserControl.getInstance().UIControl.secondTitle)) {
			// A second title first switches the title bar with initView(4); single-select mode
			// applies initView(5) after the main title text has been set.
			titleView.initView(4);
			titleView.setSecondTitleStr(SelectUserControl.getInstance().UIControl.secondTitle);
		}
		titleView.setTitleStr(SelectUserControl.getInstance().UIControl.title);
		if (SelectUserControl.getInstance().UIControl.isSingleSelect) {
			titleView.initView(5);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// isInitData comes from the base class. Once data has loaded, returning here re-reads the
		// checked flags and the select-all label from the selection held by SelectUserControl.
		if (isInitData) {
			refreshData();
			refreshAllChecked();
		}
	}

	private void requsetData() {
		// The current time in milliseconds becomes the tag that onEventMainThread2 compares.
		eventTag = System.currentTimeMillis();
		NetIcqueryControl.GET_CONCERN_LISTFORME(eventTag);
	}

	// 获取常联系人列表
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread2(ConcernListForMe.Response response) {
		// A failed response, or one for an older request, leaves users untouched. A null Result
		// still clears users, which empties the list and hides the select-all button.
		if (response.Code == 0
				&& eventTag == response.eventTag) {
			users.clear();
			if (response.Result != null) {
				users.addAll(ConcernListForMe.conversion(response.Result));
				// The raw result rows are also stored through ConcernUserT.saveData.
				ConcernUserT.saveData(response.Result);
			}
			// refreshData can replace users through its callback, so refreshAllChecked runs after
			// it and judges the updated list.
			setAllCheckVisibility();
			refreshData();
			refreshAllChecked();
		}
	}

	/**
	 * A null key means the search was cancelled, so the saved list is shown again. Any other key
	 * filters the saved list and makes the result the new users, so row clicks and select-all then
	 * act only on the matches.
	 */
	public void updateSearch(final String key) {
		if (key == null) {
			adapter.update(temporaryUsers, "");
		} else {
			List<UserT> tempList = searchResult(key);
			if (tempList == null) {
				users.clear();
			} else {
				users = tempList;
			}
			adapter.update(tempList, key);
		}
	}

	/**
	 * 搜索，取消按钮监听
	 */
	private void startOrCancel(boolean judge) {
		// true restores the saved list and false saves the current one. Both are plain reference
		// assignments, so no list is copied.
		if (judge) {
			users = temporaryUsers;
		} else {
			temporaryUsers = users;
		}
	}

	// 根据数据状态，设置添加
	public void setChecked(int position, boolean checked) {
		// Any single change ends the select-all state, so the flag and label are reset first;
		// outside single-select mode, refreshAllChecked can set them back when the last unchecked
		// user gets checked.
		if (allChecked) {
			allChecked = false;
			titleView.setRightTextStr(getResources().getString(
					R.string.select_all));
		}
		// position indexes users, which during a search is the filtered list, so it matches the
		// visible rows.
		users.get(position).checked = checked;
		SelectUserControl.getInstance().dataControl
				.setCheckedUsers(users.get(position));
		if (!SelectUserControl.getInstance().isSingle()) {
			refreshAllChecked();
		}
	}

	// 数据状态全选或者反选
	private void selectALLContact(boolean isChecked) {
		// Applies the choice to every entry in users through selectALLUser and redraws with no
		// search key; during a search, only the matches change.
		if (users != null) {
			SelectUserControl.getInstance().dataControl.selectALLUser(users,
					isChecked);
			if (adapter != null) {
				adapter.update(users, "");
			}
		}
	}

	// 刷新数据
	public void refreshData() {
		if (users != null) {
			// The user list handed back by syncUserData replaces users and is redrawn.
			SelectUserControl.getInstance().dataControl.syncUserData(users,
					new SelectUserDataControl.CompareCallBack() {
						@Override
						public void callBackData(boolean isSelectAll,
								List<ContactModel> contactModels,
								List<FriendT> friendTs, List<UserT> userTs,
								List<DeptT> depts, List<RoleT> roles,
								List<FrequentGroupT> frequentGroupTs,
								List<GroupChatT> groupChatTs) {
							users = userTs;
							if (adapter != null) {
								adapter.update(users, "");
							}
						}
					});
		}
	}

	// 刷新是否全选
	public void refreshAllChecked() {
		if (users != null) {
			// allSelectJudgeByUser reports whether all of users count as selected, and the flag
			// and right label follow that answer.
			SelectUserControl.getInstance().dataControl.allSelectJudgeByUser(
					users, new SelectUserDataControl.CompareCallBack() {
						@Override
						public void callBackData(boolean isSelectAll,
								List<ContactModel> contactModels,
								List<FriendT> friendTs, List<UserT> userTs,
								List<DeptT> deptTs, List<RoleT> roleTs,
								List<FrequentGroupT> frequentGroupTs,
								List<GroupChatT> groupChatTs) {
							if (isSelectAll) {
								allChecked = true;
								titleView.setRightTextStr(getResources()
										.getString(R.string.unselect_all));
							} else {
								allChecked = false;
								titleView.setRightTextStr(getResources()
										.getString(R.string.select_all));
							}
						}
					});
		}
	}

	// 判断控制全选按钮是否显示
	public void setAllCheckVisibility() {
		// Hides the select-all button when users is empty; nothing in this class shows it again.
		if (users.size() <= 0) {
			titleView.getRightText().setVisibility(View.GONE);
		}
	}

	// 更新选中成员
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void updateText(SelectUserEvent event) {
		// Other SelectUserEvent types are ignored; refreshLeftTv comes from the base class.
		if (event.type == SelectUserEvent.Type.UpdateText) {
			refreshLeftTv();
		}
	}

	@OnClick(R.id.view_select_user_result_bottom_left_tv)
	protected void handleleft() {
		// Bound to the bottom-left text view; passes code 668 with this activity to StartUtils.Go.
		StartUtils.Go(getActivity(), 668);
	}

	private List<UserT> searchResult(String key) {
		List<UserT> tempList;
		if (users == null) {
			tempList = null;
		} else {
			tempList = new ArrayList<>();
			// Each keystroke filters the saved list rather than users, so typing "ab" after "a"
			// searches the full list again. Both sides are lowercased with Locale.CHINESE for a
			// case-insensitive match, duplicates are skipped, and null is returned only when users
			// is null.
			for (UserT bean : temporaryUsers) {
				if (bean.UserName.toLowerCase(Locale.CHINESE).contains(
						key.toLowerCase(Locale.CHINESE))
						&& !tempList.contains(bean)) {
					tempList.add(bean);
				}
			}
		}
		return tempList;
	}

	@Override
	protected void reset() {
		super.reset();
		// Undoes the EventBus registration and the activity registration made in initUI.
		EventBus.getDefault().unregister(this);
		SelectUserControl.getInstance().finishActivity(getActivity());
	}
}
