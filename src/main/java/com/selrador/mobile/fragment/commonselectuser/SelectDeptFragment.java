/*
 * Shows departments from DbUtils as an expandable list grouped by the uppercased first letter of
 * PingYinUtil's output for each name, with a letter side bar, a name search and single or multiple
 * selection. The host CommonSelectUserActivity drives it: loadData builds the list from the
 * activity's CommonSelectedResult and must run before any search, since getDeptData reads that
 * result. updateData re-syncs check marks with the result, and clickRightButton selects or clears
 * every department on screen. Row clicks and the right button edit selectedDeptList, set each
 * department's flag in SelectDeptAdapter's static map keyed by DeptCode, and push the result back
 * through OnChangeSelectedUserListener.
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
import com.selrador.mobile.adapter.commonselectuser.SelectDeptAdapter;
import com.selrador.mobile.bean.users.CommonSelectedResult;
import com.selrador.mobile.bean.users.RecentlyGroupBean;
import com.selrador.mobile.data.Company;
import com.selrador.mobile.db.table.T_OCDP;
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
 * Title: SelectDeptFragment.java
 * Description: 展开布局显示部门信息
 */
public class SelectDeptFragment extends Fragment implements OnUpdateDataListener, OnClickRightButtonListener {

    private OnChangeSelectedUserListener mOnChangeSelectedUser;
    private List<RecentlyGroupBean> selectedGroupList;
    private CommonSelectUserActivity activity;
    private PullableStickySwipeExpandableListView mPullableStickySwipeExpandableListView;
    private SelectDeptAdapter selectDeptAdapter;
    private List<T_OCDP> selectedDeptList;
    private boolean multiSelect;
    private CommonSelectedResult.CommonSelectUser commonSelectUser;
    /**
     * Departments of the current user, loaded lazily in isAllSelect and reused while non-empty.
     */
    private List<T_OCDP> myDeptList;
    /**
     * Index into the result's isSingleSelect array; showDeptList shows the right button only when
     * it is 0.
     */
    private int position;
    private String searchTip;//搜索提示
    /**
     * Set by each getInstance call and passed to the activity's setRightBtnVisible, so it names
     * the most recently created instance rather than necessarily this one.
     */
    private static SelectDeptFragment fragment;

    /**
     * Starts empty but becomes null if getDeptData gets null from the database, which is why
     * search and closeSearch reload it when null.
     */
    private List<T_OCDP> deptList = new ArrayList<T_OCDP>();
    /**
     * Last non-null search result; clickRightButton and the all-selected check act on it while
     * isSearchResult is true.
     */
    private List<T_OCDP> searchList;
    /**
     * Set only when a search returns rows; an empty result hides the list but leaves this flag
     * unchanged.
     */
    private boolean isSearchResult = false;
    /**
     * Letter-to-departments buckets, and the sorted letters below, are cleared and refilled in
     * place by parseDeptData before each setData call.
     */
    private Map<String, List<T_OCDP>> childMap = new HashMap<String, List<T_OCDP>>();
    private List<String> parentList = new ArrayList<String>(); // 存储字母的集合
    private CommonSelectedResult mCommonSelectedResult;

