/*
 * Lets the user pick a role in the user-selection activity, with case-insensitive filtering as
 * they type. loadData takes the selection settings from the activity, and showRoleList then builds
 * the role list on a pool thread. getRoleData reads every role, removes filtered roles, counts
 * each role's users after removing filtered users and optionally the current user, and sorts by
 * Chinese collation. MyHandler passes the finished list to the adapter. Typing narrows roleData
 * into searchList; clearing or cancelling reloads the full list. Tapping a role opens
 * SelectColleagueFragment for that role and resets the search box. loadData relies on onCreate and
 * onCreateView having run, because the background result is delivered through myHandler.
 */
package com.selrador.mobile.fragment.commonselectuser;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.common.CommonSelectUserActivity;
import com.selrador.mobile.adapter.commonselectuser.RoleSearchAdapter;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.bean.users.RoleSearchBeen;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OPRE;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.interfaces.OnChangeSelectedUserListener;
import com.selrador.mobile.interfaces.OnUpdateDataListener;
import com.selrador.mobile.manager.ThreadPoolManager;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.widget.clearedit.ClearEditSearchView;

import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 搜索框显示  角色查询界面
 */

public class RoleSearchFragment extends Fragment implements OnUpdateDataListener {
    /**
     * Message code the pool thread sends once roleData is ready.
     */
    private static final int GET_ROLE_SEARCH_DATA_OVER = 0;
    /**
     * Singleton: each call to getInstance replaces the listener and position with the latest
     * arguments.
     */
    private static RoleSearchFragment fragment;
    private CommonSelectUserActivity activity;
    private OnChangeSelectedUserListener listener;
    /**
     * Passed on unchanged to SelectColleagueFragment when a role is picked.
     */
    private int positionNum;

    private ClearEditSearchView clear_edit_search;
    private ListView lv_role;
    /**
     * Chooses which list a click position indexes: searchList when true, roleData when false.
     */
    private boolean isSearchResult = false;
    /**
     * Written on the pool thread in showRoleList and read on the main thread by MyHandler, search
     * and the click listener.
     */
    private List<RoleSearchBeen> roleData;
    private RoleSearchAdapter roleSearchAdapter;

    private CommonSelectedResult mCommonSelectedResult;
    /**
     * Holds the last non-empty filter result, and stays in use while isSearchResult is true.
     */
    private List<RoleSearchBeen> searchList;//搜索后的列表数据
    private MyHandler myHandler;

    public static RoleSearchFragment getInstance(OnChangeSelectedUserListener listener, int position) {
        // Later calls return the cached instance with their listener and position arguments.
        if (fragment == null) {
            fragment = new RoleSearchFragment();
        }
        fragment.listener = listener;
        fragment.positionNum = position;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (CommonSelectUserActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_role_search, null);
        init(view);
        // Created once and kept across view recreations; it must exist before showRoleList sends
        // its completion message.
        if (myHandler == null) {
            myHandler = new MyHandler(this);
        }
        return view;
    }

    private void init(View view) {
        initClearEditSearchView(view);
        initRoleLsit(view);
    }

