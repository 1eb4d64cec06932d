/*
 * Drives the target form for editing an existing target node or creating a new one, either at top
 * level or under a parent node. getInstance stores the mode index and the bundle. initShowView
 * then reads the bundle, hides the rows targets do not use and branches on the mode: index 0
 * fetches the node and fills the form when the reply arrives, while 2 and 3 prefill a new node
 * from the parent bean. mCreatePostBean is the shared state that submit posts, and each server
 * reply comes back through an EventBus subscriber on the main thread.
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
 * @ClassName: CreateTargetFragment
 * @Description: 目标创建 （总-->子目标）、查看详情、编辑目标
 */
public class CreateTargetFragment extends CreateTargetBaseFragment {

    /**
     * Mode read from the bundle, default 2. getBundleData and initCreateTarget branch on this
     * field, whereas updateViews and resultPostNode branch on viewTpye from getInstance.
     */
    private int viewType;
    private TargetBaseBean nodeBean;
    /**
     * Parent's calculation type from the bundle, default 0; onClickType compares it with the
     * current CalcType to decide whether the report row is offered.
     */
    private int lastType;

    /**
     * activityIndex becomes viewTpye, which chooses the mode in updateViews and resultPostNode;
     * the bundle is kept for getBundleData to read later.
     */
    public static CreateTargetFragment getInstance(Context context, int activityIndex, Bundle bundle) {
        CreateTargetFragment fragment = new CreateTargetFragment();
        fragment.viewTpye = activityIndex;
        fragment.mContext = context;
        fragment.bundle = bundle;
        return fragment;
    }

    @Override
    protected void initShowView() {
        getBundleData();
        initDefaultView();
        updateViews();
    }

    private void updateViews() {
        // Index 0 fetches the node by project ID and node code, then waits for resultNodeData; 2
        // and 3 fill a new node at once; any other index keeps the defaults.
        switch (viewTpye) {
            case 0:
                reqeustNodeData(mCreatePostBean.ID, mCreatePostBean.Code);
                break;
            case 2:
            case 3:
                initCreateTarget();
                break;
            default:
                break;
        }
    }

    /** 收集来自act的数据 */
    private void getBundleData() {
        if (bundle != null) {
            viewType = bundle.getInt("bundle_target_create_view_tpye", 2);
            mCreatePostBean.ID = bundle.getLong("bundle_target_project_id");
            // 上一级的计算类型
            lastType = bundle.getInt("bundle_target_parent_calctype", 0);

            switch (viewType) {
                case 0:
                    // 编辑目标节点 传过来的是节点的Code
                    mCreatePostBean.Code = bundle.getLong("bundle_target_split_node_code");
                    break;
                case 2:
                case 3:
                    nodeBean = (TargetBaseBean) bundle.getSerializable("bundle_target_project_bean");
                    break;
                default:
                    break;
            }
        }
    }

    /** 按钮点击事件 */
    @Override
    protected void onClickSubmit() {

        // Posts only when both checks pass; failing either one sends nothing and leaves the form
        // as it is.
        if (isInputValid()) {
            // 输入参数是否正确
            if (isResponsibleUserValid()) {// 有必填信息是否填写
                requestPostNode();
            }
        }

    }

    @Override
    protected void Destroy() {
        super.Destroy();
    }

    /**
     * @Description: 初始化默认设置
     */
    private void initDefaultView() {
        // Marks the form as a target (the task fragment uses 2) and hides the rows a target does
        // not show.
        targetType = 1;
        itemViewTotal.setVisibility(View.GONE);
        itemViewExecutor.setVisibility(View.GONE);
        itemViewAverage.setVisibility(View.GONE);
        itemViewPublic.setVisibility(View.GONE);
    }

    private void initCreateTarget() {
        titleView.setTitleStr(getString(R.string.target_create_target));
        if (nodeBean != null) {
            // NodeType 0 marks a target, and Code is reset to 0, so the post carries no existing
            // node code.
            mCreatePostBean.NodeType = 0;
            mCreatePostBean.Code = 0L;
            // Mode 2 gets ParentCode 0; mode 3 takes the parent's Code and copies its Status.
            switch (viewType) {
                case 2: // 创建总节点
                    mCreatePostBean.ParentCode = 0L;
                    break;
                case 3: // 在父节点下创建子目标
                    mCreatePostBean.ParentCode = nodeBean.Code;
                    mCreatePostBean.Status = nodeBean.Status;
                    break;
                default:
                    break;
            }
            // Each bean field is copied from the parent before the setter that shows it runs.
            mCreatePostBean.DateType = nodeBean.DateType;
            setDateTypeList(dateType);
            setCategoryDetail();

            mCreatePostBean.CalcType = nodeBean.CalcType;
            mCreatePostBean.Unit = nodeBean.Unit;
            setTypeDetail();
            // The calculation type is inherited from the parent, so its picker is locked.
            setTypeClickable(false);

            mCreatePostBean.UnitUnSplitQtyStr = nodeBean.UnitUnSplitQtyStr;
            setGoalHintText();
            mCreatePostBean.UnitQty = nodeBean.UnitQty;
            setGoalDetail();

            // A new node starts summing to the parent, with the report toggle checked to match.
            mCreatePostBean.SumToParent = 1;
            itemViewReport.toggleBtn.setCheck(true);
        }
    }

