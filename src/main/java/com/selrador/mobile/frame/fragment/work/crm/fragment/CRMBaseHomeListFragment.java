/*
 * Base screen for the CRM home lists of client, contact and project beans: it reads a CRMHolder
 * from the arguments, builds the shared views, and leaves request, response, adapter and loading
 * to abstract methods. Refresh, load-more, search and the title filter each edit the shared
 * request and then call loadData; setDataList filters, re-marks, sorts and indexes a result list.
 * crmHolder.viewType picks the mode: display opens details, select marks items and returns them by
 * activity result or EventBus event, and look-result shows cloned copies of the chosen items.
 * Selections survive reloads as codes in the holder.
 */
package com.selrador.mobile.frame.fragment.work.crm.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.searchview.SearchView;
import com.quadatra.widget.sidebar.SideBar;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.activity.CommonActivity;
import com.selrador.mobile.frame.adatper.CommonBaseAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.work.crm.CRMHolder;
import com.selrador.mobile.frame.fragment.work.crm.adapter.ClickDeleteListener;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.SelectListPopView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.CRMCommonSelectedEvent;
import com.selrador.mobile.module.internet.crm.CRMBaseHomeList;
import com.selrador.mobile.module.internet.crm.CRMClientHomeList;
import com.selrador.mobile.module.internet.crm.CRMContactHomeList;
import com.selrador.mobile.module.internet.crm.CRMProjectHomeList;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import jp.solterel.refreshlibrary.enums.RefreshEnum;
import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;

/**
 * keyDown, from CommonActivity.OnKeyDownListener, is also what the title's left button calls, so
 * both routes share the same back behaviour.
 */
public abstract class CRMBaseHomeListFragment extends BaseFragment implements CommonActivity.OnKeyDownListener {

    /**
     * Parsed in getBundleData; its viewType, select flags and code lists are read and rewritten
     * throughout, so it carries the screen mode and the selection across reloads.
     */
    protected CRMHolder crmHolder;//外部传入参数

    /**
     * Looked up by crmHolder.companyId; its ShortName fills the title's second line, so title
     * setup needs it non-null.
     */
    protected CompanyT company;//库信息

    /**
     * Must be assigned before initListView runs, which in initUI's order means by initParams,
     * because initListView attaches it and sets its delete listener.
     */
    protected CommonBaseAdapter adapter;//适配器

    @Bind(R.id.fragment_crm_home_list_base_titleview)
    protected CommonTitleView titleView;

    //列表筛选器
    @Bind(R.id.fragment_crm_home_list_base_drawer)
    protected DrawerLayout drawerLayout;
    @Bind(R.id.fragment_crm_home_list_base_drawer_ll_filter)
    protected LinearLayout llDrawerFilter;
    //搜索框
    @Bind(R.id.fragment_crm_home_list_base_searchview)
    protected SearchView searchView;

    //列表相关
    @Bind(R.id.refresh_listview_layout)
    protected PullToRefreshLayout refreshLayout;//下拉刷新
    @Bind(R.id.refresh_listview)
    protected PullableListView listView;
    @Bind(R.id.fragment_crm_home_list_base_sidebar)
    protected SideBar sideBar;
    @Bind(R.id.fragment_crm_home_list_base_tv_letter)
    protected TextView tvLetter;

    //已选列表
    @Bind(R.id.view_select_user_result_bottom_ll_select_result)
    protected LinearLayout llSelectedInclude;
    @Bind(R.id.view_select_user_result_bottom_layout)
    protected LinearLayout llSelected;
    @Bind(R.id.view_select_user_result_bottom_left_tv)
    protected TextView tvSelectedContent;
    @Bind(R.id.view_select_user_result_bottom_tv)
    protected TextView tvSelectedSubmit;

    /**
     * 界面类型
     */
    public static final int VIEW_TYPE_LIST_SHOW = 0;//列表展示
    /**
     * Single or multi select depending on crmHolder.isSingleSelect; only multi select shows the
     * bottom selected bar.
     */
    public static final int VIEW_TYPE_LIST_SELECT = 1;//列表选择
    /**
     * Entered from multi select by tapping the bottom bar; the list then shows response.cloneList
     * with refresh and load-more off, and back returns to select mode.
     */
    public static final int VIEW_TYPE_LIST_SELECT_LOOK_RESULT = 2;//查看已选列表
    /**
     * Only the first three mode values are branched on in this class.
     */
    public static final int VIEW_TYPE_LIST_SHOW_NORMAL = 3;//普通列表展示