    private void initClearEditSearchView(View view) {
        clear_edit_search = (ClearEditSearchView) view.findViewById(R.id.view_clear_edit_search);
        clear_edit_search.setSerachContent("搜索");
        clear_edit_search.setSearchEditTextHint("搜索");
        //隐藏搜索按钮
        clear_edit_search.goneButtontSearch();

        clear_edit_search.setAfterTextChangedListener(new ClearEditSearchView.AfterTextChangedListener() {
            @Override
            public void editTextAfterTextChanged() {
                String inputText = clear_edit_search.getInputText();
                // Empty input leaves search mode and reloads the full role list.
                if (TextUtils.isEmpty(inputText)) {
                    //关闭搜索结果  list
                    closeSearch();
                } else {
                    //获取适配器数据，根据搜索框内容搜索结果数据，更新到适配器中
                    searchList = search(inputText);
                    // A null result means roleData is null or empty, and in that case the list is
                    // left unchanged.
                    if (searchList != null) {
                        if (searchList.isEmpty()) {
                            //搜索无数据，隐藏列表
                            lv_role.setVisibility(View.INVISIBLE);
                        } else {
                            // An empty result hides the list but leaves isSearchResult and the
                            // adapter data as they were.
                            isSearchResult = true;
                            lv_role.setVisibility(View.VISIBLE);
                            //显示更新的数据
                            roleSearchAdapter.setData(searchList);
                            roleSearchAdapter.notifyDataSetChanged();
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
        // The list may have been hidden by an empty search, so it is shown again before the
        // reload.
        if (lv_role.getVisibility() != View.VISIBLE) {
            lv_role.setVisibility(View.VISIBLE);
        }
        // The full list is rebuilt from the database on the pool thread, not restored from the
        // roleData already in memory.
        showRoleList();
    }

    private List<RoleSearchBeen> search(String str) {
        List<RoleSearchBeen> search = null;
        if (roleData != null && !roleData.isEmpty()) {
            search = new ArrayList<>();
            for (RoleSearchBeen role : roleData) {
                // Both sides are lower-cased, so the input "ad" matches a role named "Admin" as
                // well as "Head Office".
                if (role != null && role.roleName.toLowerCase().contains(str.toLowerCase())) {
                    search.add(role);
                }
            }
        }
        return search;
    }

    /**
     * 主界面调用关闭搜索框的方法
     */
    public void closeSearchStatus() {
        clear_edit_search.initSearchView();
    }

    private void initRoleLsit(View view) {
        lv_role = (ListView) view.findViewById(R.id.lv_role);
        roleSearchAdapter = new RoleSearchAdapter(activity);
        lv_role.setAdapter(roleSearchAdapter);
        lv_role.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RoleSearchBeen roleSearchBeen;
                if (isSearchResult) {
                    //点击搜索数据后列表
                    roleSearchBeen = searchList.get(position);
                } else {
                    roleSearchBeen = roleData.get(position);
                }
                //加载此角色下的数据
                /**  执行加载某一角色下的用户数据  */
                final SelectColleagueFragment selectColleagueFragment = SelectColleagueFragment.getInstance(listener, positionNum, true, roleSearchBeen.roleName);
                activity.replaceFrameLayout(selectColleagueFragment);
                // Posting to the decor view defers loadData to a later main-thread pass, after
                // replaceFrameLayout has returned.
                activity.getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        selectColleagueFragment.loadData();
                    }
                });
                // Resets the search box once the new page has been requested.
                closeSearchStatus();
            }
        });
    }

    /**
     * 显示列表
     */
    private void showRoleList() {
        if (roleSearchAdapter != null) {
            // The database work runs off the main thread, and the result returns through
            // myHandler.
            ThreadPoolManager.getPoolProxy().exexute(new Runnable() {
                @Override
                public void run() {
                    //整理数据
                    roleData = getRoleData();
                    // If there are no roles, no message is sent and the adapter keeps the data it
                    // already shows.
                    if (roleData != null) {
                        myHandler.sendEmptyMessage(GET_ROLE_SEARCH_DATA_OVER);
                    }
                }
            });
        }
    }

