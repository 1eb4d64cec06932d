/*
 * Drives the project form, either to create a new target project or to view and edit an existing
 * one, using the form rows and mCreatePostBean from CreateTargetBaseFragment. getInstance sets
 * viewTpye: 0 loads the project whose id comes from the bundle, and 1 fills in creation defaults.
 * Loading and saving are asynchronous. Requests go out through NetTargetControl, and replies come
 * back as EventBus events on the main thread, where the loading dialog opened for each request is
 * closed. A successful create then opens the split screen for the new project.
 */
package com.selrador.mobile.frame.fragment.target;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetTargetControl;
import com.selrador.mobile.module.entity.DialogTextBean;
import com.selrador.mobile.module.internet.target.entity.TargetBaseBean;
import com.selrador.mobile.module.internet.target.entity.TargetOprProjectCreate;
import com.selrador.mobile.module.internet.target.net.TargetSplitProjectCreate_Net;
import com.selrador.mobile.module.internet.target.net.TargetSplitProjectData_Net;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Calendar;

/**
 * 项目/目标新建修改
 */
public class CreateProjectFragment extends CreateTargetBaseFragment {

    /**
     * This is set only in view mode, from the bundle. In create mode it keeps the default 0, and
     * that value is what POST_NEW_PROJECT receives.
     */
    private long projectID;
    private TargetBaseBean nodeBean;

    public static CreateProjectFragment getInstance(Context mContext, int type, Bundle bundle) {
        CreateProjectFragment mFragment = new CreateProjectFragment();
        mFragment.viewTpye = type;
        mFragment.mContext = mContext;
        mFragment.bundle = bundle;
        return mFragment;
    }

    @Override
    protected void initShowView() {
        initDefalut();
        // Any other viewTpye value leaves only the defaults from initDefalut. View mode with a
        // null bundle shows the defaults and sends no request.
        switch (viewTpye) {
            case 0:
                if(bundle != null){
                    projectID = bundle.getLong("bundle_target_project_id");
                    requestProjectData();
                }
                break;
            case 1:
                initCreateProject();
                break;
        }
    }


    private void initDefalut() {
        targetType = 0;
        itemViewTotal.setVisibility(View.GONE);
        itemViewReport.setVisibility(View.GONE);
        itemViewExecutor.setVisibility(View.GONE);
        itemViewPublic.setVisibility(View.GONE);
        itemViewAverage.setVisibility(View.GONE);

        // Each entry pairs a numeric id with a label. Date types 1 to 3 are year, quarter and
        // month, and calculation types 1 to 3 are number, percent and money.
        dateTypeList.add(new DialogTextBean(1, mContext.getString(R.string.year_)));
        dateTypeList.add(new DialogTextBean(2, mContext.getString(R.string.quater_)));
        dateTypeList.add(new DialogTextBean(3, mContext.getString(R.string.month_)));

        cacleTypeList.add(new DialogTextBean(1, mContext.getString(R.string.select_number)));
        cacleTypeList.add(new DialogTextBean(2, mContext.getString(R.string.select_percent)));
        cacleTypeList.add(new DialogTextBean(3, mContext.getString(R.string.select_money)));
    }

    @Override
    protected void onClickSubmit() {
        // The base-class input and responsible-user checks run first and stop the submit if either
        // fails. After that, the goal amount is required for every calculation type except 2.
        if (!isInputValid()
                || !isResponsibleUserValid())
            return;
        if (mCreatePostBean.CalcType != 2
                && TextUtils.isEmpty(edt_goal.getText().toString())) {
            ToastUtils.showToast(mContext, "目标不能为空");
            return;
        }

        requestPostProject();
    }

    //新建项目
    private void initCreateProject() {
        titleView.setTitleStr(getString(R.string.target_new_project));

        mCreatePostBean.DateType = 1;
        setCategoryDetail();

        // The creation defaults cover the whole current year. StartDate is the first day of month
        // 1 and EndDate is the last day of month 12, both in UTC, and both rows are labeled with
        // the year alone.
        itemViewStartTime.setRightTextValueString(mCalendar.get(Calendar.YEAR) + "年");
        mCreatePostBean.StartDate = DateFormatUtils.getFirstDayOfMonthUTC(mCalendar.get(Calendar.YEAR), 1);
        itemViewEndTime.setRightTextValueString(mCalendar.get(Calendar.YEAR) + "年");
        mCreatePostBean.EndDate = DateFormatUtils.getLastDayOfMonthUTC(mCalendar.get(Calendar.YEAR), 12);

        itemViewType.setRightTextValueString(typeSelectStrs[3]);
        // CalcType 3 is set together with the label at typeSelectStrs index 3 before setTypeDetail
        // runs.
        mCreatePostBean.CalcType = 3;
        setTypeDetail();

        // New projects start public, with the toggle checked to match IsPublic 1.
        mCreatePostBean.IsPublic = 1;
        itemViewPublic.toggleBtn.setCheck(true);
    }

