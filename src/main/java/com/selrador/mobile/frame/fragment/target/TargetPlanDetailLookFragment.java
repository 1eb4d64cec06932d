/*
 * Shows one user's plan items for a given company, project and task, with a header card and a
 * pull-to-refresh list. initUI registers on EventBus, reads the arguments and sets up the list and
 * the refresh layout. The detail request is sent on every resume and on every pull-down, and its
 * response comes back as an EventBus event on the main thread. A zero result code stores the bean
 * and refreshes both views. When the viewed user sign equals the logged-in user's, tapping a row
 * opens the edit screen and a long press deletes the row after confirmation, then reloads. reset
 * posts the new item count back through the argument event if it changed.
 */
package com.selrador.mobile.frame.fragment.target;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetTargetControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.fragment.target.adapter.PlanListAdapter;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.target.targetplan.TargetUserCardView;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.event.TargetProgressPlanCountEvent;
import com.selrador.mobile.module.internet.target.entity.TargetProgressBean;
import com.selrador.mobile.module.internet.target.net.TargetPlanUserDetailItemDel_Net;
import com.selrador.mobile.module.internet.target.net.TargetPlanUserDetail_Net;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.RefreshLayoutUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import jp.solterel.refreshlibrary.pullableview.PullToRefreshLayout;
import jp.solterel.refreshlibrary.pullableview.PullableListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：用于查看具体某人的具体目标计划；
 */
public class TargetPlanDetailLookFragment extends BaseFragment
{
    @Bind(R.id.fragment_target_plan_detial_look_title_view)
    CommonTitleView titleView;

    @Bind(R.id.refresh_listview_layout)
    PullToRefreshLayout refreshLayout;

    @Bind(R.id.refresh_listview)
    PullableListView listView;

    @Bind(R.id.fragment_target_plan_detial_look_head_card_view)
    TargetUserCardView userCardView;

    /**
     * Taken from the arguments and may be null. reset compares its count with the adapter's and
     * posts it only when the two differ.
     */
    private TargetProgressPlanCountEvent planHolder;

    private PlanListAdapter adapter;
    /**
     * Holds the latest successful result and stays null until one arrives. Click handlers index
     * its PlanDetail by row position, because the adapter is filled from that same list.
     */
    private TargetProgressBean planDataBean;

    private long userSign;
    private int companyId;
    private long projectId;
    private long taskCode;

    private Bundle bundle;

    @Override
    protected Fragment getFragment()
    {
        return this;
    }

    @Override
    protected int getLayout()
    {
        return R.layout.fragment_target_plan_detial_look;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView)
    {
        // Both @Subscribe result handlers depend on this registration. reset undoes it.
        EventBus.getDefault().register(this);

        getBundleData();

        initListView();
        initRefreshLayout();
    }

