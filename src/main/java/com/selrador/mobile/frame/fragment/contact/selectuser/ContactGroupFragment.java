/*
 * Lists the frequent groups read from the local database as a searchable, selectable list, and
 * sends every selection change to the shared SelectUserControl state. initUI builds the title bar,
 * search header and adapter and registers on EventBus, while loadData fills and transforms the
 * groups and then syncs them. Checkbox changes arrive through the adapter's callback. A row tap on
 * an unchecked group whose Number is above zero opens another screen for that group's code.
 * frequentGroups is the list on screen and temporaryFrequentGroups the list saved when a search
 * starts, and SelectUserDataControl callbacks keep the checked flags and the select-all label
 * consistent.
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
import com.selrador.mobile.admin.control.SelectUserControl;
import com.selrador.mobile.admin.control.SelectUserDataControl;
import com.selrador.mobile.frame.adatper.ContactGroupAdapter;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.ContactModel;
import com.selrador.mobile.module.event.SelectUserEvent;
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

public class ContactGroupFragment extends SelectUserBaseFragment {

	@Bind(R.id.frag_contact_create_companygroup_contact_title)
	public CommonTitleView titleView;
	@Bind(R.id.frag_contact_create_companygroup_contact_list)
	public ListView listview;
	private SearchView searchView;

	/**
	 * True while the right title button reads unselect_all; the button click, setChecked and
	 * refreshAllChecked change it only together with that label.
	 */
	boolean allChecked;
	private ContactGroupAdapter adapter;
	/**
	 * frequentGroups is what the adapter shows and what row positions index into;
	 * temporaryFrequentGroups holds the saved list during a search, and the two may refer to the
	 * same list object.
	 */
	List<FrequentGroupT> frequentGroups, temporaryFrequentGroups;

	@Override
	protected Fragment getFragment() {
		return this;
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_contact_select_user_contact;
	}

	@Override
	protected void initUI(Bundle savedInstanceState, View view) {
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// Recorded so that reset can close this activity through SelectUserControl.finishActivity.
		SelectUserControl.getInstance().addActivity(getActivity());
		super.initUI(savedInstanceState, view);
		// Here EventBus only delivers SelectUserEvent updates to updateText.
		EventBus.getDefault().register(this);
		setTitleString();
		titleView.setTitleListener(new CommonTitleView.OnTitleListener() {

			@Override
			public void clickTitle(boolean isNoDouble) {

			}

			@Override
			public void clickRight(boolean isNoDouble) {
				// Locked state ignores the click. Otherwise the flag flips before selectALLContact
				// applies it: true becomes false, the label reads select_all and every group in
				// frequentGroups is unchecked.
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
						// Touching the search box saves the current list as
						// temporaryFrequentGroups.
						startOrCancel(false);
					}

					@Override
					public void onClickSearch() {
					}

					@Override
					public void onClickCancel() {
						// Cancel restores the saved list, then updateSearch(null) redraws it
						// without a highlight key.
						startOrCancel(true);
						updateSearch(null);
					}

					@Override
					public void editTextChanged() {
						String key = searchView.getInputText();
						updateSearch(key);
					}
				});
		// The header goes in before setAdapter, since older Android versions reject headers added
		// after an adapter.
		listview.addHeaderView(searchView);
		adapter = new ContactGroupAdapter(getActivity());
		if (SelectUserControl.getInstance().UIControl.isSingleSelect) {
			adapter.setHideCheckBox(true);
		}
		listview.setAdapter(adapter);
		// Checkbox taps reach setChecked only through this adapter callback, and they are dropped
		// while SelectUserControl is locked.
		adapter.addCheckedCalllBack(new ContactGroupAdapter.CheckedCalllBack() {
			@Override
			public void calllBack(FrequentGroupT frequentGroup) {
				if (!SelectUserControl.getInstance().isLock()) {
					setChecked(frequentGroup);
				}
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int itemPosition,
					long id) {
				// the search view occupies the first list row
				int position = itemPosition - 1;
				ContactGroupAdapter.ViewHolder holder = (ContactGroupAdapter.ViewHolder) v
						.getTag();
				if (holder == null) {
					return;
				}
				// A row tap never toggles the checkbox and is not blocked by the lock. Tapping
				// list row 2 reads frequentGroups entry 1: if that entry is unchecked with Number
				// 3, its Code goes under "frequentgroupcode" to StartUtils.Go with code 670, while
				// a checked row or a Number of 0 does nothing.
				boolean ischecked = holder.item.checkLeft.isChecked();
				if (!ischecked) {
					if (frequentGroups.get(position).Number > 0) {
						Bundle bundle = new Bundle();
						bundle.putLong("frequentgroupcode", frequentGroups.get(position).Code);
						StartUtils.Go(getActivity(), bundle, 670);
					}
				}
			}
		});
	}

	private void setTitleString() {
		if (!TextUtils.isEmpty(SelectUserControl.getInstance().UIControl.secondTitle)) {
			// A second title switches the bar with initView(4) first; single-select mode applies
			// initView(5) after the title text.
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
		// After data has loaded, coming back here re-reads the checked flags and the select-all
		// label from SelectUserControl's selection.
		if (isInitData) {
			refreshData();
			refreshAllChecked();
		}
	}

	@Override
	protected void loadData() {
		// Both lists are recreated, and a null database result leaves frequentGroups empty rather
		// than null, so the size check and the refreshes below can run.
		temporaryFrequentGroups = new ArrayList<>();
		frequentGroups = new ArrayList<>();
		List<FrequentGroupT> tempFrequentGroups = SelectUserControl
				.getInstance().dataControl.getAllFrequentGroupFromDb();
		if (tempFrequentGroups != null) {
			frequentGroups = tempFrequentGroups;
		}
		for (FrequentGroupT frequentGroup : frequentGroups) {
			// Each group is transformed before the first sync and display.
			frequentGroup.transformat();
		}
		// refreshData may swap in a new list through its callback, so the select-all judgement
		// runs after it.
		setAllCheckVisibility();
		refreshData();
		refreshAllChecked();
	}

	/**
	 * A null key means cancel, so the saved list is shown again. Otherwise the matches become the
	 * new frequentGroups, so select-all and later row taps act only on them, and the key is passed
	 * to the adapter.
	 */
	public void updateSearch(final String key) {
		if (key == null) {
			adapter.update(temporaryFrequentGroups, "");
		} else {
			List<FrequentGroupT> tempList = searchResult(key);
			if (tempList == null) {
				frequentGroups.clear();
			} else {
				frequentGroups = tempList;
			}
			adapter.update(tempList, key);
		}
	}

	/**
	 * 搜索，取消按钮监听
	 */
	private void startOrCancel(boolean judge) {
		// true restores the saved list and false saves the current one; only references move,
		// nothing is copied.
		if (judge) {
			frequentGroups = temporaryFrequentGroups;
		} else {
			temporaryFrequentGroups = frequentGroups;
		}
	}

	// 根据数据状态，设置添加
	public void setChecked(FrequentGroupT frequentGroup) {
		// One change ends the select-all state, so the flag and label reset first; outside
		// single-select mode, refreshAllChecked can restore them once every group is checked.
		if (allChecked) {
			allChecked = false;
			titleView.setRightTextStr(getResources().getString(
					R.string.select_all));
		}
		// The group object is not modified here; only setCheckedFrequentGroups receives it.
		SelectUserControl.getInstance().dataControl
				.setCheckedFrequentGroups(frequentGroup);
		if (!SelectUserControl.getInstance().isSingle()) {
			refreshAllChecked();
		}
	}

	// 数据状态全选或者反选
	private void selectALLContact(boolean isChecked) {
		// Applies the choice to every group in frequentGroups and redraws with no key; during a
		// search only the matches change.
		if (frequentGroups != null) {
			SelectUserControl.getInstance().dataControl.selectALLFrequentGroup(
					frequentGroups, isChecked);
			if (adapter != null) {
				adapter.update(frequentGroups, "");
			}
		}
	}

	// 刷新数据
	public void refreshData() {
		// The list returned by syncFrequentGroupData replaces frequentGroups and is redrawn.
		if (frequentGroups != null) {
			SelectUserControl.getInstance().dataControl
					.syncFrequentGroupData(frequentGroups,
							new SelectUserDataControl.CompareCallBack() {
								@Override
								public void callBackData(boolean isSelectAll,
										List<ContactModel> contactModels,
										List<FriendT> friendTs,
										List<UserT> userTs, List<DeptT> depts,
										List<RoleT> roles,
										List<FrequentGroupT> frequentGroupTs,
										List<GroupChatT> groupChatTs) {
									frequentGroups = frequentGroupTs;
									if (adapter != null) {
										adapter.update(frequentGroups, "");
									}
								}
							});
		}
	}

	// 刷新是否全选
	public void refreshAllChecked() {
		// allSelectJudgeByFrequentGroup decides whether all of frequentGroups count as selected,
		// and the flag and right label follow.
		if (frequentGroups != null) {
			SelectUserControl
					.getInstance()
					.dataControl
					.allSelectJudgeByFrequentGroup(
							frequentGroups,
							new SelectUserDataControl.CompareCallBack() {
								@Override
								public void callBackData(boolean isSelectAll,
										List<ContactModel> contactModels,
										List<FriendT> friendTs,
										List<UserT> userTs, List<DeptT> deptTs,
										List<RoleT> roleTs,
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
		// Hides the select-all button when no groups are loaded; this class never shows it again.
		if (frequentGroups.size() <= 0) {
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

	private List<FrequentGroupT> searchResult(String key) {
		List<FrequentGroupT> tempList;
		// The saved list is empty only before a search or after a reload, when frequentGroups is
		// the full list. null only when both are null; no match gives an empty list.
		List<FrequentGroupT> source = (temporaryFrequentGroups == null || temporaryFrequentGroups.isEmpty())
				? frequentGroups : temporaryFrequentGroups;
		if (source == null) {
			tempList = null;
		} else {
			tempList = new ArrayList<>();
			// Names and the key are both lowercased with Locale.CHINESE for a case-insensitive
			// substring match, and a group already collected is not added twice.
			for (FrequentGroupT bean : source) {
				if (bean.Name.toLowerCase(Locale.CHINESE).contains(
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
