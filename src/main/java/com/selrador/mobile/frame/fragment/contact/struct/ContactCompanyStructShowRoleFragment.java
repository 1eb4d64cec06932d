/*
 * Shows one company's roles and a list of users, with search and a letter side bar. initUI reads
 * the company from the arguments and, only if one is present, registers for events and builds the
 * views. loadData then reads roles and users on a pool thread and posts a DataEvent with an empty
 * key. receiveRoleData and receiveUserData both take that same event on the main thread, so one
 * post refreshes the role adapter and the user adapter together. Typing a key filters the cached
 * lists in memory and posts a DataEvent carrying the key, and reset unregisters from the event
 * bus.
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

import com.quadatra.widget.listview.MeasureListView;
import com.quadatra.widget.searchview.SearchView;
import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.adatper.CompanyRoleAdapter;
import com.selrador.mobile.frame.adatper.CompanyUserAdapter;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.fragment.contact.friends.FriendInfoFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.event.UserDataChangEvent;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.module.table.RoleT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.threadutils.ThreadPoolUtils;

import java.util.Collections;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：职位列表
 */
public class ContactCompanyStructShowRoleFragment extends LazyLoadFragment {
    @Bind(R.id.fragment_contact_company_struct_show_role_common_title_view)
    CommonTitleView commonTitleView;

    /**
     * 职位列表
     */
    private MeasureListView roleListView;

    /**
     * 人员列表
     */
    @Bind(R.id.fragment_contact_company_struct_show_role_listview)
    PullableListView userListView;

    /**
     * 字母提示
     */
    @Bind(R.id.fragment_contact_company_struct_show_role_sidebar)
    SideBar sideBar;

    /**
     * 提示文字
     */
    @Bind(R.id.fragment_contact_company_struct_show_role_tv_letter)
    TextView tvLetter;

    /**
     * 搜索框
     */
    private SearchView searchView;
    /**
     * 适配器
     */
    private CompanyUserAdapter userAdapter;
    /**
     * Adapter for the role list that sits inside the user list's header. It is created in
     * initView, so it stays null when no company was passed, which receiveRoleData checks before
     * use.
     */
    private CompanyRoleAdapter roleAdapter;

    /**
     * 职位列表实体类
     */
    private List<RoleT> roleList;

    /**
     * 人员列表实体类
     */
    private List<UserT> userList;
    /**
     * 搜索出来的职位
     */
    private List<RoleT> searchRoleList;

    /**
     * 搜索出来的人员
     */
    private List<UserT> searchUserList;