    @Override
    protected void initTitle(String titleText)
    {
        // Picks a different title mode when the viewed user is not the logged-in user.
        if (userSign != UserConfig.getInstance().getUserSign())
        {
            titleView.initView(0);
        }
        else
        {
            titleView.initView(1);
        }

        titleView.setTitleListener(new CommonTitleView.OnTitleListener()
        {
            @Override
            public void clickLeft(boolean isNoDouble)
            {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isNoDouble)
            {
                if (isNoDouble)
                {
                    // Uses the same keys as shouldEditPlanItem but carries no plan item, so the
                    // opened screen receives no existing entry.
                    Bundle bundle = new Bundle();
                    bundle.putInt("bundle_company_id", companyId);
                    bundle.putLong("bundle_user_sign", userSign);
                    bundle.putLong("bundle_target_project_id", projectId);
                    bundle.putLong("bundle_target_task_id", taskCode);

                    StartUtils.Go(getActivity(), bundle, 134);
                }
            }

            @Override
            public void clickTitle(boolean isNoDouble)
            {

            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Reloading on every resume means returning from the edit screen shows fresh data.
        requestGetPlanDeatilData();
    }

    @Override
    protected void reset()
    {
        super.reset();

        if (planHolder != null)
        {
            // Example: the holder says 3, and after a delete the adapter shows 2. The count
            // becomes 2 and the event is posted. If both are still 3, nothing is posted.
            if (planHolder.count != adapter.getCount())
            {
                planHolder.count = adapter.getCount();

                EventBus.getDefault().post(planHolder);
            }
        }

        EventBus.getDefault().unregister(this);
    }

    private void getBundleData()
    {
        bundle = getArguments();

        userSign = getUserSign();
        companyId = getCompanyID();

        // getSerializable gives null when the key is absent, and reset then skips the count post.
        planHolder = (TargetProgressPlanCountEvent) bundle.getSerializable("bundle_target_progress_plan_holder_bean");
        // Bundle.getLong returns 0 for a missing key.
        projectId = bundle.getLong("bundle_target_project_id");
        taskCode = bundle.getLong("bundle_target_task_id");

        LogUtils.Solterel("userSign = " + userSign + ";\n" +
                "companyId = " + companyId + ";\n" +
                "projectId = " + projectId + ";\n" +
                "taskCode = " + taskCode + ";\n" +
                "planHolder = ", planHolder);
    }

    private void initListView()
    {
        // The adapter starts empty, and updateViews fills it from each successful response.
        adapter = new PlanListAdapter(getActivity(), null);
        listView.setAdapter(adapter);
        // Only pull-down refresh is enabled, which matches the empty onLoadMore below.
        listView.setIsCanLoad(false);
        listView.setIsCanRefresh(true);
        listView.setDividerHeight(0);

        // Edit and delete handlers are attached only for the logged-in user's own plans. Other
        // users' lists stay read-only.
        if (userSign == UserConfig.getInstance().getUserSign())
        {
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
            {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id)
                {
                    DialogUtils.get().showTipsDialog(getActivity(), getString(R.string.you_should_delete), new DialogUtils.TipsCallBack()
                    {
                        @Override
                        public void positiveClick()
                        {
                            shouldDeletePlanItem(position);
                        }
                    });
                    // Returning true consumes the long press, so the item click handler does not
                    // also fire.
                    return true;
                }
            });

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    shouldEditPlanItem(position);
                }
            });
        }
    }

    private void initRefreshLayout()
    {
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
            {
                // This resends the same detail request. The refresh indicator is ended in
                // resultGetPlanDeatilData.
                requestGetPlanDeatilData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
            {

            }
        });
    }

    private void updateViews()
    {
        // Until a successful response arrives, the card and the list are left untouched.
        if (planDataBean != null)
        {
            userCardView.setVisibility(View.VISIBLE);
            userCardView.setData(planDataBean);

            adapter.update(planDataBean.PlanDetail);
        }
    }

    private void shouldDeletePlanItem(int position)
    {
        // The delete is sent with the selected plan item's Code, not with the task's field value.
        requestDeletePlanItem(planDataBean.PlanDetail.get(position).Code);
    }

    private void shouldEditPlanItem(int position)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_company_id", companyId);
        bundle.putLong("bundle_user_sign", userSign);
        bundle.putLong("bundle_target_project_id", projectId);
        bundle.putLong("bundle_target_task_id", taskCode);
        bundle.putSerializable("bundle_target_plan_list_item", planDataBean.PlanDetail.get(position));

        StartUtils.Go(getActivity(), bundle, 134);
    }

    private void requestGetPlanDeatilData()
    {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        // The response is not returned here. It arrives later as an event handled by
        // resultGetPlanDeatilData.
        NetTargetControl.GET_SUBTASK_DETAIL(companyId, projectId, taskCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultGetPlanDeatilData(TargetPlanUserDetail_Net.Response result)
    {
        DialogUtils.get().closeLoadDialog();
        // This runs before the code check, so the pull-down state is ended for failing responses
        // too.
        RefreshLayoutUtils.refreshEnd(refreshLayout, result.Code);

        LogUtils.Solterel("返回数据:\n", result);

        // Only code 0 replaces the data. Any other code leaves the previous list on screen.
        if (result.Code == 0)
        {
            planDataBean = result.Result;

            updateViews();
        }
    }

    /**
     * The parameter hides the taskCode field. It carries the plan item's Code, while the field is
     * not sent with this request.
     */
    private void requestDeletePlanItem(long taskCode)
    {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        NetTargetControl.DELETE_SUBTASK_PLAN(companyId, projectId, taskCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultDeletePlanItem(TargetPlanUserDetailItemDel_Net.Response result)
    {
        DialogUtils.get().closeLoadDialog();

        LogUtils.Solterel("返回数据:\n", result);

        if (result.Code == 0)
        {
            ToastUtils.showToast(getActivity(), getString(R.string.delete_success));

            // Reloading after a delete updates the adapter count that reset later reports through
            // planHolder.
            requestGetPlanDeatilData();
        }
    }
}
