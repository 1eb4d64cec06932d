/*
 * Screen that creates a new plan under a task, or edits an existing one, and submits it to the
 * server. The fragment arguments decide the mode: a serialized plan item switches it to edit mode
 * and prefills the caption and five item values. Tapping a row opens a shared text-input screen
 * with a per-row request code, and onActivityResult writes the returned text into that row's
 * TextView, so the TextViews hold the form's state. The title bar's right action validates the
 * caption, shows a loading dialog and posts the plan through NetTargetControl. The reply comes
 * back as an EventBus event, which closes the dialog and, on success, finishes the activity;
 * registration in initUI and unregistration in reset bracket that exchange.
 */
package com.selrador.mobile.frame.fragment.target;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetTargetControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.module.internet.target.entity.TargetProgressBean;
import com.selrador.mobile.module.internet.target.net.TargetPlanCreate_Net;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新建、编辑计划
 */
public class TargetPlanCreateFragment extends BaseFragment {
    @Bind(R.id.fragment_target_plan_create_title_view)
    CommonTitleView titleView;
    @Bind(R.id.view_target_plan_layout_ll_caption)
    LinearLayout llCaption;
    @Bind(R.id.view_target_plan_layout_ll_timing)
    LinearLayout llTiming;
    @Bind(R.id.view_target_plan_layout_ll_location)
    LinearLayout llLocation;
    @Bind(R.id.view_target_plan_layout_ll_quantify)
    LinearLayout llQuantify;
    @Bind(R.id.view_target_plan_layout_ll_cause)
    LinearLayout llCause;
    @Bind(R.id.view_target_plan_layout_ll_nature)
    LinearLayout llNature;
    @Bind(R.id.view_target_plan_layout_tv_caption_value)
    TextView tvCaption;
    @Bind(R.id.view_target_plan_layout_tv_timing_value)
    TextView tvTiming;
    @Bind(R.id.view_target_plan_layout_tv_location_value)
    TextView tvLocation;
    @Bind(R.id.view_target_plan_layout_tv_quantify_value)
    TextView tvQuantify;
    @Bind(R.id.view_target_plan_layout_tv_cause_value)
    TextView tvCause;
    @Bind(R.id.view_target_plan_layout_tv_nature_value)
    TextView tvNature;

    /**
     * Request codes identifying which row's input screen is returning; onActivityResult switches
     * on these same values.
     */
    private static final int RESULT_CAPTION = 100;
    private static final int RESULT_TIMING = 101;
    private static final int RESULT_LOCATION = 102;
    private static final int RESULT_QUANTIFY = 103;
    private static final int RESULT_CAUSE = 104;
    private static final int RESULT_NATURE = 105;

    /**
     * 0 means create and 1 means edit; it is set to 1 only in getBundleData when a plan item was
     * passed, and it selects the request Code and the success toast.
     */
    private int viewType;

    private Bundle bundle;
    private long userSign;// 用户
    private int companyId;// 公司id
    private long projectId;// 任务组code
    private long taskCode;// 任务code

