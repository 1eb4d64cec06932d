/*
 * Shows the progress detail of one target node as a single expandable list entry. initUI registers
 * on the event bus, reads the company, project and node IDs, builds the list and the
 * pull-to-refresh handler, then sends the detail request. The response arrives as an event on the
 * main thread and closes the loading dialog. It also ends the refresh and, on Code 0, replaces the
 * list with the returned item. A pull-to-refresh and a successful report both repeat the same
 * request, so each reload rebuilds the whole list.
 */
package com.selrador.mobile.frame.fragment.target;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetTargetControl;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.TargetProgressCommentCountEvent;
import com.selrador.mobile.module.event.TargetProgressPlanCountEvent;
import com.selrador.mobile.module.event.TargetProgressReportCountEvent;
import com.selrador.mobile.module.internet.target.entity.TargetProgressBean;
import com.selrador.mobile.module.internet.target.net.TargetPlanUserDetail_Net;
import com.selrador.mobile.module.internet.units.UnitManager;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 功能（目标 - 节点进度详情）
 */
public class TargetProgressDetailFragment extends TargetProgressFragment {

    /**
     * Read from the "bundle_target_task_id" argument and sent with the company and project IDs on
     * every detail request.
     */
    private long taskCode;                                  // 节点ID

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Registers before the request is sent so that resultGetPlanDeatilData can receive the
        // response event.
        EventBus.getDefault().register(this);

        // Order matters: collections must exist before initListView hands them to the adapter, and
        // the IDs must be read before the first request.
        initParams();
        getBundleData();
        initPopInputLayout();
        initListView();
        initRefreshLayout();

        requestGetPlanDetailData();
    }

    @Override
    protected void initTitle(String title) {
        // The title text is fixed here and the title argument is not used.
        titleView.initView(0);
        titleView.setTitleStr(getString(R.string.target_im_detail_list));
    }

    @Override
    protected void resultReport() {    // 消息发送成功，请求最新数据
        requestGetPlanDetailData();
    }

    /**
     * Creates fresh collections and count holders whenever the UI is initialised; groupList and
     * childMap are the same instances later given to the adapter and refilled by setListViewData.
     */
    private void initParams() {
        groupList = new ArrayList<>();
        childMap = new HashMap<>();
        atUsers = new ArrayList<>();
        planHolder = new TargetProgressPlanCountEvent();
        commentHolder = new TargetProgressCommentCountEvent();
        reportHolder = new TargetProgressReportCountEvent();
    }

    private void getBundleData() {
        bundle = getArguments();

        companyId = getCompanyID();
        // Bundle.getLong returns 0 for a missing key, so absent IDs are sent as 0.
        projectId = bundle.getLong("bundle_target_project_id");
        taskCode = bundle.getLong("bundle_target_task_id");

        // Drops the previous unit cache before loading unit data for this company and the current
        // user sign.
        UnitManager.clearLastCache();
        UnitManager.getInstance().initUnitData(companyId, UserConfig.getInstance().getUserSign());

        LogUtils.Solterel("公司ID = " + companyId + "； 方案ID = " + projectId + "； 节点ID = " + taskCode);
    }

    private void initListView() {
        listView.setFocusable(false);
        progressAdapter = new TargetProgressListAdapter(getActivity());
        listView.setAdapter(progressAdapter);

        // Loading more is disabled because the list only ever holds the single detail item.
        listView.setIsCanLoad(false);

        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group clicks, so taps cannot expand or collapse the
                // single group.
                return true;
            }
        });

        progressAdapter.setDataList(groupList, childMap);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                requestGetPlanDetailData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });
    }

    /**
     * Example: result R gives groupList ["TargetProgressDetailFragment"] and childMap
     * {"TargetProgressDetailFragment": [R]}; the key string only has to match in both collections.
     */
    private void setListViewData(TargetProgressBean result) {
        groupList.clear();
        childMap.clear();

        List<TargetProgressBean> tempList = new ArrayList<>();
        tempList.add(result);

        groupList.add("TargetProgressDetailFragment");
        childMap.put("TargetProgressDetailFragment", tempList);

        progressAdapter.setDataList(groupList, childMap);
    }

    private void requestGetPlanDetailData() {
        // Shown on pull-to-refresh as well; resultGetPlanDeatilData closes it whatever the result
        // code.
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        // Nothing is returned here; the reply arrives as a TargetPlanUserDetail_Net.Response
        // event.
        NetTargetControl.GET_SUBTASK_DETAIL(companyId, projectId, taskCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultGetPlanDeatilData(TargetPlanUserDetail_Net.Response result) {
        DialogUtils.get().closeLoadDialog();
        // Called before the Code check so the refresh indicator stops on failures too.
        RefreshLayoutUtils.refreshEnd(refreshLayout, result.Code);

        LogUtils.Solterel("返回数据:\n", result);
        if (result.Code == 0) {
            // The returned ID replaces projectId, so later reloads send the server's value.
            projectId = result.Result.ID;
            setListViewData(result.Result);
        }
    }

}
