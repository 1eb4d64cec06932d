/*
 * Drives the organization tab of a user picker: a root list of departments that can be filtered by
 * name, and a drill-down view that shows a department's sub-departments in a header list above its
 * members, grouped by the first letter of their pinyin name. Tapping a department pushes a
 * breadcrumb onto a horizontal title row; tapping an earlier breadcrumb pops back to it, and the
 * root title returns to the department list. The search box filters departments at the root and
 * members inside a department. Picks are kept in the activity's shared selection result and pushed
 * to the change listener, and loadData must run before browsing because member lookups read that
 * result's filters.
 */
package com.selrador.mobile.fragment.commonselectuser;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selrador.mobile.R;
import com.selrador.mobile.activity.common.CommonSelectUserActivity;
import com.selrador.mobile.adapter.commonselectuser.OrganizationSearchDeptAdapter;
import com.selrador.mobile.adapter.commonselectuser.SelectColleagueAdapter;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.bean.users.OrganizationSearchDeptBeen;
import com.selrador.mobile.bean.users.RecentlyGroupBean;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.constants.Constants;
import com.selrador.mobile.db.table.T_OCDP;
import com.selrador.mobile.db.table.T_OUSI;
import com.selrador.mobile.db.utils.DbUtils;
import com.selrador.mobile.interfaces.OnChangeSelectedUserListener;
import com.selrador.mobile.interfaces.OnClickRightButtonListener;
import com.selrador.mobile.interfaces.OnUpdateDataListener;
import com.selrador.mobile.manager.ThreadPoolManager;
import com.selrador.mobile.utils.DbUserUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utils.UtilTool;
import com.selrador.mobile.widget.clearedit.ClearEditSearchView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择人员-组织搜索
 */
public class OrganizationSearchFragment extends Fragment implements OnClickRightButtonListener, OnUpdateDataListener {
    /**
     * Host activity, cast in onCreate; it supplies the shared selection result and the
     * right-button controls.
     */
    private CommonSelectUserActivity activity;
    /**
     * Set by getInstance to the most recently built instance and passed to the activity whenever
     * the right button's visibility changes.
     */
    private static OrganizationSearchFragment fragment;
    private OnChangeSelectedUserListener mOnChangeSelectedUser;
    /**选择人员结果数据*/
    private CommonSelectedResult mCommonSelectedResult;
    /**
     * Carries the isSelectedAll flag; a pick made in this fragment clears it and raises
     * SelectCommonFragment.changeAllCompanyStatus.
     */
    private CommonSelectedResult.CommonSelectUser commonSelectUser;
    /**选择的人员对象人员的集合*/
    private List<T_OUSI> selectedUserList;
    /**选择的人员对象部门的集合*/
    private List<RecentlyGroupBean> selectedGroupList;

    /**
     * Filtered members of the department at the current breadcrumb; select-all and the
     * all-selected check use it while no user search is active.
     */
    private List<T_OUSI> colleagueList;
    /**
     * Members matched by the latest user search; it replaces colleagueList for the right button
     * while isSearchResult is true.
     */
    private List<T_OUSI> searchList;

    /**
     * Cached filtered department list for the root view; deptSearch fills it on the calling thread
     * when it is still null, and showAllDeptList replaces it from a pool thread.
     */
    private List<OrganizationSearchDeptBeen> allDeptData;
    private ClearEditSearchView clear_edit_search;

    private HorizontalScrollView horizontalScrollView;
    private LinearLayout titleContaioner;
    /**
     * Screen width; once the breadcrumb row grows wider than this, addChild scrolls the row.
     */
    private int displayWidth;
    private int dynamicTitleWidth;
    /**
     * True once the breadcrumb row has overflowed and been scrolled; it decides whether the next
     * crumb scrolls by its own width or by the whole overflow.
     */
    private boolean flag;
    private TextView allCompany;
    private ListView deptListView;
    private ExpandableListView expandableListView;
    private ListView headerListView;
    private OrganizationSearchDeptAdapter organizationSearchDeptAdapter;
    private OrganizationSearchDeptAdapter headerListViewAdapter;

    private SelectColleagueAdapter selectColleagueAdapter;