    /**
     * Builds a fresh fragment with no arguments Bundle; the listener, position and tip are kept
     * only in fields.
     */
    public static SelectDeptFragment getInstance(OnChangeSelectedUserListener mOnChangeSelectedUser, int position, String searchTip) {
        fragment = new SelectDeptFragment();
        fragment.mOnChangeSelectedUser = mOnChangeSelectedUser;
        fragment.position = position;
        fragment.searchTip = searchTip;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a CommonSelectUserActivity, or this cast throws ClassCastException.
        activity = (CommonSelectUserActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_dept, null);
        // The search callback uses the list and adapter created by the second step; this is fine
        // because the callback only fires later, on text input.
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
        mClearEditSearchView.setSerachContent("查找" + searchTip);
        mClearEditSearchView.setSearchEditTextHint("查找" + searchTip);
        mClearEditSearchView.goneButtontSearch();
        mClearEditSearchView.setAfterTextChangedListener(new ClearEditSearchView.AfterTextChangedListener() {
            @Override
            public void editTextAfterTextChanged() {
                // Empty text restores the full list. Otherwise the matches are regrouped, and a
                // null result (no departments at all) changes nothing on screen.
                String inputText = mClearEditSearchView.getInputText();
                if (TextUtils.isEmpty(inputText)) {
                    closeSearch();
                } else {
                    searchList = search(inputText);
                    if (null != searchList) {
                        if (searchList.isEmpty()) {// 查询结果为一个空的集合
                            // No matches: both the list and the right button are hidden instead of
                            // showing empty groups.
                            activity.setRightBtnVisible(false, fragment);
                            mPullableStickySwipeExpandableListView.setVisibility(View.INVISIBLE);
                        } else {
                            isSearchResult = true;
                            mPullableStickySwipeExpandableListView.setVisibility(View.VISIBLE);
                            parseDeptData(searchList);
                            selectDeptAdapter.setData(parentList, childMap);
                            selectDeptAdapter.notifyDataSetChanged();
                            if (multiSelect) {
                                activity.setRightBtnVisible(true, fragment);
                                boolean isAllSelect = isAllSelect(searchList);
                                // Passes the negation of isAllSelect, so true goes to the activity
                                // while any shown department is still unchecked.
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
        // Restores the full list even after an empty search had hidden it, and recomputes the
        // right button over all departments.
        isSearchResult = false;
        if (mPullableStickySwipeExpandableListView.getVisibility() != View.VISIBLE) {
            mPullableStickySwipeExpandableListView.setVisibility(View.VISIBLE);
        }
        if (null == deptList) {
            deptList = getDeptData();
        }
        parseDeptData(deptList);
        selectDeptAdapter.setData(parentList, childMap);
        selectDeptAdapter.notifyDataSetChanged();
        if (multiSelect) {
            activity.setRightBtnVisible(true, fragment);
            boolean isAllSelect = isAllSelect(deptList);
            activity.setRightBtnText(isAllSelect ? false : true);
        } else {
            activity.setRightBtnVisible(false, fragment);
        }
    }

    /**
     * Case-insensitive substring match on DeptName, using the default locale; for example "SALES"
     * matches "Regional sales". It returns null when there is no data, and skips departments with
     * a null name.
     */
    private List<T_OCDP> search(String keyWord) {
        List<T_OCDP> list = null;
        if (null == deptList) {
            deptList = getDeptData();
        }
        //数据源为空时直接返回null
        if (deptList != null && !deptList.isEmpty()) {
            list = new ArrayList<>();
            for (T_OCDP bean : deptList) {
                if (null != bean.DeptName) {
                    if (bean.DeptName.toLowerCase().contains(keyWord.toLowerCase())) {
                        list.add(bean);
                    }
                }
            }
        }
        return list;
    }

    private void initPullableStickySwipeExpandableListView(View view) {

        mPullableStickySwipeExpandableListView = (PullableStickySwipeExpandableListView) view.findViewById(R.id.content_view);
        //屏蔽刷新和滑动
        mPullableStickySwipeExpandableListView.setFocusable(false);
        // Pull-to-refresh and swipe are disabled, so the list only scrolls, expands and takes
        // clicks.
        mPullableStickySwipeExpandableListView.setIsCanRefresh(false);
        mPullableStickySwipeExpandableListView.setIsCanSwipe(false);
        // adapter
        selectDeptAdapter = new SelectDeptAdapter(activity, mPullableStickySwipeExpandableListView);
        mPullableStickySwipeExpandableListView.setAdapter(selectDeptAdapter);

        mPullableStickySwipeExpandableListView.setOnHeaderUpdateListener(new SwipeStickyExpandListView.OnHeaderUpdateListener() {
            @Override
            public View getPinnedHeader() {
                // Inflates a fresh header view on each call; updatePinnedHeader then writes into
                // its groupName view the letter of the first visible group.
                View headerView = LayoutInflater.from(activity).inflate(R.layout.common_pinyin, null);
                headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT));
                return headerView;
            }

            @Override
            public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
                String groupStr = selectDeptAdapter.getGroup(firstVisibleGroupPos);
                TextView textView = (TextView) headerView.findViewById(R.id.groupName);
                textView.setText(groupStr);
            }
        });

        mPullableStickySwipeExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                //如果之前选择的全公司，则清空
                if (null != commonSelectUser && commonSelectUser.isSelectedAll) {
                    // Choosing a single department cancels a previous whole-company choice and
                    // raises SelectCommonFragment's static flag so that fragment can react.
                    SelectCommonFragment.changeAllCompanyStatus = true;
                    commonSelectUser.isSelectedAll = false;
                }

                // Resolves the row through the same parentList and childMap given to the adapter,
                // so groupPosition and childPosition must match the last setData call.
                List<T_OCDP> t_ocdps = childMap.get(parentList.get(groupPosition));
                T_OCDP t_ocdp = t_ocdps.get(childPosition);
                SelectDeptAdapter.ChildHolder tag = (SelectDeptAdapter.ChildHolder) v.getTag();
                // Toggles the row's checkbox directly, then copies its new state into the
                // adapter's static map so redraws and isAllSelect agree with the screen.
                tag.checkBox.toggle();
                HashMap<String, Boolean> checkStatus = null;
                if (selectDeptAdapter != null) {
                    checkStatus = SelectDeptAdapter.getCheckStatus();
                    checkStatus.put(t_ocdp.DeptCode, tag.checkBox.isChecked());
                }

                if (selectedDeptList != null) {
                    if (multiSelect) {
                        if (selectedDeptList.contains(t_ocdp)) {
                            selectedDeptList.remove(t_ocdp);
                        } else {
                            // When a department is added, it is also removed from any selected
                            // group whose items reference it, so it is not chosen twice.
                            removeDeptFromGroup(t_ocdp);//从已选群组移除部门
                            selectedDeptList.add(t_ocdp);
                        }
                        boolean isAllSelect;
                        if (isSearchResult) {
                            isAllSelect = isAllSelect(searchList); //搜索状态下的全选
                        } else {
                            isAllSelect = isAllSelect(deptList);
                        }
                        activity.setRightBtnText(isAllSelect ? false : true);
                    } else {
                        // Single mode keeps at most one entry: clicking it again clears the
                        // choice, and clicking another one unchecks the previous DeptCode and
                        // replaces it.
                        if (selectedDeptList.isEmpty()) {
                            selectedDeptList.add(t_ocdp);
                        } else {
                            if (selectedDeptList.get(0).DeptCode.equals(t_ocdp.DeptCode)) {
                                selectedDeptList.clear();
                            } else {
                                checkStatus.put(selectedDeptList.get(0).DeptCode, false);
                                selectedDeptList.clear();
                                selectedDeptList.add(t_ocdp);
                                // Redraws the list so the unchecked previous row's checkbox
                                // updates; the clicked row was already toggled by hand.
                                selectDeptAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                if (null != mOnChangeSelectedUser) {
                    // selectedDeptList is the result's own list whenever the result had one, so
                    // the add and remove calls above already changed it; these assignments cover
                    // the case where showDeptList created a new list.
                    mCommonSelectedResult.selectedDeptList = selectedDeptList;
                    mCommonSelectedResult.commonSelectUser = commonSelectUser;
                    if (null != selectedGroupList) {
                        // Written back only after removeDeptFromGroup has loaded it from the
                        // result at least once.
                        mCommonSelectedResult.selectedGroupList = selectedGroupList;
                    }
                    mOnChangeSelectedUser.setSelectedText(mCommonSelectedResult);
                }

                // Reports the click as not handled, so ExpandableListView continues its default
                // handling.
                return false;
            }

        });
    }

    private void initSideBar(View view) {
        final SpdTextView mSidebarTipText = (SpdTextView) view.findViewById(R.id.sideBar_tip_text);
        SideBar mSideBar = (SideBar) view.findViewById(R.id.sideBar);
        mSideBar.setTextView(mSidebarTipText);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Letters with no departments have no group, so touching them leaves the scroll
                // position unchanged.
                int index = parentList.indexOf(s);
                if (index != -1) {
                    mPullableStickySwipeExpandableListView.setSelectedGroup(index);
                }
            }
        });
    }

    /**
     * 解析部门数据 转换成字母
     */
    private void parseDeptData(List<T_OCDP> deptList) {
        if (parentList != null) {
            // Both collections are the ones handed to the adapter, so they are emptied in place
            // rather than replaced.
            parentList.clear();//清空分类字母 不清除就一直变大
        }

        if (childMap != null) {
            childMap.clear();
        }

        if (deptList != null && !deptList.isEmpty()) {
            // 处理parentList
            for (int i = 0; i < deptList.size(); i++) {
                T_OCDP deptBeen = deptList.get(i);
                String deptName = deptBeen.getDeptName();
                if (!TextUtils.isEmpty(deptName)) {
                    String pin = PingYinUtil.getPingYin(deptName);
                    if (!TextUtils.isEmpty(pin)) {
                        pin = pin.toUpperCase().substring(0, 1); //讲拼音第一个字母转成大写
                        if (!parentList.contains(pin)) {
                            parentList.add(pin);
                        }
                    }
                }
            }
            // Natural String order, so the letters appear alphabetically in the list and in the
            // pinned header.
            Collections.sort(parentList);

            List<T_OCDP>[] childArr = new ArrayList[parentList.size()];
            //初始化 全部new出来 后面在填充
            for (int i = 0; i < parentList.size(); i++) {
                childArr[i] = new ArrayList<T_OCDP>();
            }
            for (int i = 0; i < deptList.size(); i++) {
                T_OCDP deptBeen = deptList.get(i);
                String deptName = deptBeen.getDeptName();
                if (!TextUtils.isEmpty(deptName)) {
                    String pin = PingYinUtil.getPingYin(deptName);
                    if (!TextUtils.isEmpty(pin)) {
                        pin = pin.toUpperCase().substring(0, 1);
                        // 处理childHashMap
                        for (int j = 0; j < parentList.size(); j++) {
                            if (pin.equalsIgnoreCase(parentList.get(j))) {
                                childArr[j].add(deptBeen);
                                break;
                            }
                        }
                    }
                }
            }

            for (int j = 0; j < parentList.size(); j++) {
                if (null != childArr[j]) {
                    // Each letter came from at least one department, so every bucket built here is
                    // non-empty and gets a map entry.
                    if (childArr[j].size() >= 1) {
                        childMap.put(parentList.get(j), childArr[j]);
                    }
                }
            }
        }
    }

    /**
     * Reloads departments, groups them, sets the selection mode and check marks, and sets the
     * right button. With no data it returns at once, leaving multiSelect and the adapter
     * untouched.
     */
    private void showDeptList() {
        deptList = getDeptData();
        if (deptList == null || deptList.isEmpty()) {
            return;
        }
        //解析部门数据
        parseDeptData(deptList);

        boolean[] isSingleSelect = mCommonSelectedResult.isSingleSelect;
        if (isSingleSelect == null) {
            // A missing isSingleSelect array means multiple selection. Nothing here sets
            // multiSelect back to false, so once true it stays true for this instance.
            multiSelect = true;
        } else {
            boolean singleSelect = isSingleSelect[position];
            if (!singleSelect) {
                multiSelect = true;//多选
            }
        }
        // Shares the result's list object, so later edits to selectedDeptList are visible through
        // mCommonSelectedResult.
        selectedDeptList = mCommonSelectedResult.selectedDeptList;
        if (null == selectedDeptList) {
            selectedDeptList = new ArrayList<T_OCDP>();
        }
        if (selectDeptAdapter != null) {
            // Sets the check flag of every loaded department from the selected list before the
            // grouped data is attached.
            selectDeptAdapter.setCheckStatus(deptList, selectedDeptList);
            selectDeptAdapter.setData(parentList, childMap);
            selectDeptAdapter.notifyDataSetChanged();
        }
        if (multiSelect) {
            // The select-all button is shown only for the fragment at position 0.
            if (position == 0) {//只有在position等于0时才显示全选按钮
                activity.setRightBtnVisible(true, fragment);
            } else {
                activity.setRightBtnVisible(false, fragment);
            }
            //刷新列表后重新判断 右上角全选按钮的状态
            boolean isAllSelect = isAllSelect(deptList);
            activity.setRightBtnText(isAllSelect ? false : true);
        } else {
            activity.setRightBtnVisible(false, fragment);
        }
    }

    /**
     * 判断是否权限部门全选了 用以设置右上角
     */
    private boolean isAllSelect(List<T_OCDP> dataList) {
        boolean isAllSelect = false;
        if (dataList != null && !dataList.isEmpty()) {
            isAllSelect = true;
            HashMap<String, Boolean> checkStatus = SelectDeptAdapter.getCheckStatus();
            for (int i = 0; i < dataList.size(); i++) {
                String deptCode = dataList.get(i).DeptCode;
                Boolean aBoolean = checkStatus.get(deptCode);
                if (!aBoolean) {
                    isAllSelect = false;
                    break;
                }
            }

            //当前列表包含我所在的全部部门时 标记为已选我的部门
            if (null == commonSelectUser) {
                commonSelectUser = new CommonSelectedResult.CommonSelectUser();
            }
            if (null == myDeptList || myDeptList.isEmpty()) {
                // Queried by the current Company userSign; retried on later calls only while the
                // cached list is null or empty.
                myDeptList = DbUtils.queryT_OCDP_ByUserSign(Company.getInstance().userSign);
            }
            // The "my department" flag is only ever set to true here, never reset. It is set when
            // every department on screen is selected and the list on screen contains every
            // department of the current user.
            if (isSearchResult) {
                // The my-department check is chosen by isSearchResult, not by the dataList
                // argument, so it always compares against the list currently on screen.
                if (null != searchList && null != myDeptList) {
                    if (isAllSelect && searchList.containsAll(myDeptList)) {
                        commonSelectUser.isSelectedMyDept = true;
                    }
                }
            } else {
                if (null != deptList && null != myDeptList) {
                    if (isAllSelect && deptList.containsAll(myDeptList)) {
                        commonSelectUser.isSelectedMyDept = true;
                    }
                }
            }
        }
        return isAllSelect;
    }

    /**
     * 获取数据源
     */
    private List<T_OCDP> getDeptData() {

        // Each call queries the whole table. mCommonSelectedResult must already be set by
        // loadData, since it is read without a null check.
        List<T_OCDP> dataList = DbUtils.queryT_OCDP_GetAll();

        if (dataList == null || dataList.isEmpty()) {
            return dataList;
        }
        //过滤掉需要排除的部门
        List<T_OCDP> filterDeptList = mCommonSelectedResult.filterDeptList;
        if (filterDeptList != null && !filterDeptList.isEmpty()) {
            // removeAll relies on T_OCDP equality to drop the excluded departments.
            dataList.removeAll(filterDeptList);
        }
        return dataList;
    }

    @Override
    public void updateData() {
        LogUtils.I("dragon", "selectDeptFragment is visible , change selectDeptFragment chouse status");
        mCommonSelectedResult = activity.getSelectResult();
        selectedDeptList = mCommonSelectedResult.selectedDeptList;
        commonSelectUser = mCommonSelectedResult.commonSelectUser;
        if (null == selectedDeptList) {
            selectedDeptList = new ArrayList<T_OCDP>();
        }
        if (selectDeptAdapter != null) {
            // Check flags are recomputed against the full department list, even while search
            // results are shown.
            selectDeptAdapter.setCheckStatus(deptList, selectedDeptList);
            selectDeptAdapter.notifyDataSetChanged();
        }
        if (multiSelect) {
            activity.setRightBtnVisible(true, fragment);
            boolean isAllSelect;
            if (isSearchResult) {
                isAllSelect = isAllSelect(searchList);
            } else {
                // Mirrors the row-click logic: the right button reflects whichever list is
                // visible, search results or all departments.
                isAllSelect = isAllSelect(deptList);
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
            showDeptList();
        }
    }

    @Override
    public void clickRightButton(boolean isKeepAllSelect) {
        //如果之前选择的全公司，则清空
        if (null != commonSelectUser && commonSelectUser.isSelectedAll) {
            // As with a row click, a bulk change cancels a previous whole-company choice.
            SelectCommonFragment.changeAllCompanyStatus = true;
            commonSelectUser.isSelectedAll = false;
        }

        List<T_OCDP> dataMap;
        if (isSearchResult) {
            dataMap = searchList;
        } else {
            dataMap = deptList;
        }

        if (dataMap == null) {
            // A null list has nothing to act on, and nothing is sent to the listener.
            return;
        }

        if (isKeepAllSelect) {//选中全选模式下 点击了取消全选按钮
            if (selectedDeptList != null) {
                for (T_OCDP value : dataMap) {
                    if (selectedDeptList.contains(value)) {
                        selectedDeptList.remove(value);
                    }
                }
            }
        } else {//全不选模式下 点击了全选
            if (selectedDeptList != null) {
                for (T_OCDP value : dataMap) {
                    if (!selectedDeptList.contains(value)) {
                        selectedDeptList.add(value);
                    }
                }
            }
        }

        if (selectDeptAdapter != null) {
            // Only the visible departments' flags are updated; flags of departments outside a
            // search result are left as they were.
            selectDeptAdapter.setCheckStatus(dataMap, selectedDeptList);
            selectDeptAdapter.notifyDataSetChanged();
        }

        if (null != mOnChangeSelectedUser) {
            mCommonSelectedResult.selectedDeptList = selectedDeptList;
            mCommonSelectedResult.commonSelectUser = commonSelectUser;
            // Unlike a row click, selectedGroupList is neither changed nor sent here.
            mOnChangeSelectedUser.setSelectedText(mCommonSelectedResult);
        }
    }


    /**
     * 移除 RecentlyGroupBean 里的 Items
     */
    private void removeDeptFromGroup(T_OCDP t_ocdp) {
        selectedGroupList = mCommonSelectedResult.selectedGroupList;
        if (selectedGroupList != null) {
            for (RecentlyGroupBean groupBean : selectedGroupList) {
                List<RecentlyGroupBean.Items> objects = groupBean.Items;
                // Matches are collected first and removed after the loop, so the list is not
                // changed while it is being iterated.
                List<RecentlyGroupBean.Items> cacheList = new ArrayList<>();
                if (objects != null) {
                    for (RecentlyGroupBean.Items data : objects) {
                        switch (data.ObjType) {
                            case 3:
                                //获取点击部门的编码
                                String currDeptCode = t_ocdp.DeptCode;
                                if (!TextUtils.isEmpty(data.ObjValue)) {
                                    String deptCode = data.ObjValue;
                                    if (currDeptCode.equals(deptCode)) {
                                        cacheList.add(data);
                                    }
                                }
                                break;
                        }
                    }
                    objects.removeAll(cacheList);
                }
            }
        }
    }
}
