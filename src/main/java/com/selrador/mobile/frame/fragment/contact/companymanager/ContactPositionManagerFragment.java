/*
 * Shows a company's positions (roles) from the local database in a list that has a search header
 * and a sidebar, and lets the user add, rename or delete them. Add and edit first open an input
 * screen; its result returns through onActivityResult and is sent to the server by
 * NetCompanyControl. The server's reply comes back as an EventBus event, handled on the main
 * thread, which closes the loading dialog, updates the database and refreshes the adapter.
 * positionList holds the full list read from the database, and the adapter may show a filtered
 * copy of it while a search is active.
 */
package com.selrador.mobile.frame.fragment.contact.companymanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quadatra.widget.searchview.SearchView;
import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.company.CompanyAddRole;
import com.selrador.mobile.module.internet.company.CompanyDeleteRole;
import com.selrador.mobile.module.internet.company.CompanyModityRole;
import com.selrador.mobile.module.table.RoleT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.SearchViewUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactPositionManagerFragment extends BaseFragment {
	@Bind(R.id.fragment_position_manager_title)
	CommonTitleView mTitleView;
	@Bind(R.id.refresh_listview_layout)
	PullToRefreshLayout refreshLayout;
	@Bind(R.id.refresh_listview)
	PullableListView mListView;
	@Bind(R.id.fragment_position_manager_sidebar)
	SideBar mSideBar;
	@Bind(R.id.fragment_position_manager_tv_letter)
	TextView tvLetter;

	private SearchView mSearchView;
	private List<RoleT> positionList;
	private PositionManagerAdapter adapter;
	private ContactPositionManagerFragment mFragment;

	private int CompanyID;
	/**
	 * Zero means no delete is pending, and resultDeleteRole skips its work in that case. The id
	 * has to be stored here because the dialog's callback runs later and reads only this field.
	 */
	private int shouldDeleteRoleID; // Dialog 打开之前记录

	// 请求码
	private static final int CREATE_POSITION_CODE = 100;  // 创建职位
	/**
	 * These two request codes let onActivityResult tell an add result from an edit result.
	 */
	private static final int EDIT_POSITION_CODE = 101;  // 编辑职位

	@Override
	protected Fragment getFragment() {
		return this;
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_position_manager;
	}

	@Override
	protected void initUI(Bundle savedInstanceState, View parentView) {
		// Keep this order: the data must be loaded before initListView builds the adapter from
		// positionList, and the search view must exist before it is added as the list header. The
		// EventBus registration made here is undone in reset.
		mFragment = this;
		EventBus.getDefault().register(this);
		initSearchView();
		loadPositionData();
		initListView();
	}

	@Override
	protected void initTitle(String title) {
		mTitleView.initView(3);
		mTitleView.setTitleStr(getString(R.string.position));
		mTitleView.setSecondTitleStr(DbUtils.query_Company_ShortName_By_CompanyID(CompanyID));
		mTitleView.setTitleListener(titleListener);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not read, so only a null data intent stops the request.
		if (requestCode == CREATE_POSITION_CODE ) {
			if (data != null) {
				requestAddNewRole(data.getStringExtra("result_content"));
			}
		} else if (requestCode == EDIT_POSITION_CODE) {
			if (data != null) {
				// 是否更改过内容，更改过才请求接口修改
				boolean isChange = data.getBooleanExtra("result_compare_change", true);
				if (isChange) {
					int RoleID = data.getIntExtra("result_event_int_code", 0);
					String roleName = data.getStringExtra("result_content");
					requestEditRole(RoleID, roleName);
				}
			}
		}
	}

	@Override
	protected void reset() {
		super.reset();
		EventBus.getDefault().unregister(this);
	}

	CommonTitleView.OnTitleListener
			titleListener = new CommonTitleView.OnTitleListener() {
		@Override
		public void clickLeft(boolean isNoDouble) {
			getActivity().finish();
		}

		@Override
		public void clickRight(boolean isNoDouble) {
			// isNoDouble guards against quick repeated taps, so one tap opens only one input
			// screen.
			if (isNoDouble) {
				shouldAddRole();
			}
		}

		@Override
		public void clickTitle(boolean isNoDouble) {

		}
	};

	private void initSearchView() {
		mSearchView = new SearchView(getActivity());
		mSearchView.setSearchListener(new SearchView.onSearchInputListener() {
			@Override
			public void onTouchSearchLayout() {
			}

			@Override
			public void editTextChanged() {
				String key = mSearchView.getInputText();
				// Matches are passed to the adapter together with the key so it can highlight
				// them. A null or empty result clears the list.
				List<RoleT> tempList = searchResult(key);
				if (tempList != null && tempList.size() > 0) {
					adapter.update(tempList, key);
				} else {
					adapter.update(null, "");
				}
			}

			@Override
			public void onClickCancel() {
				// Cancelling gives the adapter the full list again and drops the highlight key.
				adapter.update(positionList, "");
			}

			@Override
			public void onClickSearch() {
			}
		});
	}


	/**
	 * A role matches if any of three tests holds: its name contains the key ignoring case; its
	 * pinyin, upper-cased with spaces removed, contains the upper-cased key; or the first letter
	 * of its pinyin contains the key. For example, pinyin "jing li" becomes "JINGLI", so the key
	 * "jingl" matches, and the key "j" matches through the first letter. Roles with an empty name
	 * or pinyin are skipped. The result is null only when positionList is null.
	 */
	private List<RoleT> searchResult(String key) {
		List<RoleT> tempList = null;
		if (positionList != null) {
			tempList = new ArrayList<>();
			for (RoleT bean : positionList) {
				if ((TextUtils.isEmpty(bean.RoleName) || TextUtils.isEmpty(bean.PinYin))) {
					continue;
				}
				if (bean.RoleName.toLowerCase(Locale.CHINESE).contains(key.toLowerCase(Locale.CHINESE))
						|| bean.PinYin.toUpperCase(Locale.CHINESE).replaceAll(" ", "").contains(key.toUpperCase(Locale.CHINESE))
						|| bean.PinYin.substring(0, 1).toUpperCase().replaceAll(" ", "").contains(key.toUpperCase())) {

					if (!tempList.contains(bean))
						tempList.add(bean);
				}
			}
		}
		return tempList;
	}

	private void initListView() {
		adapter = new PositionManagerAdapter(positionList);
		// On platform versions before 4.4 addHeaderView must come before setAdapter. The header
		// also shifts every row position by one.
		mListView.addHeaderView(mSearchView);
		mListView.setAdapter(adapter);
		mListView.setDivider(null); // 不要分割线
		// Pull-to-load and pull-to-refresh are both turned off, so the list changes only through
		// the handlers below.
		mListView.setIsCanLoad(false);  // 刷新关闭
		mListView.setIsCanRefresh(false);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
				// A tap on the search header gives -1 here; shouldLookDetail ignores negative
				// indexes.
				shouldLookDetail(position - mListView.getHeaderViewsCount());
			}
		});

		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
				DialogUtils.get().showListMenuDialog(getActivity(), true,
						getString(R.string.please_select),
						getResources().getStringArray(R.array.position_dialog_item_list),
						new DialogUtils.DialogItemBack() {
							@Override
							public void clickItem(int index, String itemStr) {
								// Index 0 is edit and index 1 is delete, in the order of the
								// position_dialog_item_list array. A long press on the header
								// gives -1, which both methods ignore.
								switch (index) {
									case 0:
										shouldEditRole(position - mListView.getHeaderViewsCount());
										break;
									case 1:
										shouldDeleteRole(position - mListView.getHeaderViewsCount());
										break;
								}
							}
						});
				return true;
			}
		});
	}

	private void shouldLookDetail(int position) {
		// The index is checked against positionList, while the role's id and name are read from
		// the adapter's item at that index.
		if (positionList != null && position >= 0 && positionList.size() > position) {
			Bundle bundle = new Bundle();
			bundle.putInt("bundle_company_id", CompanyID);
			bundle.putInt("bundle_role_id", adapter.getItem(position).getRoleID());
			bundle.putString("title", adapter.getItem(position).getRoleName());
			bundle.putString("bundle_second_title", DbUtils.query_Company_ShortName_By_CompanyID(CompanyID));
			StartUtils.Go(getActivity(), bundle, 124);
		}
	}

	private void shouldAddRole() {
		// Only the request code matters here. The typed name returns as "result_content" in
		// onActivityResult.
		StartUtils.GoForCommonInputResult(getActivity(), mFragment, CREATE_POSITION_CODE,
				getString(R.string.contact_company_admin_add_position),
				getString(R.string.contact_company_admin_add_position_hint),
				0, 2, 20, 1, true);
	}

	private void shouldEditRole(int position) {
		if (positionList != null && position >= 0 && positionList.size() > position) {
			// The role id passed in comes back as "result_event_int_code", so the edit result
			// names which role to rename.
			StartUtils.GoForCommonInputResult(getActivity(), mFragment,
					EDIT_POSITION_CODE,
					adapter.getItem(position).getRoleID(),
					0L,
					null,
					getString(R.string.contact_company_admin_edit_position),
					adapter.getItem(position).getRoleName(),
					getString(R.string.contact_company_admin_add_position_hint),
					0, 2, 20, 1, true);
		}
	}

	private void shouldDeleteRole(int position) {
		if (positionList != null && position >= 0 && positionList.size() > position) {
			shouldDeleteRoleID = adapter.getItem(position).getRoleID();
			DialogUtils.get().showTipsDialog(getActivity(),
					getString(R.string.you_should_delete),
					new DialogUtils.TipsCallBack() {
						@Override
						public void positiveClick() {
							requestDeleteRole(shouldDeleteRoleID);
						}
					});
		}
	}

	/**
	 * The role is saved first. After 500 ms the list is read again from the database, so
	 * positionList becomes a new list; it is passed to the adapter and the list scrolls to its
	 * last row.
	 */
	private void resultAddOrEditRole(RoleT newRole) {
		DbUtils.saveOne(newRole);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				loadPositionData();
				adapter.update(positionList);
				if (mListView != null) {
					mListView.setSelection(positionList.size() - 1);
				}
			}
		}, 500);
	}

	private void resultDeleteRole() {
		if (shouldDeleteRoleID != 0) {
			// The loop walks from the end, so removing an entry does not move the entries it has
			// yet to visit. Each matching role is deleted from both the database and the list.
			for(int i = positionList.size() - 1; i >= 0; i--) {
				if (positionList.get(i).getRoleID() == shouldDeleteRoleID) {
					DbUtils.deleteOne(positionList.get(i));
					positionList.remove(i);
					i--;
				}
			}
			// The search view is reset so the full list it now shows agrees with what the adapter
			// is given next.
			mSearchView.initDefaultSearchView();
			adapter.update(positionList);
			ToastUtils.showToast(getActivity(), getString(R.string.delete_success));
		}
		shouldDeleteRoleID = 0;
	}

	private void loadPositionData() {
		CompanyID = getCompanyID();
		// CompanyID is read again on each load, so later network requests use the company that was
		// current at the last load.
		positionList = DbUtils.query_RoleAll_By_CompanyID(CompanyID);
	}


	// 顶栏添加信息
	// 创建职位
	private void requestAddNewRole(String newPositionName) {
		// The loading dialog stays open until resultAddNewRole receives the server's reply through
		// EventBus.
		DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));

		CompanyAddRole.Request requestBean = new CompanyAddRole.Request();
		requestBean.RoleName = newPositionName;
		NetCompanyControl.POST_ADD_ROLE(CompanyID, requestBean);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void resultAddNewRole(CompanyAddRole.Response result) {
		DialogUtils.get().closeLoadDialog();
		// A nonzero Code only closes the dialog and shows no message. A zero Code with no Result
		// shows the add error.
		if (result.Code == 0) {
			if (result.Result != null) {
				RoleT newRole = new RoleT(result.Result.CompanyID, result.Result.RoleID, result.Result.RoleName,
						result.Result.PinYin, result.Result.SortFlag, UserConfig.getInstance().getUserSign(), 0);
				resultAddOrEditRole(newRole);
				ToastUtils.showToast(getActivity(), getString(R.string.add_success));
			} else {
				ToastUtils.showToast(getActivity(), getString(R.string.add_error));
			}
		}
	}


	private void requestEditRole(int roleId, String roleName) {
		DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
		NetCompanyControl.POST_MODITY_ROLE(CompanyID, new CompanyModityRole.Request(roleId, roleName));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void resultEditRole(CompanyModityRole.Response result) {
		DialogUtils.get().closeLoadDialog();
		if (result.Code == 0) {
			if (result.Result != null) {
				int number = 0;
				// The stored role is looked up so its Number survives the rename. If it is not
				// found, Number falls back to 0.
				RoleT role = DbUtils.query_Role_By_CompanyID_RoleID(result.Result.CompanyID, result.Result.RoleID);
				if (role != null) {
					number = role.Number;
				}
				RoleT editRole = new RoleT(result.Result.CompanyID, result.Result.RoleID, result.Result.RoleName,
						result.Result.PinYin, result.Result.SortFlag, UserConfig.getInstance().getUserSign(), number);
				resultAddOrEditRole(editRole);
				ToastUtils.showToast(getActivity(), getString(R.string.edit_success));
			}
		}
	}


	private void requestDeleteRole(int roleId) {
		DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));

		NetCompanyControl.DELETE_DELETE_ROLE(CompanyID, roleId);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void resultDeleteRole(CompanyDeleteRole.Response result) {
		DialogUtils.get().closeLoadDialog();
		// Only a zero Code removes the role locally. On failure shouldDeleteRoleID keeps its value
		// until the next delete overwrites it.
		if (result.Code == 0) {
			resultDeleteRole();
		}
	}


	/**
	 * Holds the row's item view. The row's tag carries the holder so a reused row skips the lookup
	 * by id.
	 */
	class HolderView {
		@Bind(R.id.item_contact_position_manager_listview_item)
		CommonItemView itemView;

		public HolderView(View view) {
			ButterKnife.bind(this, view);
		}
	}

	private class PositionManagerAdapter extends CommonBaseAdapter<RoleT> {

		public PositionManagerAdapter(List<RoleT> list) {
			super(list);
		}

		@Override
		protected View setItemView(int position, View convertView, ViewGroup parent) {
			HolderView holder;
			// A null convertView means a fresh row is needed. Otherwise the holder stored in the
			// tag is reused.
			if (convertView == null) {
				convertView = View.inflate(getActivity(), R.layout.item_contact_position_manager_listview, null);
				holder = new HolderView(convertView);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}

			RoleT child = getItem(position);
			setView(holder, child);
			return convertView;
		}

		private void setView(HolderView holder, RoleT child) {
			if (child != null) {
				// The role name is drawn with the current search key highlighted. The key is the
				// one most recently passed to update, and it is empty when no search is active.
				SearchViewUtils.changeNameStrColor(holder.itemView.tvLeftName, child.getRoleName(), key);
			}
		}
	}
}
