/*
 * Drives the task form for viewing or editing an existing task node, or for creating a new task
 * under a parent node. initShowView reads the bundle and hides the rows tasks do not use. Mode
 * index 0 then fetches the node and fills the form when resultNodeData receives it, while index 1
 * prefills a new task from the parent bean. mCreatePostBean is the shared state that submit posts,
 * and replies return through EventBus subscribers on the main thread.
 */
package com.selrador.mobile.frame.fragment.target;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetTargetControl;
import com.selrador.mobile.module.entity.DialogTextBean;
import com.selrador.mobile.module.internet.target.entity.TargetBaseBean;
import com.selrador.mobile.module.internet.target.entity.TargetOprTargetCreate;
import com.selrador.mobile.module.internet.target.net.TargetSplitNodeCreate_Net;
import com.selrador.mobile.module.internet.target.net.TargetSplitNodeData_Net;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName: CreateTaskFragment
 * @Description: 任务 创建、查看详情、编辑目标
 */
public class CreateTaskFragment extends CreateTargetBaseFragment {

    /**
     * Holds the parent node when creating, and is replaced by the fetched node when editing.
     */
    private TargetBaseBean nodeBean;

    public static CreateTaskFragment getInstance(Context context, int activityIndex, Bundle bundle) {
        CreateTaskFragment fragment = new CreateTaskFragment();
        fragment.viewTpye = activityIndex;
        fragment.mContext = context;
        fragment.bundle = bundle;
        return fragment;
    }

    @Override
    protected void initShowView() {
        getBundleData();
        initDefaultView();

        switch (viewTpye) {
            case 0:
                // Without a bundle, mode 0 sends no request and the form stays at its defaults.
                if (bundle != null) {
                    // These keys are read here directly, because getBundleData stores only the
                    // project ID and the bean.
                    long id = bundle.getLong("bundle_target_project_id");
                    long nodeId = bundle.getLong("bundle_target_split_node_code");
                    requestNodeData(id, nodeId);
                }

                break;
            case 1:
                initCreateTask();
                break;
            default:
                break;
        }
    }

    /**
     * @Description: 初始化默认设置
     */
    private void initDefaultView() {
        // Marks the form as a task (the target fragment uses 1) and hides the principal,
        // participant, report and other rows that tasks do not use.
        targetType = 2;
        itemViewTotal.setVisibility(View.GONE);
        itemViewPrincipal.setVisibility(View.GONE);
        itemViewParticipant.setVisibility(View.GONE);
        itemViewReport.setVisibility(View.GONE);
        itemViewPublic.setVisibility(View.GONE);
    }

    private void getBundleData() {
        // Without a bundle, the project ID and parent bean stay unset, so initCreateTask then
        // fills nothing.
        if (bundle == null) {
            return;
        }
        nodeBean = (TargetBaseBean) bundle.getSerializable("bundle_target_project_bean");
        mCreatePostBean.ID = bundle.getLong("bundle_target_project_id");
    }


    /** 按钮点击事件 */
    @Override
    protected void onClickSubmit() {
        // Unlike the target form, only input validity is checked before posting; there is no
        // responsible-user check.
        if (isInputValid()) {
            // 输入参数是否正确
            requestPostNode();
        }
    }

    @Override
    protected void Destroy() {
        super.Destroy();
    }


    private void initCreateTask() {
        titleView.setTitleStr(getString(R.string.target_create_task));
        if (nodeBean != null) {
            // The new task sits under the parent's Code, gets Code 0 and NodeType 1, and inherits
            // the parent's date type, calculation type, unit and quantities; its type picker is
            // then locked.
            mCreatePostBean.ParentCode = nodeBean.Code;
            mCreatePostBean.Code = 0L;
            mCreatePostBean.NodeType = 1;
            mCreatePostBean.DateType = nodeBean.DateType;
            setDateTypeList(dateType);
            setCategoryDetail();

            mCreatePostBean.CalcType = nodeBean.CalcType;
            mCreatePostBean.Unit = nodeBean.Unit;
            setTypeDetail();
            setTypeClickable(false);

            mCreatePostBean.UnitUnSplitQtyStr = nodeBean.UnitUnSplitQtyStr;
            setGoalHintText();
            mCreatePostBean.UnitQty = nodeBean.UnitQty;
            setGoalDetail();
            setAverageDetail();

            // Plan type 0 goes with the average toggle checked, the same pairing the detail view
            // uses.
            mCreatePostBean.PlanType = 0;
            itemViewAverage.toggleBtn.setCheck(true);
        }
    }

    /**
     * @Description: 时间类型集合
     */
    private void setDateTypeList(int type) {
        // Fall-through adds the given period and all shorter ones, ending with day: 3 gives month,
        // week and day, while 5 gives day only.
        switch (type) {
            case 1:
                dateTypeList.add(new DialogTextBean(1, mContext.getString(R.string.year_)));
            case 2:
                dateTypeList.add(new DialogTextBean(2, mContext.getString(R.string.quater_)));
            case 3:
                dateTypeList.add(new DialogTextBean(3, mContext.getString(R.string.month_)));
            case 4:
                dateTypeList.add(new DialogTextBean(4, mContext.getString(R.string.week_)));
            case 5:
                dateTypeList.add(new DialogTextBean(5, mContext.getString(R.string.day_)));
                break;
            default:
                break;
        }
        // The calculation choices are appended on every call.
        cacleTypeList.add(new DialogTextBean(0, mContext.getString(R.string.select_null)));
        cacleTypeList.add(new DialogTextBean(1, mContext.getString(R.string.select_number)));
        cacleTypeList.add(new DialogTextBean(2, mContext.getString(R.string.select_percent)));
        cacleTypeList.add(new DialogTextBean(3, mContext.getString(R.string.select_money)));
    }

    /** 显示任务的view */
    private void initShowTask() {
        titleView.setTitleStr(getString(R.string.target_task_detail));
        if (nodeBean != null) {
            // The form now edits the fetched bean object itself.
            mCreatePostBean = nodeBean;
            setDateTypeList(dateType);
            setCategoryDetail();
            setCaptionDetail();
            setTimeDetail();
            setAverageDetail();
            setTypeDetail();
            setGoalDetail();
            setRemarkDetail();
            // The toggle is checked only when PlanType is 0.
            itemViewAverage.toggleBtn.setCheck(mCreatePostBean.PlanType == 0 ? true : false);
            setExecUserDetail();
        }
    }

    /**
     * @Description: 请求接口数据
     */
    private void requestNodeData(long id, long nodeId) {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        NetTargetControl.GET_NODE_DETAIL(companyId, id, nodeId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultNodeData(TargetSplitNodeData_Net.Response result) {
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", result);
        // The dialog closes for any reply, but only Code 0 shows the task.
        if (result.Code == 0) {
            nodeBean = result.Result;
            initShowTask();
        }
    }

    /**
     * @Description: 发送数据到服务器
     */
    private void requestPostNode() {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        TargetOprTargetCreate taskCreate = new TargetOprTargetCreate(mCreatePostBean);
        // The project ID and node Code travel with the full bean; a new task sends Code 0.
        NetTargetControl.POST_NEW_NODE(companyId, mCreatePostBean.ID, mCreatePostBean.Code, taskCreate);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultPostNode(TargetSplitNodeCreate_Net.Response result) {
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", result);
        // Mode 0 reports an edit and mode 1 a creation; any other mode only closes the dialog.
        switch (viewTpye) {
            case 0:
                editSucceed(result.Code);
                break;
            case 1:
                solutionSucceed(result.Code);
                break;
            default:
                break;
        }
    }


}