    /**
     * 单位实体类
     */
    private CompanyT company;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_company_struct_show_role;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View contentView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The company arrives as a Serializable under this key; without it nothing is
            // registered or built, and loadData does nothing.
            company = (CompanyT) bundle.getSerializable("bundle_company_info");
            if (company != null) {
                // Registration is tied to the company check, so only a fragment whose views were
                // built receives DataEvent or UserDataChangEvent.
                EventBus.getDefault().register(this);
                initView();
            }
        }
    }

    @Override
    protected void loadData() {
        if (company != null) {
            loadAllRoleAndHaveNotRoleUsersData();
        }
    }

    @Override
    protected void reset() {
        super.reset();
        // Unregistering stops the bus from calling this fragment's handlers once it is reset.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        //设置标题
        commonTitleView.setTitleStr("按职位查看");
        commonTitleView.setSecondTitleStr(company.ShortName);

        //添加搜索框
        searchView = new SearchView(getActivity());
        // The search box is the first header and the layout holding the role list is the second.
        // Both are added before setAdapter, and they shift every row position in userListView,
        // which the click and side bar handlers correct for with getHeaderViewsCount.
        userListView.addHeaderView(searchView);

        //添加职位列表
        LinearLayout llHeaderView = (LinearLayout) View.inflate(getActivity(), R.layout.common_measure_listview, null);
        userListView.addHeaderView(llHeaderView);
        userAdapter = new CompanyUserAdapter(getActivity());
        userListView.setAdapter(userAdapter);
        userListView.setIsCanRefresh(false);
        userListView.setIsCanLoad(false);
        // The role list lives inside the inflated header, so it scrolls as part of the user list
        // rather than on its own.
        roleListView = (MeasureListView) llHeaderView.findViewById(R.id.common_measure_list_view);
        roleAdapter = new CompanyRoleAdapter(getActivity());
        roleListView.setAdapter(roleAdapter);

        roleListView.requestFocusFromTouch();
        userListView.requestFocusFromTouch();
        setClickListener();
        setOnTouchListener();
        setSearchListener();
    }

    private void setClickListener() {
        userListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count header rows. With two headers, a tap at position 5 is adapter
                // item 3, and taps on the headers themselves, below the count, are ignored.
                int headerViewsCount = userListView.getHeaderViewsCount();
                if (userAdapter != null && position >= headerViewsCount) {
                    UserT user = userAdapter.getItem(position - headerViewsCount);
                    if (user != null) {
                        Bundle bundle = new Bundle();
                        // Only the user's sign and company ID, plus the USER_TYPE marker, go into
                        // the bundle, not the UserT object itself.
                        bundle.putLong("bundle_user_sign", user.UserSign);
                        bundle.putInt("bundle_company_id", user.CompanyID);
                        bundle.putInt(FriendInfoFragment.TYPE, FriendInfoFragment.USER_TYPE);
                        StartUtils.Go(getActivity(), bundle, 671);
                    }
                }
            }
        });

        roleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (roleAdapter != null) {
                    // roleListView has no headers, so position indexes the role adapter directly.
                    // The RoleT is sent under the same key that
                    // ContactCompanyStructShowUserFragment reads in its initUI.
                    RoleT bean = roleAdapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bundle_role_struct_bean_info", bean);
                    StartUtils.Go(getActivity(), bundle, 213);
                }
            }
        });
    }

    /**
     * 设置侧边栏触摸监听
     */
    private void setOnTouchListener() {
        sideBar.setTextView(tvLetter);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // getPositionForSection gives an adapter index for the touched letter, or -1 if
                // there is none. The header count is added because setSelection works in list
                // positions; for example, index 4 with two headers selects row 6.
                int position = userAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    userListView.setSelection(userListView.getHeaderViewsCount() + position);
                }
            }
        });
    }

    /**
     * 设置搜索框
     */
    private void setSearchListener() {
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void onClickCancel() {
                // Cancelling the search reloads everything from the database instead of reusing
                // the cached lists. The empty-key event that follows then restores both adapters.
                loadAllRoleAndHaveNotRoleUsersData();
            }

            @Override
            public void onClickSearch() {

            }

            @Override
            public void editTextChanged() {
                String key = searchView.getInputText();
                if (TextUtils.isEmpty(key)) {
                    loadAllRoleAndHaveNotRoleUsersData();
                } else {
                    // A non-empty key filters the lists cached by the last load, with no database
                    // query. The results go into fields because the event carries only the key,
                    // and the handlers read searchRoleList and searchUserList from there.
                    searchRoleList = RoleT.searchRole(key, roleList);
                    searchUserList = UserT.searchUser(key, userList);
                    EventBus.getDefault().post(new ContactCompanyStructShowRoleFragment.DataEvent(key));
                }
            }

            @Override
            public void onTouchSearchLayout() {

            }
        });
    }

    /**
     * 获取所有得职位和没有职位的用户列表
     */
    private void loadAllRoleAndHaveNotRoleUsersData() {
        // The database reads run on the pool thread, and the lists are assigned to fields there.
        // They reach the UI only through the posted event, whose MAIN thread mode moves the
        // adapter updates onto the main thread.
        ThreadPoolUtils.getSingleton().exuteTaskFix(new Runnable() {
            @Override
            public void run() {
                if (company != null) {
                    roleList = DbUtils.query_RoleAll_By_CompanyID(company.CompanyID);
                    userList = DbUtils.query_UserAll_NotRole_By_Role_User(company.CompanyID);
                    // An empty key tells both handlers to show the full lists instead of search
                    // results.
                    EventBus.getDefault().post(new ContactCompanyStructShowRoleFragment.DataEvent(""));
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRoleData(ContactCompanyStructShowRoleFragment.DataEvent dataEvent) {
        if (roleAdapter != null) {
            // The key is set before the data in both branches; it is empty in the full-list case.
            roleAdapter.setKey(dataEvent.key);
            if (TextUtils.isEmpty(dataEvent.key)) {
                // Sorting happens in place, so the field itself is left in this comparator's
                // order.
                Collections.sort(roleList,new RoleT.SortRoleChineseName());
                roleAdapter.setData(roleList);
            } else {
                Collections.sort(searchRoleList,new RoleT.SortRoleChineseName());
                roleAdapter.setData(searchRoleList);
            }
        }
    }

    /**
     * 接受通讯录数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUserData(ContactCompanyStructShowRoleFragment.DataEvent dataEvent) {
        if (userAdapter != null) {
            userAdapter.setKey(dataEvent.key);
            String[] letterArray;
            if (TextUtils.isEmpty(dataEvent.key)) {
                // The letter array comes from the same list that is handed to the adapter, so the
                // side bar letters always match the rows shown.
                letterArray = UserT.sortUserList(userList);
                userAdapter.setData(userList);
            } else {
                letterArray = UserT.sortUserList(searchUserList);
                userAdapter.setData(searchUserList);
            }
            sideBar.setLetterList(letterArray);
        }
    }


    /**
     * 接收到用户列表数据更新的通知后更新本地数据显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUserDataChangEvent(UserDataChangEvent event) {
        if (event != null) {
            // The changed user is re-read from the database using this company's ID and the
            // event's UserSign. Nothing changes if that user is absent, or if it is not in the
            // list the adapter currently shows.
            UserT userT = DbUtils.query_User_By_CompanyID_UserSign(company.CompanyID, event.UserSign);
            if (userT != null) {
                List<UserT> userList = userAdapter.getUserList();
                int position = UserT.getPosition(userList, userT);
                if (position != -1) {
                    // Replacing the entry in the adapter's own list and calling
                    // notifyDataSetChanged refreshes that user's data without reloading or
                    // re-sorting.
                    userList.set(position, userT);
                    userAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 数据加载完成事件，key 为搜索关键字
     */
    private class DataEvent {
        /**
         * Empty for a full load, otherwise the search text. Because the class is private, only
         * this class's handlers can subscribe to it.
         */
        public String key;

        DataEvent(String key) {
            this.key = key;
        }
    }
}