    /**
     * Letter groups rebuilt in place by parseColleagueData; the same map and list objects are
     * handed to selectColleagueAdapter, and the child-click handler resolves rows through them.
     */
    private Map<String, List<T_OUSI>> childMap = new HashMap<String, List<T_OUSI>>();
    private List<String> parentList = new ArrayList<String>();
    /**
     * Breadcrumb depth: 0 means the root department list; otherwise it is both the index of the
     * current crumb in titleContaioner (the root title sits at index 0) and its key in
     * titleContaionerMap.
     */
    private int currentChildPosition = 0;
    /**
     * Maps breadcrumb position to department; entries are overwritten rather than cleared when the
     * trail is reset.
     */
    private Map<Integer, OrganizationSearchDeptBeen> titleContaionerMap = new HashMap<>();
    boolean multiSelect;
    /**
     * Department the current user search runs in; it is read from titleContaionerMap on each text
     * change and reused by onCancel.
     */
    private OrganizationSearchDeptBeen organizationSearchDeptBeen;
    private static final int OBTAIN_ALL_DEPT_DATA_OVER = 0;
    private MyHandler myHandler;
    /**
     * True while the root department list is shown, so the search box filters departments; false
     * after drilling into a department, so it filters members.
     */
    boolean isDeptSearch = true;
    /**
     * One-shot flag that makes the next text-change callback return without searching; set when
     * the root title resets the search view.
     */
    private boolean isInitSearchView;
    /**
     * True while the member list shows userSearch results, so selection checks and the right
     * button act on searchList instead of colleagueList.
     */
    private boolean isSearchResult = false;
    /**
     * Creates a new instance, records it in the static field, and sets the listener and selection
     * mode directly on it.
     */
    public static OrganizationSearchFragment getInstance(OnChangeSelectedUserListener onChangeSelectedUserListener,boolean multiSelect) {
        fragment = new OrganizationSearchFragment();
        fragment.mOnChangeSelectedUser = onChangeSelectedUserListener;
        fragment.multiSelect = multiSelect;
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
        View view = inflater.inflate(R.layout.fragment_organization_search, null);
        // Created on the thread running onCreateView, so the department-loaded message from
        // showAllDeptList is handled on that thread's looper.
        myHandler = new MyHandler(this);
        init(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending department-loaded message so that it is not delivered after the
        // fragment is destroyed.
        if(myHandler != null){
            myHandler.removeCallbacksAndMessages(null);
        }
    }

    private void init(View view) {
        initTitleContainer(view);
        initExpandableListView(view);
        initDeptListView(view);
        initClearEditSearchView(view);
    }

    /**
     * 初始化动态标题容器
     */
    private void initTitleContainer(View view) {
        horizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.hs_fragment_organization_search_container);
        titleContaioner = (LinearLayout) view.findViewById(R.id.ll_fragment_organization_search_container);
        displayWidth = UtilTool.getDisplayWidth(activity);
        // The first child of the title row is the root whole-company title; it starts disabled
        // because the root list is already showing.
        allCompany = (TextView) titleContaioner.getChildAt(0);
        allCompany.setText(Constants.DEFAULT_All_COMPANY);
        allCompany.setEnabled(false);
        allCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the search view is reset so that the next text-change callback is
                // skipped instead of running a search.
                isInitSearchView = true;
                clear_edit_search.initSearchView();
                // The root shows departments only, with no member checkboxes, so the right button
                // is hidden.
                activity.setRightBtnVisible(false, fragment);
                deptListView.setVisibility(View.VISIBLE);
                expandableListView.setVisibility(View.GONE);
                allCompany.setEnabled(false);
                allCompany.setTextColor(ContextCompat.getColor(activity, R.color.contact_name_color));
                // Removes every breadcrumb after the root, working from the end so that the
                // indices stay valid; with 4 children it removes indices 3, 2 and 1.
                int childCount = titleContaioner.getChildCount();
                for (int i = childCount; i > 1; i--) {
                    if(titleContaioner != null){
                        titleContaioner.removeViewAt(i - 1);
                    }
                }
                // Back at the root: the depth is 0 and the search box filters departments again.
                currentChildPosition = 0;
                isDeptSearch = true;
            }
        });
    }

    /**
     * 初始化部门列表
     *
     * @param view
     */
    private void initDeptListView(View view) {
        deptListView = (ListView) view.findViewById(R.id.lv_fragment_organization_search_dept);
        organizationSearchDeptAdapter = new OrganizationSearchDeptAdapter(activity);
        deptListView.setAdapter(organizationSearchDeptAdapter);
        deptListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (organizationSearchDeptAdapter != null) {
                    clear_edit_search.initSearchView();
                    // Opening a department switches the search box to member search, places the
                    // crumb at position 1 and makes the root title clickable and black.
                    isDeptSearch = false;
                    OrganizationSearchDeptBeen item = organizationSearchDeptAdapter.getItem(position);
                    // Set before addChild, which tags the new crumb and keys titleContaionerMap
                    // with this value.
                    currentChildPosition = 1;
                    addChild(item);
                    allCompany.setTextColor(ContextCompat.getColor(activity, R.color.black));
                    allCompany.setEnabled(true);
                    deptListView.setVisibility(View.GONE);
                    // Null when the department has no members; showDeptList then leaves the member
                    // list as it was.
                    colleagueList = getDeptUsers(item.deptName);
                    showDeptList(item, colleagueList);
                }
            }
        });
    }

    private void initClearEditSearchView(View view) {
        clear_edit_search = (ClearEditSearchView) view.findViewById(R.id.view_clear_edit_search);
        clear_edit_search.setSerachContent("搜索");
        clear_edit_search.setSearchEditTextHint("搜索");
        clear_edit_search.goneButtontSearch();
        clear_edit_search.setAfterTextChangedListener(new ClearEditSearchView.AfterTextChangedListener() {
            @Override
            public void editTextAfterTextChanged() {
                // Consumes the skip flag set by the root title click.
                if(isInitSearchView){
                    isInitSearchView = false;
                    return;
                }
                String inputText = clear_edit_search.getInputText();
                if (isDeptSearch) {
                    if (TextUtils.isEmpty(inputText)) {
                        closeDeptSearch();
                    } else {
                        // A null result leaves the list as it is; an empty one hides the list but
                        // keeps its space.
                        List<OrganizationSearchDeptBeen> searchList = deptSearch(inputText);
                        if (searchList != null) {
                            if (searchList.isEmpty()) {
                                deptListView.setVisibility(View.INVISIBLE);
                            } else {
                                deptListView.setVisibility(View.VISIBLE);
                                organizationSearchDeptAdapter.setData(searchList);
                                organizationSearchDeptAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    // Member search always runs within the department of the current breadcrumb.
                    organizationSearchDeptBeen = titleContaionerMap.get(currentChildPosition);
                    if (TextUtils.isEmpty(inputText)) {
                        closeUserSearch(organizationSearchDeptBeen);
                    } else {
                        isSearchResult = true;
                        searchList = userSearch(organizationSearchDeptBeen.deptName, inputText);
                        showDeptList(organizationSearchDeptBeen, searchList);
                    }
                }
            }

            @Override
            public void onCancel() {
                if (isDeptSearch) {
                    closeDeptSearch();
                } else {
                    closeUserSearch(organizationSearchDeptBeen);
                }
            }
        });
    }

    //从当前选中部门中搜索同事
    private List<T_OUSI> userSearch(String deptName, String keyWord) {
        // Matches the keyword case-insensitively against the phone number and the user name joined
        // together; for example, phone "13800001111" and name "Li" give "13800001111Li", which
        // matches both "li" and "0011". Returns null when the department has no members, otherwise
        // a possibly empty list.
        List<T_OUSI> t_ousis = getDeptUsers(deptName);
        List<T_OUSI> list = null;
        if (t_ousis != null && !t_ousis.isEmpty()) {
            list = new ArrayList<>();
            for (T_OUSI bean : t_ousis) {
                if (bean == null) continue;
                String input = bean.MobilePhone + bean.UserName;
                if (input.toLowerCase().contains(keyWord.toLowerCase())) {
                    list.add(bean);
                }
            }
        }
        return list;
    }

    //从全部部门中搜索部门
    private List<OrganizationSearchDeptBeen> deptSearch(String keyWord) {
        // The cache is built here, on the calling thread, when the background load in
        // showAllDeptList has not filled it yet.
        if (allDeptData == null) {
            List<T_OCDP> allDeptList = DbUtils.queryT_OCDP_GetAll();
            allDeptData = getDeptData(allDeptList);
        }
        List<OrganizationSearchDeptBeen> list = null;

        if (allDeptData == null) {
            return list;
        }
        list = new ArrayList<>();
        for (OrganizationSearchDeptBeen bean : allDeptData) {
            if (bean == null) continue;
            // Case-insensitive substring match on the department name; the results keep the order
            // of allDeptData.
            if (bean.deptName.toLowerCase().contains(keyWord.toLowerCase())) {
                list.add(bean);
            }
        }
        return list;
    }

    private void closeDeptSearch() {
        if (deptListView.getVisibility() != View.VISIBLE) {
            deptListView.setVisibility(View.VISIBLE);
        }
        // Reloads the full list in the background instead of reusing the cache; the list updates
        // when the handler message arrives.
        showAllDeptList();
    }

    private void closeUserSearch(OrganizationSearchDeptBeen been) {
        isSearchResult = false;
        colleagueList = getDeptUsers(been.deptName);
        showDeptList(been, colleagueList);
    }

    /**
     * 初始化同事列表
     *
     * @param view
     */
    private void initExpandableListView(View view) {
        expandableListView = (ExpandableListView) view.findViewById(R.id.el_fragment_organization_search);
        expandableListView.setVisibility(View.GONE);
        // The sub-department list is a ListView inside a header of the expandable list, so it
        // scrolls together with the member groups below it.
        LinearLayout headerView = (LinearLayout) View.inflate(activity, R.layout.common_listview, null);
        expandableListView.addHeaderView(headerView);
        headerListView = (ListView) headerView.findViewById(R.id.lv_common_listview);
        headerListViewAdapter = new OrganizationSearchDeptAdapter(activity);
        headerListView.setAdapter(headerListViewAdapter);
        headerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (headerListViewAdapter != null) {
                    OrganizationSearchDeptBeen item = headerListViewAdapter.getItem(position);
                    // Drilling into a sub-department goes one breadcrumb deeper and shows that
                    // department's unfiltered members.
                    currentChildPosition += 1;
                    isSearchResult = false;
                    addChild(item);
                    colleagueList = getDeptUsers(item.deptName);
                    showDeptList(item, colleagueList);
                }
            }
        });
        selectColleagueAdapter = new SelectColleagueAdapter(activity, expandableListView);
        expandableListView.setAdapter(selectColleagueAdapter);
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Any individual pick cancels a whole-company selection and signals
                // SelectCommonFragment to refresh.
                if (commonSelectUser != null && commonSelectUser.isSelectedAll) {
                    SelectCommonFragment.changeAllCompanyStatus = true;
                    commonSelectUser.isSelectedAll = false;
                }
                // The group position maps to a letter in parentList and then to that letter's
                // members in childMap, both built by the last parseColleagueData.
                List<T_OUSI> t_ousis = childMap.get(parentList.get(groupPosition));
                T_OUSI t_ousi = t_ousis.get(childPosition);
                SelectColleagueAdapter.ChildHolder tag = (SelectColleagueAdapter.ChildHolder) v.getTag();
                tag.checkBox.toggle();
                Map<Integer, Boolean> checkStatus = null;
                if (selectColleagueAdapter != null) {
                    // The adapter's check map is static and keyed by UserSign; the toggled state
                    // is stored there so that redraws and isAllSelect see it.
                    checkStatus = SelectColleagueAdapter.getCheckStatus();
                    checkStatus.put(t_ousi.UserSign, tag.checkBox.isChecked());
                }
                if (selectedUserList != null) {
                    if (multiSelect) {
                        // Membership uses the list's contains and remove, so matching depends on
                        // T_OUSI equality; a removed user is also taken out of any selected group
                        // items.
                        if (selectedUserList.contains(t_ousi)) {
                            selectedUserList.remove(t_ousi);
                            removeUserFromGroup(t_ousi);
                        } else {
                            selectedUserList.add(t_ousi);
                        }
                        // The all-selected check covers only the list currently shown, either the
                        // search results or the whole department.
                        boolean isAllSelect;
                        if (isSearchResult) {
                            isAllSelect = isAllSelect(searchList);
                        } else {
                            isAllSelect = isAllSelect(colleagueList);
                        }
                        activity.setRightBtnText((isAllSelect ? false : true));
                    } else {
                        // Single selection: tapping the selected user again clears it; tapping
                        // another user unchecks the previous one in the check map, replaces it,
                        // and redraws the list so the old row updates.
                        if (selectedUserList.isEmpty()) {
                            selectedUserList.add(t_ousi);
                        } else {
                            if (selectedUserList.get(0).UserSign == t_ousi.UserSign) {
                                selectedUserList.clear();
                            } else {
                                checkStatus.put(selectedUserList.get(0).UserSign, false);
                                selectedUserList.clear();
                                selectedUserList.add(t_ousi);
                                selectColleagueAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                if (mOnChangeSelectedUser != null) {
                    // Writes the picks back into the shared result before notifying, so the result
                    // holds this fragment's list object.
                    mCommonSelectedResult.selectedUserList = selectedUserList;
                    mCommonSelectedResult.commonSelectUser = commonSelectUser;
                    mOnChangeSelectedUser.setSelectedText(mCommonSelectedResult);
                }
                return false;
            }
        });
    }

    /**
     * 动态增加部门标题
     * @param item
     */
    private void addChild(OrganizationSearchDeptBeen item) {
        // The tag and the map key both equal currentChildPosition, which must already hold the new
        // crumb's depth so that the crumb lands at the matching child index of titleContaioner.
        LinearLayout dynamicTitle = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.organization_dynamic_title, null);
        TextView titleName = (TextView) dynamicTitle.findViewById(R.id.tv_organization_title_name);
        titleName.setText(item.deptName);
        titleName.setTag(currentChildPosition);
        titleContaioner.addView(dynamicTitle);
        titleContaionerMap.put(currentChildPosition, item);
        titleName.setOnClickListener(onclickListener);
        // From depth 2 on, the previous crumb turns black to show that it is clickable; at depth 1
        // the previous one is the root title, which the department click styles.
        if (currentChildPosition >= 2) {
            LinearLayout preTitleView = (LinearLayout) titleContaioner.getChildAt(currentChildPosition - 1);
            TextView preTitleName = (TextView) preTitleView.findViewById(R.id.tv_organization_title_name);
            preTitleName.setTextColor(ContextCompat.getColor(activity, R.color.black));
        }
        // Widths are known only after layout, so scrolling waits for the next global layout pass.
        titleContaioner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // On API levels below 16 the listener is not removed and keeps running on later
                // layouts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    titleContaioner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                dynamicTitleWidth = dynamicTitle.getWidth();
                int width = titleContaioner.getWidth();
                // Overflow example: with a 1080 screen and a 1300 row, the first scroll is 220;
                // later crumbs, say 200 wide, scroll by their own width; once the row fits again,
                // the flag resets.
                if (width > displayWidth) {
                    if (flag) {
                        horizontalScrollView.smoothScrollBy(dynamicTitleWidth, 0);
                    } else {
                        horizontalScrollView.smoothScrollBy(width - displayWidth, 0);
                        flag = true;
                    }
                } else {
                    if (flag) {
                        flag = flag ? false : true;
                    }
                }
            }
        });
    }

    /**
     * 显示部门和人员
     *
     * @param item
     */
    private void showDeptList(OrganizationSearchDeptBeen item, List<T_OUSI> userList) {
        // Child departments of item are loaded by department code; the header shows them after
        // filtering and is hidden when the query returns none.
        List<T_OCDP> t_ocdps = DbUtils.query_T_OCDP_getDeptByDeptCode(item.deptCode);
        expandableListView.setVisibility(View.VISIBLE);
        if (t_ocdps == null || t_ocdps.isEmpty()) {
            headerListView.setVisibility(View.GONE);
        } else {
            headerListView.setVisibility(View.VISIBLE);
            // getDeptData drops departments without members, so the header can still show an empty
            // list.
            List<OrganizationSearchDeptBeen> deptData = getDeptData(t_ocdps);
            if (headerListViewAdapter != null) {
                headerListViewAdapter.setData(deptData);
                headerListViewAdapter.notifyDataSetChanged();
            }
        }
        if (userList != null) {
            // Checks come from the shared result's selection rather than the field, with an empty
            // list as the fallback.
            List<T_OUSI> selectedUserList = mCommonSelectedResult.selectedUserList;
            selectedUserList = (selectedUserList == null ? new ArrayList<T_OUSI>() : selectedUserList);
            parseColleagueData(userList);
            if (selectColleagueAdapter != null) {
                selectColleagueAdapter.setCheckStatus(userList, selectedUserList);
                selectColleagueAdapter.setData(parentList, childMap);
                selectColleagueAdapter.notifyDataSetChanged();
            }
        }
        if (multiSelect) {
            boolean isAllSelect = isAllSelect(userList);
            activity.setRightBtnText((isAllSelect ? false : true));
            // The select-all button appears only in multi-select mode and only when the department
            // has members.
            if (userList == null || userList.isEmpty()) {
                activity.setRightBtnVisible(false, fragment);
            } else {
                activity.setRightBtnVisible(true, fragment);
            }
        } else {
            activity.setRightBtnVisible(false, fragment);
        }
    }

    /**
     * 显示全部部门
     */
    private void showAllDeptList() {
        if (organizationSearchDeptAdapter != null) {
            // Loads all departments and their member counts on a pool thread; the handler then
            // passes allDeptData to the adapter on the UI thread.
            ThreadPoolManager.getPoolProxy().exexute(new Runnable() {
                @Override
                public void run() {
                    List<T_OCDP> allDeptList = DbUtils.queryT_OCDP_GetAll();
                    allDeptData = getDeptData(allDeptList);
                    myHandler.sendEmptyMessage(OBTAIN_ALL_DEPT_DATA_OVER);
                }
            });
        }
    }

    /**
     * 判断传入的人员是同事否全部选中
     *
     * @param list
     * @return 全部选中返回true  否则返回false
     */
    private boolean isAllSelect(List<T_OUSI> list) {
        // A null or empty list counts as not all selected. Only an explicit false in the check map
        // marks a user as unselected, and users with no entry count as selected; for example, {1:
        // true} with users 1 and 2 returns true.
        if (list == null || list.isEmpty()) {
            return false;
        }
        boolean flag = true;
        Map<Integer, Boolean> checkStatus = SelectColleagueAdapter
                .getCheckStatus();
        for (int i = 0; i < list.size(); i++) {
            int userSign = list.get(i).UserSign;
            Boolean aBoolean = checkStatus.get(userSign);
            if (aBoolean != null && !aBoolean) {
                flag = false;
                break;
            }
        }

        return flag;
    }

    /**
     * 获取部门数据,设置部门人数
     *
     * @param deptList 正常部门数据
     * @return 组织搜索用的部门刷选后数据
     */
    private List<OrganizationSearchDeptBeen> getDeptData(List<T_OCDP> deptList) {
        // Removes filtered departments from the given list in place, matching by T_OCDP equality,
        // so the caller's list is changed too.
        List<T_OCDP> filterDeptList = mCommonSelectedResult.filterDeptList;
        if (deptList != null && !deptList.isEmpty() && filterDeptList != null && !filterDeptList.isEmpty()) {
            for (T_OCDP dept : filterDeptList) {
                if (deptList.contains(dept)) {
                    deptList.remove(dept);
                }
            }
        }
        // Each remaining department that still has a member after filtering becomes an entry with
        // its member count; for example, three departments, one filtered out and one without
        // members, yield one entry.
        List<OrganizationSearchDeptBeen> organizationSearchList = new ArrayList<OrganizationSearchDeptBeen>();
        if (deptList != null && !deptList.isEmpty()) {
            String deptName;
            List<T_OUSI> t_ousis;
            for (int i = 0; i < deptList.size(); i++) {
                OrganizationSearchDeptBeen organizationSearchBeen = new OrganizationSearchDeptBeen();
                deptName = deptList.get(i).DeptName;
                organizationSearchBeen.deptName = deptName;
                organizationSearchBeen.deptCode = deptList.get(i).DeptCode;
                t_ousis = getDeptUsers(deptName);
                if (t_ousis != null && !t_ousis.isEmpty()) {
                    organizationSearchBeen.deptUserSize = t_ousis.size();
                    organizationSearchList.add(organizationSearchBeen);
                }
            }
        }
        return organizationSearchList;
    }

    /**
     * 获取指定部门下的同事并且过滤
     * @param deptName
     * @return
     */
    private List<T_OUSI> getDeptUsers(String deptName) {
        // Users are looked up by department name, not by code.
        List<T_OUSI> t_ousis = DbUtils.queryT_OUSI_GetUserByDeptName(deptName);
        // Returns null only when the query returns nothing; if the filters remove every member,
        // the result is an empty list.
        if (t_ousis != null && !t_ousis.isEmpty()) {
            List<T_OUSI> filterUserList = mCommonSelectedResult.filterUserList;
            if (filterUserList != null && !filterUserList.isEmpty()) {
                for (T_OUSI user : filterUserList) {
                    if (t_ousis.contains(user)) {
                        t_ousis.remove(user);
                    }
                }
            }
            // isFilterMe removes the signed-in user, looked up by the user sign held in Company.
            boolean isFilterMe = mCommonSelectedResult.isFilterMe;
            if (isFilterMe) {
                T_OUSI currentUser = DbUserUtils.getUserByUserSign(Company.getInstance().userSign);
                if (currentUser != null && t_ousis.contains(currentUser)) {
                    t_ousis.remove(currentUser);
                }
            }
        }else{
            t_ousis =null;
        }
        return t_ousis;
    }

    /**
     * 组织人员数据
     */
    private void parseColleagueData(List<T_OUSI> colleagueList) {
        // parentList and childMap are the adapter's own data, so they are cleared in place; with
        // an empty input the adapter is left with no groups.
        if (parentList != null) {
            parentList.clear();
        }
        if (childMap != null) {
            childMap.clear();
        }
        if (colleagueList == null || colleagueList.isEmpty()) {
            return;
        }
        // The first pass collects the distinct upper-case first letters of PinYinName; users with
        // an empty PinYinName are left out of every group.
        for (int i = 0; i < colleagueList.size(); i++) {
            T_OUSI t_ousi = colleagueList.get(i);
            String strName = t_ousi.PinYinName;
            String substring;
            if (!TextUtils.isEmpty(strName)) {
                substring = strName.toUpperCase().substring(0, 1);
                if (!parentList.contains(substring)) {
                    parentList.add(substring);
                }
            }
        }
        // Groups follow String natural order; for example, "zhang", "li" and "liu" give parentList
        // [L, Z], with L holding li and liu.
        Collections.sort(parentList);
        ArrayList<T_OUSI>[] childArr = new ArrayList[parentList.size()];

        for (int i = 0; i < parentList.size(); i++) {
            childArr[i] = new ArrayList<T_OUSI>();
        }
        String substring;
        // The second pass puts each user into the bucket for its letter, found by a linear scan of
        // parentList.
        for (int i = 0; i < colleagueList.size(); i++) {
            T_OUSI t_ousi = colleagueList.get(i);
            String strName = t_ousi.PinYinName;
            if (!TextUtils.isEmpty(strName)) {
                substring = strName.toUpperCase().substring(0, 1);
                for (int j = 0; j < parentList.size(); j++) {
                    if (substring.equalsIgnoreCase(parentList.get(j))) {
                        childArr[j].add(t_ousi);
                        break;
                    }
                }
            }
        }
        for (int i = 0; i < parentList.size(); i++) {
            if (childArr[i] != null && childArr[i].size() >= 1) {
                childMap.put(parentList.get(i), childArr[i]);
            }
        }
    }

    View.OnClickListener onclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tags hold the crumb's depth, which equals its child index in titleContaioner.
            int childPosition = (Integer) v.getTag();

            if (currentChildPosition != childPosition) {
                // Pops the crumbs deeper than the clicked one, starting from the end; for example,
                // at depth 3, clicking depth 1 removes indices 3 and 2.
                for (int i = currentChildPosition; i > childPosition; i--) {
                    if(titleContaioner != null){
                        titleContaioner.removeViewAt(i);
                    }
                }
                currentChildPosition = childPosition;
                isSearchResult = false;
                LinearLayout childAt = (LinearLayout) titleContaioner.getChildAt(currentChildPosition);
                TextView preTitleName = (TextView) childAt.findViewById(R.id.tv_organization_title_name);
                // The clicked crumb becomes the current one and takes the current-crumb colour.
                preTitleName.setTextColor(ContextCompat.getColor(activity, R.color.contact_name_color));
                OrganizationSearchDeptBeen organizationSearchDeptBeen = titleContaionerMap.get(childPosition);
                // Reloads the full member list for that department, dropping any search results.
                colleagueList = getDeptUsers(organizationSearchDeptBeen.deptName);
                showDeptList(organizationSearchDeptBeen, colleagueList);
            }
        }
    };

    /**
     * When flag is true, every user of the shown list is removed from the selection and from group
     * items; when false, the users not yet selected are added. It works on the search results
     * while a user search is active.
     */
    @Override
    public void clickRightButton(boolean flag) {
        if (commonSelectUser != null) {
            if (commonSelectUser.isSelectedAll) {
                SelectCommonFragment.changeAllCompanyStatus = true;
                commonSelectUser.isSelectedAll = false;
            }
        }
        List<T_OUSI> list;
        if (isSearchResult) {
            list = searchList;
        } else {
            list = colleagueList;
        }

        if (list == null || list.isEmpty()) {
            return;
        }
        if (flag) {
            if (selectedUserList != null) {
                for (T_OUSI user : list) {
                    if (selectedUserList.contains(user)) {
                        removeUserFromGroup(user);
                        selectedUserList.remove(user);
                    }
                }
            }
        } else {
            if (selectedUserList != null) {
                for (T_OUSI user : list) {
                    if (!selectedUserList.contains(user)) {
                        selectedUserList.add(user);
                    }
                }
            }
        }
        if (selectColleagueAdapter != null) {
            selectColleagueAdapter.setCheckStatus(list, selectedUserList);
            selectColleagueAdapter.notifyDataSetChanged();
        }
        if (mOnChangeSelectedUser != null) {
            mCommonSelectedResult.selectedUserList = selectedUserList;
            mCommonSelectedResult.commonSelectUser = commonSelectUser;
            if (selectedGroupList != null) {
                // Also pushes the group list, which removeUserFromGroup may have changed.
                mCommonSelectedResult.selectedGroupList = selectedGroupList;
            }
            mOnChangeSelectedUser.setSelectedText(mCommonSelectedResult);
        }
    }

    @Override
    public void updateData() {
        // Refreshes only while a department is open; at the root there are no checkboxes to
        // update.
        if (currentChildPosition > 0) {
            LogUtils.I("dragon", "OrganizationSearchFragment is visible , change OrganizationSearchFragment chouse status");
            // Re-reads the shared result from the activity and rebuilds the checkboxes and the
            // right button from it.
            mCommonSelectedResult = activity.getSelectResult();
            selectedUserList = mCommonSelectedResult.selectedUserList;
            selectedUserList = (selectedUserList == null ? new ArrayList<T_OUSI>() : selectedUserList);
            if (selectedUserList != null && selectColleagueAdapter != null) {
                // The check state is rebuilt from colleagueList even while a search result is
                // showing.
                selectColleagueAdapter.setCheckStatus(colleagueList, selectedUserList);
                selectColleagueAdapter.notifyDataSetChanged();
            }
            if (multiSelect) {
                activity.setRightBtnVisible(true, fragment);
                boolean isAllSelect;
                if (isSearchResult) {
                    isAllSelect = isAllSelect(searchList);
                } else {
                    isAllSelect = isAllSelect(colleagueList);
                }
                activity.setRightBtnText((isAllSelect ? false : true));
            } else {
                activity.setRightBtnVisible(false, fragment);
            }
        }
    }

    @Override
    public void loadData() {
        // Must run before any department is opened or searched, because member lookup reads the
        // filters from mCommonSelectedResult.
        mCommonSelectedResult = activity.getSelectResult();
        if (mCommonSelectedResult != null) {
            commonSelectUser = mCommonSelectedResult.commonSelectUser;
            selectedUserList = mCommonSelectedResult.selectedUserList;
            // A null selection becomes a new empty list, held only by this fragment until a pick
            // writes it back to the result.
            selectedUserList = (selectedUserList == null ? new ArrayList<T_OUSI>() : selectedUserList);
            showAllDeptList();
        }
    }


    /**
     * Static, with a weak reference, so that a queued message does not keep the fragment alive; a
     * message that arrives after the reference is cleared is dropped.
     */
    private static class MyHandler extends Handler {

        private WeakReference<OrganizationSearchFragment> weakReference;

        private MyHandler(OrganizationSearchFragment organizationSearchFragment) {
            weakReference = new WeakReference<>(organizationSearchFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            OrganizationSearchFragment organizationSearchFragment = weakReference.get();
            if (organizationSearchFragment != null && msg != null) {
                switch (msg.what) {
                    case OBTAIN_ALL_DEPT_DATA_OVER:
                        if (organizationSearchFragment.organizationSearchDeptAdapter != null) {
                            organizationSearchFragment.organizationSearchDeptAdapter.setData(organizationSearchFragment.allDeptData);
                            organizationSearchFragment.organizationSearchDeptAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        }
    }

    /**
     * For each selected group, collects the person items (ObjType 1) whose ObjValue parses to the
     * user's sign and removes them after the loop, so each list is not changed while it is
     * iterated. The field is refreshed from the shared result first, so clickRightButton later
     * writes back this same list.
     */
    private void removeUserFromGroup(T_OUSI t_ousi) {
        selectedGroupList = mCommonSelectedResult.selectedGroupList;
        if(selectedGroupList != null){
            for (RecentlyGroupBean bean : selectedGroupList) {
                List<RecentlyGroupBean.Items> items = bean.Items;
                List<RecentlyGroupBean.Items> cacheList = new ArrayList<RecentlyGroupBean.Items>();
                if(items != null){
                    for(RecentlyGroupBean.Items item : items){
                        switch (item.ObjType){
                            case 1://人员
                                int currUserSign = t_ousi.UserSign;
                                if(!TextUtils.isEmpty(item.ObjValue)){
                                    Integer userSign = Integer.valueOf(item.ObjValue);
                                    if(currUserSign == userSign){
                                        cacheList.add(item);
                                    }
                                }
                                break;
                        }
                    }
                    items.removeAll(cacheList);
                }
            }
        }
    }
}
