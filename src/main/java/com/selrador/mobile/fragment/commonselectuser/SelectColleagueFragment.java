/*
 * Shows colleagues in a sticky-header expandable list, grouped by the upper-cased first letter of
 * their pinyin name, lets the user tick them one at a time or all at once, and sends each change
 * back through the listener as a CommonSelectedResult. The host activity drives the fragment.
 * loadData reads the activity's selection result and builds the list, updateData re-syncs the
 * ticks after another page has changed the selection, and clickRightButton handles the activity's
 * select-all button. Users come from all local users minus filtered ones or, when flag is set,
 * from the users of the role named by title. A search box swaps in a matching subset, and
 * isSearchResult decides which list later bulk actions and checks use. Tick state lives in the
 * adapter's static map keyed by UserSign, which isAllSelect reads back.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.common.CommonSelectUserActivity;
import com.selrador.mobile.adapter.commonselectuser.SelectColleagueAdapter;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.bean.users.RecentlyGroupBean;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.interfaces.OnChangeSelectedUserListener;
import com.selrador.mobile.interfaces.OnClickRightButtonListener;
import com.selrador.mobile.interfaces.OnUpdateDataListener;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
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

public class SelectColleagueFragment extends Fragment implements OnUpdateDataListener ,OnClickRightButtonListener
{
    /**
     * Holds the instance most recently built by getInstance; this static reference is what every
     * setRightBtnVisible call here hands to the activity.
     */
    private static SelectColleagueFragment fragment;
    /**
     * 父Activity
     */
    private CommonSelectUserActivity activity;

    /**
     * 该Activity 已选择的用户
     */
    private List<T_OUSI> selectedUserList;

    /**
     * Groups chosen elsewhere; removeUserFromGroup refreshes it from mCommonSelectedResult, and a
     * child click copies it back only when it is non-null.
     */
    private List<RecentlyGroupBean> selectedGroupList;

    /**
     * Selection state taken from the activity in loadData and updateData. showColleagueList,
     * getColleagueData and removeUserFromGroup read it without a null check, so one of those two
     * methods must run first.
     */
    private CommonSelectedResult mCommonSelectedResult;

    /**
     * 联系人可展开listview
     */
    private PullableStickySwipeExpandableListView mPullableStickySwipeExpandableListView;

    private SelectColleagueAdapter selectColleagueAdapter;
    /**
     * 联系人数据集合
     */
    private List<T_OUSI> colleagueList;
    /**
     * Result of the latest search that had a source list; it stays set after the search closes but
     * is only read while isSearchResult is true.
     */
    private List<T_OUSI> searchList; //搜索集合

    /**
     * 联系人的分组数据集合
     */
    private Map<String, List<T_OUSI>> childMap = new HashMap<>();

    /**
     * 分组集合
     */
    private List<String> parentList = new ArrayList<>();

    private OnChangeSelectedUserListener mOnChangeSelectedUser;

    /**
     * True while the list shows searchList instead of colleagueList; set only when a search finds
     * matches, cleared by closeSearch.
     */
    private boolean isSearchResult = false;

    /**
     * Starts false and is only ever set to true, in showColleagueList; while false, bulk selection
     * and the right button are off.
     */
    private boolean multiSelect;//是否多选
    /**
     * Index into CommonSelectedResult.isSingleSelect; only index 0 shows the right button in the
     * normal mode.
     */
    private int position; //当前类型,用户用来判断是否单选还是多选
    private boolean flag = false; //刷选时,不用显示组织和角色
    private String title; //刷选时,该字段用来查询该角色下所有用户

    /**
     * Loaded lazily by isAllSelect to decide the isSelectedMe flag.
     */
    private T_OUSI currentUser; //当前用户

    /**
     * Makes the role page's loadData run only on the first tap of the role row; later taps only
     * swap the fragment in.
     */
    private boolean isFirstLoadRoleData = true;//只加载一次数据

    /**
     * Carries the select-whole-company and selected-me flags; shared with mCommonSelectedResult
     * whenever the selection is published.
     */
    private CommonSelectedResult.CommonSelectUser commonSelectUser;

    /**
     * Sets listener, type index, role mode and title directly on the fields rather than through a
     * Bundle, and records the new instance in the static field.
     */
    public static SelectColleagueFragment getInstance(OnChangeSelectedUserListener onChangeSelectedUserListener , int position ,boolean flag,String title)
    {
        fragment = new SelectColleagueFragment();
        fragment.mOnChangeSelectedUser = onChangeSelectedUserListener;
        fragment.position = position;
        fragment.flag = flag;
        fragment.title = title;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a CommonSelectUserActivity; any other host throws
        // ClassCastException here.
        activity = (CommonSelectUserActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_select_colleague, null);

        init(view);
        activity.setTitle(title);
        return view;
    }

    /**
     * 初始化视图
     *
     * @param view
     */
    private void init(View view)
    {
        initPullableStickySwipeExpandableListView(view);
        initSideBar(view);
        initClearEditSearchView(view);
        initOrganization(view);
        initRole(view);
    }

    private void initPullableStickySwipeExpandableListView(View view)
    {
        mPullableStickySwipeExpandableListView = (PullableStickySwipeExpandableListView) view.findViewById(R.id.content_view);
        mPullableStickySwipeExpandableListView.setFocusable(false);
        // Pull-to-refresh and swipe are switched off, so the list only displays and takes taps.
        mPullableStickySwipeExpandableListView.setIsCanRefresh(false);
        mPullableStickySwipeExpandableListView.setIsCanSwipe(false);

        selectColleagueAdapter = new SelectColleagueAdapter(activity, mPullableStickySwipeExpandableListView);
        mPullableStickySwipeExpandableListView.setAdapter(selectColleagueAdapter);

        //设置悬浮头部监听器
        mPullableStickySwipeExpandableListView.setOnHeaderUpdateListener(new SwipeStickyExpandListView.OnHeaderUpdateListener()
        {
            @Override
            public View getPinnedHeader()
            {
                // A new pinned header is inflated from common_pinyin; updatePinnedHeader then
                // writes the first visible group's letter into its groupName view.
                View headerView = LayoutInflater.from(activity).inflate(R.layout.common_pinyin, null);
                headerView.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT));
                return headerView;
            }

            @Override
            public void updatePinnedHeader(View headerView, int firstVisibleGroupPos)
            {
                String groupStr = selectColleagueAdapter.getGroup(firstVisibleGroupPos);
                TextView textView = (TextView) headerView.findViewById(R.id.groupName);
                textView.setText(groupStr);
            }
        });

        mPullableStickySwipeExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
        {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
            {
                // A manual tick cancels any whole-company selection: it clears isSelectedAll and
                // raises SelectCommonFragment's static changeAllCompanyStatus.
                if (commonSelectUser != null && commonSelectUser.isSelectedAll) {
                    SelectCommonFragment.changeAllCompanyStatus = true;
                    commonSelectUser.isSelectedAll = false;
                }
                // childMap is keyed by the letters in parentList, so the group position becomes a
                // letter and then a user; both must match what the adapter was last given through
                // setData.
                List<T_OUSI> t_ousis = childMap.get(parentList.get(groupPosition));
                T_OUSI t_ousi = t_ousis.get(childPosition);
                SelectColleagueAdapter.ChildHolder tag = (SelectColleagueAdapter.ChildHolder) v.getTag();
                // The row's checkbox is toggled first and its new state stored in the static map
                // under UserSign, so the row keeps that state when it is rebound.
                tag.checkBox.toggle();

                HashMap<Integer, Boolean> checkStatus = null;
                if (selectColleagueAdapter != null)
                {
                    checkStatus = SelectColleagueAdapter.getCheckStatus();
                    checkStatus.put(t_ousi.UserSign, tag.checkBox.isChecked());
                }
                if (null != selectedUserList)
                {
                    if (multiSelect) {
                        // Multi-select toggles membership by equals; a removal also strips the
                        // user's type-1 items from every selected group.
                        if (selectedUserList.contains(t_ousi)) {
                            removeUserFromGroup(t_ousi);
                            selectedUserList.remove(t_ousi);
                        } else {
                            selectedUserList.add(t_ousi);
                        }
                        boolean allSelect;
                        if (isSearchResult) {
                            allSelect = isAllSelect(searchList);
                        } else {
                            allSelect = isAllSelect(colleagueList);
                        }
                        // The button receives the inverse: with 3 of 4 visible users ticked
                        // allSelect is false and true is passed, and with all 4 ticked false is
                        // passed.
                        activity.setRightBtnText(!allSelect);
                    } else {
                        //单选
                        if (selectedUserList.isEmpty())
                        {
                            selectedUserList.add(t_ousi);
                        }
                        else if (selectedUserList.get(0).UserSign == (t_ousi.UserSign))
                        {
                            selectedUserList.clear();
                        }
                        else
                        {
                            // The old user is unticked in the map and the adapter refreshed, so
                            // the previous row redraws without its tick.
                            checkStatus.put(selectedUserList.get(0).UserSign, false);
                            selectedUserList.clear();
                            selectedUserList.add(t_ousi);
                            selectColleagueAdapter.notifyDataSetChanged();

                        }
                    }
                }
                // Publishes the updated selection; selectedGroupList is copied only when non-null,
                // so an existing group list in the result is never overwritten with null.
                if (null != mOnChangeSelectedUser) {
                    mCommonSelectedResult.selectedUserList = selectedUserList;
                    mCommonSelectedResult.commonSelectUser = commonSelectUser;
                    if (null != selectedGroupList) {
                        mCommonSelectedResult.selectedGroupList = selectedGroupList;
                    }
                    mOnChangeSelectedUser.setSelectedText(mCommonSelectedResult);
                }
                // Returns false, reporting the click as not handled, after all state has already
                // been updated.
                return false;
            }
        });

    }

    /**
     * 字母索引条
     *
     * @param view
     */
    private void initSideBar(View view)
    {
        SpdTextView mSidebarTipText = (SpdTextView) view.findViewById(R.id.sideBar_tip_text);
        SideBar mSideBar = (SideBar) view.findViewById(R.id.sideBar);

        mSideBar.setTextView(mSidebarTipText);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener()
        {
            @Override
            public void onTouchingLetterChanged(String s)
            {
                // Maps the touched letter to its group index; letters with no users give -1 and
                // are ignored.
                int position = parentList.indexOf(s);
                if (-1 != position) {
                    mPullableStickySwipeExpandableListView.setSelectedGroup(position);
                }
            }
        });
    }

    /**
     * 搜素框
     *
     * @param view
     */
    private void initClearEditSearchView(View view)
    {
        final ClearEditSearchView mClearEditSearchView = (ClearEditSearchView) view.findViewById(R.id.search_edittext);
        mClearEditSearchView.setSerachContent("姓名/手机号");
        mClearEditSearchView.setSearchEditTextHint("姓名/手机号");
        mClearEditSearchView.goneButtontSearch();

        mClearEditSearchView.setAfterTextChangedListener(new ClearEditSearchView.AfterTextChangedListener()
        {
            @Override
            public void editTextAfterTextChanged()
            {
                String inputText = mClearEditSearchView.getInputText();
                // Clearing the text restores the full list through closeSearch.
                if (TextUtils.isEmpty(inputText))
                {
                    closeSearch();
                }
                else
                {
                    searchList = search(inputText);
                    // A null result means there was no source list, as in role mode before
                    // loading, and the screen is left as it was.
                    if (null != searchList) {
                        if (searchList.isEmpty()) {
                            // No matches hides the list and the right button but leaves
                            // isSearchResult as it was.
                            activity.setRightBtnVisible(false, fragment);
                            mPullableStickySwipeExpandableListView.setVisibility(View.INVISIBLE);
                        } else {
                            isSearchResult = true;
                            mPullableStickySwipeExpandableListView.setVisibility(View.VISIBLE);
                            // Rebuilds parentList and childMap from the matches, which the sidebar
                            // and child clicks also read.
                            parseColleagueData(searchList);
                            selectColleagueAdapter.setData(parentList, childMap);
                            selectColleagueAdapter.notifyDataSetChanged();

                            if (multiSelect) {
                                activity.setRightBtnVisible(true, fragment);
                                boolean allSelect = isAllSelect(searchList);
                                activity.setRightBtnText(!allSelect);
                            } else {
                                activity.setRightBtnVisible(false, fragment);
                            }
                        }
                    }
                }
            }

            @Override
            public void onCancel()
            {
                closeSearch();
            }
        });
    }

    /**
     * 按手机号和姓名搜索联系人
     */
    private List<T_OUSI> search(String keyWord) {
        List<T_OUSI> searchList = null;
        // Role mode never loads users here; otherwise the local users are loaded lazily on first
        // search.
        if (flag) {
            if (null == colleagueList) {
                return searchList;
            }
        } else {
            if (null == colleagueList) colleagueList = getColleagueData();
        }
        if (null != colleagueList && !colleagueList.isEmpty()) {
            searchList = new ArrayList<>();
            for (T_OUSI bean : colleagueList) {
                String phone = "";
                // Matching is a case-insensitive substring test on phone and name joined together.
                // For phone 13800001111 and name Li the text is 13800001111li, so the keyword LI
                // matches, and so does 1li across the join; a null field joins as the text null.
                if (null != bean && null != (phone = bean.MobilePhone + bean.UserName)
                        && phone.toLowerCase().contains(keyWord.toLowerCase())) {
                    searchList.add(bean);
                }
            }
        }
        return searchList;
    }

    /**
     * 关闭搜索框,显示列表
     */
    private void closeSearch()
    {
        // Resets the search flag and shows the list again, even if an empty search had hidden it.
        isSearchResult = false;
        if (mPullableStickySwipeExpandableListView.getVisibility() != View.VISIBLE)
            mPullableStickySwipeExpandableListView.setVisibility(View.VISIBLE);

        // Uses the same source rule as search: role mode without a loaded list returns without
        // touching the adapter.
        if (flag) {
            if (null == colleagueList) {
                return;
            }
        } else {
            if (null == colleagueList) colleagueList = getColleagueData();
        }

        parseColleagueData(colleagueList);
        selectColleagueAdapter.setData(parentList, childMap);
        selectColleagueAdapter.notifyDataSetChanged();
        // Recomputes the right button against the full list, since the search subset no longer
        // applies.
        if (multiSelect) {
            activity.setRightBtnVisible(true, fragment);
            boolean allSelect = isAllSelect(colleagueList);
            activity.setRightBtnText(!allSelect);
        } else {
            activity.setRightBtnVisible(false, fragment);
        }
    }

    /**
     * 组织架构查询
     *
     * @param view
     */
    private void initOrganization(View view)
    {
        RelativeLayout rl_organization = (RelativeLayout) view.findViewById(R.id.rl_fragment_select_colleage_organization);
        // Role mode hides the organisation entry; the click listener is still attached.
        if (flag) {
            rl_organization.setVisibility(View.GONE);
        }
        rl_organization.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Swaps in the organisation page with the current listener and selection mode. Its
                // loadData is posted to the window's decor view, so it runs on a later pass of the
                // main thread rather than inside this click.
                final OrganizationSearchFragment organizationSearchFragment = OrganizationSearchFragment.getInstance(mOnChangeSelectedUser, multiSelect);
                activity.replaceFrameLayout(organizationSearchFragment);

                activity.setTitle("按组织架构查看");
                activity.setRightBtnVisible(false,organizationSearchFragment);

                activity.getWindow().getDecorView().post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        organizationSearchFragment.loadData();
                    }
                });
            }
        });
    }

    /**
     * 角色查询
     *
     * @param view
     */
    private void initRole(View view) {
        RelativeLayout rl_role = (RelativeLayout) view.findViewById(R.id.rl_fragment_select_colleage_role);
        if (flag) {
            rl_role.setVisibility(View.GONE);
        }
        rl_role.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The role page gets the type index, so it can apply the same single or multi
                // rule.
                final RoleSearchFragment roleSearchFragment = RoleSearchFragment.getInstance(mOnChangeSelectedUser, position);
                activity.replaceFrameLayout(roleSearchFragment);

                activity.setTitle("按角色查看");
                activity.setRightBtnVisible(false, roleSearchFragment);
                if (isFirstLoadRoleData) {
                    isFirstLoadRoleData = false;
                    activity.getWindow().getDecorView().post(new Runnable() {
                        @Override
                        public void run() {
                            roleSearchFragment.loadData();
                        }
                    });
                }
            }
        });
    }

    /**
     * 将联系人数据放入expandablelistview展示
     */

    private void showColleagueList() {
        // Role mode loads the users of the role named by title; otherwise all local users minus
        // filters.
        if (flag) {
            colleagueList = getUsersByRoleName();
        } else {
            colleagueList = getColleagueData();
        }

        // With no users it returns early, leaving multiSelect, the adapter and the right button
        // untouched.
        if (null == colleagueList || colleagueList.isEmpty()) {
            return;
        }
        parseColleagueData(colleagueList);

        //判断是单选还是多选
        boolean[] singleSelect = mCommonSelectedResult.isSingleSelect;
        // Without an isSingleSelect array the selection is multi. Otherwise the entry at position
        // decides: with {true, false} and position 1 the selection is multi.
        if (singleSelect == null) {
            multiSelect = true;
        } else {
            boolean isSingleSelect = singleSelect[position];
            if (!isSingleSelect) {
                multiSelect = true;
            }
        }


        //获取上次选择用户集合
        selectedUserList = mCommonSelectedResult.selectedUserList;
        if (null == selectedUserList)
            selectedUserList = new ArrayList<>();
        if (null != selectColleagueAdapter)
        {
            selectColleagueAdapter.setCheckStatus(colleagueList, selectedUserList);
            selectColleagueAdapter.setData(parentList, childMap);
            selectColleagueAdapter.notifyDataSetChanged();
        }
        // In multi mode the button appears only for position 0, or always in role mode, and its
        // text reflects whether every listed user is ticked.
        if (multiSelect) {
            //只有第一个位置显示右侧按钮
            if (position == 0) {
                activity.setRightBtnVisible(true, fragment);
            } else {
                activity.setRightBtnVisible(false, fragment);
            }
            if (flag) {
                activity.setRightBtnVisible(true, fragment);
            }
            boolean allSelect = isAllSelect(colleagueList);
            activity.setRightBtnText(!allSelect);
        } else {
            activity.setRightBtnVisible(false, fragment);
        }

    }

    /**
     * Returns false for a null list. A user counts as unticked only with an explicit false in the
     * map; users with no entry count as ticked.
     */
    private boolean isAllSelect(List<T_OUSI> list) {
        if (null == list) {
            return false;
        }
        HashMap<Integer, Boolean> checkStatus = SelectColleagueAdapter.getCheckStatus();
        boolean allSelect = true;
        for (T_OUSI ousi : list) {
            Boolean isSelect = checkStatus.get(ousi.UserSign);
            if (null != isSelect && !isSelect) {
                allSelect = false;
                break;
            }
        }
        // Side effect: when the shown list contains the current user, isSelectedMe is set to true;
        // this method never sets it back to false.
        if (null == commonSelectUser) {
            commonSelectUser = new CommonSelectedResult.CommonSelectUser();
        }
        if (null == currentUser) {
            currentUser = DbUserUtils.getUserByUserSign(Company.getInstance().userSign);
        }
        if (isSearchResult) {
            if (null != searchList && null != currentUser && searchList.contains(currentUser)) {
                commonSelectUser.isSelectedMe = true;
            }
        } else {
            if (null != colleagueList && null != currentUser && colleagueList.contains(currentUser)) {
                commonSelectUser.isSelectedMe = true;
            }
        }
        return allSelect;
    }

    /**
     * 设置字母索引,姓名排序
     *
     * @param colleagueList
     */
    private void parseColleagueData(List<T_OUSI> colleagueList) {
        // Empties both group structures first, so a null or empty list leaves the adapter with no
        // groups.
        if (null != parentList) {
            parentList.clear();
        }
        if (null != childMap) {
            childMap.clear();
        }
        if (null == colleagueList || colleagueList.isEmpty()) {
            return;
        }
        for (int i = 0; i < colleagueList.size(); i++) {
            T_OUSI t_ousi = colleagueList.get(i);
            String groupName = t_ousi.PinYinName;
            // Users with a null or empty PinYinName are skipped in both passes and never appear in
            // the list.
            if (groupName == null || TextUtils.isEmpty(groupName)) {
                continue;
            }
            // The group key is the first character upper-cased, so zhangsan goes under Z.
            String pinyin = groupName.toUpperCase().substring(0, 1);
            if (!parentList.contains(pinyin)) {
                parentList.add(pinyin);
            }
        }//添加拼音分组
        // Natural String order puts non-letter initials such as digits before A.
        Collections.sort(parentList);
        // One bucket per letter, index-aligned with the sorted parentList.
        ArrayList<T_OUSI>[] lists = new ArrayList[parentList.size()];
        //设置拼音分组
        for (int i = 0; i < parentList.size(); i++) {
            lists[i] = new ArrayList<>();
        }

        for (int i = 0; i < colleagueList.size(); i++) {
            T_OUSI t_ousi = colleagueList.get(i);
            String groupName = t_ousi.PinYinName;
            if (groupName == null || TextUtils.isEmpty(groupName)) {
                continue;
            }
            String pinyin = groupName.toUpperCase().substring(0, 1);
            //遍历分组
            for (int j = 0; j < parentList.size(); j++) {
                if (pinyin.equalsIgnoreCase(parentList.get(j))) {
                    lists[j].add(t_ousi);
                    break;
                }
            }
        }
        for (int i = 0; i < parentList.size(); i++) {
            // Every letter came from at least one user, so in practice each bucket is non-empty
            // and goes into the map.
            if (lists[i] != null && lists[i].size() >= 1) {
                childMap.put(parentList.get(i), lists[i]);
            }
        }
    }

    /**
     * 获取本地联系人数据
     *
     * @return
     */
    private List<T_OUSI> getColleagueData()
    {
        // Starts from all local users, then drops the result's filterUserList by equals and, when
        // isFilterMe is set, the signed-in user.
        List<T_OUSI> colleagueList = DbUtils.queryT_OUSI_GetAll();
        if (null == colleagueList || colleagueList.isEmpty())
        {
            return colleagueList;
        }
        List<T_OUSI> filterUserList = mCommonSelectedResult.filterUserList;
        if (null != filterUserList && !filterUserList.isEmpty()) {
            colleagueList.removeAll(filterUserList);
        }

        boolean filterMe = mCommonSelectedResult.isFilterMe;
        if (filterMe) {
            T_OUSI currentUser = DbUserUtils.getUserByUserSign(Company.getInstance().userSign);
            if (null != currentUser && colleagueList.contains(currentUser)) {
                colleagueList.remove(currentUser);
            }
        }

        return colleagueList;
    }

    /**
     * 获取根据角色的到的所有用户
     *
     * @return
     */
    private List<T_OUSI> getUsersByRoleName() {
        // Same filters as getColleagueData but applied to the users of the role named by title;
        // each remove drops only the first matching entry.
        List<T_OUSI> userList = DbUtils.queryT_OUSI_GetUserByRoleName(title);
        if (null == userList || userList.isEmpty()) {
            return userList;
        }
        List<T_OUSI> filterUserList = mCommonSelectedResult.filterUserList;
        if (null != filterUserList && !filterUserList.isEmpty()) {
            for (T_OUSI user : filterUserList) {
                if (userList.contains(user)) {
                    userList.remove(user);
                }
            }
        }

        boolean filterMe = mCommonSelectedResult.isFilterMe;
        if (filterMe) {
            T_OUSI currentUser = DbUserUtils.getUserByUserSign(Company.getInstance().userSign);
            if (null != currentUser && userList.contains(currentUser)) {
                userList.remove(currentUser);
            }
        }

        return userList;
    }

    @Override
    public void updateData() {
        // Called when this page becomes visible again. It rereads the shared selection and
        // re-applies ticks to colleagueList, not to searchList, then recomputes the right button
        // for whichever list is shown.
        LogUtils.I("dragon", "selectColleagueFragment is visible , change selectColleagueFragment chouse status");
        mCommonSelectedResult = activity.getSelectResult();
        selectedUserList = mCommonSelectedResult.selectedUserList;
        commonSelectUser = mCommonSelectedResult.commonSelectUser;
        if (null == selectedUserList) selectedUserList = new ArrayList<>();
        if (null != selectColleagueAdapter) {
            selectColleagueAdapter.setCheckStatus(colleagueList, selectedUserList);
            selectColleagueAdapter.notifyDataSetChanged();
        }
        if (multiSelect) {
            activity.setRightBtnVisible(true, fragment);
            boolean allSelect;
            if (isSearchResult) {
                allSelect = isAllSelect(searchList);
            } else {
                allSelect = isAllSelect(colleagueList);
            }
            activity.setRightBtnText(!allSelect);
        } else {
            activity.setRightBtnVisible(false, fragment);
        }
    }

    @Override
    public void loadData() {
        // Does nothing when the activity has no selection result yet.
        mCommonSelectedResult = activity.getSelectResult();
        if (null != mCommonSelectedResult) {
            showColleagueList();
        }
    }

    @Override
    public void clickRightButton(boolean allSelect) {
        // As with a single tick, a bulk change cancels any whole-company selection.
        if (commonSelectUser != null && commonSelectUser.isSelectedAll) {
            SelectCommonFragment.changeAllCompanyStatus = true;
            commonSelectUser.isSelectedAll = false;
        }
        List<T_OUSI> selectList;
        // Acts only on the list currently shown, so during a search only the matches are changed.
        if (isSearchResult) {
            selectList = searchList;
        } else {
            selectList = colleagueList;
        }
        if (null == selectList) {
            return;
        }
        if (allSelect) {
            if (null != selectedUserList) {
                for (T_OUSI user : selectList) {
                    if (selectedUserList.contains(user)) {
                        removeUserFromGroup(user);
                        selectedUserList.remove(user);
                    }
                }
            }
        } else {
            if (null != selectedUserList) {
                for (T_OUSI user : selectList) {
                    if (!selectedUserList.contains(user)) {
                        selectedUserList.add(user);
                    }
                }
            }
        }
        if (null != selectColleagueAdapter) {
            // Rewrites tick states only for the acted-on list, then publishes the selection
            // without touching selectedGroupList.
            selectColleagueAdapter.setCheckStatus(selectList, selectedUserList);
            selectColleagueAdapter.notifyDataSetChanged();
        }
        if (null != mOnChangeSelectedUser) {
            mCommonSelectedResult.selectedUserList = selectedUserList;
            mCommonSelectedResult.commonSelectUser = commonSelectUser;
            mOnChangeSelectedUser.setSelectedText(mCommonSelectedResult);
        }

    }

    /**
     * For each selected group, collects the items of ObjType 1 whose numeric ObjValue equals the
     * user's UserSign; other types are ignored. The items are removed after the loop, so the list
     * is not changed while it is being iterated.
     */
    private void removeUserFromGroup(T_OUSI t_ousi) {
        selectedGroupList = mCommonSelectedResult.selectedGroupList;
        if (null != selectedGroupList) {
            for (RecentlyGroupBean recentlyGroupBean : selectedGroupList) {
                List<RecentlyGroupBean.Items> groupUserList = recentlyGroupBean.Items;
                List<RecentlyGroupBean.Items> cacheList = new ArrayList<>();
                if (null != groupUserList) {
                    for (RecentlyGroupBean.Items singleUser : groupUserList) {
                        switch (singleUser.ObjType) {
                            case 1:
                                int userSign = t_ousi.UserSign;
                                if (!TextUtils.isEmpty(singleUser.ObjValue) && userSign == Integer.valueOf(singleUser.ObjValue)) {
                                    cacheList.add(singleUser);
                                }
                                break;
                        }
                    }
                    groupUserList.removeAll(cacheList);
                }
            }
        }
    }
}
