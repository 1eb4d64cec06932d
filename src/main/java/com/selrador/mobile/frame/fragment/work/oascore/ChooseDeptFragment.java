/*
 * Lets the user pick departments of one company, read from the local database, for a caller that
 * gets the result as an EventBus event. initUI reads a ChooseDeptBean from the arguments, sets up
 * the title and an optional "whole company" header row, and shows the top-level departments.
 * Tapping a row moves down into its child departments; the breadcrumb view, currentPosition and
 * structureGuideViewMap together record how far down the user is, so back, breadcrumb taps and
 * search can reload the right level. The selection lives in checkedDeptList, which is the same
 * list object as the bean's, and each reload copies list membership into the DeptT.checked flags
 * the adapter draws. OK posts the bean and finishes the activity; refresh accepts a replacement
 * selection, which is why initUI registers with EventBus and reset unregisters.
 */
package com.selrador.mobile.frame.fragment.work.oascore;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.updateData.SynAddressListManager;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.adatper.ChooseDeptAdapter;
import com.selrador.mobile.frame.fragment.LazyLoadFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.StructureGuideView;
import com.selrador.mobile.module.entity.ChooseDeptBean;
import com.selrador.mobile.module.table.DeptT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类   描   述：筛选部门
 */
public class ChooseDeptFragment extends LazyLoadFragment {
    @Bind(R.id.fragment_filter_dept_commonTitleView)
    CommonTitleView commonTitleView;
    @Bind(R.id.fragment_filter_dept_searchView)
    SearchView searchView;
    @Bind(R.id.fragment_filter_dept_structureGuideView)
    StructureGuideView structureGuideView;
    @Bind(R.id.fragment_score_filter_dept_listView)
    public ListView listView;
    @Bind(R.id.fragment_score_filter_dept_chouse_text)
    public TextView tvChooseTextDesc;
    @Bind(R.id.fragment_score_filter_dept_ok)
    public TextView tvOk;
    /**
     * Stays 0 when no bean arrives; showDept runs no database queries while it is 0.
     */
    private int companyID;
    /**
     * Rows the adapter is currently showing. Every path that assigns this field also passes it to
     * the adapter, so a list position minus the header count is an index into it.
     */
    private List<DeptT> deptList;//数据
    /**
     * Shares its list object with chooseDeptBean.checkedDeptList, so adding or removing here also
     * changes the bean. contains and remove work through DeptT.equals.
     */
    private List<DeptT> checkedDeptList;//确定要选中的部门
    /**
     * When true, tapping a row always opens it and checking a row adds only that department. When
     * false, checked rows cannot be opened, and checking a row adds its whole subtree.
     */
    private boolean isCanToDeptNext;//是否可以点击下一级
    /**
     * Depth of the breadcrumb: 0 is the company level and n is the nth department opened.
     * toDeptNext raises it, clickBack lowers it, and a value of -1 after back closes the activity.
     */
    private int currentPosition;//记录点击结构指引的item currentItem
    /**
     * Maps each depth greater than 0 to the department whose children are shown at that depth.
     * Entries for deeper levels stay after going back, but toDeptNext overwrites them when that
     * depth is entered again.
     */
    private Map<Integer, DeptT> structureGuideViewMap = new HashMap<>();//记录点击结构指引的item
    private ChooseDeptAdapter chooseDeptAdapter;
    /**
     * When true, OK posts the result even if nothing is selected.
     */
    private boolean isCancelSendControl;//是否取消发送控件
    /**
     * Kept exclusive of department checks: turning it on empties checkedDeptList, and checking any
     * department turns it off.
     */
    private boolean isChooseAllCompany;//是否选中了 所有的公司

    private CommonItemView civAllCompany;

    private ChooseDeptBean chooseDeptBean;

