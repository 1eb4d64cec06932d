/*
 * Lets the user report progress against one target plan entry, then sends that report. initUI
 * registers the fragment on EventBus and builds a report request from the progress bean in the
 * arguments. The bean's CalcType decides the caption and unit row: quantity or money with a
 * selectable unit, or a fixed "%" progress. The date defaults to today, is capped at the plan's
 * end date, and the remark comes back from an input screen. A right-title click with isDouble
 * checks the amount and posts the request; resultReport receives the reply on the main thread and
 * finishes the activity on success.
 */
package com.selrador.mobile.frame.fragment.target;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quadatra.widget.wheel.commonselectwheel.CommonSelectWheelDialog;
import com.quadatra.widget.wheel.commonselectwheel.bean.SelectBean;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetTargetControl;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.target.targetplan.TargetUserCardView;
import com.selrador.mobile.frame.widget.wheeldialog.UnitSelectDialog;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.target.entity.TargetProgressBean;
import com.selrador.mobile.module.internet.target.net.TargetPlanReport_Net;
import com.selrador.mobile.module.internet.units.UnitManager;
import com.selrador.mobile.module.table.UnitGroupT;
import com.selrador.mobile.module.table.UnitInfoT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.viewutils.EditTextUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TargetReportFragment extends BaseFragment {

    @Bind(R.id.fragment_target_report_layout_title_view)
    CommonTitleView       titleView;
    @Bind(R.id.fragment_target_report_layout_target_user_card)
    TargetUserCardView    userCardView;
    @Bind(R.id.fragment_target_report_layout_edt_target)
    EditText              edtTarget;
    @Bind(R.id.fragment_target_report_layout_ll_unit)
    LinearLayout          llUnitLayout;
    @Bind(R.id.fragment_target_report_layout_tv_target_caption)
    TextView              tvUnitCaption;
    @Bind(R.id.fragment_target_report_layout_tv_unit)
    TextView              tvUnit;
    @Bind(R.id.fragment_target_report_layout_img_arrow)
    ImageView             imgArrow;
    @Bind(R.id.fragment_target_report_layout_item_date)
    CommonItemView        itemDate;
    @Bind(R.id.fragment_target_report_layout_item_remark)
    CommonItemView        itemRemark;

    /**
     * 因为第一个参数是 UnitGroupT 第二个是 UnitInfoT 第三个是 List<UnitGroupT>
     */
    private List<UnitGroupT> unitGroups;
    /**
     * These hold the group and unit currently chosen; UnitManager sets them first, the unit dialog
     * replaces them, and setUnit copies the unit into the request.
     */
    private UnitInfoT        selectUnitInfo;
    private UnitGroupT       selectGroupUnit;

    /**
     * The request is created only when the arguments carry a progress bean. setTime fills its
     * date, setUnit its unit, and requestReport its remark and quantity just before sending.
     */
    private TargetProgressBean progressBean;
    private TargetPlanReport_Net.Request request;

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_target_report_layout;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View mainView) {
        // The registration here is undone in reset, so resultReport only receives responses while
        // the screen is live.
        EventBus.getDefault().register(this);

        // This call must come before initTime, because setTime writes into the request that
        // getBundleData creates.
        getBundleData();
        initUserCardView();
        initTime();
        initItemView();
    }

    @Override
    protected void initTitle(String title) {
        super.initTitle(title);
        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isDouble) {
                getActivity().finish();
            }

            @Override
            public void clickRight(boolean isDouble) {
                // Only clicks where isDouble is true submit; an empty amount stops with a toast
                // before anything is sent.
                if (isDouble) {
                    if (!checkTargetValid()) {
                        return;
                    }
                    requestReport();
                }
            }

            @Override
            public void clickTitle(boolean isDouble) {

            }
        });
    }

    @Override
    protected void reset() {
        super.reset();
        // This pairs with the register call in initUI; a second register without it would throw
        // from EventBus.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // 100 matches the request code passed in shouldOpenInput. If data is null, such as a
            // cancelled input, the old remark stays.
            case 100:

                /** 备注输入结果返回 */
                if (data != null) {
                    itemRemark.setRightTextValueString(data.getStringExtra("result_content"));
                }

                break;
        }
    }

    private void getBundleData() {
        // The request starts with the bean's Unit, and setUnit may later replace it when a unit is
        // selectable.
        progressBean = (TargetProgressBean) getArguments().getSerializable("bundle_target_plan_progress_bean");
        if (progressBean != null) {
            request = new TargetPlanReport_Net.Request();
            request.UserName = UserConfig.getInstance().getUserName();
            request.UserSign = UserConfig.getInstance().getUserSign();
            request.Unit = progressBean.Unit;
            request.ID = progressBean.ID;
            request.Code = progressBean.Code;

            // Case 2 hides the unit row and arrow and shows a fixed "%". It never attaches the
            // unit click listener, so Unit stays the bean's value. Any type other than 1, 2 or 3
            // just hides the row.
            switch (progressBean.CalcType) {

                case 1:
                    tvUnitCaption.setText(getString(R.string.quantity));
                    /** 设置单位 可编辑 */
                    setUnitEnable();
                    break;
                case 2:
                    llUnitLayout.setVisibility(View.GONE);
                    tvUnitCaption.setText(getString(R.string.progress));
                    tvUnit.setText("%");
                    tvUnit.setVisibility(View.VISIBLE);
                    imgArrow.setVisibility(View.GONE);
                    break;
                case 3:

                    tvUnitCaption.setText(getString(R.string.money));
                    /** 设置单位 可编辑 */
                    setUnitEnable();
                    break;

                default:

                    llUnitLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void setUnitEnable() {

        /** 获取相应的单位数据 初始化 */
        List<Object> objects = UnitManager.getInstance().initSelectUnitGroupAndChild(getCompanyID(), progressBean.CalcType, progressBean.Unit);
        // On a null list or one of any other size, no click listener is attached. The unit row
        // then cannot open the dialog, and request.Unit keeps the bean's value.
        if (objects != null && objects.size() == 3) {

            selectGroupUnit = (UnitGroupT) objects.get(0);
            selectUnitInfo = (UnitInfoT) objects.get(1);
            unitGroups = (List<UnitGroupT>) objects.get(2);

            setUnit();

            llUnitLayout.setOnClickListener(unitClick);
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.toast_unit_info_is_null));
        }
    }

    /**
     * This listener is attached only by setUnitEnable, so it is reached only for CalcType 1 or 3
     * with valid unit data.
     */
    View.OnClickListener unitClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            shouldOpenUnitSelectDialog();
        }
    };

    private void initUserCardView() {
        userCardView.setData(progressBean);
    }

    private void initTime() {
        // Entries 0, 1 and 2 are passed to setTime as year, month and day.
        int[] curCalendar = DateFormatUtils.getCurCalendar();
        setTime(curCalendar[0], curCalendar[1], curCalendar[2]);
    }

    private void initItemView() {

        itemDate.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {

                shouldOpenYearMontDaySelectDialog();
            }
        });

        itemRemark.setOnItemClickListener(new CommonItemView.OnItemClickListener() {
            @Override
            public void clickItem(int ViewId) {

                shouldOpenInput();
            }
        });

        // This limits the typed amount to the company's SumDec decimal places; checkTargetValid
        // pads the value to that precision later.
        edtTarget.setFilters(new InputFilter[]{EditTextUtils.getDecimalFilter(UserConfig.getInstance().getCompanyConfig().SumDec)});
    }

    private void setTime(int year, int month, int day) {
        // A result of 1 from the comparison is taken as the chosen date falling after EndDate. In
        // that case the report date is clamped to EndDate and EndDate's own parts are shown.
        // Otherwise the picked values are shown as given, year + "年 " + month + "月" + day + "日",
        // with a space only after the year.
        request.ReportDate = DateFormatUtils.getUTCDate(year, month, day);
        int compare = DateFormatUtils.checkStartTimeEndTimeCompare(request.ReportDate, progressBean.EndDate);
        if (compare == 1) {
            request.ReportDate = progressBean.EndDate;
            String[] endTime = DateFormatUtils.translateUTCToDate(request.ReportDate, 1);
            itemDate.setRightTextValueString(endTime[0] + "年 " + endTime[1] + "月" + endTime[2] + "日");
        } else {
            itemDate.setRightTextValueString(year + "年 " + month + "月" + day + "日");
        }
    }

    /** 设置单位 */
    private void setUnit() {

        // The arrow is shown even when no unit is found, and the request is then reset to an empty
        // name and Unit 0.
        imgArrow.setVisibility(View.VISIBLE);

        if (selectUnitInfo != null) {
            tvUnit.setText(selectUnitInfo.Name);

            request.UnitName = selectUnitInfo.Name;
            request.Unit =  selectUnitInfo.Code;
        } else {
            tvUnit.setText("");

            request.UnitName = "";
            request.Unit = 0;
        }
    }

    private boolean checkTargetValid() {
        boolean isValid = false;
        // The text is trimmed, so whitespace-only input counts as empty and shows the
        // target_report_null toast.
        String target = edtTarget.getText().toString().trim();
        if (!TextUtils.isEmpty(target)) {
            isValid = true;
            // Auto-completing the decimals here changes the field text, and requestReport reads
            // that text as Quantity right after this returns true.
            EditTextUtils.setDecimalAutoComplete(edtTarget, UserConfig.getInstance().getCompanyConfig().SumDec);
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.target_report_null));
        }
        return isValid;
    }

    private void shouldOpenUnitSelectDialog() {
        // The dialog opens only when all three values from setUnitEnable are present, and it
        // starts on the current choice.
        if (unitGroups != null && selectGroupUnit != null && selectUnitInfo != null) {
            UnitSelectDialog unitSelectDialog = new UnitSelectDialog(getActivity(), unitGroups, selectGroupUnit, selectUnitInfo);
            unitSelectDialog.setOnClickOKListener(new UnitSelectDialog.OnClickOKListener() {
                @Override
                public void click(UnitGroupT resultGroupUnit, UnitInfoT resultInfo) {
                    LogUtils.Solterel("选择结果 " + resultGroupUnit.GroupName + "-" + resultInfo.Name);
                    /** 缓存选中的结果 */
                    selectGroupUnit = resultGroupUnit;
                    selectUnitInfo = resultInfo;
                    setUnit();
                }
            });
            unitSelectDialog.showDialog();
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.toast_unit_info_is_null));
        }
    }

    private void shouldOpenYearMontDaySelectDialog() {
        CommonSelectWheelDialog dialog = new CommonSelectWheelDialog(getActivity(), "请选择年月日", 103, new SelectBean[0]);
        dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
            @Override
            public void click(String[] resultArr) {
                // The result array is read in order as year, month and day. Integer.valueOf throws
                // if an entry is not a whole number.
                setTime(Integer.valueOf(resultArr[0]), Integer.valueOf(resultArr[1]), Integer.valueOf(resultArr[2]));
            }
        });
        dialog.show();
    }

    private void shouldOpenInput() {
        // Request code 100 routes the result to onActivityResult, and the current remark is passed
        // in as the starting text.
        StartUtils.GoForCommonInputResult(
                getActivity(),
                this,
                100,
                0,
                0L,
                null,
                getString(R.string.remark),
                itemRemark.getRightTextStr(),
                getString(R.string.score_please_input_remark),
                1,
                2,
                200,
                10,
                false
        );
    }

    private void requestReport() {
        /** 开启dialog */
        DialogUtils.get().showLoadDialog(getContext(), getString(R.string.dialog_waitting));
        // Remark and quantity are read at send time, so later edits before a reply do not reach
        // this request.
        request.Remark = itemRemark.getRightTextStr();
        request.Quantity =  edtTarget.getText().toString();
        NetTargetControl.POST_SUBTASK_REPORT(getCompanyID(), progressBean.ID, progressBean.Code, request);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the dialog, toast and activity
     * calls here run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resultReport(TargetPlanReport_Net.Response result){
        // The dialog closes for every response. A nonzero Code leaves the screen open with no
        // message, so the user can submit again.
        DialogUtils.get().closeLoadDialog();

        LogUtils.Solterel("返回数据:\n", result);
        if (result.Code == 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.report_success));

            /** 返回上一界面 */
            Intent intent = new Intent();
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }
}
