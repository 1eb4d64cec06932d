/*
 * Shows the users of one role, with search and a letter side bar. initUI reads a RoleT from the
 * arguments under the key that the role fragment fills on a role tap. Only if a role is present
 * does it register for events and build the views. loadData reads that role's users on a pool
 * thread and posts a DataEvent with an empty key, which receiveUserData handles on the main
 * thread. Typing filters the cached userList in memory and posts the key instead, while
 * receiveUserDataChangEvent patches one changed user in place.
 */
package com.selrador.mobile.frame.fragment.contact.struct;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.quadatra.widget.searchview.SearchView;
import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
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

import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 描述：职位类别下得用户列表
 */
public class ContactCompanyStructShowUserFragment extends LazyLoadFragment {
    @Bind(R.id.fragment_contact_company_struct_show_user_common_title_view)
    CommonTitleView commonTitleView;

    /**
     * 人员列表
     */
    @Bind(R.id.fragment_contact_company_struct_show_user_listview)
    PullableListView userListView;

    /**
     * 字母提示
     */
    @Bind(R.id.fragment_contact_company_struct_show_user_sidebar)
    SideBar sideBar;

    /**
     * 提示文字
     */
    @Bind(R.id.fragment_contact_company_struct_show_user_tv_letter)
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
     * 人员列表实体类
     */
    private List<UserT> userList;

    /**
     * 搜索出来的人员
     */
    private List<UserT> searchUserList;


    /**
     * The role whose users are listed. Its CompanyID and RoleID drive every database query here,
     * so all of them depend on initUI having set it.
     */
    private RoleT role;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_company_struct_show_user;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View contentView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            role = (RoleT) bundle.getSerializable("bundle_role_struct_bean_info");
            if (role != null) {
                // Registering only when a role is present means a fragment without views never
                // receives DataEvent or UserDataChangEvent.
                EventBus.getDefault().register(this);
                initView();
            }
        }
    }

    @Override
    protected void loadData() {
        if (role != null) {
            loadUserData();
        }
    }

    @Override
    protected void reset() {
        super.reset();
        // After reset the bus no longer calls this fragment's handlers.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // The title bar's right text is hidden and the title shows the role name. The second title
        // shows the company's short name and is left unset when the company is not found in the
        // database.
        commonTitleView.setRightTextVisible(View.INVISIBLE);
        commonTitleView.setTitleStr(role.RoleName);
        CompanyT company = DbUtils.query_Company_By_CompanyID(role.CompanyID);
        if (company != null) {
            commonTitleView.setSecondTitleStr(company.ShortName);
        }
        //添加搜索框
        searchView = new SearchView(getActivity());
        // The search box is added as a header before setAdapter. If it is the only header, a tap
        // at position 1 is adapter item 0.
        userListView.addHeaderView(searchView);

        userAdapter = new CompanyUserAdapter(getActivity());
        userListView.setAdapter(userAdapter);
        userListView.setIsCanRefresh(false);
        userListView.setIsCanLoad(false);

        setOnTouchListener();
        setSearchListener();
        setClickListener();
    }

    private void setClickListener() {
        userListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int headerViewsCount = userListView.getHeaderViewsCount();
                // Taps on header rows are skipped; the remaining positions are shifted down by the
                // header count to index the adapter.
                if (userAdapter != null && position >= headerViewsCount) {
                    UserT user = userAdapter.getItem(position - headerViewsCount);
                    if (user != null) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("bundle_user_sign", user.UserSign);
                        bundle.putInt("bundle_company_id", user.CompanyID);
                        bundle.putInt(FriendInfoFragment.TYPE, FriendInfoFragment.USER_TYPE);
                        StartUtils.Go(getActivity(), bundle, 671);
                    }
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
                // Cancel re-reads the role's users from the database, and the empty-key event then
                // restores the full list.
                loadUserData();
            }

            @Override
            public void onClickSearch() {

            }

            @Override
            public void editTextChanged() {
                String key = searchView.getInputText();
                if (TextUtils.isEmpty(key)) {
                    loadUserData();
                } else {
                    // Filtering works on userList from the last load, with no database query. The
                    // result is kept in searchUserList, which receiveUserData reads when the event
                    // carries a non-empty key.
                    searchUserList = UserT.searchUser(key, userList);
                    EventBus.getDefault().post(new ContactCompanyStructShowUserFragment.DataEvent(key));
                }
            }

            @Override
            public void onTouchSearchLayout() {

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
                // The adapter index for the touched letter, or -1 when there is none, is offset by
                // the header count because setSelection counts header rows.
                int position = userAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    userListView.setSelection(userListView.getHeaderViewsCount() + position);
                }
            }
        });
    }

    /**
     * 获取该职位下的用户列表
     */
    private void loadUserData() {
        ThreadPoolUtils.getSingleton().exuteTaskFix(new Runnable() {
            @Override
            public void run() {
                if (role != null) {
                    // The role's users are read off the main thread and reach the adapter only
                    // through the posted event.
                    userList = DbUtils.query_UserAll_By_CompanyID_RoleID(role.CompanyID, role.RoleID);
                    EventBus.getDefault().post(new ContactCompanyStructShowUserFragment.DataEvent(""));
                }
            }
        });
    }

    /**
     * 接受通讯录数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUserData(ContactCompanyStructShowUserFragment.DataEvent dataEvent) {
        if (userAdapter != null) {
            userAdapter.setKey(dataEvent.key);
            String[] letterArray;
            if (TextUtils.isEmpty(dataEvent.key)) {
                // An empty key shows the full list and any other key shows the search results. The
                // returned letters feed the side bar, so it matches the rows on screen.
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
            // Only users of the role's company are looked up. The entry is replaced in the
            // adapter's current list, and the view refreshed, only when UserT.getPosition finds it
            // there.
            UserT userT = DbUtils.query_User_By_CompanyID_UserSign(role.CompanyID, event.UserSign);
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
     * 数据加载完成事件，key 为搜索关键字
     */
    private class DataEvent {
        /**
         * Empty for a full load, otherwise the search text that receiveUserData filters by.
         */
        public String key;

        DataEvent(String key) {
            this.key = key;
        }
    }
}