    @Override
    protected void onClickType() {
        // Example: parent type 1 with chosen type 2 turns summing off and hides the report row,
        // while equal types turn summing on and show the row. The base handler runs only after the
        // toggle is set.
        if (lastType != mCreatePostBean.CalcType) {
            itemViewReport.toggleBtn.setCheck(false);
            mCreatePostBean.SumToParent = 0;
            itemViewReport.setVisibility(View.GONE);
        } else {
            itemViewReport.toggleBtn.setCheck(true);
            mCreatePostBean.SumToParent = 1;
            itemViewReport.setVisibility(View.VISIBLE);
        }
        super.onClickType();
    }

    /**
     * @Description: 时间类型集合
     */
    private void setDateTypeList(int type) {
        // The cases fall through, so a type adds its own period and every shorter one: 2 gives
        // quarter, month and week, and 1 gives all four; any other value adds none.
        switch (type) {
            case 1:
                dateTypeList.add(new DialogTextBean(1, mContext.getString(R.string.year_)));
            case 2:
                dateTypeList.add(new DialogTextBean(2, mContext.getString(R.string.quater_)));
            case 3:
                dateTypeList.add(new DialogTextBean(3, mContext.getString(R.string.month_)));
            case 4:
                dateTypeList.add(new DialogTextBean(4, mContext.getString(R.string.week_)));
                break;
            default:
                break;
        }
        // The four calculation choices are appended after the periods on every call, and neither
        // list is cleared first.
        cacleTypeList.add(new DialogTextBean(0, mContext.getString(R.string.select_null)));
        cacleTypeList.add(new DialogTextBean(1, mContext.getString(R.string.select_number)));
        cacleTypeList.add(new DialogTextBean(2, mContext.getString(R.string.select_percent)));
        cacleTypeList.add(new DialogTextBean(3, mContext.getString(R.string.select_money)));
    }

    /** 显示目标的view */
    private void initShowTarget() {
        titleView.setTitleStr(getString(R.string.target_target_detail));
        if (nodeBean != null) {
            // From here the form works on the fetched bean object itself, so later edits and the
            // post use that object.
            mCreatePostBean = nodeBean;
            setDateTypeList(dateType);
            setCategoryDetail();
            setCaptionDetail();
            setTimeDetail();
            setTypeDetail();
            setGoalDetail();
            setRemarkDetail();
            itemViewReport.toggleBtn.setCheck(mCreatePostBean.SumToParent == 1 ? true : false);
            setResponseDetail();
            setParticipantDetail();
        }
    }

    /**
     * @Description: 请求接口数据
     */
    private void reqeustNodeData(long id, long nodeId) {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        NetTargetControl.GET_NODE_DETAIL(companyId, id, nodeId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultNodeData(TargetSplitNodeData_Net.Response result) {
        // The dialog closes for any reply, but only Code 0 replaces nodeBean and fills the detail
        // view.
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", result);
        if (result.Code == 0) {
            nodeBean = result.Result;
            initShowTarget();
        }
    }

    /**
     * @Description: 发送数据到服务器
     */
    private void requestPostNode() {
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        TargetOprTargetCreate targetCreate = new TargetOprTargetCreate(mCreatePostBean);
        NetTargetControl.POST_NEW_NODE(companyId, mCreatePostBean.ID, mCreatePostBean.Code, targetCreate);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultPostNode(TargetSplitNodeCreate_Net.Response result) {
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", result);
        // Routes the reply code by the same index as updateViews: 0 reports an edit, while 2 and 3
        // report a creation; any other index only closes the dialog.
        switch (viewTpye) {
            case 0:
                editSucceed(result.Code);
                break;
            case 2:
            case 3:
                solutionSucceed(result.Code);
                break;
            default:
                break;
        }
    }

}