    /**
     * Runs on the pool thread and reads mCommonSelectedResult without a null check, so loadData
     * must have set it first.
     */
    public List<RoleSearchBeen> getRoleData() {
        List<RoleSearchBeen> roleSearchList = null;
        List<T_OPRE> t_opre_s = DbUtils.queryT_OPRE_GetAll();//获取角色列表
        if (t_opre_s != null && !t_opre_s.isEmpty()) {
            //过滤角色
            List<T_OPRE> filterRoleList = mCommonSelectedResult.filterRoleList;
            if(filterRoleList != null && !filterRoleList.isEmpty()){
                // removeAll relies on T_OPRE equality to match the filtered roles against the
                // database rows.
                t_opre_s.removeAll(filterRoleList);

            }
            //角色下，过滤用户
            List<T_OUSI> filterUserList = mCommonSelectedResult.filterUserList;

            roleSearchList = new ArrayList<>();//角色数据列表
            for (int i = 0; i < t_opre_s.size(); i++) {
                RoleSearchBeen roleSearchBeen = new RoleSearchBeen();
                String roleName = t_opre_s.get(i).RoleName;
                roleSearchBeen.roleName = roleName;

                // One user query is made per role, so the cost grows with the number of roles.
                List<T_OUSI> t_ousis = DbUtils.queryT_OUSI_GetUserByRoleName(roleName);//获取在此角色下的用户
                // Roles with no users in the database are left out. Roles whose users are all
                // filtered out below stay in the list with a count of zero.
                if (t_ousis != null && !t_ousis.isEmpty()) {
                    if(filterUserList != null &&!filterUserList.isEmpty()){
                        for(T_OUSI userFilter : filterUserList){
                            if(t_ousis.contains(userFilter)){
                                t_ousis.remove(userFilter);
                            }
                        }
                    }

                    // When enabled, the current user is looked up by the company's userSign and
                    // removed from each role's user list.
                    boolean  isFilterMe = mCommonSelectedResult.isFilterMe;
                    if(isFilterMe){
                        //判断是否排除自己
                        T_OUSI user = DbUserUtils.getUserByUserSign(Company.getInstance().userSign);
                        if(user != null){
                            if(t_ousis.contains(user)){
                                t_ousis.remove(user);
                            }
                        }
                    }
                    // The count is taken after filtering; a role with users A, B and C, where B is
                    // filtered, shows 2.
                    roleSearchBeen.roleUserSize = t_ousis.size();
                    //添加角色数据
                    roleSearchList.add(roleSearchBeen);
                }
            }
            //对角色进行排序
            Collections.sort(roleSearchList, new SortChineseName());
        }
        // Returns null when the role table is empty, and showRoleList then skips the update.
        return roleSearchList;
    }

    /**
     * Static and holding only a weak reference, so a pending message does not keep the fragment
     * alive; messages arriving after it is collected are dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<RoleSearchFragment> weakReference;

        private MyHandler(RoleSearchFragment roleSearchFragment) {
            weakReference = new WeakReference<>(roleSearchFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            RoleSearchFragment roleSearchFragment = weakReference.get();
            if (roleSearchFragment != null && msg != null) {
                switch (msg.what) {
                    case GET_ROLE_SEARCH_DATA_OVER:
                        if (roleSearchFragment.roleSearchAdapter != null) {
                            // Reads the roleData field, which the pool thread set before sending
                            // the message.
                            roleSearchFragment.roleSearchAdapter.setData(roleSearchFragment.roleData);
                            roleSearchFragment.roleSearchAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        }
    }


    //角色列表排序类
    public static class SortChineseName implements Comparator<RoleSearchBeen> {
        /**
         * The Collator for Locale.CHINA orders role names by that locale's collation rules rather
         * than by raw character codes.
         */
        Collator cmp = Collator.getInstance(Locale.CHINA);

        @Override
        public int compare(RoleSearchBeen o1, RoleSearchBeen o2) {
            // The collator result is reduced to 1, -1 or 0; equal names keep their relative order
            // in Collections.sort.
            if (cmp.compare(o1.roleName, o2.roleName) > 0) {
                return 1;
            } else if (cmp.compare(o1.roleName, o2.roleName) < 0) {
                return -1;
            } else {
                return 0;
            }
        }
    }


    /**
     * Left empty, so this page does nothing when the activity asks it to update.
     */
    @Override
    public void updateData() {

    }

    @Override
    public void loadData() {
        // The settings are fetched again on each call, so changes made in the activity apply to
        // the next load; a null result skips loading.
        mCommonSelectedResult = activity.getSelectResult();
        if (mCommonSelectedResult != null) {
            showRoleList();
        }
    }
}