    /**
     * Stays null in create mode and is non-null whenever viewType is 1.
     */
    private TargetProgressBean.PlanDetailItem shouldEditItem;// 当前可编辑的计划

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_target_plan_create;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View rootView) {
        // Registered before any request can be posted, so resultPostTargetPlan receives the server
        // reply.
        EventBus.getDefault().register(this);
        // Must run before initView, which reads viewType and shouldEditItem that this call fills
        // in.
        getBundleData();
        initView();
    }

    @Override
    protected void initTitle(String title) {
        // The left action leaves without saving anything; the right action is the only path to
        // submission.
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                getActivity().finish();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {

            }

            @Override
            public void clickRight(boolean isNoDouble) {
                requestPostTargetPlan();
            }
        });
    }

    @Override
    protected void reset() {
        super.reset();
        // Paired with the register call in initUI, so a later reply is not delivered to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取Bundle数据，包括userSign、companyId、projectId、shouldEditItem等
     */
    private void getBundleData() {
        bundle = getArguments();
        // With no arguments every id stays 0 and viewType stays 0, so the screen opens in create
        // mode.
        if (bundle != null) {
            companyId = getCompanyID();
            userSign = getUserSign();
            projectId = bundle.getLong("bundle_target_project_id");
            taskCode = bundle.getLong("bundle_target_task_id");
            shouldEditItem = (TargetProgressBean.PlanDetailItem) bundle.getSerializable("bundle_target_plan_list_item");
            LogUtils.Solterel("userSign = " + userSign + ";\n" +
                    "companyId = " + companyId + ";\n" +
                    "projectId = " + projectId + ";\n" +
                    "taskCode = " + taskCode + ";\n" +
                    "PlanDetailItem = ", shouldEditItem);
            if (shouldEditItem != null) {
                viewType = 1;// 编辑状态
            }
        }
    }

    private void initView() {
        // viewType is nonzero only when shouldEditItem is non-null, so the dereference holds; if
        // Items is null, even the caption is left blank.
        if (viewType != 0 && shouldEditItem.Items != null) {
            tvCaption.setText(shouldEditItem.Caption);
            for (int i = 0; i < shouldEditItem.Items.size(); i++) {
                TargetProgressBean.PlanItem planItem = shouldEditItem.Items.get(i);
                // PlanItem numbers 0 to 4 map to timing, location, quantify, cause and nature, the
                // same numbering requestPostTargetPlan uses; other numbers are skipped, and if a
                // number repeats the later item's text wins.
                switch (planItem.PlanItem) {
                    case 0:
                        tvTiming.setText(planItem.Content);
                        break;
                    case 1:
                        tvLocation.setText(planItem.Content);
                        break;
                    case 2:
                        tvQuantify.setText(planItem.Content);
                        break;
                    case 3:
                        tvCause.setText(planItem.Content);
                        break;
                    case 4:
                        tvNature.setText(planItem.Content);
                        break;
                }
            }
        }
    }

    @OnClick(R.id.view_target_plan_layout_ll_caption)
    public void clickCaption() {
        // All six rows pass the same argument set and differ only in request code, title string
        // and the row's current text, which prefills the input screen.
        StartUtils.GoForCommonInputResult(getActivity(), this, RESULT_CAPTION, 0, 0, null,
                getString(R.string.target_plan_name), tvCaption.getText().toString(), getString(R.string.please_input), 0, 2, 20,
                1, false);
    }

    @OnClick(R.id.view_target_plan_layout_ll_timing)
    public void clickTimng() {
        StartUtils.GoForCommonInputResult(getActivity(), this, RESULT_TIMING, 0, 0, null,
                getString(R.string.target_plan_timing), tvTiming.getText().toString(), getString(R.string.please_input), 0, 2, 20,
                1, false);
    }

    @OnClick(R.id.view_target_plan_layout_ll_location)
    public void clickLocation() {
        StartUtils.GoForCommonInputResult(getActivity(), this, RESULT_LOCATION, 0, 0, null,
                getString(R.string.target_plan_location), tvLocation.getText().toString(), getString(R.string.please_input), 0, 2,
                20, 1, false);
    }
    @OnClick(R.id.view_target_plan_layout_ll_quantify)
    public void clickQuantify() {
        StartUtils.GoForCommonInputResult(getActivity(), this, RESULT_QUANTIFY, 0, 0, null,
                getString(R.string.target_plan_quantify), tvQuantify.getText().toString(), getString(R.string.please_input), 0, 2,
                20, 1, false);
    }

    @OnClick(R.id.view_target_plan_layout_ll_cause)
    public void clickCause() {
        StartUtils.GoForCommonInputResult(getActivity(), this, RESULT_CAUSE, 0, 0, null,
                getString(R.string.target_plan_cause), tvCause.getText().toString(), getString(R.string.please_input), 0, 2,
                20, 1, false);
    }

    @OnClick(R.id.view_target_plan_layout_ll_nature)
    public void clickNature() {
        StartUtils.GoForCommonInputResult(getActivity(), this, RESULT_NATURE, 0, 0, null,
                getString(R.string.target_plan_nature), tvNature.getText().toString(), getString(R.string.please_input), 0, 2,
                20, 1, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any returned intent updates a row, while an input screen that
        // returns no intent leaves every row unchanged.
        if (data != null) {
            String inputResult = data.getStringExtra("result_content");
            // A request code that is not one of the six constants changes nothing.
            switch (requestCode) {
                case RESULT_CAPTION:
                    tvCaption.setText(inputResult);
                    break;
                case RESULT_TIMING:
                    tvTiming.setText(inputResult);
                    break;
                case RESULT_LOCATION:
                    tvLocation.setText(inputResult);
                    break;
                case RESULT_QUANTIFY:
                    tvQuantify.setText(inputResult);
                    break;
                case RESULT_CAUSE:
                    tvCause.setText(inputResult);
                    break;
                case RESULT_NATURE:
                    tvNature.setText(inputResult);
                    break;
            }
        }
    }

    /**
     * 提交数据的合法性校验
     */
    private boolean checkValid() {
        // Only the caption is required; the other five values may be empty and are still
        // submitted.
        boolean isValid = false;
        // Trimming first rejects a whitespace-only caption, e.g. "  " trims to "", so the toast
        // shows and nothing is sent.
        if (TextUtils.isEmpty(tvCaption.getText().toString().trim())) {
            ToastUtils.showToast(getActivity(), getString(R.string.toast_caption_null_error));
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * 提交计划数据到服务器
     */
    private void requestPostTargetPlan() {
        if (checkValid()) {
            // The dialog stays up until resultPostTargetPlan closes it when the reply arrives.
            DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
            TargetPlanCreate_Net.Request request = new TargetPlanCreate_Net.Request();
            // The caption is sent as displayed, without the trim used for validation.
            request.Caption = tvCaption.getText().toString();
            request.UserSign = userSign;
            // A Code of 0 asks for a new plan; in edit mode the existing plan's Code is sent so
            // that plan is updated.
            if (viewType == 0) {
                request.Code = 0;
            } else {
                request.Code = shouldEditItem.Code;
            }
            request.TaskCode = taskCode;
            request.CreateDate = DateFormatUtils.getCurUTCDate();
            // The request always carries five items in fixed order 0 to 4, including empty ones,
            // matching the numbering initView reads back.
            request.Items = new ArrayList<>();
            TargetProgressBean.PlanItem planItemTiming = new TargetProgressBean.PlanItem(0, tvTiming.getText().toString());
            TargetProgressBean.PlanItem planItemLocation = new TargetProgressBean.PlanItem(1, tvLocation.getText().toString());
            TargetProgressBean.PlanItem planItemQuantify = new TargetProgressBean.PlanItem(2, tvQuantify.getText().toString());
            TargetProgressBean.PlanItem planItemCause = new TargetProgressBean.PlanItem(3, tvCause.getText().toString());
            TargetProgressBean.PlanItem planItemNature = new TargetProgressBean.PlanItem(4, tvNature.getText().toString());
            request.Items.add(planItemTiming);
            request.Items.add(planItemLocation);
            request.Items.add(planItemQuantify);
            request.Items.add(planItemCause);
            request.Items.add(planItemNature);
            // companyId and projectId go alongside the request body; the reply is delivered later
            // through EventBus, not returned here.
            NetTargetControl.POST_SUBTASK_PLAN_SUBMIT(companyId, projectId, request);
        }
    }

    /**
     * Delivered on the main thread so the method can close the dialog, show a toast and finish the
     * activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultPostTargetPlan(TargetPlanCreate_Net.Response result) {
        DialogUtils.get().closeLoadDialog();
        LogUtils.Solterel("返回数据:\n", result);
        // A nonzero Code closes the dialog but keeps the screen open with its inputs intact and
        // shows no toast.
        if (result.Code == 0) {
            if (viewType == 0) {
                ToastUtils.showToast(getActivity(), getString(R.string.add_success));
            } else {
                ToastUtils.showToast(getActivity(), getString(R.string.edit_success));
            }
            getActivity().finish();
        }
    }

}