    /**
     * True while the search box holds text; cancel reloads the level only when this is set.
     */
    private boolean isSearch;
    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_score_filter_dept;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View mContentView) {
        // Registering first lets refresh receive events for as long as the fragment is set up;
        // reset undoes it.
        EventBus.getDefault().register(this);
        //拿到传过来的值
        Bundle bundle = getBundle();
        // The root crumb is added before the bundle is checked, so breadcrumb item 0 always exists
        // and matches currentPosition 0.
        structureGuideView.appendItem(getString(R.string.all_company));
        if (bundle != null) {
            chooseDeptBean = (ChooseDeptBean) bundle.getSerializable("bundle_chouse_dept");
            if (chooseDeptBean != null) {
                companyID = chooseDeptBean.companyID;//公司ID
                commonTitleView.setSecondTitleStr(DbUtils.query_Company_ShortName_By_CompanyID(companyID));//设置标题公司信息
                boolean isShowAllChecked = chooseDeptBean.isShowAllChecked;
                commonTitleView.initView(isShowAllChecked ? 4 : 5);
                commonTitleView.setRightTextStr(getString(R.string.select_all));

                if (!TextUtils.isEmpty(chooseDeptBean.title)) {
                    commonTitleView.setTitleStr(chooseDeptBean.title);
                }

                isCanToDeptNext = chooseDeptBean.isCanToDeptNext;
                isCancelSendControl = chooseDeptBean.isCancelSendControl;

                //处理header view
                if (chooseDeptBean.isShowCompany) {
                    // The header row is added only when isShowCompany is set. It makes
                    // getHeaderViewsCount return 1, which the item click handler subtracts.
                    LinearLayout headerView = (LinearLayout) View.inflate(getActivity(), R.layout.header_view_fragment_score_filter_dept, null);
                    listView.addHeaderView(headerView);
                    civAllCompany = (CommonItemView) headerView.findViewById(R.id.header_view_fragment_score_filter_dept_commonItemView);
                    isChooseAllCompany = chooseDeptBean.isChooseAllCompany;//是否选中了所有的公司
                    civAllCompany.setVisibility(View.VISIBLE);
                    civAllCompany.imgIcon.setVisibility(View.GONE);
                    // The checkbox ignores direct taps, so the only way to toggle it is the item
                    // click listener, which also updates isChooseAllCompany.
                    civAllCompany.checkLeft.setClickable(false);
                    civAllCompany.checkLeft.setChecked(isChooseAllCompany);
                }

                checkedDeptList = chooseDeptBean.checkedDeptList;//已经被选中的部门
                // A null list is replaced and written back to the bean, so the fragment and the
                // bean keep sharing one list.
                if (null == checkedDeptList) {
                    checkedDeptList = new ArrayList<>();
                    chooseDeptBean.checkedDeptList = checkedDeptList;
                }

                // The adapter has to exist before setClickListener, because that method registers
                // the check listener on it; showDept runs last and fills it.
                chooseDeptAdapter = new ChooseDeptAdapter(getActivity());
                listView.setAdapter(chooseDeptAdapter);

                setClickListener();
                setSearchListener();
                setOnKeyDownListener();

                showDept();
            }
        }
    }

    /**
     * 同步通讯录数据后刷新部门
     */
    @Override
    protected void loadData() {
        // Syncs the company's address list and then redraws the top level. The callbacks use
        // runOnUiThread and skip all work once the fragment no longer has an activity.
        SynAddressListManager synAddressListManager = new SynAddressListManager();
        synAddressListManager.start(companyID, new SynAddressListManager.UpdateListener() {
            @Override
            public void updateSuccess() {
                if(getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDept();// list 数据
                        }
                    });
                }
            }

            @Override
            public void updateFailure(final String errorMsg) {
                if(getActivity() != null) {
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


    /**
     * 重置fragment的时候调用
     */
    @Override
    protected void reset() {
        // Paired with the register call in initUI.
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    //显示部门
    private void showDept() {
        //相应的部门设为选中状态
        if (companyID != 0) {
            List<DeptT> allDeptList = DbUtils.query_DeptAll_By_CompanyID(companyID);
            if (allDeptList != null && !allDeptList.isEmpty()) {
                for (DeptT dept : allDeptList) {
                    dept.checked = false;
                }
            }

            deptList = DbUtils.query_TopDept_By_CompanyID(companyID);//渲染界面

            List<DeptT> totalDeptList = DbUtils.query_DeptAll_By_CompanyID(companyID);
            if (checkedDeptList != null && checkedDeptList.size() > 0) {
                if (totalDeptList != null && totalDeptList.size() > 0) {
                    for (DeptT dept : totalDeptList) {
                        dept.checked = checkedDeptList.contains(dept);
                    }
                }
            }
        }
        chooseDeptAdapter.setData(deptList);//显示公司下的顶层部门
        setChooseTextDesc();
        judgeRightText();
    }


    /**
     * 设置最底层的右上角全选、取消全选文字显示
     */
    private void judgeRightText() {
        // Shows "unselect all" only when every row on screen is in checkedDeptList. Rows {A,B}
        // with checked {A,B,C} give "unselect all"; checked {A} or no rows give "select all".
        List<DeptT> deptList = chooseDeptAdapter.getDeptList();
        if (deptList == null || deptList.isEmpty()) {
            setRightText(true);
        } else {
            if (checkedDeptList == null || checkedDeptList.isEmpty()) {
                setRightText(true);
            } else {
                if (checkedDeptList.containsAll(deptList)) {//判断checkedList是否全部包含 deptList
                    setRightText(false);
                } else {
                    setRightText(true);
                }
            }
        }
    }

    /**
     * 设置最底层的右上角全选、取消全选文字显示
     */
    private void setRightText(boolean isSelectAll) {
        if (isSelectAll) {
            commonTitleView.setRightTextStr(getString(R.string.select_all));
        } else {
            commonTitleView.setRightTextStr(getString(R.string.unselect_all));
        }
    }

    /**
     * 这里注册监听器
     */
    private void setClickListener() {
        //全公司点击处理
        if (chooseDeptBean.isShowCompany) {
            civAllCompany.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
                @Override
                public void clickItem(int ViewId) {
                    // Turning the whole-company row on unchecks the visible rows and empties
                    // checkedDeptList. Turning it off leaves the list empty. Either way the
                    // right-hand label goes back to "select all".
                    isChooseAllCompany = !isChooseAllCompany;
                    civAllCompany.checkLeft.setChecked(isChooseAllCompany);
                    if (isChooseAllCompany) {
                        if (deptList != null && deptList.size() > 0) {
                            for (DeptT dept : deptList) {
                                dept.checked = false;
                            }
                            chooseDeptAdapter.notifyDataSetChanged();
                        }
                        if (checkedDeptList != null) {
                            checkedDeptList.clear();
                        }
                    }
                    setRightText(true);
                    setChooseTextDesc();//部门文本信息
                }
            });
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                initDefaultSearchView();//恢复搜索框
                // With the company header, position 1 maps to deptList index 0, and a tap on the
                // header (position 0) is ignored.
                int headerViewsCount = listView.getHeaderViewsCount();
                if (chooseDeptAdapter != null) {
                    if (position >= headerViewsCount) {//如果position大于headerView的count数量时
                        DeptT dept = deptList.get(position - listView.getHeaderViewsCount());
                        if (isCanToDeptNext) {
                            if (dept != null) {//如果可以点击下一级，则进入下一级
                                toDeptNext(dept);
                            }
                        } else {
                            // In this mode a checked department cannot be opened, because checking
                            // it already added its subtree.
                            if (dept == null || dept.checked) {
                                //不可点击下一级，如果当前部门为空或者已经选中了，直接return
                                return;
                            }
                            toDeptNext(dept);
                        }
                    }
                }
            }
        });

        structureGuideView.setClickListener(new StructureGuideView.OnGuideClickListener() {
            @Override
            public void clickItem(int item) {
                initDefaultSearchView();
                // Tapping the crumb for the level already shown does nothing. Item 0 returns to
                // the company level; any other item reloads the department stored for that depth.
                if (currentPosition != item) {
                    currentPosition = item;
                    switch (item) {
                        case 0://公司
                            home();
                            break;
                        default://部门
                            DeptT dept = structureGuideViewMap.get(currentPosition);
                            loadChildDept(dept);//map 引用
                            break;
                    }
                }
            }
        });

        //部门勾选处理
        chooseDeptAdapter.setOnDeptCheckedListener(new ChooseDeptAdapter.OnDeptCheckedListener() {
            @Override
            public void checked(DeptT dept) {
                // Either mode drops the whole-company choice when a department is checked. In the
                // isCanToDeptNext mode only the toggled department is added or removed. In the
                // other mode its subtree from getChildDeptT is also added, skipping departments
                // already present, or removed with their checked flags cleared.
                if (isCanToDeptNext) {
                    if (dept.checked) {
                        if (isChooseAllCompany) {
                            isChooseAllCompany = false;
                            civAllCompany.checkLeft.setChecked(false);
                        }
                        checkedDeptList.add(dept);
                    } else {
                        checkedDeptList.remove(dept);
                    }
                } else {
                    List<DeptT> childDeptList = DbUtils.getChildDeptT(dept);
                    if (dept.checked) {
                        if (isChooseAllCompany) {
                            isChooseAllCompany = false;
                            civAllCompany.checkLeft.setChecked(false);
                        }
                        checkedDeptList.add(dept);
                        if (childDeptList != null && !childDeptList.isEmpty()) {
                            for (DeptT deptT : childDeptList) {
                                if (!checkedDeptList.contains(deptT)) {
                                    checkedDeptList.add(deptT);
                                }
                            }
                        }
                    } else {
                        checkedDeptList.remove(dept);
                        if (childDeptList != null && !childDeptList.isEmpty()) {
                            checkedDeptList.removeAll(childDeptList);//子树移除
                            for (DeptT deptT : childDeptList) {
                                deptT.checked = false;
                            }
                        }
                    }
                }
                judgeRightText();
                setChooseTextDesc();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current state is copied into the bean before the check, so the posted bean
                // always matches the screen. Unless isCancelSendControl is set, it needs the whole
                // company or at least one department; otherwise a toast appears and the screen
                // stays open.
                chooseDeptBean.isChooseAllCompany = isChooseAllCompany;
                chooseDeptBean.checkedDeptList = checkedDeptList;
                if (!isCancelSendControl) {
                    if (!chooseDeptBean.isChooseAllCompany) {
                        if (checkedDeptList == null || checkedDeptList.isEmpty()) {
                            ToastUtils.showToast(getActivity(), getString(R.string.please_select));
                            return;
                        }
                    }
                }
                EventBus.getDefault().post(chooseDeptBean);
                getActivity().finish();
            }
        });

        commonTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                clickBack();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }

            @Override
            public void clickRight(boolean isNoDouble) {
                // The title view passes isNoDouble, and select-all runs only when it is true,
                // which filters out repeated taps.
                if (isNoDouble) {
                    ChooseDeptFragment.this.clickRight();
                }
            }
        });
    }

    /**
     * 点击全选、取消全选
     */
    private void clickRight() {
        // Select-all and unselect-all work only in the isCanToDeptNext mode, and the current label
        // text decides which one runs. Selecting adds every shown row that is not yet in the list
        // and drops the whole-company choice; unselecting removes the shown rows. In the other
        // mode only the selected text is refreshed.
        if (isCanToDeptNext) {
            if (commonTitleView.getRightTextStr().equals(getString(R.string.select_all))) {
                setRightText(false);

                if (isChooseAllCompany) {
                    isChooseAllCompany = false;
                    civAllCompany.checkLeft.setChecked(false);
                }

                List<DeptT> deptList = chooseDeptAdapter.getDeptList();
                if (deptList != null && !deptList.isEmpty()) {
                    for (DeptT dept : this.deptList) {
                        if (!checkedDeptList.contains(dept)) {
                            checkedDeptList.add(dept);
                        }
                    }
                    for (DeptT dept : deptList) {
                        dept.checked = true;
                    }
                    chooseDeptAdapter.notifyDataSetChanged();
                }
            } else {
                setRightText(true);


                List<DeptT> deptList = chooseDeptAdapter.getDeptList();
                if (deptList != null && !deptList.isEmpty()) {
                    checkedDeptList.removeAll(this.deptList);
                    for (DeptT dept : deptList) {
                        dept.checked = false;
                    }
                    chooseDeptAdapter.notifyDataSetChanged();
                }
            }
        }
        setChooseTextDesc();
    }

    /**
     * 进入下一级
     * 记录当前部门环境,然后加载
     */
    private void toDeptNext(DeptT dept) {
        // The whole-company row is hidden below the top level. The crumb is added and the
        // department is recorded at the new depth before loading, so back, crumb taps and search
        // can reload it: entering Sales from depth 0 gives depth 1 and map {1: Sales}.
        if (chooseDeptBean.isShowCompany) {
            if (civAllCompany.getVisibility() == View.VISIBLE) {
                civAllCompany.setVisibility(View.GONE);
            }
        }
        structureGuideView.appendItem(dept.DeptName);
        //记录点击的部门
        currentPosition++;
        structureGuideViewMap.put(currentPosition, dept);
        loadChildDept(dept);
    }

    /**
     * 点击返回
     * 如果有上一级部门，就加载，如果没有直接finish
     */
    private void clickBack() {
        // Removes the current crumb and moves up one level. At depth 2 it removes crumb 2 and
        // reloads map[1]; at depth 1 it returns to the company level; at depth 0 the depth becomes
        // -1 and the activity closes.
        initDefaultSearchView();

        structureGuideView.removeItem(currentPosition);
        currentPosition--;
        if (currentPosition == -1) {
            getActivity().finish();
        } else if (currentPosition == 0) {//到toplevel请home()
            home();
        } else {//其它层用deptlist
            DeptT dept = structureGuideViewMap.get(currentPosition);
            loadChildDept(dept);
        }
    }

    /**
     * 返回至顶层
     */
    private void home() {
        // Shows the whole-company row again and reloads the top-level departments. Their checked
        // flags are set from checkedDeptList only when that list is not empty.
        if (chooseDeptBean.isShowCompany) {
            if (civAllCompany.getVisibility() != View.VISIBLE) {
                civAllCompany.setVisibility(View.VISIBLE);
            }
        }
        deptList = DbUtils.query_TopDept_By_CompanyID(companyID);
        if (checkedDeptList != null && checkedDeptList.size() > 0) {
            if (deptList != null && deptList.size() > 0) {
                for (DeptT dept : deptList) {
                    dept.checked = checkedDeptList.contains(dept);
                }
            }
        }
        chooseDeptAdapter.setData(deptList);
        judgeRightText();
    }

    /**
     * 点已选
     */
    @OnClick(R.id.fragment_score_filter_dept_chouse_text)
    public void clickAlreadyChoose() {
        // The whole-company flag is copied into the bean first so the next screen sees it. That
        // screen gets a clone, so its changes do not touch this fragment's shared list.
        chooseDeptBean.isChooseAllCompany = this.isChooseAllCompany;
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("key_choose_dept_bean", chooseDeptBean.clone());
        StartUtils.Go(getActivity(), mBundle, 249);
    }


    /**
     * Sends the hardware back key to clickBack, so back climbs one level instead of leaving. The
     * cast throws a ClassCastException if the host activity is not a CommonActivity.
     */
    private void setOnKeyDownListener() {
        ((CommonActivity) getActivity()).setOnKeyDownListener(new CommonActivity.OnKeyDownListener() {
            @Override
            public void keyDown() {
                clickBack();
            }
        });
    }

    /**
     * 搜索框对搜索的处理
     *
     */
    private void setSearchListener() {
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void editTextChanged() {
                // An empty key ends the search and restores the full list for the current level.
                isSearch = true;
                String key = searchView.getInputText();
                if (TextUtils.isEmpty(key)) {
                    isSearch = false;
                    if (currentPosition == 0) {
                        home();
                    } else {
                        DeptT dept = structureGuideViewMap.get(currentPosition);
                        loadChildDept(dept);
                    }
                } else {
                    // The current level is reloaded first, so the filter always searches the
                    // whole level rather than the result of an earlier keystroke.
                    if (currentPosition == 0) {
                        home();
                    } else {
                        loadChildDept(structureGuideViewMap.get(currentPosition));
                    }
                    deptList = searchDept(key);
                    chooseDeptAdapter.setData(deptList);//设置新的deptList
                }
            }

            @Override
            public void onClickCancel() {
                // Reloads only when a search was active, so cancelling an empty box does not query
                // the database.
                if (isSearch) {
                    if (currentPosition == 0) {
                        home();
                    } else {
                        DeptT dept = structureGuideViewMap.get(currentPosition);
                        loadChildDept(dept);
                    }
                }
                isSearch = false;
            }

            @Override
            public void onClickSearch() {
            }

            @Override
            public void onTouchSearchLayout() {
            }
        });
    }

    /**
     * 搜索
     */
    private List<DeptT> searchDept(String key) {
        List<DeptT> deptBeanList;
        // Matches DeptName as a substring without regard to case and skips departments with no
        // name; "sa" matches "Sales". An empty key returns null, and a missing adapter or empty
        // level returns an empty list.
        if (TextUtils.isEmpty(key)) {
            deptBeanList = null;
        } else {
            deptBeanList = new ArrayList<DeptT>();
            if (chooseDeptAdapter == null) return deptBeanList;
            if (deptList == null || deptList.isEmpty()) return deptBeanList;
            for (DeptT deptBean : deptList) {
                if (deptBean.DeptName != null && deptBean.DeptName.toLowerCase().contains(key.toLowerCase())) {
                    deptBeanList.add(deptBean);
                }
            }
        }
        return deptBeanList;
    }

    /**
     * 恢复初始状态的搜索框
     */
    private void initDefaultSearchView() {
        // Called before every navigation so a filter does not carry into the next level.
        searchView.initDefaultSearchView();
        isSearch = false;
    }

    /**
     * 加载子部门数据
     */
    private void loadChildDept(DeptT dept) {
        // If the department is null or has no DeptCode, the rows stay as they are and only the
        // right-hand label is re-checked. Otherwise each child's flag is set from checkedDeptList.
        if (dept != null && !TextUtils.isEmpty(dept.DeptCode)) {
            deptList = DbUtils.query_Dept_ChildAll_By_DeptCode(companyID, dept.DeptCode);
            //选中处理
            for (DeptT dept1 : deptList) {
                dept1.checked = checkedDeptList != null && checkedDeptList.contains(dept1);
            }
            chooseDeptAdapter.setData(deptList);
        }
        judgeRightText();
    }

    /**
     * 显示已经选中的部门/已选 文字
     */
    private void setChooseTextDesc() {
        // The whole-company choice takes priority over departments. One department shows its name,
        // more show a count, so three give "已选: 3个部门". An empty selection leaves the "已选: " prefix
        // alone.
        if (tvChooseTextDesc != null) {
            tvChooseTextDesc.setText("已选: ");
            if (isChooseAllCompany) {
                tvChooseTextDesc.setText("已选: 全公司");
            } else {
                if (checkedDeptList != null && checkedDeptList.size() > 0) {
                    if (checkedDeptList.size() == 1) {
                        tvChooseTextDesc.setText(String.format("已选: %s", checkedDeptList.get(0).DeptName));
                    } else {
                        tvChooseTextDesc.setText(String.format(Locale.CHINESE, "已选: %d个部门", checkedDeptList.size()));
                    }
                }
            }
        }
    }


    /**
     * Event payload that hands refresh a replacement bean. Its constructor is package-private.
     */
    public static class Data {
        ChooseDeptBean chooseDeptBean;

        Data(ChooseDeptBean chooseDeptBean) {
            this.chooseDeptBean = chooseDeptBean;
        }
    }

    /**
     * Delivered on the main thread. It adopts the bean and its checked list as the new shared
     * selection, resets the checked flags of the rows on screen from that list, and then updates
     * the selected text and the right-hand label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Data data) {
        chooseDeptBean = data.chooseDeptBean;
        isChooseAllCompany = chooseDeptBean.isChooseAllCompany;//重置成所选中的全公司状态
        checkedDeptList = chooseDeptBean.checkedDeptList;//接收传过来的已经选中的集合
        if (civAllCompany != null) {
            civAllCompany.checkLeft.setChecked(isChooseAllCompany);
        }

        for (DeptT deptT : deptList) {
            deptT.checked = checkedDeptList.contains(deptT);
        }
        chooseDeptAdapter.notifyDataSetChanged();

        setChooseTextDesc();
        judgeRightText();
    }
}