    //公共子类
    protected CRMBaseHomeList.CRMBaseRequest request;
    /**
     * Latest reply: dataList is the shown list, TotalPage bounds load-more, and cloneList holds
     * copies of selected beans for look-result mode. Load-more checks it for null before any reply
     * exists.
     */
    protected CRMBaseHomeList.CRMBaseResponse response;


    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_crm_home_list_base;
    }

    /**
     * Order matters: the holder and company come first because every later step reads crmHolder,
     * initParams precedes initListView so the adapter exists, and loadData runs last once
     * listeners are attached.
     */
    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Balanced by the unregister in reset; EventBus refuses to register the same subscriber
        // twice, so the pair must stay matched.
        EventBus.getDefault().register(this);
        getBundleData();
        initParams();
        initDrawerLayout();
        initCommonViews();
        initListView();
        initRefreshLayout();
        initSearchView();
        initSideBarView();
        initUI();
        loadData();
    }

    @Override
    protected void initTitle(String title) {
        //初始化title
        titleView.setSecondTitleStr(company.ShortName);
        // Chooses the title layout and filter text by viewType; see setTitleViewContent.
        setTitleViewContent();
        titleView.setTitleListener(new com.selrador.mobile.frame.widget.CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                // The left title button behaves like the back key, so in look-result mode it
                // returns to selection instead of closing.
                keyDown();
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                clickCreate();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {
                // Only display mode offers the data-source popup; title taps in the select modes
                // do nothing.
                if (crmHolder.viewType == VIEW_TYPE_LIST_SHOW) {
                    clickTitleTypes();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 100 (back from a create page) reloads the main list from its first
            // page as a refresh, so the reply replaces the rows; other codes are ignored here.
            case 100:
                request.CurrentPage = 1;
                refreshLayout.refreshStatus = RefreshEnum.REFRESH;
                loadData();//刷新主列表
                break;
        }
    }

    @Override
    protected void reset() {
        super.reset();
        // Ends the subscription started in initUI before the base class resets.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取传参
     */
    private void getBundleData() {
        // The holder arrives under "bundle_bean". A null holder only shows a toast; nothing here
        // stops initUI's later steps, which read crmHolder.
        crmHolder = (CRMHolder) getArguments().getSerializable("bundle_bean");
        if (crmHolder == null) {//数据源无效
            ToastUtils.showToast(getActivity(), getString(R.string.toast_system_data_error));
        } else if (crmHolder.companyId > 0) {//当前库ID有效，直接请求
            // A positive id is looked up directly; a missing company row again only shows a toast.
            company = DbUtils.query_Company_By_CompanyID(crmHolder.companyId);
            if (company == null) {
                ToastUtils.showToast(getActivity(), getString(R.string.toast_system_data_error));
            }
        } else {
            // An id of zero or less falls back to the user's current company, written back into
            // the holder so later code sees the same id.
            crmHolder.companyId = UserConfig.getInstance().getCompanyConfig().getCompanyID();
            company = DbUtils.query_Company_By_CompanyID(crmHolder.companyId);
            if (company == null) {
                ToastUtils.showToast(getActivity(), getString(R.string.toast_system_data_error));
            }
        }

    }

    /**
     * 初始化通用视图
     */
    private void initCommonViews() {
        // Single select and display mode leave the bottom bar as the layout sets it; only multi
        // select shows it and look-result hides it.
        if (crmHolder.viewType == VIEW_TYPE_LIST_SHOW) {
            //列表展示，底部布局无需显示

        } else if (crmHolder.viewType == VIEW_TYPE_LIST_SELECT && !crmHolder.isSingleSelect) {
            //列表选择，显示底部布局
            llSelectedInclude.setVisibility(View.VISIBLE);

        } else if (crmHolder.viewType == VIEW_TYPE_LIST_SELECT_LOOK_RESULT) {
            //查看已选列表
            llSelectedInclude.setVisibility(View.GONE);
        }
    }

    /**
     * 设置过滤栏
     */
    private void initDrawerLayout() {
        //不能通过手势打开
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefreshLayout() {
        // Refresh restarts at page 1 with LastRowNum 0, and saves the selected codes first so
        // setDataList can re-mark them on the new first page.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                //刷新数据
                request.CurrentPage = 1;//下拉刷新请求第一页的数据
                request.LastRowNum = 0;

                saveSelectedItems();//保存当前选中数据

                loadData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                //加载更多
                if (response == null) {
                    // No reply has arrived yet, so the load is ended at once without a request.
                    RefreshLayoutUtils.loadEnd(refreshLayout, -1);
                    return;
                }

                // A TotalPage of 0 is treated as unknown and paging goes on. Example: TotalPage 5
                // and CurrentPage 5 stops with a toast; CurrentPage 3 becomes 4 and loads.
                if (response.TotalPage != 0 && request.CurrentPage == response.TotalPage) {//服务端返回总页数正常，并且当前页数==总页数
                    //已经加载完全部数据
                    RefreshLayoutUtils.loadEnd(refreshLayout, 0);
                    ToastUtils.showToast(getActivity(), getString(R.string.load_all_finish));
                } else {
                    request.CurrentPage++;//加载更多请求下一页的数据
                    // LastRowNum is copied from crmHolder.RowNum only when the last reply had
                    // rows; an empty reply sends 0.
                    if (response.dataList != null && response.dataList.size() > 0) {
                        //本次非首次请求，可以计算LastRowNum的值
                        request.LastRowNum = crmHolder.RowNum;
                    } else {
                        request.LastRowNum = 0;
                    }

                    saveSelectedItems();//保存当前列表选中数据

                    loadData();
                }
            }
        });
    }

    /**
     * 设置搜索框
     */
    private void initSearchView() {
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void onTouchSearchLayout() {
                // Touching the search area clears SearchText, so a cancel right after only
                // touching does not reload.
                request.SearchText = null;//点击搜索区域后，设置搜索数据为空
            }

            @Override
            public void editTextChanged() {
                //内容变化后
                request.SearchText = searchView.getInputText();
            }

            // Cancel reloads only when SearchText is non-null, that is after the text changed, and
            // clears it first so the reload is unfiltered.
            @Override
            public void onClickCancel() {
                //检测取消按钮：1、为空，不执行加载数据；2、不为空，执行加载全部数据
                if (request.SearchText != null) {
                    request.SearchText = null;
                    saveSelectedItems();//保存当前选中数据
                    //有文字且点击取消，刷新数据
                    loadData();
                }
            }

            // Search needs SearchText non-null and non-blank after trimming; for example "  "
            // shows a toast and loads nothing.
            @Override
            public void onClickSearch() {
                //检测搜索按钮：1、不为空，执行加载数据；2、为空，提示内容为空
                if (request.SearchText != null && !TextUtils.isEmpty(request.SearchText.trim())) {
                    request.SearchText = searchView.getInputText();

                    saveSelectedItems();//保存当前选中数据
                    // Paging is reset so results start from the first page and replace the list as
                    // a refresh.
                    crmHolder.RowNum = 0;//重置RowNum
                    request.LastRowNum = 0;
                    //执行加载数据，传递searchString
                    request.CurrentPage = 1;//搜索数据请求第一页
                    refreshLayout.refreshStatus = RefreshEnum.REFRESH;
                    loadData();
                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.toast_search_content_null_error));
                }
            }
        });
    }

    /**
     * 初始化侧边选择器视图
     */
    private void initSideBarView() {
        sideBar.setTextView(tvLetter);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // getPositionForSection gives -1 when no item starts with that letter, so the list
                // stays where it is; only the touched label's first character is used.
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initListView() {
        listView.setAdapter(adapter);
        listView.setFocusable(false);
        // Both pull directions start enabled; look-result mode turns them off in setListViewType.
        listView.setIsCanRefresh(true);
        listView.setIsCanLoad(true);
        listView.setDivider(null);
        //listview点击监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps dispatch by mode: display opens details, single select selects and
                // finishes, multi select toggles; look-result taps do nothing here.
                if (crmHolder.viewType == VIEW_TYPE_LIST_SHOW) {
                    clickListItemLookDetail(position);

                } else if (crmHolder.viewType == VIEW_TYPE_LIST_SELECT && crmHolder.isSingleSelect) {
                    clickListItemSelectedSingle(position);

                } else if (crmHolder.viewType == VIEW_TYPE_LIST_SELECT && !crmHolder.isSingleSelect) {
                    clickListItemSelectedMulti(position);
                }
            }
        });
        adapter.setDeleteListener(new ClickDeleteListener() {
            @Override
            public void clickDelete(int position) {
                // The delete button appears in look-result mode, where the adapter shows
                // cloneList, so the position indexes cloneList; dataList is re-marked from it on
                // returning to select mode.
                response.cloneList.remove(position);//移除list中对应数据
                setSelectedContent();//重新设置已选内容

                refreshListView();
            }
        });
    }

    /**
     * 刷新listview
     */
    private void refreshListView() {
        // Look-result shows the cloned selection; other modes show the current dataList, or null
        // before any reply.
        if (crmHolder.viewType == VIEW_TYPE_LIST_SELECT_LOOK_RESULT) {
            adapter.update(response.cloneList, crmHolder.viewType);
        } else {
            adapter.update(response != null ? response.dataList : null, crmHolder.viewType);
        }
    }

    /**
     * 设置列表展示的类型
     */
    private void setListViewType() {
        // Needs a non-null response. Every bean in dataList is cleared, then each clone marks the
        // first dataList bean equal to it, so items deleted in look-result mode end up unselected.
        if (crmHolder.viewType == VIEW_TYPE_LIST_SELECT) {
            //选择界面返回
            listView.setIsCanRefresh(true);
            listView.setIsCanLoad(true);

            //重新设置选中数据状态
            for (CRMBaseHomeList.CRMBaseResultBean team : response.dataList) {//全部数据先全部重置
                team.isSelect = false;
            }
            // Nested scan: for n clones and m rows it does up to n times m equals calls, stopping
            // per clone at the first match.
            for (int i = 0; i < response.cloneList.size(); i++) {
                for (CRMBaseHomeList.CRMBaseResultBean team : response.dataList) {//全部数据设置选中值
                    if (team.equals(response.cloneList.get(i))) {
                        team.isSelect = true;
                        break;
                    }
                }
            }

            setSelectedContent();//重新设置已选内容

            refreshListView();
        } else if (crmHolder.viewType == VIEW_TYPE_LIST_SELECT_LOOK_RESULT) {
            //查看已选详情
            listView.setIsCanRefresh(false);
            // The selection review is a fixed snapshot, so pulling is disabled.
            listView.setIsCanLoad(false);

            //遍历选出被选中的元素，存入备份list
            response.cloneList = new ArrayList<>();
            // Selected beans are copied with clone, so deletions in the review change only
            // cloneList until select mode re-marks dataList from it.
            for (CRMBaseHomeList.CRMBaseResultBean bean : response.dataList) {
                if (bean.isSelect) {
                    //存入备份list
                    try {
                        //非基类元素，创建对应clone创建完整copy元素对象
                        if (bean instanceof CRMClientHomeList.ClientBean) {
                            response.cloneList.add(((CRMClientHomeList.ClientBean) bean).clone());
                        } else if (bean instanceof CRMContactHomeList.ContactBean) {
                            response.cloneList.add(((CRMContactHomeList.ContactBean) bean).clone());
                        } else if (bean instanceof CRMProjectHomeList.ProjectBean) {
                            response.cloneList.add(((CRMProjectHomeList.ProjectBean) bean).clone());
                        }
                    } catch (CloneNotSupportedException e) {
                        // A bean whose clone fails is printed and left out of cloneList; beans of
                        // other types are never copied.
                        e.printStackTrace();
                    }
                }
            }

            setSelectedContent();//重新设置已选信息

            refreshListView();
        }
    }

    /**
     * 是否有选中的元素
     */
    protected boolean isHadSelectedItem() {
        // Checks the current page first, then, for project multi select, the saved project list,
        // so selections made under another filter still count.
        if (response != null && response.dataList != null) {//当前存在数据列表
            for (CRMBaseHomeList.CRMBaseResultBean bean : response.dataList) {
                if (bean.isSelect) {
                    return true;
                }
            }
        }

        //临时保存的已选数据源中查找
        if (crmHolder.viewType == VIEW_TYPE_LIST_SELECT && this instanceof CRMProjectHomeListFragment && !crmHolder.isSingleSelect && crmHolder.selectProjectTempList != null) {
            //项目多选有临时保存数据
            for (CRMProjectHomeList.ProjectBean bean : crmHolder.selectProjectTempList) {
                if (bean.isSelect) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 获取选中结果
     */
    protected CRMCommonSelectedEvent getSendSelectedResult() {
        // Codes per type: client CardCode, contact ID as text and project PrjCode as text; for
        // example contact ID 42 gives "42".
        CRMCommonSelectedEvent resultEvent = new CRMCommonSelectedEvent(crmHolder.requestCode);
        ArrayList<CRMBaseHomeList.CRMBaseResultBean> selectBeanList = new ArrayList<>();
        ArrayList<String> selectCodeList = new ArrayList<>();

        if (response != null && response.dataList != null) {
            for (CRMBaseHomeList.CRMBaseResultBean bean : response.dataList) {
                if (bean.isSelect) {
                    //添加被选中元素
                    selectBeanList.add(bean);

                    if (bean instanceof CRMClientHomeList.ClientBean) {
                        selectCodeList.add(((CRMClientHomeList.ClientBean) bean).CardCode);
                    } else if (bean instanceof CRMContactHomeList.ContactBean) {
                        selectCodeList.add(((CRMContactHomeList.ContactBean) bean).ID + "");
                    } else if (bean instanceof CRMProjectHomeList.ProjectBean) {
                        selectCodeList.add(((CRMProjectHomeList.ProjectBean) bean).PrjCode + "");
                    }
                }
            }
        }

        //获取项目多选已保存数据
        if (this instanceof CRMProjectHomeListFragment && crmHolder.selectProjectTempList != null && crmHolder.selectProjectTempList.size() > 0) {
            //合并
            for (CRMProjectHomeList.ProjectBean bean : crmHolder.selectProjectTempList) {
                // contains relies on the bean's equals, so a project already picked on the current
                // page is not added twice.
                if (!selectBeanList.contains(bean)) {
                    //不存在于当前合并表中,添加
                    selectBeanList.add(bean);
                    selectCodeList.add(bean.PrjCode + "");
                }
            }
        }

        resultEvent.selectCodeList = selectCodeList;
        resultEvent.selectBeanList = selectBeanList;

        // Returns fresh lists each call; callers may keep them, as saveSelectedItems does with the
        // codes.
        return resultEvent;
    }

    /**
     * 设置筛选来源
     *
     * @param position 下拉列表中的分类
     */
    private void setFilterDataSource(int position) {
        setDataSourceType(position);

        // The position must be a valid index into titleFilters, which is also the list the popup
        // shows.
        titleView.setTitleStr(crmHolder.titleFilters[position]);
    }

    /**
     * 设置标题栏文字
     */
    private void setTitleViewContent() {
        if (crmHolder.viewType == VIEW_TYPE_LIST_SHOW) {
            titleView.initView(3);
            titleView.setSecondTitleStr(company.ShortName);
            titleView.setTitleDownArrow(true);

            //根据数据来源确定标题筛选项
            int typeIndex = 0;
            if (this instanceof CRMProjectHomeListFragment) {
                // Maps the request's DataSource to a titleFilters index. Projects: 0→4, 1→0, 2→3,
                // 5→1, 6→2; others: 0→5, 1→0, 2→2, 3→3, 4→4, 5→1. Any other value keeps index 0.
                switch (request.DataSource) {
                    case 0:
                        typeIndex = 4;
                        break;

                    case 1:
                        typeIndex = 0;
                        break;

                    case 2:
                        typeIndex = 3;
                        break;

                    case 5:
                        typeIndex = 1;
                        break;

                    case 6:
                        typeIndex = 2;
                        break;
                }

            } else {
                switch (request.DataSource) {
                    case 0:
                        typeIndex = 5;
                        break;

                    case 1:
                        typeIndex = 0;
                        break;

                    case 2:
                        typeIndex = 2;
                        break;

                    case 3:
                        typeIndex = 3;
                        break;

                    case 4:
                        typeIndex = 4;
                        break;

                    case 5:
                        typeIndex = 1;
                        break;
                }
            }
            titleView.setTitleStr(crmHolder.titleFilters[typeIndex]);
        } else if (crmHolder.viewType == VIEW_TYPE_LIST_SELECT) {
            //列表选择界面
            titleView.initView(3);
            titleView.setSecondTitleStr(company.ShortName);
            // The down arrow is shown only in display mode, matching the only mode whose title tap
            // opens the popup.
            titleView.setTitleDownArrow(false);
        } else if (crmHolder.viewType == VIEW_TYPE_LIST_SELECT_LOOK_RESULT) {
            //查看已选界面
            titleView.initView(5);
            titleView.setSecondTitleStr(company.ShortName);
            titleView.setTitleDownArrow(false);
        }

        //设置完成回调定制View
        initCustomView();
    }

    /**
     * 设置已选内容
     */
    private void setSelectedContent() {
        // Builds the bottom-bar text from getSendSelectedResult, counting only beans still marked
        // isSelect; up to three names are joined by commas.
        StringBuilder sb = new StringBuilder("已选：");
        int count = 0;//已选定个数
        List<CRMBaseHomeList.CRMBaseResultBean> selectList = getSendSelectedResult().selectBeanList;
        for (int i = 0; i < selectList.size(); i++) {
            CRMBaseHomeList.CRMBaseResultBean bean = selectList.get(i);
            if (bean.isSelect) {
                count++;
                if (count <= 3) {
                    //添加名字
                    if (bean instanceof CRMClientHomeList.ClientBean) {
                        sb.append(((CRMClientHomeList.ClientBean) bean).ShortName + ",");
                    } else if (bean instanceof CRMContactHomeList.ContactBean) {
                        sb.append(((CRMContactHomeList.ContactBean) bean).Name + ",");
                    } else if (bean instanceof CRMProjectHomeList.ProjectBean) {
                        sb.append(((CRMProjectHomeList.ProjectBean) bean).PrjName + ",");
                    }

                }
            }
        }
        String content = sb.toString();
        // Past three items the names are replaced by a count, e.g. five clients give "已选：5个客户";
        // otherwise the trailing comma is dropped, so two clients A and B give "已选：A,B".
        if (count > 3) {
            if (this instanceof CRMClientHomeListFragment) {
                content = "已选：" + count + "个客户";
            } else if (this instanceof CRMContactHomeListFragment) {
                content = "已选：" + count + "个联系人";
            } else if (this instanceof CRMProjectHomeListFragment) {
                content = "已选：" + count + "个项目";
            }
        } else {
            //去掉最后一个","
            content = content.substring(0, content.length() - 1);
        }
        tvSelectedContent.setText(content);
    }

    /**
     * 设置返回数据列表
     */
    protected <B extends CRMBaseHomeList.CRMBaseResultBean> void setDataList(List<B> clientList) {
        //需要过滤掉特定的数据
        if (crmHolder.isFilterSelected
                && crmHolder.viewType == VIEW_TYPE_LIST_SELECT
                && crmHolder.filterCodeList != null) {
            // Walks backward so removing index i never shifts an item still to be checked; each
            // bean goes on its first matching filter code.
            for (int i = clientList.size() - 1; i >= 0; i--) {
                CRMBaseHomeList.CRMBaseResultBean bean = clientList.get(i);
                for (String filterCode : crmHolder.filterCodeList) {
                    if (bean instanceof CRMClientHomeList.ClientBean && ((CRMClientHomeList.ClientBean) bean).CardCode.equals(filterCode)) {
                        clientList.remove(i);
                        break;
                    } else if (bean instanceof CRMContactHomeList.ContactBean && String.valueOf(((CRMContactHomeList.ContactBean) bean).ID).equals(filterCode)) {
                        clientList.remove(i);
                        break;
                    } else if (bean instanceof CRMProjectHomeList.ProjectBean && String.valueOf(((CRMProjectHomeList.ProjectBean) bean).PrjCode).equals(filterCode)) {
                        clientList.remove(i);
                        break;
                    }
                }
            }
        }

        List<String> indexString = new ArrayList<>();
        // 根据a-z进行排序源数据
        if (!(clientList == null || clientList.isEmpty())) {
            for (CRMBaseHomeList.CRMBaseResultBean bean : clientList) {
                // Sort letter: the first character of FirstPinyin, upper-cased; A to Z is kept,
                // anything else or an empty pinyin becomes "#". Example: "zhang" gives "Z", "3d"
                // gives "#".
                if (TextUtils.isEmpty(bean.FirstPinyin)) {
                    bean.sortLetter = "#";
                } else {
                    String pinyin = bean.FirstPinyin;
                    // 正则表达式，判断首字母是否是英文字母
                    String sortString = pinyin.substring(0, 1).toUpperCase(Locale.CHINESE);
                    if (sortString.matches("[A-Z]"))
                        bean.sortLetter = sortString;
                    else {
                        bean.sortLetter = "#";
                    }
                }

                //筛选模式下不用设置isSelect参数
                if (!crmHolder.isFilterSelected && crmHolder.viewType == VIEW_TYPE_LIST_SELECT && crmHolder.selectCodeList != null) {
                    // Restores selection from the saved codes in select mode when filtering is
                    // off; a bean stops at its first matching code.
                    for (String selectCode : crmHolder.selectCodeList) {
                        if (bean instanceof CRMClientHomeList.ClientBean && ((CRMClientHomeList.ClientBean) bean).CardCode.equals(selectCode)) {
                            bean.isSelect = true;
                            break;
                        } else if (bean instanceof CRMContactHomeList.ContactBean && String.valueOf(((CRMContactHomeList.ContactBean) bean).ID).equals(selectCode)) {
                            bean.isSelect = true;
                            break;
                        } else if (bean instanceof CRMProjectHomeList.ProjectBean && String.valueOf(((CRMProjectHomeList.ProjectBean) bean).PrjCode).equals(selectCode)) {
                            bean.isSelect = true;
                            break;
                        }
                    }
                }
            }
            // 根据a-z进行排序
            Collections.sort(clientList, new CRMBaseHomeList.CRMHomeBeanComparator());

            // Runs after sorting, so the sidebar letters follow the sorted order, each letter
            // listed once at its first appearance.
            for (CRMBaseHomeList.CRMBaseResultBean bean : clientList) {
                if (!indexString.contains(bean.sortLetter)) {
                    // 存在不包含 才添加
                    indexString.add(bean.sortLetter);
                }
            }
        }
        // 设置索引规则
        sideBar.setLetterList(indexString);
        //刷新列表适配器数据
        refreshListView();

        // Single select has no bottom bar, so its text is left alone.
        if (crmHolder.viewType == VIEW_TYPE_LIST_SELECT && !crmHolder.isSingleSelect) {
            //非单选才更新已选信息
            setSelectedContent();
        }
    }

    /**
     * 保存已选择的列表数据
     */
    protected void saveSelectedItems() {
        // Only multi select with at least one selected item overwrites selectCodeList; with
        // nothing selected the earlier codes are kept.
        if (crmHolder.viewType == VIEW_TYPE_LIST_SELECT && !crmHolder.isSingleSelect) {
            //单选无需保存选中数据
            if (isHadSelectedItem()) {
                //得到当前被选中数据
                crmHolder.selectCodeList = getSendSelectedResult().selectCodeList;
            }
        }
    }

    /**
     * 设置适配器数据源
     *
     * @param position 下拉列表中的某一项
     */
    protected abstract void setDataSourceType(int position);

    /**
     * 点击标题的分类按钮
     */
    private void clickTitleTypes() {
        // The popup lists titleFilters; a pick sets the subclass data source and title, saves the
        // selection, then reloads.
        final SelectListPopView titlePopView = new SelectListPopView(getActivity(), Arrays.asList(crmHolder.titleFilters), true);
        titlePopView.setOnPopMenuListener(new SelectListPopView.onClickPopMenuListener() {
            @Override
            public void onItem(int position) {
                //设置筛选来源条件
                setFilterDataSource(position);
                saveSelectedItems();//保存当前选中数据
                loadData();//筛选类型以后，重新加载数据
            }
        });
        titlePopView.showTwo(titleView);
    }

    @OnClick(R.id.view_select_user_result_bottom_layout)
    public void clickSelectedClientLayout() {
        // Reached from the bottom bar, which is shown only in multi select; other modes ignore it.
        if (crmHolder.viewType == VIEW_TYPE_LIST_SELECT) {
            clickLookUpSelectedResult();
        }
    }

    @OnClick(R.id.view_select_user_result_bottom_tv)
    public void clickSelectedClientSubmit() {
        if (crmHolder.viewType == VIEW_TYPE_LIST_SELECT) {
            //点击选中结果
            clickSendSelectedResultAndFinish();
        }
    }

    @Override
    public void keyDown() {
        // In look-result mode back returns to the multi-select list instead of closing the
        // activity.
        if (crmHolder.viewType == VIEW_TYPE_LIST_SELECT_LOOK_RESULT) {
            //查看已选结果返回到多选界面
            clickSaveSelectedResult();
        } else {
            getActivity().finish();
        }
    }

    /**
     * 加载主数据源
     */
    protected abstract void loadData();

    /**
     * 设置传参
     */
    protected abstract void initParams();

    /**
     * 初始化视图
     */
    protected abstract void initUI();

    /**
     * 自定义定制视图
     */
    protected abstract void initCustomView();

    /**
     * 新建操作
     */
    protected abstract void clickCreate();

    /**
     * 查看当前条目详细信息
     *
     * @param position 列表中的位置
     */
    protected abstract void clickListItemLookDetail(final int position);


    /**
     * 单选item点击
     *
     * @param position 列表中的位置
     */
    private void clickListItemSelectedSingle(final int position) {
        //设置选中,更新已选内容 --单选
        for (CRMBaseHomeList.CRMBaseResultBean team : response.dataList) {
            // Clears every row, then marks the tapped one; the position indexes dataList, which
            // the adapter shows in select mode.
            team.isSelect = false;
        }
        response.dataList.get(position).isSelect = true;
        refreshListView();//当前列表选中样式调整
        clickSendSelectedResultAndFinish();//发送并结束界面
    }

    /**
     * 多选item点击
     *
     * @param position 列表中的位置
     */
    private void clickListItemSelectedMulti(final int position) {
        CRMBaseHomeList.CRMBaseResultBean itemBean = response.dataList.get(position);
        // Toggles the tapped row; for project multi select the saved list mirrors the toggle so it
        // survives filter changes.
        itemBean.isSelect = !itemBean.isSelect;

        //单独项目多选特殊处理（特殊标记项目临时数据源--切换筛选条件不会丢失）
        if (this instanceof CRMProjectHomeListFragment && !crmHolder.isSingleSelect) {
            if (crmHolder.selectProjectTempList == null) {
                crmHolder.selectProjectTempList = new ArrayList<>();//临时项目数据源
            }

            // contains and remove rely on the bean's equals, so a re-fetched copy of a saved
            // project matches it.
            if (crmHolder.selectProjectTempList.contains(itemBean)) {
                if (!itemBean.isSelect) {
                    //点击取消选中，当前数据从临时数据源中移除
                    crmHolder.selectProjectTempList.remove(itemBean);
                }
            } else if (itemBean.isSelect) {
                //添加当前数据源进入临时数据表
                crmHolder.selectProjectTempList.add((CRMProjectHomeList.ProjectBean) itemBean);
            }
        }

        setSelectedContent();//重新设置已选内容
        refreshListView();//当前列表选中样式调整
    }

    /**
     * 查看已选结果
     */
    private void clickLookUpSelectedResult() {
        // With nothing selected, tapping the bar finishes with an empty result instead of opening
        // the review.
        if (isHadSelectedItem()) {//判断是否有选中数据
            crmHolder.viewType = VIEW_TYPE_LIST_SELECT_LOOK_RESULT;
            //重新设置视图
            initCommonViews();
            //初始化title
            setTitleViewContent();
            //设置列表类型
            setListViewType();
            // initCustomView also runs at the end of setTitleViewContent, so it is called twice on
            // this path.
            initCustomView();
        } else {//没有选中item，提交空数据
            clickSaveEmptyResult();
        }
    }

    /**
     * 发送被选中结果信息并finish
     */
    private void clickSendSelectedResultAndFinish() {
        if (isHadSelectedItem()) {//判断是否有选中数据
            // isSendResult chooses the channel: the activity result under "bundle_result_data", or
            // an EventBus post; both paths then finish the activity.
            if (crmHolder.isSendResult) {
                Intent intent = new Intent();
                intent.putExtra("bundle_result_data", getSendSelectedResult());//携带选择信息
                getActivity().setResult(Activity.RESULT_OK, intent);
            } else {
                //EventBus发送结果并finish
                CRMCommonSelectedEvent baseEvent = getSendSelectedResult();
                EventBus.getDefault().post(baseEvent);
            }

            //关闭当前界面
            getActivity().finish();

        } else {//没有选中item，提交空数据
            clickSaveEmptyResult();
        }
    }

    /**
     * 保存当前选中数据并返回选择界面
     */
    private void clickSaveSelectedResult() {
        // Switching back to select mode and calling setListViewType re-marks dataList from
        // cloneList, so items removed in the review become unselected.
        crmHolder.viewType = VIEW_TYPE_LIST_SELECT;
        initCommonViews();//重新设置视图
        //初始化Title
        setTitleViewContent();
        setListViewType();
        initCustomView();
    }

    /**
     * 提交一个空结果，并finish
     */
    private void clickSaveEmptyResult() {
        // Carries only the request code, so the receiver can tell an empty selection from another
        // request's reply.
        CRMCommonSelectedEvent resultEvent = new CRMCommonSelectedEvent(crmHolder.requestCode);

        // Same channel choice as a normal submit, so the caller gets a reply either way.
        if (crmHolder.isSendResult) {
            Intent intent = new Intent();
            intent.putExtra("bundle_result_data", resultEvent);//携带选择信息
            getActivity().setResult(Activity.RESULT_OK, intent);
        } else {
            //EventBus发送结果并finish
            EventBus.getDefault().post(resultEvent);
        }

        //关闭当前界面
        getActivity().finish();
    }


}
