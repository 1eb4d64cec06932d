/*
 * Shows the work groups of one company as a searchable, pull-to-refresh list and opens a group's
 * chat when a row is tapped. Requests are sent through NetOAControl, and the reply comes back
 * later as an EventBus event that listResult handles on the main thread, so the fragment registers
 * in onCreate and unregisters in reset. The fields isGetNew, dataPoint and searchText hold the
 * shared paging state: each trigger sets them, loadData copies them into the request, and
 * listResult reads isGetNew again to decide whether to replace the rows or append to them.
 */
package com.selrador.mobile.frame.fragment.work.oagroup.affair;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.quadatra.widget.searchview.SearchView;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetOAControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.module.internet.oa.WorkGrpList;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;

import java.util.ArrayList;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 处理事务
 */
public class OAAffairListFragment extends BaseFragment {

    private int companyID;//公司ID

    @Bind(R.id.frg_affair_search)
    SearchView searchView;
    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.refresh_listview)
    PullableListView listView;

    private List<WorkGrpList.ResultBean> datas;//数据集合
    private OAAffairAdapter affairAdapter;//群组列表适配器
    /**
     * 1 asks for a fresh first page and 0 for the next page after dataPoint; it is read both when
     * a request is sent and when the reply arrives.
     */
    private int isGetNew;
    /**
     * Paging cursor taken from the server's reply to the last non-empty page.
     */
    private long dataPoint;
    private String searchText;//搜索

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        Bundle bundle = getBundle();
        if (bundle != null) {
            companyID = bundle.getInt("bundle_company_id");
        }

        isGetNew = 1;
        dataPoint = 0;
        searchText = "";
    }


    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.frg_affair_list;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        initSearchView();
        initListView();
        // loadData runs after initListView so that datas and the adapter exist before any reply
        // reaches listResult.
        loadData();
    }

    @Override
    protected void reset() {
        super.reset();
        EventBus.getDefault().unregister(this);
    }

    private void initSearchView() {
        searchView.setSearchListener(new SearchView.onSearchInputListener() {
            @Override
            public void onTouchSearchLayout() {
            }

            @Override
            public void editTextChanged() {
            }

            @Override
            public void onClickCancel() {
                // Cancelling clears the filter and reloads from a fresh first page.
                searchText = "";
                isGetNew = 1;
                loadData();
            }

            @Override
            public void onClickSearch() {
                searchText = searchView.getInputText();
                isGetNew = 1;
                loadData();
            }
        });
    }

    private void initListView() {

        datas = new ArrayList<>();
        // The adapter wraps this same list, so listResult changes datas in place and then notifies
        // the adapter instead of replacing the list.
        affairAdapter = new OAAffairAdapter(getActivity(), datas);
        listView.setAdapter(affairAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WorkGrpList.ResultBean bean = affairAdapter.getItem(position);
                if (bean != null) {
                    StartUtils.GoOAGroupChat(getActivity(), companyID, bean.DocEntry, bean.Subject);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                isGetNew = 1;
                loadData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                isGetNew = 0;
                loadData();
            }
        });
    }

    private void loadData() {
        WorkGrpList.Request request = new WorkGrpList.Request();
        request.IsGetNew = isGetNew;
        // A fresh load always resets the cursor. For example, a refresh sends IsGetNew 1 with
        // DataPoint 0; if that reply carried DataPoint 20, the next load-more sends IsGetNew 0
        // with DataPoint 20.
        request.DataPoint = isGetNew == 1 ? 0 : dataPoint;
        request.SearchText = searchText;
        NetOAControl.POST_OAWORKGRP_LIST(companyID, request);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listResult(WorkGrpList.Response result) {
        RefreshLayoutUtils.refreshRecover(refreshLayout, result.Code);

        if (isGetNew == 1) {
            datas.clear();
        }

        // An empty or null page keeps the old cursor and the rows already shown, so after a fresh
        // load that returns no results the list ends up empty.
        if (result.Result != null && result.Result.size() > 0) {
            dataPoint = result.DataPoint;
            datas.addAll(result.Result);
        }
        affairAdapter.notifyDataSetChanged();

    }
}
