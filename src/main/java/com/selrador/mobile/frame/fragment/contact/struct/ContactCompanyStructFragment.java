/*
 * Shows a company's address book: a colleague list with a letter side bar and search box, plus
 * header rows opening the department, role and contact-group screens. initUI reads the company
 * from the local database by the host activity's companyId and, only when it is found, builds the
 * views, registers on EventBus and loads users on a worker thread. loadData then syncs from the
 * network and reloads. Loads and searches post a private DataEvent that receiveUserData applies on
 * the main thread. Quitting the company is a network request whose answer arrives as another
 * EventBus event.
 */
package com.selrador.mobile.frame.fragment.contact.struct;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quadatra.widget.dialog.MenuDialog;
import com.quadatra.widget.searchview.SearchView;
import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.CompanyUIControl;
import com.selrador.mobile.admin.control.NetCompanyControl;
import com.selrador.mobile.admin.updateData.SynAddressListManager;
import com.selrador.mobile.frame.activity.ContactCompanyStructActivity;
import com.selrador.mobile.frame.adatper.CompanyStructUserAdapter;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.fragment.contact.friends.FriendInfoFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.StructureGuideView;
import com.selrador.mobile.module.event.AddContactGroupEvent;
import com.selrador.mobile.module.event.CompanyInfoChangeEvent;
import com.selrador.mobile.module.event.UserDataChangEvent;
import com.selrador.mobile.module.internet.company.CompanyAddDept;
import com.selrador.mobile.module.internet.company.CompanyQuit;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.ioutils.PreferencesUtils;
import com.selrador.mobile.utiltools.programutils.ApplicationUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.threadutils.ThreadPoolUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//公司通讯录的主结构界面
public class ContactCompanyStructFragment extends LazyLoadFragment {
    /**
     * These six fields are assigned by ContactCompanyStructFragment$$ViewBinder, keyed by the same
     * resource ids.
     */
    @Bind(R.id.fragment_contact_company_struct_common_title_view)
    CommonTitleView commonTitleView;
    @Bind(R.id.fragment_contact_company_struct_listview)
    PullableListView userListView;
    @Bind(R.id.fragment_contact_company_struct_sidebar)
    SideBar sideBar;
    @Bind(R.id.fragment_contact_company_struct_tv_letter)
    TextView tvLetter;
    @Bind(R.id.fragment_contact_company_struct_search_view)
    SearchView searchView;
    @Bind(R.id.fragment_contact_company_struct_structure_guide_view)
    StructureGuideView structureGuideView;
    /**
     * The three header rows are not bound from the fragment layout; initView finds them inside the
     * inflated header view, so they stay null when no company was found.
     */
    CommonItemView showDept;
    CommonItemView showRole;
    CommonItemView showContactGroup;
    /**
     * userList holds every user of the company as last read from the database, and searchUserList
     * the matches for the current search key; receiveUserData shows one or the other depending on
     * the event's key.
     */
    private List<UserT> userList;
    private CompanyStructUserAdapter userAdapter;
    private ContactCompanyStructActivity activity;
    private CompanyT company;
    private List<UserT> searchUserList;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_company_struct;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // The host must be a ContactCompanyStructActivity; its companyId selects the company, and
        // when none is found the header rows, listeners and EventBus registration are never set
        // up.
        activity = (ContactCompanyStructActivity) getActivity();
        company = DbUtils.query_Company_By_CompanyID(activity.companyId);
        if (company != null) {
            initView();
            // Registration follows initView because the subscriber methods use userAdapter and the
            // header rows that initView creates, and precedes loadUserData so its DataEvent has a
            // receiver.
            EventBus.getDefault().register(this);
            // 设置监听后，从本地加载数据
            loadUserData();
        }
    }

    @Override
    protected void loadData() {
        if (company != null) {
            //从网上获取公司结构，根据公司结构刷新列表数据
            SynAddressListManager manager = new SynAddressListManager();
            // Both listener callbacks move their UI work onto the main thread with runOnUiThread,
            // and do nothing when getActivity() returns null, i.e. when the fragment is no longer
            // attached.
            manager.start(true, company.CompanyID,
                    new SynAddressListManager.UpdateListener() {
                        @Override
                        public void updateSuccess() {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //用户信息更新后，重新加载数据
                                        loadUserData();
                                        // The key_hiderole preference for this company is read
                                        // again after the sync: a stored true hides the role row,
                                        // and a missing value counts as false and shows it.
                                        if ((Boolean) PreferencesUtils.get(company.CompanyID, "key_hiderole", false)) {
                                            showRole.setVisibility(View.GONE);
                                        } else {
                                            showRole.setVisibility(View.VISIBLE);
                                        }
                                        showSize();
                                    }
                                });
                            }
                        }

                        @Override
                        public void updateFailure(final String errorMsg) {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showToast(getActivity(), errorMsg);
                                    }
                                });
                            }
                        }
                    });
        }
    }

    @Override
    protected void reset() {
        super.reset();
        // Unregistering when the base class resets the fragment stops further events from reaching
        // its views.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Assumes company is non-null, which initUI checks before calling it; sets up the title,
     * header rows, adapter and guide bar, then wires the listeners.
     */
    private void initView() {
        commonTitleView.setTitleStr(company.ShortName);
        LinearLayout headerView = (LinearLayout) View.inflate(getActivity(), R.layout.header_view_fragment_contact_company_struct, null);
        // In the IC app the guide bar is hidden and the header is never added to the list, so
        // getHeaderViewsCount() is 0 there and the three rows stay off screen, though they are
        // still found and set up below.
        if (ApplicationUtils.isICApp(getActivity())) {
            structureGuideView.setVisibility(View.GONE);
        } else {
            userListView.addHeaderView(headerView);
        }
        userAdapter = new CompanyStructUserAdapter(getActivity());
        userListView.setAdapter(userAdapter);
        // 是否可以下拉刷新加载更多
        userListView.setIsCanRefresh(false);
        userListView.setIsCanLoad(false);

        showDept = (CommonItemView) headerView.findViewById(R.id.header_view_fragment_contact_company_struct_show_dept);
        showRole = (CommonItemView) headerView.findViewById(R.id.header_view_fragment_contact_company_struct_show_role);
        showContactGroup = (CommonItemView) headerView.findViewById(R.id.header_view_fragment_contact_company_struct_show_contact_group);
        // Guide item 0 is the fixed address-book label and item 1 the company short name, with a
        // single space used when the name is empty; clicking item 0 finishes the activity.
        structureGuideView.appendItem("通讯录");
        structureGuideView.appendItem(TextUtils.isEmpty(company.ShortName) ? " " : company.ShortName);

        showSize();
        //控制通讯录部门，角色，联系人群组的显示
        if (company != null) {
            // Each row is hidden when CompanyUIControl says so for this company, and takes its
            // label from the matching colleague item text: 1 for departments, 2 for roles, 3 for
            // contact groups.
            if (CompanyUIControl.getInstance(company.CompanyID).isHideByDept()) {
                showDept.setVisibility(View.GONE);
            }
            showDept.setLeftTextString(CompanyUIControl.getInstance(company.CompanyID).getColleagueItem1());

            if (CompanyUIControl.getInstance(company.CompanyID).isHideByRole()) {
                showRole.setVisibility(View.GONE);
            }
            showRole.setLeftTextString(CompanyUIControl.getInstance(company.CompanyID).getColleagueItem2());

            if (CompanyUIControl.getInstance(company.CompanyID).isHideContacts()) {
                showContactGroup.setVisibility(View.GONE);
            }
            showContactGroup.setLeftTextString(CompanyUIControl.getInstance(company.CompanyID).getColleagueItem3());
        }
        //控制角色的显示与否
        if ((Boolean) PreferencesUtils.get(company.CompanyID, "key_hiderole", false)) {
            showRole.setVisibility(View.GONE);
        } else {
            showRole.setVisibility(View.VISIBLE);
        }
        setClickListener();
        setSearchListener();
        setOnTouchListener();
    }

    /**
     * Each right-hand value is the count of rows the local database holds for this company, e.g. 4
     * departments show as 4; it runs at setup and after each successful sync.
     */
    private void showSize() {
        showDept.setRightTextValueString(Integer.toString(DbUtils.query_DeptAll_By_CompanyID(company.CompanyID).size()));
        showRole.setRightTextValueString(Integer.toString(DbUtils.query_RoleAll_By_CompanyID(company.CompanyID).size()));
        showContactGroup.setRightTextValueString(Integer.toString(DbUtils.query_FrequentGroupAll_By_CompanyID(company.CompanyID).size()));
    }

    private void setClickListener() {
        showDept.setOnItemClickListener(clickListener);
        showRole.setOnItemClickListener(clickListener);
        showContactGroup.setOnItemClickListener(clickListener);
        structureGuideView.setClickListener(new StructureGuideView.OnGuideClickListener() {
            @Override
            public void clickItem(int position) {
                if (position == 0) {
                    getActivity().finish();
                }
            }
        });
        userListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳转到用户信息界面
                int headerViewsCount = userListView.getHeaderViewsCount();
                if (userAdapter != null && position >= headerViewsCount) {
                    UserT user = userAdapter.getItem(position - headerViewsCount);
                    if (user != null) {
                        // The bundle gives the next screen the user's UserSign, the company id and
                        // FriendInfoFragment.USER_TYPE.
                        Bundle bundle = new Bundle();
                        bundle.putLong("bundle_user_sign", user.UserSign);
                        bundle.putInt("bundle_company_id", activity.companyId);
                        bundle.putInt(FriendInfoFragment.TYPE, FriendInfoFragment.USER_TYPE);
                        StartUtils.Go(getActivity(), bundle, 0x029f);
                    }
                }
            }
        });
        commonTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                // The menu opens only when isNoDouble is true; only its first entry has an action,
                // and that asks for confirmation before calling requestQuitCompany.
                if (isNoDouble) {
                    MenuDialog.showMenu(getActivity(), "", getResources().getStringArray(R.array.contact_quit_company_array), new MenuDialog.onItemClickListener() {
                        @Override
                        public void click(int position) {
                            switch (position) {
                                case 0:
                                    DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.contact_quit_company_desc), new DialogUtils.TipsCallBack() {
                                        @Override
                                        public void positiveClick() {
                                            requestQuitCompany();
                                        }
                                    });
                                    break;
                            }
                        }
                    });
                }
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }
        });
    }

    private void setSearchListener() {
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void onTouchSearchLayout() {

            }

            @Override
            public void editTextChanged() {
                // An empty search text restores the full list by reloading it from the database;
                // otherwise matches are taken from the in-memory userList and shown through a
                // DataEvent carrying the key, which receiveUserData passes to the adapter with
                // setKey.
                String key = searchView.getInputText();
                if (TextUtils.isEmpty(key)) {
                    // 恢复刚初始化加载后的状态
                    loadUserData();
                } else {
                    searchUserList = UserT.searchUser(key, userList);
                    EventBus.getDefault().post(new DataEvent(key));
                }
            }

            @Override
            public void onClickCancel() {
                loadUserData();
            }

            @Override
            public void onClickSearch() {

            }
        });
    }

    private void setOnTouchListener() {
        sideBar.setTextView(tvLetter);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The adapter returns the first list index for the touched letter, or -1 if none;
                // header views are added back because setSelection counts them, e.g. index 5 with
                // one header selects row 6.
                int position = userAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    userListView.setSelection(position + userListView.getHeaderViewsCount());
                }
            }
        });
    }

    /**
     * One listener serves all three header rows and dispatches on the clicked row's view id.
     */
    CommonItemView.OnItemClickListener clickListener = new CommonItemView.OnItemClickListener() {
        @Override
        public void clickItem(int id) {
            switch (id) {
                case R.id.header_view_fragment_contact_company_struct_show_dept:
                    showDept();
                    break;
                case R.id.header_view_fragment_contact_company_struct_show_role:
                    showRole();
                    break;
                case R.id.header_view_fragment_contact_company_struct_show_contact_group:
                    showContactGroup();
                    break;
            }
        }
    };

    public void showDept() {
        if (company != null) {
            // Departments open inside the host activity, while roles and contact groups start
            // separate screens through StartUtils.
            activity.showContactCompanyStructShowDeptFragment();
        }
    }

    public void showRole() {
        if (company != null) {
            Bundle bundle = new Bundle();
            // The whole CompanyT goes under bundle_company_info, which putSerializable requires to
            // be Serializable.
            bundle.putSerializable("bundle_company_info", company);
            StartUtils.Go(getActivity(), bundle, 0x00d3);
        }
    }

    public void showContactGroup() {
        if (company != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle_company_info", company);
            StartUtils.Go(getActivity(), bundle, 0x00d4);
        }
    }

    private void loadUserData() {
        // The database read runs on the pool's worker thread, so userList is replaced off the main
        // thread; only the DataEvent with an empty key reaches the main thread, where
        // receiveUserData applies it.
        ThreadPoolUtils.getSingleton().exuteTaskFix(new Runnable() {
            @Override
            public void run() {
                if (company != null) {
                    userList = DbUtils.query_UserAll_By_CompanyID(company.CompanyID);
                    EventBus.getDefault().post(new DataEvent(""));
                }
            }
        });
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver on the main thread even when the event comes from the
     * loader thread. An empty key shows all users, any other key the last search result; either
     * list goes through UserT.sortUserList, whose returned letters feed the side bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUserData(DataEvent dataEvent) {
        if (userAdapter != null) {
            userAdapter.setKey(dataEvent.key);
            String[] letterArray;
            if (TextUtils.isEmpty(dataEvent.key)) {
                letterArray = UserT.sortUserList(userList);
                userAdapter.setData(userList);
            } else {
                letterArray = UserT.sortUserList(searchUserList);
                userAdapter.setData(searchUserList);
            }
            sideBar.setLetterList(letterArray);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAddUpdateContactGroupData(AddContactGroupEvent addContactGroupEvent) {
        // 刷新联系人群组的数量
        showContactGroup.setRightTextValueString(Integer.toString(DbUtils.query_FrequentGroupAll_By_CompanyID(company.CompanyID).size()));
    }

    //退出企业
    private void requestQuitCompany() {
        // The loading dialog stays up until receiveQuitCompany, which subscribes to
        // CompanyQuit.Response, closes it.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        NetCompanyControl.DELETE_QUIT_COMPANY(activity.companyId, 0L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveQuitCompany(CompanyQuit.Response result) {
        // The dialog is closed first so it goes away whatever Code the response carries.
        DialogUtils.get().closeLoadDialog();
        // The follow-up's answer is not read; Retrofit wants a callback to hand it to.
        NetCompanyControl.GET_ForceExitCompany(company.CompanyID, new retrofit2.Callback<CompanyAddDept.Response>() {
            @Override
            public void onResponse(retrofit2.Call<CompanyAddDept.Response> call, retrofit2.Response<CompanyAddDept.Response> response) {
            }

            @Override
            public void onFailure(retrofit2.Call<CompanyAddDept.Response> call, Throwable t) {
            }
        });
        // Only Code 0 counts as success: the company's local data is deleted, other screens are
        // told through CompanyInfoChangeEvent with type 3, and the activity closes; any other code
        // leaves the screen open without a message.
        if (result.Code == 0) {
            DbUtils.deleteAllAbout_byCompanyID(activity.companyId);
            ToastUtils.showToast(getActivity(), getString(R.string.quit_success));
            EventBus.getDefault().post(new CompanyInfoChangeEvent(activity.companyId, 3));
            getActivity().finish();
        }
    }

    //个人信息改变，马上更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUserDataChangEvent(UserDataChangEvent event) {
        if (event != null) {
            // The changed user is re-read from the database and replaced in place in the adapter's
            // list at the index UserT.getPosition finds; a user absent from the shown list, such
            // as one filtered out by a search, is left alone.
            UserT userT = DbUtils.query_User_By_CompanyID_UserSign(company.CompanyID, event.UserSign);
            if (userT != null) {
                List<UserT> userList = userAdapter.getUserList();
                int position = UserT.getPosition(userList, userT);
                if (position != -1) {
                    userList.set(position, userT);
                    userAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * As a private type it can only be posted and handled by this class; key is empty for a full
     * load and holds the search text otherwise.
     */
    private class DataEvent {
        public String key;

        DataEvent(String key) {
            this.key = key;
        }
    }
}