    //显示项目
    private void initShowProject() {
        if (nodeBean == null)
            return;
        //已有完成量的目标不能编辑类型
        if (Double.valueOf(nodeBean.CloseQty) > 0) {
            // CloseQty goes through Double.valueOf, and any value above zero locks the type row.
            // For example, 0 keeps the row editable and 3.5 disables it.
            itemViewType.setEnabled(false);
        }
        titleView.setTitleStr(getString(R.string.target_project_detail));
        // Every loaded field, including ID, is copied into mCreatePostBean, which is what
        // requestPostProject posts. Submitting without changes therefore sends back the loaded
        // values for this project.
        mCreatePostBean.ID = nodeBean.ID;
        mCreatePostBean.DateType = nodeBean.DateType;   //分类
        setCategoryDetail();
        mCreatePostBean.StartDate = nodeBean.StartDate;
        mCreatePostBean.EndDate = nodeBean.EndDate;
        setTimeDetail();

        mCreatePostBean.CalcType = nodeBean.CalcType;
        mCreatePostBean.Unit = nodeBean.Unit;
        mCreatePostBean.UnitName = nodeBean.UnitName;
        setTypeDetail();

        mCreatePostBean.UnitQty = nodeBean.UnitQty;
        setGoalDetail();
        mCreatePostBean.Caption = nodeBean.Caption;
        setCaptionDetail();
        mCreatePostBean.Remark = nodeBean.Remark;
        setRemarkDetail();

        mCreatePostBean.UnitUnSplitQtyStr = nodeBean.UnitUnSplitQtyStr;
        setGoalHintText();
        mCreatePostBean.IsPublic = nodeBean.IsPublic;
        itemViewPublic.toggleBtn.setCheck(nodeBean.IsPublic == 1 ? true : false);
        mCreatePostBean.ResponsibleUser = nodeBean.ResponsibleUser;
        setResponseDetail();

        mCreatePostBean.Users = nodeBean.Users;
        setProjectParticipantDetail();
    }

    //打开分解页面(添加新项目)
    private void shouldOpenSplit(long projectId) {
        Bundle bundle = new Bundle();
        // The split screen opens at index 0 for the new project, in the same company.
        bundle.putInt("bundle_target_split_index", 0);
        bundle.putLong("bundle_target_project_id", projectId);
        bundle.putInt("bundle_company_id", companyId);
        StartUtils.GoTargetSplitActivity(mContext, bundle);
    }

    /**
     * 获取项目详情 入口
     */
    private void requestProjectData(){
        DialogUtils.get().showLoadDialog(getContext(),getString(R.string.dialog_waitting));
        // The dialog opened here is closed in resultProjectData.
        NetTargetControl.GET_PROJECT_DETAIL(companyId, projectID);
    }

    /**
     * 获取项目数据
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultProjectData(TargetSplitProjectData_Net.Response result) {
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", result);
        // Only Code 0 fills the form. Any other code just closes the dialog and leaves the
        // defaults showing.
        if (result.Code == 0) {
            nodeBean = result.Result;
            initShowProject();
        }
    }

    /**
     * 新建项目的入口
     */
    private void requestPostProject() {
        DialogUtils.get().showLoadDialog(getContext(),getString(R.string.dialog_waitting));
        TargetOprProjectCreate projectCreate = new TargetOprProjectCreate(mCreatePostBean);
        // The same call is used for creating and editing, and projectID is 0 when creating.
        NetTargetControl.POST_NEW_PROJECT(companyId, projectID, projectCreate);
    }

    /**
     * 新建/修改项目的结果，新建时 result.Result 为项目ID
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultPostProject(TargetSplitProjectCreate_Net.Response result) {
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n"+ GsonUtils.getFillInstance().toJson(result));
        // Edit mode reports the result code through editSucceed. Create mode opens the split
        // screen, with result.Result as the new project id, only when Code is 0, and then calls
        // createSucceed for every code.
        switch (viewTpye) {
            case 0:
                editSucceed(result.Code);
                break;
            case 1:
                if (result.Code == 0) {
                    shouldOpenSplit(result.Result);
                }
                createSucceed(result.Code);
                break;
        }
    }
}
