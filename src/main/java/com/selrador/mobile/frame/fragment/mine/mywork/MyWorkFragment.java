/*
 * Shows the user's pending work items for one selected company as a pull-to-refresh, pageable list
 * split into four tab categories. onCreate registers with EventBus. initUI reads the user's
 * companies from the local database: with none it shows a create-company panel, otherwise it
 * builds the views, asks for work counts for every company and loads the first page. Requests go
 * out through NetOAWorkControl, and the replies come back as EventBus events handled on the main
 * thread. Count replies set tab badges and each company's HasWork flag, and list replies replace
 * or extend datas. Two tab bars, the list header and a floating copy, mirror each other's
 * selection, and both drive the shared workType, search, companyID and isRefresh state that
 * loadData reads.
 */
package com.selrador.mobile.frame.fragment.mine.mywork;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetOAWorkControl;
import com.selrador.mobile.admin.updateData.SynMyFlag;
import com.selrador.mobile.frame.adatper.MyWorkAdapter;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.OABaseHeadView;
import com.selrador.mobile.frame.widget.SelectCompanyPopView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.mywork.MineWorkList;
import com.selrador.mobile.module.internet.mywork.MineWorkNember;
import com.selrador.mobile.module.table.ComapnyExpriedCheckT;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.ScreenUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWorkFragment extends BaseFragment {


    @Bind(R.id.frg_oa_base_single_tab_title)
    CommonTitleView commonTitleView;

    @Bind(R.id.refresh_listview)
    PullableListView listView;

    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    /**
     * The floating tab bar, which the scroll listener shows only once the list has scrolled 40dp.
     */
    @Bind(R.id.frg_oa_base_single_tab_hand)
    OABaseHeadView oaHandView ;

    private MyWorkAdapter adapter;
    private SelectCompanyPopView popView;

    /**
     * Backing list shared with the adapter. It is cleared and appended in place so the adapter
     * sees every change after notifyDataSetChanged.
     */
    private List<MineWorkList.WorkBean> datas;

    /**
     * Header row of the list, built in code; it holds the search box and the count badges.
     */
    protected OABaseHeadView baseHeadView;
    private MineWorkNember.Response result;
    /**
     * Selected company: every list request, count check and item click uses it.
     */
    private int companyID;
    /**
     * Remembers whether the last request was a refresh, so the list reply handler knows whether to
     * replace or append.
     */
    private boolean isRefresh;
    /**
     * Sent as SearchText; an empty string means no filter.
     */
    private String search;
    /**
     * Index of the selected tab, 0 to 3, sent as WorkType.
     */
    private int workType;
    @Bind(R.id.frg_work_home_creat_layout)
    RelativeLayout creatLayout;
    @Bind(R.id.frg_work_home_creat_hint)
    TextView creatHintTv;
    @Bind(R.id.frg_work_home_creat)
    TextView creatTv;

    /**
     * A label's index is the workType value and also the badge index used by updateNumberUI and
     * clearUINumber.
     */
    private String[] tabs = {"待审批的", "待汇报的", "待点评的", "我跟进的"};

    /**
     * Same order as the rows of the company popup, so a popup position indexes this list.
     */
    private List<CompanyT> companyList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps both response handlers live for
        // the fragment's whole life, not just while its view is shown.
        EventBus.getDefault().register(this);
        workType = 0;
        search = "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_work;
    }
    @Override
    protected void initTitle(String title) {
        // The title argument is not used. The second title starts as the configured company's
        // short name and is replaced when another company is picked.
        commonTitleView.setTitleStr("工作");
        commonTitleView.setTitleDownArrow(true);
        commonTitleView.setSecondTitleStr(UserConfig.getInstance().getCompanyConfig().ShortName);
        commonTitleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble) {

            }

            @Override
            public void clickTitle(boolean isNoDouble) {
                showPopCompany();
            }
        });
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Companies owned by the current user sign; an empty or null result leaves every list view
        // uninitialised and shows only the create panel.
        companyList = DbUtils.query_CompanyAll_ByUserSign(UserConfig.getInstance().getUserSign());
        if (companyList != null && companyList.size() > 0) {
            closeTipsDialog();
            companyID = UserConfig.getInstance().getCompanyConfig().CompanyID;
            // initHeadView must run before initListView, because initListView adds baseHeadView as
            // the list header.
            initHeadView();
            initHandView() ;
            initListView();
            // Counts are requested for every company, not just the selected one, so the popup can
            // flag companies with work. The same ID goes in both arguments; the count handler
            // updates badges only when a reply's eventTag equals companyID.
            for (CompanyT companyT : companyList) {
                NetOAWorkControl.GET_MY_WORK_COUNT(companyT.CompanyID, companyT.CompanyID);
            }
            loadData(true);
        } else {
            showTipsDialog();
        }
    }

    private void initHandView() {
        // The floating bar drops its search view, so searching happens only through the list
        // header.
        oaHandView.removeView(oaHandView.getSearchView());
        oaHandView.initView(tabs);
        oaHandView.setListener(new OABaseHeadView.TabChangeListener() {
            @Override
            public void changed(int position) {
                // Clearing at once stops the old tab's items from showing while the new page
                // loads. notifyUI then moves the other bar to the same tab.
                if (datas.size() > 0) {
                    datas.clear();
                    adapter.notifyDataSetChanged();
                }
                if(baseHeadView != null){
                    baseHeadView.notifyUI(position,false);
                }
                workType = position;
                loadData(true);
            }
        });
    }

    private void initHeadView() {
        baseHeadView = new OABaseHeadView(getActivity());
        baseHeadView.initView(tabs);
        baseHeadView.setListener(new OABaseHeadView.TabChangeListener() {
            @Override
            public void changed(int position) {
                if (datas.size() > 0) {
                    datas.clear();
                    adapter.notifyDataSetChanged();
                }
                if(oaHandView != null){
                    oaHandView.notifyUI(position,false);
                }
                workType = position;
                loadData(true);
            }
        });
        baseHeadView.getSearchView().setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void onTouchSearchLayout() {

            }

            @Override
            public void onClickSearch() {
                // An empty entry only shows a toast and sends no request. Otherwise the loading
                // dialog opened here is closed by the list reply handler.
                search = baseHeadView.getSearchView().getInputText();
                if (TextUtils.isEmpty(search)) {
                    ToastUtils.showToast(getActivity(), "搜索内容为空");
                } else {
                    DialogUtils.get().showLoadDialog(getActivity(),"搜索中");
                    loadData(true);
                }
            }

            @Override
            public void onClickCancel() {
                // Cancelling drops the filter and reloads page one of the current tab.
                search = "";
                loadData(true);
            }

            @Override
            public void editTextChanged() {

            }
        });
    }

    private void showPopCompany() {
        // The popup is built once over companyList itself, so HasWork changes made by the count
        // handler appear after noticeChange.
        if (popView == null) {
            popView = new SelectCompanyPopView(getActivity(), companyList);
            popView.setWork(true);
            popView.setOnPopMenuListener(new SelectCompanyPopView.onClickPopMenuListener() {
                @Override
                public void onItem(int position) {
                    // Switching company keeps the current tab and search text, refreshes that
                    // company's counts and reloads page one.
                    popView.setPosition(position);
                    commonTitleView.setSecondTitleStr(companyList.get(position).ShortName);
                    companyID = companyList.get(position).CompanyID;
                    NetOAWorkControl.GET_MY_WORK_COUNT(companyID, companyID);
                    loadData(true);
                }
            });
        }
        popView.show(commonTitleView);
    }

    private void initListView() {
        datas = new ArrayList<>();

        adapter = new MyWorkAdapter(getActivity(), datas);
        // The header is added before setAdapter, the order older ListView versions require for
        // header views.
        listView.addHeaderView(baseHeadView);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down refresh updates the badges as well as the list. A pull-up only
                // appends the next page.
                NetOAWorkControl.GET_MY_WORK_COUNT(companyID, companyID);
                loadData(true);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadData(false);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header view sits at position 0 and has no data item
                if (position < 1 || position > datas.size()) {
                    return;
                }
                // 到期判断
                CompanyT companyT = DbUtils.query_Company_By_CompanyID(companyID);
                // Only private-cloud companies are checked, and any non-zero status stops the item
                // from opening.
                if (companyT.PrivateCloud == 1) {
                    int status = ComapnyExpriedCheckT.checkCompanyExpiredate(companyID, getActivity());
                    if (status != 0) {
                        return;
                    }
                }

                Bundle bundle = new Bundle();
                bundle.putInt("ID", 535);
                bundle.putInt("bundle_company_id", companyID);
                // The item at list position p is datas[p - 1] because of the header offset.
                bundle.putInt("key_ordertype", datas.get(position - 1).OrderType);
                bundle.putLong("key_docentry", datas.get(position - 1).DocEntry);
                StartUtils.GoForResult(MyWorkFragment.this, bundle, 100);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int y = getScrollY();
                // Scrolled 40dp or more shows the floating tab bar; less hides it.
                if (y >= ScreenUtils.dp2px(getActivity(), 40)) {
                    oaHandView.setVisibility(View.VISIBLE);
                } else {
                    oaHandView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Estimates the list's scroll offset from the first visible child: its hidden top part plus
     * the rows above it, each counted at that child's height. Example: first visible position 2,
     * child height 100px, top -30 gives 30 + 200 = 230.
     */
    public int getScrollY() {
        int y = 0;
        View c = listView.getChildAt(0); //屏幕内可见的第一个item
        if (c != null) {
            y = -c.getTop() + listView.getFirstVisiblePosition() * c.getHeight();
        }
        return y;
    }

    private void loadData(boolean isRefresh) {
        this.isRefresh = isRefresh;

        MineWorkList.Request request = new MineWorkList.Request();
        request.WorkType = workType;

        request.SearchText = search;
        // A refresh sends an empty PageDate and UpSlide 0. Loading more sends UpSlide 1 and the
        // last item's Date as the page cursor; with no items, PageDate is left at the request's
        // default.
        if (isRefresh) {
            request.PageDate = "";
            request.UpSlide = 0;
        } else {
            request.UpSlide = 1;
            if (datas.size() > 0) {
                request.PageDate = datas.get(datas.size() - 1).Date;
            }
        }
        NetOAWorkControl.POST_MY_WORK_LIST(companyID, request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MineWorkNember.Response result) {
        // Replies with a non-zero Code change nothing.
        if (result.Code == 0) {
            if (result.eventTag == companyID) {
                this.result = result;
                updateNumberUI();
            }

            // A company gets HasWork true only when a matching reply entry has a non-empty Items
            // list. Companies missing from the reply keep their old flag.
            for (CompanyT companyT : companyList) {
                for (MineWorkNember.ResultBean resultBean : result.Result) {
                    if (resultBean.CompanyID == companyT.CompanyID) {
                        companyT.HasWork = resultBean.Items != null && resultBean.Items.size() > 0;
                    }
                }
            }
            if (popView != null)
                popView.noticeChange();
        }
    }

    /**
     * Zeroes all four badges, then fills them from the first reply entry for companyID with
     * non-null Items. Each item's WorkType picks the tab. Example: Items [{WorkType 1, Count 3}]
     * leaves badge 1 at 3 and the rest at 0.
     */
    private void updateNumberUI() {
        clearUINumber();
        for (MineWorkNember.ResultBean resultBean : result.Result) {
            if (resultBean.CompanyID != companyID || resultBean.Items == null) {
                continue;
            }
            for (MineWorkNember.ItemsBean itemBean : resultBean.Items) {
                baseHeadView.setRedNumber(itemBean.WorkType, itemBean.Count);
            }
            break;
        }
    }

    private void clearUINumber() {
        // 4 matches the number of tabs.
        for (int i = 0; i < 4; i++) {
            if(baseHeadView != null)
                baseHeadView.setRedNumber(i, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MineWorkList.Response result) {
        // The refresh spinner and loading dialog are ended before the Code check, so a failed
        // reply still stops them.
        RefreshLayoutUtils.refreshEnd(refreshLayout, 0);
        DialogUtils.get().closeLoadDialog();
        if (result.Code == 0) {
            // ReadOver 1 disables pull-up loading; any other value keeps it on.
            listView.setIsCanLoad(result.ReadOver == 1 ? false : true);
            // A refresh replaces the items, and a load-more appends to them.
            if (datas.size() > 0 && isRefresh) {
                datas.clear();
            }
            if (result.Result != null
                    && result.Result.size() > 0) {
                datas.addAll(result.Result);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void showTipsDialog() {
        // Shown when the user has no company; the list views are never initialised in this case.
        creatLayout.setVisibility(View.VISIBLE);
        creatHintTv.setText("您还没有创建公司，请先创建公司！");
        creatTv.setText("创建公司");
        creatTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("bundle_create_or_info", 100);
                bundle.putString("title", "创建");
                bundle.putInt("bundle_window_type", 32);
                // Starts the company creation screen and closes this activity.
                StartUtils.Go(getActivity(), bundle, 501);
                getActivity().finish();
            }
        });
        // The empty listener makes the panel clickable, so it takes taps meant for views beneath
        // it.
        creatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    private void closeTipsDialog() {
        creatLayout.setVisibility(View.GONE);
    }

    @Override
    protected void reset() {
        // After the base reset, a SynMyFlag run is started with both arguments null.
        super.reset();
        new SynMyFlag().start(null,null);
    }
}
