/*
 * Drives a form for creating, editing or viewing a target: a title, a period type with start and
 * end, a measure type with goal amount and unit, responsible, executing and participating users, a
 * remark and three switches. initUI builds a fresh TargetBaseBean, reads flags from the bundle
 * field and wires listeners before the abstract initShowView fills the form; from then on every
 * menu, wheel dialog, picker result and toggle writes both the visible row and the bean. The start
 * and end date fields kept beside the bean are what isTimeValid compares. Saving copies the typed
 * values into the bean and hands off to the abstract onClickSubmit.
 */
package com.selrador.mobile.frame.fragment.target;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadatra.widget.button.ToggleButton;
import com.quadatra.widget.datespandview.DateSpanDialog;
import com.quadatra.widget.dialog.MenuDialog;
import com.quadatra.widget.wheel.commonselectwheel.CommonSelectWheelDialog;
import com.quadatra.widget.wheel.commonselectwheel.bean.SelectBean;
import com.selrador.mobile.R;
import com.selrador.mobile.frame.fragment.BaseFragment;
import com.selrador.mobile.frame.widget.CommonItemView;
import com.selrador.mobile.frame.widget.CommonTitleView;
import com.selrador.mobile.frame.widget.wheeldialog.UnitSelectDialog;
import com.selrador.mobile.module.entity.CommonSelectResult;
import com.selrador.mobile.module.entity.DateSelectBean;
import com.selrador.mobile.module.entity.DialogTextBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.target.entity.NodesExecUser;
import com.selrador.mobile.module.internet.target.entity.TargetBaseBean;
import com.selrador.mobile.module.internet.units.UnitManager;
import com.selrador.mobile.module.table.UnitGroupT;
import com.selrador.mobile.module.table.UnitInfoT;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.ScheduleUtil;
import com.selrador.mobile.utiltools.programutils.StartUtils;
import com.selrador.mobile.utiltools.systemutils.KeyBoardUtils;
import com.selrador.mobile.utiltools.viewutils.EditTextUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建目标基类
 */
public abstract class CreateTargetBaseFragment extends BaseFragment {
    /**
     * Its right-hand action triggers the save path and is hidden in look-up mode; its left-hand
     * action closes the activity.
     */
    @Bind(R.id.fragment_create_target_base_commonTitleView)
    public CommonTitleView titleView; //头部工具栏

    /**
     * Each item row reports clicks to itemClickListener with its own resource id, which is why
     * that listener switches on these ids.
     */
    @Bind(R.id.fragment_target_create_base_caption)
    CommonItemView itemViewCaption; //标题描述
    @Bind(R.id.fragment_target_create_base_category)
    CommonItemView itemViewCategory; //时间段类型
    @Bind(R.id.fragment_target_create_base_start_time)
    CommonItemView itemViewStartTime; //开始时间
    @Bind(R.id.fragment_target_create_base_end_time)
    CommonItemView itemViewEndTime; //结束时间
    @Bind(R.id.fragment_target_create_base_total)
    CommonItemView itemViewTotal; //周期-汇总分解
    @Bind(R.id.fragment_target_create_base_type)
    CommonItemView itemViewType; //类型选择
    /**
     * Holds the goal amount and is shown only for measure types 1 and 3.
     */
    @Bind(R.id.fragment_target_create_base_rl_target)
    RelativeLayout ll_goal; //目标
    @Bind(R.id.fragment_target_create_base_ll_unit)
    LinearLayout ll_unit; //单位
    /**
     * Its decimal filter and focus-loss completion come from setEditDecimal, and its text becomes
     * UnitQty in setPostData.
     */
    @Bind(R.id.fragment_target_create_base_edt_target)
    EditText edt_goal;
    @Bind(R.id.fragment_target_create_base_tv_unit)
    TextView tv_goal_unit;
    @Bind(R.id.fragment_target_create_base_principal)
    CommonItemView itemViewPrincipal; //负责人选择
    @Bind(R.id.fragment_target_create_base_participant)
    CommonItemView itemViewParticipant; //参与人选择
    @Bind(R.id.fragment_target_create_base_executor)
    CommonItemView itemViewExecutor; //执行人选择
    @Bind(R.id.fragment_target_create_base_report)
    CommonItemView itemViewReport; //自动计算汇报配置开关
    @Bind(R.id.fragment_target_create_base_average)
    CommonItemView itemViewAverage; //平均分配开关
    @Bind(R.id.fragment_target_create_base_remark)
    CommonItemView itemViewRemark; //备注
    @Bind(R.id.fragment_target_create_base_public)
    CommonItemView itemViewPublic; //是否公开


    /**
     * Read only once by getBundleData during initUI, so it must be assigned before the view is
     * created; when null the look-up flag and company id keep their defaults of false and zero.
     */
    protected Bundle bundle;

    protected boolean isLookUp;
    protected int dateType;

    protected View rootView;
    /**
     * Calendar parts of the chosen start and end, kept in step with StartDate and EndDate by the
     * date dialogs and by setTimeDetail; isTimeValid compares them field by field, and a year of
     * zero makes the week span dialog open without a preset span.
     */
    protected int startYear, startMonth, startDay, endYear, endMonth, endDay;
    protected int startQuarter, endQuarter;
    /**
     * Holds the DateType chosen last, compared with the next menu pick in
     * shouldOpenDateTypeSelectDialog.
     */
    protected int lastDateType;
    protected int currTimeSetting;// 0 开始时间, 1 结束时间
    /**
     * Chooses the source of the goal text in setGoalDetail: zero uses UnitQty, any other value
     * uses UnitUnSplitQtyStr.
     */
    protected int viewTpye;
    /**
     * Number of decimal places allowed in edt_goal; set from the company configuration for
     * CalcType 3 and 1 and otherwise left at its previous value, which starts at zero.
     */
    protected int decimal;
    /**
     * Decides in onActivityResult whether picked participants are stored in Users (zero) or in
     * ExecUser (any other value).
     */
    protected int targetType;//目标类型

    /**
     * Both start true; setTypeClickable and setUnitClickable switch them to lock the measure type
     * and unit rows without disabling the views.
     */
    private boolean itemViewTypeClickAble = true;
    private boolean itemViewUnitClickAble = true;

    /**
     * Company whose users and units are looked up; it is passed to every user picker, to
     * UnitManager and to the database queries.
     */
    protected int companyId;

    /**
     * Four quarter labels; the quarter dialog's result text is matched against them in order, and
     * the matching index 0 to 3 becomes the quarter number.
     */
    protected String[] quaterSelectStrs;

    /**
     * Labels indexed by CalcType 0 to 3, as read in setTypeDetail.
     */
    protected String[] typeSelectStrs;

    protected Context mContext;

    /**
     * The bean sent on save; created anew in each initUI and changed in place by the listeners,
     * dialog callbacks and result handlers below.
     */
    protected TargetBaseBean mCreatePostBean;

    /**
     * Users currently chosen in each picker; handed back to the pickers so they open with the
     * current choice, replaced by each activity result, and null until the first load or pick.
     */
    private List<UserT> principalChooseList;
    private List<UserT> executorChooseList;
    private List<UserT> participantChooseList;

    /**
     * Menu entries for the period and measure type dialogs; each entry's name is shown and its
     * type is stored in the bean. Nothing here fills them, and the dialogs open nothing while they
     * are empty.
     */
    protected ArrayList<DialogTextBean> dateTypeList = new ArrayList<>();
    protected ArrayList<DialogTextBean> cacleTypeList = new ArrayList<>();

    protected Calendar mCalendar;

    /**
     * The chosen unit, its group, and every group offered; all three must be non-null before
     * shouldOpenUnitSelectDialog opens, and setUnitDetail sets them together.
     */
    private UnitGroupT selectGroupUnit;
    private UnitInfoT selectChildUnit;
    private List<UnitGroupT> unitGroups;

    //设置ItemView监听
    CommonItemView.OnItemClickListener itemClickListener = new CommonItemView.OnItemClickListener() {

        @Override
        public void clickItem(int ViewId) {
            // Clearing focus first fires edt_goal's focus-loss handler, so the goal amount is
            // completed to the allowed decimals before any dialog opens.
            edt_goal.clearFocus();
            switch (ViewId) {
                case R.id.fragment_target_create_base_type:
                    if (itemViewTypeClickAble) {
                        shouldOpenTypeSelectDialog();
                    }
                    break;
                case R.id.fragment_target_create_base_category:
                    //弹出时间段类型选择框
                    shouldOpenDateTypeSelectDialog();
                    break;
                case R.id.fragment_target_create_base_start_time:
                    // The dialogs reached through shouldOpenTimeDialog read currTimeSetting in
                    // their callbacks to decide whether the result is the start or the end, so it
                    // must be set before opening.
                    currTimeSetting = 0;
                    //弹出时间选择框
                    shouldOpenTimeDialog();
                    break;
                case R.id.fragment_target_create_base_end_time: //结束时间
                    currTimeSetting = 1;
                    //弹出时间选择框
                    shouldOpenTimeDialog();
                    break;
                case R.id.fragment_target_create_base_executor: //选择执行人
                    shouldOpenSelectExecutor();
                    break;
                case R.id.fragment_target_create_base_participant: //选择参与人
                    shouldOpenSelectParticipant();
                    break;
                case R.id.fragment_target_create_base_principal: //选择负责人
                    shouldOpenSelectPrincipal();
                    break;
                case R.id.fragment_target_create_base_remark: //备注
                    shouldOpenMultiLineEdit();
                    break;
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.fragment_target_create_base;
    }

    @Override
    protected Fragment getFragment() {
        return this;
    }

    @Override
    protected void initUI(Bundle savedInstanceState, View view) {
        // Paired with the unregister in onDestroy, so events reach this fragment only between view
        // creation and destruction.
        EventBus.getDefault().register(this);

        rootView = view;
        mCalendar = Calendar.getInstance();

        // A fresh bean on every initUI discards anything set before the view was created, so
        // subclasses must fill it in initShowView or later.
        mCreatePostBean = new TargetBaseBean();

        if (mContext == null) {
            mContext = getActivity();
        }

        // The strings and bundle flags must exist before initViews, because setEnable reads
        // isLookUp and the dialogs read the string arrays.
        getRes();
        getBundleData();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subclass hook runs after the superclass teardown but before unregistering from the
        // event bus.
        Destroy();
        EventBus.getDefault().unregister(this);
    }

    private void getRes() {
        // The order of these labels fixes the quarter numbers 0 to 3 assigned when the dialog
        // result is parsed.
        quaterSelectStrs = new String[]{
                getString(R.string.quater_1),
                getString(R.string.quater_2),
                getString(R.string.quater_3),
                getString(R.string.quater_4)};

        typeSelectStrs = new String[]{
                getString(R.string.select_null),
                getString(R.string.select_number),
                getString(R.string.select_percent),
                getString(R.string.select_money)};
    }

    private void getBundleData() {
        // Keys missing from the bundle yield false and zero from the Bundle getters.
        if (bundle != null) {
            isLookUp = bundle.getBoolean("bundle_target_split_is_lookup");
            dateType = bundle.getInt("bundle_target_split_date_type");
            companyId = bundle.getInt("bundle_company_id");
        }
    }

    private void initViews() {
        // Listeners are attached before setEnable, which only disables rows; initShowView then
        // fills the form, and setEditDecimal runs last so its filter uses the CalcType that
        // initShowView may have loaded.
        setCheckBtnListener();
        setClickListener();
        setEnable();
        initShowView();
        setEditDecimal();
    }

    private void setEnable() {
        // Look-up mode turns off every input and hides the save action; the toggle rows stay
        // visible but cannot be switched.
        if (isLookUp) {
            itemViewCaption.setRightEditEnable(false);
            itemViewCategory.setOnItemClickEnable(false);
            itemViewStartTime.setOnItemClickEnable(false);
            itemViewEndTime.setOnItemClickEnable(false);
            itemViewType.setOnItemClickEnable(false);
            itemViewTotal.setOnItemClickEnable(false);
            itemViewPrincipal.setOnItemClickEnable(false);
            itemViewParticipant.setOnItemClickEnable(false);
            itemViewExecutor.setOnItemClickEnable(false);
            itemViewRemark.setOnItemClickEnable(false);

            itemViewReport.setRightToggleEnable(false);
            itemViewPublic.setRightToggleEnable(false);
            itemViewAverage.setRightToggleEnable(false);

            edt_goal.setEnabled(false);
            ll_unit.setEnabled(false);

            titleView.setRightTextVisible(View.INVISIBLE);
        }
    }

    private void setEditDecimal() {
        // For CalcType 0 or 2 neither branch runs and the previous decimal count is kept.
        if (mCreatePostBean.CalcType == 3) {
            decimal = UserConfig.getInstance().getCompanyConfig().SumDec; //如果是金额衡量，小数位数取金额小数位
        } else if (mCreatePostBean.CalcType == 1) {
            decimal = UserConfig.getInstance().getCompanyConfig().QtyDec; //如果是数量衡量，小数位数取数量小数位
        }

        // setFilters replaces any earlier filter and setOnFocusChangeListener replaces the earlier
        // listener, so calling this again after a type change does not stack handlers.
        edt_goal.setFilters(new InputFilter[]{EditTextUtils.getDecimalFilter(decimal)});
        edt_goal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // This completion only runs on focus loss, which is why the click handlers and
                    // the save action clear the focus first.
                    EditTextUtils.setDecimalAutoComplete(edt_goal, decimal);
                }
            }
        });
    }

    private void setCheckBtnListener() {
        // The toggles write integers straight into the bean: the report and public switches map on
        // to 1 and off to 0, while the average switch is inverted, on giving PlanType 0 and off
        // PlanType 1.
        itemViewReport.toggleBtn.setOnchangedListener(new ToggleButton.onChangedListener() {
            @Override
            public void onChanged(boolean checkState) {
                if (checkState) {
                    mCreatePostBean.SumToParent = 1;
                } else {
                    mCreatePostBean.SumToParent = 0;
                }
            }
        });
        itemViewPublic.toggleBtn.setOnchangedListener(new ToggleButton.onChangedListener() {
            @Override
            public void onChanged(boolean checkState) {
                if (checkState) {
                    mCreatePostBean.IsPublic = 1;
                } else {
                    mCreatePostBean.IsPublic = 0;
                }
            }
        });
        itemViewAverage.toggleBtn.setOnchangedListener(new ToggleButton.onChangedListener() {
            @Override
            public void onChanged(boolean checkState) {
                if (checkState) {
                    mCreatePostBean.PlanType = 0;
                } else {
                    mCreatePostBean.PlanType = 1;
                }
            }
        });
    }

    private void setClickListener() {
        // The caption and total rows are edited in place and get no click listener; the three
        // toggle rows are handled in setCheckBtnListener instead.
        itemViewCategory.setOnItemClickListener(itemClickListener);
        itemViewStartTime.setOnItemClickListener(itemClickListener);
        itemViewEndTime.setOnItemClickListener(itemClickListener);

        itemViewType.setOnItemClickListener(itemClickListener);

        itemViewPrincipal.setOnItemClickListener(itemClickListener);
        itemViewParticipant.setOnItemClickListener(itemClickListener);
        itemViewExecutor.setOnItemClickListener(itemClickListener);

        itemViewRemark.setOnItemClickListener(itemClickListener);

        titleView.setTitleListener(new CommonTitleView.OnTitleListener() {
            @Override
            public void clickLeft(boolean isNoDouble) {
                // Closing here leaves the bean unsent.
                getActivity().finish();
            }

            @Override
            public void clickTitle(boolean isNoDouble) {
            }

            @Override
            public void clickRight(boolean isNoDouble) {
                // Acts only when isNoDouble is true; clearing focus before clickSave completes the
                // goal amount's decimals before setPostData reads the text.
                if (isNoDouble) {
                    edt_goal.clearFocus();
                    clickSave();
                }
            }
        });
    }


    protected void shouldOpenDateTypeSelectDialog() {
        if (dateTypeList != null && dateTypeList.size() > 0) {
            // The menu shows dateTypeList names, and the picked index addresses both the array and
            // the list, so the shown name and the stored type stay aligned.
            final String[] category = new String[dateTypeList.size()];
            for (int i = 0; i < dateTypeList.size(); i++) {
                category[i] = dateTypeList.get(i).name;
            }
            MenuDialog.showMenu(getActivity(), "请选择类别", category, new MenuDialog.onItemClickListener() {
                @Override
                public void click(int idx) {
                    if (idx >= 0) {
                        // When idx differs from lastDateType both years are zeroed, which makes
                        // the next week span dialog open without a preset span.
                        if (idx != lastDateType) {
                            startYear = 0;
                            endYear = 0;
                        }
                        // 之前的和现在的选择不同 重置
                        if (!itemViewCategory.getRightTextStr().equals(category[idx])) {
                            itemViewStartTime.setRightTextValueString("");
                            itemViewEndTime.setRightTextValueString("");
                        }

                        // The type, not the index, goes into the bean and into lastDateType.
                        mCreatePostBean.DateType = dateTypeList.get(idx).type;
                        itemViewCategory.setRightTextValueString(dateTypeList.get(idx).name);
                        lastDateType = mCreatePostBean.DateType;

                        // The average row's label depends on DateType, so it is refreshed after
                        // every change.
                        setAverageDetail();
                    }
                }
            });
        }
    }

    protected void shouldOpenUnitSelectDialog() {
        // All three unit values are set only by a successful setUnitDetail; until then a toast is
        // shown instead of the dialog.
        if (unitGroups != null && selectGroupUnit != null && selectChildUnit != null) {
            UnitSelectDialog unitSelectDialog = new UnitSelectDialog(getActivity(), unitGroups, selectGroupUnit, selectChildUnit);
            unitSelectDialog.setOnClickOKListener(new UnitSelectDialog.OnClickOKListener() {
                @Override
                public void click(UnitGroupT resultGroupUnit, UnitInfoT resultInfo) {
                    LogUtils.Solterel("选择结果 " + resultGroupUnit.GroupName + "-" + resultInfo.Name);

                    // Both results are kept so the next dialog opens at them, and
                    // setUnitSelectResult copies the unit's code into the bean.
                    selectGroupUnit = resultGroupUnit;
                    selectChildUnit = resultInfo;

                    setUnitSelectResult();
                }
            });
            unitSelectDialog.showDialog();
        } else {
            ToastUtils.showToast(mContext, mContext.getString(R.string.toast_unit_info_is_null));
        }
    }

    protected void shouldOpenTypeSelectDialog() {
        if (cacleTypeList != null && cacleTypeList.size() > 0) {
            final String[] cacleType = new String[cacleTypeList.size()];
            for (int i = 0; i < cacleTypeList.size(); i++) {
                cacleType[i] = cacleTypeList.get(i).name;
            }
            MenuDialog.showMenu(getActivity(), "请选择类型", cacleType, new MenuDialog.onItemClickListener() {
                @Override
                public void click(int idx) {
                    if (idx >= 0) {
                        // Picking a type clears the goal amount and unit text and resets Unit to
                        // zero before the new type's unit is loaded, so the previous unit is not
                        // carried over.
                        itemViewType.setRightTextValueString(cacleType[idx]);
                        edt_goal.setText("");
                        tv_goal_unit.setText("");
                        mCreatePostBean.Unit = 0;

                        // Types 1 and 3 show the goal and load a unit through setUnitDetail; 0 and
                        // 2 hide the goal row and make the unit row invisible while it still takes
                        // space. Any other type leaves CalcType unchanged.
                        switch (cacleTypeList.get(idx).type) {
                            case 0:
                                mCreatePostBean.CalcType = 0;
                                ll_goal.setVisibility(View.GONE);
                                ll_unit.setVisibility(View.INVISIBLE);
                                break;
                            case 1:
                                mCreatePostBean.CalcType = 1;
                                ll_goal.setVisibility(View.VISIBLE);
                                ll_unit.setVisibility(View.VISIBLE);
                                setUnitDetail();
                                break;
                            case 2:
                                mCreatePostBean.CalcType = 2;
                                ll_goal.setVisibility(View.GONE);
                                ll_unit.setVisibility(View.INVISIBLE);
                                break;
                            case 3:
                                mCreatePostBean.CalcType = 3;
                                ll_goal.setVisibility(View.VISIBLE);
                                ll_unit.setVisibility(View.VISIBLE);
                                setUnitDetail();
                                break;
                        }
                        // setEditDecimal re-reads CalcType for the new decimal count, and
                        // onClickType then lets a subclass react to the new type.
                        setEditDecimal();
                        onClickType();
                    }
                }
            });
        }

    }

    /**
     * 弹出时间选择框
     */
    protected void shouldOpenTimeDialog() {
        // DateType picks the dialog: 1 year, 2 quarter, 3 month, 4 week span, 5 day; any other
        // value, including zero before a category is chosen, opens nothing.
        switch (mCreatePostBean.DateType) {
            case 1:
                shouldOpenYearSelectDialog();
                break;
            case 2:
                shouldOpenYearQuaterSelectDialog();
                break;
            case 3:
                shouldOpenYearMontSelectDialog();
                break;
            case 4:
                shouldOpenWeekSpanDialog();
                break;
            case 5:
                shouldOpenYearMontDaySelectDialog();
                break;
        }
    }

    protected void shouldOpenDaySelectDialog() {
        DateSelectBean dateSelectBean = new DateSelectBean();
        dateSelectBean.year = new SelectBean(1, ScheduleUtil.getYear() - 50, ScheduleUtil.getYear() + 50, String.valueOf(ScheduleUtil.getYear()));
        dateSelectBean.month = new SelectBean(2, 1, 12, String.valueOf(ScheduleUtil.getMonth()));
        dateSelectBean.day = new SelectBean(3, 1, 31, String.valueOf(ScheduleUtil.getCurrentMonthDay()));

        CommonSelectWheelDialog dialog = new CommonSelectWheelDialog(getActivity(), "选择日期", 103, new SelectBean[]{dateSelectBean.year, dateSelectBean.month,
                dateSelectBean.day});
        dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
            @Override
            public void click(String[] resultArr) {
                itemViewStartTime.setRightTextValueString(startYear + "年 " + startMonth + "月" + startDay + "日");
                itemViewEndTime.setRightTextValueString(endYear + "年 " + endMonth + "月" + endDay + "日");
                mCreatePostBean.StartDate = DateFormatUtils.getUTCDate(startYear, startMonth, startDay, 0, 0, 0);
                mCreatePostBean.EndDate = DateFormatUtils.getUTCDate(endYear, endMonth, endDay, 23, 59, 59);
            }
        });
        dialog.show();
    }

    protected void shouldOpenWeekSpanDialog() {
        DateSpanDialog dateSpanDialog;
        // A zero year on either side means no span is known, so the dialog opens with its own
        // default; otherwise it opens preset to the stored span.
        if (startYear == 0 || endYear == 0) {
            dateSpanDialog = new DateSpanDialog(mContext);
        } else {
            DateSpanDialog.DateSpanBean bean = new DateSpanDialog.DateSpanBean(startYear, startMonth, startDay, endYear, endMonth, endDay);
            dateSpanDialog = new DateSpanDialog(mContext, bean);
        }

        dateSpanDialog.setSelectedDaysListener(new DateSpanDialog.onSelectedSpanDaysListener() {
            @Override
            public void getSpanDays(DateSpanDialog.DateSpanBean bean) {
                // The picked span updates the date fields and the bean together, so isTimeValid
                // and the next opening of this dialog both see it.
                startYear = bean.startYear;
                startMonth = bean.startMonth;
                startDay = bean.startDay;

                endYear = bean.endYear;
                endMonth = bean.endMonth;
                endDay = bean.endDay;

                // The start is stamped one second after midnight and the end at the last second of
                // its day.
                mCreatePostBean.StartDate = DateFormatUtils.getUTCDate(bean.startYear, bean.startMonth, bean.startDay, 0, 0, 1);
                mCreatePostBean.EndDate = DateFormatUtils.getUTCDate(bean.endYear, bean.endMonth, bean.endDay, 23, 59, 59);

                itemViewStartTime.setRightTextValueString(startYear + "年 " + startMonth + "月" + startDay + "日");
                itemViewEndTime.setRightTextValueString(endYear + "年 " + endMonth + "月" + endDay + "日");
            }
        });

        dateSpanDialog.show();
    }

    /**
     * 弹出年月日选择框
     */
    protected void shouldOpenYearMontDaySelectDialog() {
        DateSelectBean dateSelectBean = new DateSelectBean();
        // The year wheel spans fifty years before and after the current year, and the wheels start
        // on today's year, month and day; the day wheel allows up to 31 in every month.
        dateSelectBean.year = new SelectBean(1, ScheduleUtil.getYear() - 50, ScheduleUtil.getYear() + 50, String.valueOf(ScheduleUtil.getYear()));
        dateSelectBean.month = new SelectBean(2, 1, 12, String.valueOf(ScheduleUtil.getMonth()));
        dateSelectBean.day = new SelectBean(3, 1, 31, String.valueOf(ScheduleUtil.getCurrentMonthDay()));


        CommonSelectWheelDialog dialog = new CommonSelectWheelDialog(getActivity(), "请选择年月日", 103, new SelectBean[]{dateSelectBean.year, dateSelectBean.month,
                dateSelectBean.day});
        dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
            @Override
            public void click(String[] resultArr) {
                if (currTimeSetting == 0) { // 开始时间
                    // Results arrive as strings in wheel order, year, month, day, and
                    // Integer.valueOf throws on text that is not a number.
                    startYear = Integer.valueOf(resultArr[0]);
                    startMonth = Integer.valueOf(resultArr[1]);
                    startDay = Integer.valueOf(resultArr[2]);
                    itemViewStartTime.setRightTextValueString(startYear + "年 " + startMonth + "月" + startDay + "日");
                    mCreatePostBean.StartDate = DateFormatUtils.getUTCDate(startYear, startMonth, startDay);
                } else {
                    endYear = Integer.valueOf(resultArr[0]);
                    endMonth = Integer.valueOf(resultArr[1]);
                    endDay = Integer.valueOf(resultArr[2]);
                    itemViewEndTime.setRightTextValueString(endYear + "年 " + endMonth + "月" + endDay + "日");
                    mCreatePostBean.EndDate = DateFormatUtils.getUTCDate(endYear, endMonth, endDay);
                }
            }
        });
        dialog.show();
    }

    /**
     * 弹出起始年月选择框
     */
    protected void shouldOpenYearMontSelectDialog() {
        DateSelectBean dateSelectBean = new DateSelectBean();
        dateSelectBean.year = new SelectBean(1, ScheduleUtil.getYear() - 50, ScheduleUtil.getYear() + 50, String.valueOf(ScheduleUtil.getYear()));
        dateSelectBean.month = new SelectBean(2, 1, 12, String.valueOf(ScheduleUtil.getMonth()));

        CommonSelectWheelDialog dialog = new CommonSelectWheelDialog(getActivity(), "请选择年月", 102, new SelectBean[]{dateSelectBean.year, dateSelectBean.month});
        dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
            @Override
            public void click(String[] resultArr) {
                if (currTimeSetting == 0) { // 开始时间
                    startYear = Integer.valueOf(resultArr[0]);
                    startMonth = Integer.valueOf(resultArr[1]);
                    String s = resultArr[1].length() == 1 ? "0" + resultArr[1] : resultArr[1];
                    itemViewStartTime.setRightTextValueString(startYear + "年 " + startMonth + "月01日");
                    // The start is the first day of the chosen month; the start row shows the
                    // month unpadded with a fixed day of 01.
                    mCreatePostBean.StartDate = DateFormatUtils.getFirstDayOfMonthUTC(startYear, startMonth);
                } else {
                    endYear = Integer.valueOf(resultArr[0]);
                    endMonth = Integer.valueOf(resultArr[1]);
                    String s = resultArr[1].length() == 1 ? "0" + resultArr[1] : resultArr[1];
                    // The day is cut from characters 8 and 9 of the "yyyy.MM.dd" text; for April
                    // that text ends in ".04.30", giving "30". The end row pads a single-digit
                    // month with a leading zero.
                    String endDay = DateFormatUtils.getLastDayOfMonth(endYear, endMonth, "yyyy.MM.dd").substring(8, 10);
                    itemViewEndTime.setRightTextValueString(endYear + "年 " + s + "月" + endDay + "日");
                    mCreatePostBean.EndDate = DateFormatUtils.getLastDayOfMonthUTC(endYear, endMonth);
                }
            }
        });
        dialog.show();
    }

    /**
     * 弹出年份选择框
     */
    protected void shouldOpenYearSelectDialog() {
        DateSelectBean dateSelectBean = new DateSelectBean();
        dateSelectBean.year = new SelectBean(1, ScheduleUtil.getYear() - 50, ScheduleUtil.getYear() + 50, String.valueOf(ScheduleUtil.getYear()));

        // A single year wheel; the start becomes the first day of January and the end the last day
        // of December of the chosen year.
        CommonSelectWheelDialog dialog = new CommonSelectWheelDialog(getActivity(), "请选择年", 101, new SelectBean[]{dateSelectBean.year});
        dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
            @Override
            public void click(String[] resultArr) {
                if (currTimeSetting == 0) {
                    startYear = Integer.valueOf(resultArr[0]);
                    itemViewStartTime.setRightTextValueString(startYear + "年");
                    mCreatePostBean.StartDate = DateFormatUtils.getFirstDayOfMonthUTC(startYear, 1); //所选年第一个月的第一天
                } else {
                    endYear = Integer.valueOf(resultArr[0]);
                    itemViewEndTime.setRightTextValueString(endYear + "年");
                    mCreatePostBean.EndDate = DateFormatUtils.getLastDayOfMonthUTC(endYear, 12); //结束年的最后一个月的最后一天
                }
            }
        });
        dialog.show();
    }

    /**
     * 弹出季选择框
     */
    protected void shouldOpenYearQuaterSelectDialog() {
        ArrayList<String> quaterList = new ArrayList<String>();
        for (int i = 0; i < quaterSelectStrs.length; i++) {
            quaterList.add(quaterSelectStrs[i]);
        }

        DateSelectBean dateSelectBean = new DateSelectBean();
        dateSelectBean.year = new SelectBean(1, ScheduleUtil.getYear() - 50, ScheduleUtil.getYear() + 50, String.valueOf(ScheduleUtil.getYear()));
        // The quarter wheel starts on the first quarter's label; its result text is matched
        // against quaterSelectStrs below.
        dateSelectBean.quarter = new SelectBean(6, 1, 4, getString(R.string.quater_1));

        CommonSelectWheelDialog dialog = new CommonSelectWheelDialog(getActivity(), "请选择年季度", 108, new SelectBean[]{dateSelectBean.year, dateSelectBean.quarter});
        dialog.setOnClickOKListener(new CommonSelectWheelDialog.OnClickOKListener() {
            @Override
            public void click(String[] resultArr) {
                if (currTimeSetting == 0) { // 开始时间
                    startYear = Integer.valueOf(resultArr[0]);
                    // The startMonth field is set to the quarter's first month, so isTimeValid can
                    // compare it with endMonth.
                    startMonth = 0;
                    // Example: the label at index 2 sets startQuarter 2 and startMonth 7, so
                    // StartDate is the first day of month 7 and the row shows "07月01日" after
                    // zero-padding.
                    if (resultArr[1].equals(quaterSelectStrs[0])) {
                        startQuarter = 0;
                        startMonth = 1;
                    } else if (resultArr[1].equals(quaterSelectStrs[1])) {
                        startQuarter = 1;
                        startMonth = 4;
                    } else if (resultArr[1].equals(quaterSelectStrs[2])) {
                        startQuarter = 2;
                        startMonth = 7;
                    } else if (resultArr[1].equals(quaterSelectStrs[3])) {
                        startQuarter = 3;
                        startMonth = 10;
                    }
                    mCreatePostBean.StartDate = DateFormatUtils.getFirstDayOfMonthUTC(startYear, startMonth); //季的第一个月的第一天
                    String s = String.valueOf(startMonth).length() == 1 ? "0" + String.valueOf(startMonth) : String.valueOf(startMonth);
                    itemViewStartTime.setRightTextValueString(startYear + "年 " + s + "月01日");
                } else {
                    endYear = Integer.valueOf(resultArr[0]);
                    // The end is the last day of the quarter's last month; the day shown in the
                    // row is fixed text for each quarter.
                    if (resultArr[1].equals(quaterSelectStrs[0])) {
                        endQuarter = 0;
                        itemViewEndTime.setRightTextValueString(endYear + "年 03月31日");
                        mCreatePostBean.EndDate = DateFormatUtils.getLastDayOfMonthUTC(endYear, 3);
                    } else if (resultArr[1].equals(quaterSelectStrs[1])) {
                        endQuarter = 1;
                        itemViewEndTime.setRightTextValueString(endYear + "年 06月30日");
                        mCreatePostBean.EndDate = DateFormatUtils.getLastDayOfMonthUTC(endYear, 6);
                    } else if (resultArr[1].equals(quaterSelectStrs[2])) {
                        endQuarter = 2;
                        itemViewEndTime.setRightTextValueString(endYear + "年 09月30日");
                        mCreatePostBean.EndDate = DateFormatUtils.getLastDayOfMonthUTC(endYear, 9);
                    } else if (resultArr[1].equals(quaterSelectStrs[3])) {
                        endQuarter = 3;
                        itemViewEndTime.setRightTextValueString(endYear + "年 12月31日");
                        mCreatePostBean.EndDate = DateFormatUtils.getLastDayOfMonthUTC(endYear, 12);
                    }
                    // Derives the quarter's last month for isTimeValid: endQuarter 1 gives (1 + 1)
                    // * 3 = 6.
                    endMonth = (endQuarter + 1) * 3;
                }

            }
        });
        dialog.show();
    }

    protected void shouldOpenMultiLineEdit() {
        // Opens the shared text input screen with request code 104, which onActivityResult handles
        // as the remark; the current remark is passed as the starting text.
        StartUtils.GoForCommonInputResult(getActivity(), (BaseFragment) getFragment(), 104, 0, 0L, "",
                "备注", itemViewRemark.getRightTextStr(), "", 0, 2, 200, 5, false);
    }

    protected void shouldOpenSelectPrincipal() {
        CommonSelectResult commonSelectResult = new CommonSelectResult();
        commonSelectResult.setTitle(getString(R.string.please_select_principal));
        // Request code 101 routes the result to the principal branch of onActivityResult; the
        // current principalChooseList goes along with the company id.
        commonSelectResult.setParam(companyId, true, principalChooseList, new String[][]{{"SELECT_COLLEAGUE"}});
        StartUtils.GoForCommonSelectResult(this.getActivity(), (BaseFragment) getFragment(), commonSelectResult, 101);
    }

    protected void shouldOpenSelectExecutor() {
        CommonSelectResult commonSelectResult = new CommonSelectResult();
        commonSelectResult.setTitle(getString(R.string.please_select_executor));
        // Request code 102 routes the result to the executor branch of onActivityResult.
        commonSelectResult.setParam(companyId, false, executorChooseList, new String[][]{{"SELECT_COLLEAGUE"}});
        StartUtils.GoForCommonSelectResult(getActivity(), (BaseFragment) getFragment(), commonSelectResult, 102);
    }

    protected void shouldOpenSelectParticipant() {
        CommonSelectResult commonSelectResult = new CommonSelectResult();
        commonSelectResult.setTitle(getString(R.string.please_select_participant));
        // Only this picker calls setOnlyShowUserNum; request code 103 routes the result to the
        // participant branch.
        commonSelectResult.setOnlyShowUserNum();
        commonSelectResult.setParam(companyId, false, participantChooseList, new String[][]{{"SELECT_COLLEAGUE"}});
        StartUtils.GoForCommonSelectResult(getActivity(), (BaseFragment) getFragment(), commonSelectResult, 103);
    }

    protected void setTimeDetail() {
        String StartDate = mCreatePostBean.StartDate;
        String EndDate = mCreatePostBean.EndDate;
        // Restores the date fields from the bean's UTC strings so isTimeValid and the week span
        // dialog see loaded values; nothing changes unless both strings are non-empty.
        // translateUTCToDate's result is read as year, month and day at indexes 0, 1 and 2.
        if (!TextUtils.isEmpty(StartDate) && !TextUtils.isEmpty(EndDate)) {
            // 此处根据dateType判断开始时间的显示
            switch (mCreatePostBean.DateType) {
                case 1:
                    // Year periods restore only the years.
                    startYear = DateFormatUtils.translateUTCToDate(StartDate)[0];
                    endYear = DateFormatUtils.translateUTCToDate(EndDate)[0];
                    itemViewStartTime.setRightTextValueString(DateFormatUtils.translateUTCToDate(StartDate)[0] + "年");
                    itemViewEndTime.setRightTextValueString(DateFormatUtils.translateUTCToDate(EndDate)[0] + "年");
                    break;
                case 2:
                    // For quarters the quarter indexes are restored along with the years and
                    // months that isTimeValid compares.
                    startYear = DateFormatUtils.translateUTCToDate(StartDate)[0];
                    endYear = DateFormatUtils.translateUTCToDate(EndDate)[0];
                    startMonth = DateFormatUtils.translateUTCToDate(StartDate)[1];
                    endMonth = DateFormatUtils.translateUTCToDate(EndDate)[1];
                    startQuarter = DateFormatUtils.getMonthInQuarter(StartDate);
                    endQuarter = DateFormatUtils.getMonthInQuarter(EndDate);

                    itemViewStartTime.setRightTextValueString(DateFormatUtils.translateUTCToQuarter(StartDate));
                    itemViewEndTime.setRightTextValueString(DateFormatUtils.translateUTCToQuarter(EndDate));
                    break;
                case 3:
                    startYear = DateFormatUtils.translateUTCToDate(StartDate)[0];
                    endYear = DateFormatUtils.translateUTCToDate(EndDate)[0];
                    startMonth = DateFormatUtils.translateUTCToDate(StartDate)[1];
                    endMonth = DateFormatUtils.translateUTCToDate(EndDate)[1];
                    itemViewStartTime.setRightTextValueString(DateFormatUtils.translateUTCToDate(StartDate)[0] + "年 " + DateFormatUtils.translateUTCToDate(StartDate)[1] + "月");
                    itemViewEndTime.setRightTextValueString(DateFormatUtils.translateUTCToDate(EndDate)[0] + "年 " + DateFormatUtils.translateUTCToDate(EndDate)[1] + "月");
                    break;
                // Week spans and single days both keep full dates, so they share one branch.
                case 5:
                case 4:
                    startYear = DateFormatUtils.translateUTCToDate(StartDate)[0];
                    endYear = DateFormatUtils.translateUTCToDate(EndDate)[0];
                    startMonth = DateFormatUtils.translateUTCToDate(StartDate)[1];
                    endMonth = DateFormatUtils.translateUTCToDate(EndDate)[1];
                    startDay = DateFormatUtils.translateUTCToDate(StartDate)[2];
                    endDay = DateFormatUtils.translateUTCToDate(EndDate)[2];
                    itemViewStartTime.setRightTextValueString(DateFormatUtils.translateUTCToDate(StartDate)[0] + "年 "
                            + DateFormatUtils.translateUTCToDate(StartDate)[1] + "月" + DateFormatUtils.translateUTCToDate(StartDate)[2] + "日");
                    itemViewEndTime.setRightTextValueString(DateFormatUtils.translateUTCToDate(EndDate)[0] + "年 "
                            + DateFormatUtils.translateUTCToDate(EndDate)[1] + "月" + DateFormatUtils.translateUTCToDate(EndDate)[2] + "日");
                    break;
            }
        }
    }

    protected void setCategoryDetail() {
        // Every entry is scanned; if several share the type the last one wins, and no match leaves
        // the row as it was.
        if (dateTypeList != null && dateTypeList.size() > 0) {
            for (int i = 0; i < dateTypeList.size(); i++) {
                if (mCreatePostBean.DateType == dateTypeList.get(i).type) {
                    itemViewCategory.setRightTextValueString(dateTypeList.get(i).name);
                }
            }
        }
    }

    protected void setTypeDetail() {
        // CalcType 0 also hides the report toggle row and 2 hides the unit row; setEditDecimal and
        // setUnitDetail then run for every value.
        switch (mCreatePostBean.CalcType) {
            case 0:
                itemViewType.setRightTextValueString(typeSelectStrs[0]);
                itemViewReport.setVisibility(View.GONE);
                break;
            case 1:
                itemViewType.setRightTextValueString(typeSelectStrs[1]);
                break;
            case 2:
                tv_goal_unit.setText("");
                itemViewType.setRightTextValueString(typeSelectStrs[2]);
                ll_unit.setVisibility(View.GONE);

                break;
            case 3:
                itemViewType.setRightTextValueString(typeSelectStrs[3]);
                break;
        }
        setEditDecimal();
        setUnitDetail();
    }

    private void setUnitDetail() {
        // Types 0 and 2 clear goal and unit; otherwise UnitManager must return exactly three
        // items, the chosen group, the chosen unit and the list of groups in that order,
        // preselected by the bean's current Unit, and any other result shows a toast.
        if (mCreatePostBean.CalcType == 0 || mCreatePostBean.CalcType == 2) {
            tv_goal_unit.setText("");
            edt_goal.setText("");
            ll_unit.setVisibility(View.GONE);
        } else {
            List<Object> objects = UnitManager.getInstance().initSelectUnitGroupAndChild(companyId, mCreatePostBean.CalcType, mCreatePostBean.Unit);
            if (objects != null && objects.size() == 3) {
                selectGroupUnit = (UnitGroupT) objects.get(0);
                selectChildUnit = (UnitInfoT) objects.get(1);
                unitGroups = (List<UnitGroupT>) objects.get(2);

                setUnitSelectResult();
            } else {
                ToastUtils.showToast(mContext, mContext.getString(R.string.toast_unit_info_is_null));
            }
        }
    }

    private void setUnitSelectResult() {
        // A null unit leaves the bean's Unit and the row untouched.
        if (selectChildUnit != null) {
            mCreatePostBean.Unit = selectChildUnit.Code;
            tv_goal_unit.setText(selectChildUnit.Name);
            ll_unit.setVisibility(View.VISIBLE);
        }
    }

    protected void setGoalHintText() {
        String goalHintText = "";
        // An empty UnitUnSplitQtyStr leaves an empty hint.
        if (!TextUtils.isEmpty(mCreatePostBean.UnitUnSplitQtyStr)) {
            goalHintText = mCreatePostBean.UnitUnSplitQtyStr;
        }
        edt_goal.setHint(goalHintText);
    }

    protected void setGoalDetail() {
        // For types 1 and 3 with viewTpye zero, a UnitQty of "12.500" shows as "12.5"; otherwise a
        // UnitUnSplitQtyStr of "100kg" with UnitName "kg" shows as "100", and the field is cleared
        // unless both strings are non-empty.
        if (mCreatePostBean.CalcType == 0 || mCreatePostBean.CalcType == 2) {
            ll_goal.setVisibility(View.GONE);
        } else {
            edt_goal.setVisibility(View.VISIBLE);
            ll_unit.setVisibility(View.VISIBLE);
            if (viewTpye == 0) {
                String UnitQty = "";
                if (!TextUtils.isEmpty(mCreatePostBean.UnitQty)) {
                    UnitQty = mCreatePostBean.UnitQty;
                }
                edt_goal.setText(setSubZeroAndDouble(UnitQty));
            } else if (viewTpye != 0) {
                if (!TextUtils.isEmpty(mCreatePostBean.UnitUnSplitQtyStr) && !TextUtils.isEmpty(mCreatePostBean.UnitName)) {
                    String UnSplit = "";
                    if (!TextUtils.isEmpty(mCreatePostBean.UnitUnSplitQtyStr)) {
                        UnSplit = mCreatePostBean.UnitUnSplitQtyStr;
                    }
                    //去掉单位名称
                    edt_goal.setText(UnSplit.replace(mCreatePostBean.UnitName, ""));
                } else {
                    edt_goal.setText("");
                }
            }
        }

    }

    private String setSubZeroAndDouble(String s) {
        // Trims trailing zeros only when a dot appears after the first character: "12.500" becomes
        // "12.5", "12.000" becomes "12." and then "12", while "100" stays as it is because it has
        // no dot.
        if (s.indexOf(".") > 0) {
            //正则表达 去掉多余的0，若最后一位是.则去掉
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    protected void setTotalDetail() {
        // Shows DateNum followed by a unit word chosen by DateType; any other DateType makes the
        // row visible but leaves its text unchanged.
        itemViewTotal.setVisibility(View.VISIBLE);
        switch (mCreatePostBean.DateType) {
            case 1:
                itemViewTotal.setRightEditString(mCreatePostBean.DateNum + "年");
                break;
            case 2:
                itemViewTotal.setRightEditString(mCreatePostBean.DateNum + "个季度");
                break;
            case 3:
                itemViewTotal.setRightEditString(mCreatePostBean.DateNum + "个月");
                break;
            case 4:
                itemViewTotal.setRightEditString(mCreatePostBean.DateNum + "个星期");
                break;
            case 5:
                itemViewTotal.setRightEditString(mCreatePostBean.DateNum + "日");
                break;
        }
    }

    protected void setAverageDetail() {
        // Any DateType other than 1 to 5 leaves the label as it was.
        switch (mCreatePostBean.DateType) {
            case 1:
                itemViewAverage.setRightTextValueString(getString(R.string.average_year));
                break;
            case 2:
                itemViewAverage.setRightTextValueString(getString(R.string.average_quater));
                break;
            case 3:
                itemViewAverage.setRightTextValueString(getString(R.string.average_month));
                break;
            case 4:
                itemViewAverage.setRightTextValueString(getString(R.string.average_week));
                break;
            case 5:
                itemViewAverage.setRightTextValueString(getString(R.string.average_day));
                break;
        }
    }

    protected void setRemarkDetail() {
        itemViewRemark.setRightTextValueString(mCreatePostBean.Remark);
    }

    protected void setCaptionDetail() {
        itemViewCaption.setRightEditString(mCreatePostBean.Caption);
    }

    protected void setResponseDetail() {
        // ResponsibleUser is looked up in the local user table for this company, and a null result
        // blanks the principal row; a found user goes into principalChooseList so the picker opens
        // with it.
        UserT userT = DbUtils.query_User_By_CompanyID_UserSign(companyId, mCreatePostBean.ResponsibleUser);
        if (principalChooseList == null) {
            principalChooseList = new ArrayList<UserT>();
        }
        if (userT == null || principalChooseList.contains(userT)) {
            itemViewPrincipal.setRightTextValueString("");
        } else {
            principalChooseList.add(userT);
            itemViewPrincipal.setRightTextValueString(userT.UserName);
        }
    }

    protected void setExecUserDetail() {
        // Each ObjValue is parsed as a long user sign, throwing NumberFormatException if it is not
        // numeric, and resolved through the database; unknown users and duplicates are skipped.
        // setContactValue runs even when nothing was loaded, resetting the label.
        if (mCreatePostBean.ExecUser != null && mCreatePostBean.ExecUser.size() > 0) {
            if (executorChooseList == null) {
                executorChooseList = new ArrayList<UserT>();
            }
            for (NodesExecUser eu : mCreatePostBean.ExecUser) {
                UserT userT = DbUtils.query_User_By_CompanyID_UserSign(companyId, Long.valueOf(eu.ObjValue));
                if (userT != null && !executorChooseList.contains(userT)) {
                    executorChooseList.add(userT);
                }
            }
        }
        setContactValue(0, itemViewExecutor, executorChooseList);
    }

    protected void setParticipantDetail() {
        // Reads ExecUser, which is where onActivityResult stores participants when targetType is
        // non-zero.
        if (mCreatePostBean.ExecUser != null && mCreatePostBean.ExecUser.size() > 0) {
            if (participantChooseList == null) {
                participantChooseList = new ArrayList<UserT>();
            }
            for (NodesExecUser eu : mCreatePostBean.ExecUser) {
                UserT userT = DbUtils.query_User_By_CompanyID_UserSign(companyId, Long.valueOf(eu.ObjValue));
                if (userT != null && !participantChooseList.contains(userT)) {
                    participantChooseList.add(userT);
                }
            }
        }
        setContactValue(1, itemViewParticipant, participantChooseList);
    }

    protected void setProjectParticipantDetail() {
        // Reads Users, which is where onActivityResult stores participants when targetType is
        // zero.
        if (mCreatePostBean.Users != null && mCreatePostBean.Users.size() > 0) {
            if (participantChooseList == null) {
                participantChooseList = new ArrayList<UserT>();
            }
            for (NodesExecUser eu : mCreatePostBean.Users) {
                UserT userT = DbUtils.query_User_By_CompanyID_UserSign(companyId, Long.valueOf(eu.ObjValue));
                if (userT != null && !participantChooseList.contains(userT)) {
                    participantChooseList.add(userT);
                }
            }
        }
        setContactValue(1, itemViewParticipant, participantChooseList);
    }

    protected void setContactValue(int type, CommonItemView commonItemView, List<UserT> userTs) {
        // Up to three names are joined with "、"; with more, the first three are followed by " 等",
        // so five executors show three names and the label "执行人（共5人)". Type 0 labels executors and
        // any other value participants; a null or empty list resets the label and clears the
        // names.
        if (userTs != null && userTs.size() > 0) {
            switch (userTs.size()) {
                case 1:
                    commonItemView.setRightTextValueString(userTs.get(0).UserName);
                    break;
                case 2:
                    commonItemView.setRightTextValueString(userTs.get(0).UserName + "、" + userTs.get(1).UserName);
                    break;
                case 3:
                    commonItemView.setRightTextValueString(userTs.get(0).UserName + "、" + userTs.get(1).UserName + "、" + userTs.get(2).UserName);
                    break;
                default:
                    commonItemView.setRightTextValueString(userTs.get(0).UserName + "、" + userTs.get(1).UserName + "、" + userTs.get(2).UserName + " 等");
                    break;
            }
            if (type == 0) {
                commonItemView.setLeftTextString("执行人（共" + userTs.size() + "人)");
            } else {
                commonItemView.setLeftTextString("参与人（共" + userTs.size() + "人)");
            }
        } else {
            if (type == 0) {
                commonItemView.setLeftTextString("执行人");
            } else {
                commonItemView.setLeftTextString("参与人");
            }
            commonItemView.setRightTextValueString("");
        }
    }

    protected void setTypeClickable(boolean flag) {
        // Read by itemClickListener before opening the type menu.
        itemViewTypeClickAble = flag;
    }

    protected void setUnitClickable(boolean flag) {
        // Read by clickUnit before opening the unit dialog.
        itemViewUnitClickAble = flag;
    }

    /**
     * 只验证时间与标题
     */
    protected boolean isInputValid() {
        // Checks run in order and stop at the first failure, each with its own toast: date order,
        // then both date rows non-empty, then the caption; the result is true only when the
        // caption check passes.
        boolean isCaptionValid = false;
        if (!isTimeValid()) { //判断时间是否合理
            ToastUtils.showToast(mContext, "结束时间不能早于开始时间");
        } else if (TextUtils.isEmpty(itemViewStartTime.getRightTextStr()) || TextUtils.isEmpty(itemViewEndTime.getRightTextStr())) {
            ToastUtils.showToast(mContext, "开始或结束时间不能为空");
        } else {
            isCaptionValid = itemViewCaption.getRightEditInputValid("标题不能为空");
        }
        return isCaptionValid;
    }

    protected boolean isTimeValid() {
        // Compares year, then month, then day, and equal dates count as valid: with equal years,
        // startMonth 4 and endMonth 3 is invalid, while startMonth 3 and endMonth 4 is valid
        // whatever the days. With every field still zero the check passes, which is why
        // isInputValid also checks the rows for text.
        boolean isValid = true;

        if (startYear > endYear) {
            isValid = false;
        } else if (startYear == endYear) {
            if (startMonth > endMonth) {
                isValid = false;
            } else if (startMonth == endMonth) {
                if (startDay > endDay) {
                    isValid = false;
                } else {
                    isValid = true;
                }
            } else {
                isValid = true;
            }
        } else {
            isValid = true;
        }
        return isValid;
    }

    protected boolean isResponsibleUserValid() {
        boolean isYes = false;
        // Zero means no principal; onActivityResult stores zero when the pick is cleared.
        if (mCreatePostBean.ResponsibleUser == 0) {
            ToastUtils.showToast(mContext, mContext.getString(R.string.please_select_principal));
        } else {
            isYes = true;
        }
        return isYes;
    }

    protected void createSucceed(int result) {
        // Only a result of zero closes the screen; create closes silently, while edit and split
        // also show a toast.
        if (result == 0) {
            getActivity().finish();
        }
    }

    protected void editSucceed(int result) {
        if (result == 0) {
            ToastUtils.showToast(mContext, getString(R.string.edit_success));
            getActivity().finish();
        }
    }

    protected void solutionSucceed(int result) {
        if (result == 0) {
            ToastUtils.showToast(mContext, getString(R.string.split_success));
            getActivity().finish();
        }
    }

    //初始化设置view

    protected abstract void initShowView();

    //点击提交按钮的时候进行判断操作
    protected abstract void onClickSubmit();

    //销毁的一些方法

    protected void Destroy() {
    }

    //设置postBean的值
    private void setPostData() {
        // Copies the user config values and the form text into the bean; UpdateTime comes from
        // mCalendar as created in initUI. CalcType 2 sends "100" and 0 sends "0" regardless of
        // what was typed.
        mCreatePostBean.UserSign = UserConfig.getInstance().getUserSign();
        mCreatePostBean.UserName = UserConfig.getInstance().getUserName();
        mCreatePostBean.UpdateTime = DateFormatUtils.translateCalendarToUTC(mCalendar);
        mCreatePostBean.Remark = itemViewRemark.getRightTextStr();
        mCreatePostBean.Caption = itemViewCaption.getRightEditStr();
        mCreatePostBean.UnitQty = edt_goal.getText().toString();
        if (mCreatePostBean.CalcType == 2) {
            mCreatePostBean.UnitQty = "100";
        } else if (mCreatePostBean.CalcType == 0) {
            mCreatePostBean.UnitQty = "0";
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers leave all selections unchanged.
        if (resultCode == Activity.RESULT_OK) {

            // The request codes match those passed by shouldOpenMultiLineEdit (104) and the three
            // user pickers (101 to 103); other codes fall through to the superclass only.
            switch (requestCode) {
                case 104: //备注
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        // The remark comes from the "result_content" extra; a null intent leaves
                        // the remark as it was.
                        String s = bundle.getString("result_content");
                        itemViewRemark.setRightTextValueString(s);
                    }
                    break;
                case 101: //负责人
                    CommonSelectResult commonSelectResultPrincipal = new CommonSelectResult();
                    // Picker results are read back from the shared selection record through
                    // DbUtils.query_CommonSelect rather than from the intent; only the first of
                    // checkedUsers becomes the principal, and an empty pick zeroes
                    // ResponsibleUser, which isResponsibleUserValid then rejects.
                    commonSelectResultPrincipal.setEntity(DbUtils.query_CommonSelect());
                    principalChooseList = commonSelectResultPrincipal.checkedUsers;
                    if (principalChooseList == null || principalChooseList.size() == 0) {
                        itemViewPrincipal.setRightTextValueString("");
                        mCreatePostBean.ResponsibleUser = 0L;
                        mCreatePostBean.ResponsibleUserName = "";
                    } else {
                        UserT principalUserT = principalChooseList.get(0);
                        itemViewPrincipal.setRightTextValueString(principalUserT.UserName);
                        mCreatePostBean.ResponsibleUser = principalUserT.UserSign;
                        mCreatePostBean.ResponsibleUserName = principalUserT.UserName;
                    }
                    break;
                case 102: //执行人
                    CommonSelectResult commonSelectResultExecutor = new CommonSelectResult();
                    commonSelectResultExecutor.setEntity(DbUtils.query_CommonSelect());
                    // Each chosen user becomes a NodesExecUser built from 1 and the user sign as a
                    // string; an empty pick sets ExecUser to null and resets the row.
                    executorChooseList = commonSelectResultExecutor.checkedAllUsers;
                    if (executorChooseList == null || executorChooseList.size() == 0) {
                        mCreatePostBean.ExecUser = null;
                        setContactValue(0, itemViewExecutor, null);
                    } else {
                        List<NodesExecUser> ExecUser = new ArrayList<NodesExecUser>();
                        for (UserT userT : executorChooseList) {
                            ExecUser.add(new NodesExecUser(1, String.valueOf(userT.UserSign)));
                        }
                        mCreatePostBean.ExecUser = ExecUser;
                        setContactValue(0, itemViewExecutor, executorChooseList);
                    }
                    break;
                case 103: //参与人
                    CommonSelectResult commonSelectResultParticipant = new CommonSelectResult();
                    commonSelectResultParticipant.setEntity(DbUtils.query_CommonSelect());
                    participantChooseList = commonSelectResultParticipant.checkedAllUsers;
                    if (participantChooseList == null || participantChooseList.size() == 0) {
                        mCreatePostBean.Users = null;
                        // Clearing participants also clears ExecUser when participants are kept there.
                        if (targetType != 0) {
                            mCreatePostBean.ExecUser = null;
                        }
                        setContactValue(1, itemViewParticipant, null);
                    } else {
                        List<NodesExecUser> Users = new ArrayList<NodesExecUser>();
                        for (UserT userT : participantChooseList) {
                            Users.add(new NodesExecUser(1, String.valueOf(userT.UserSign)));
                        }
                        // targetType zero stores participants in Users; any other value stores
                        // them in ExecUser, which setParticipantDetail reads back.
                        if (targetType == 0) {
                            mCreatePostBean.Users = Users;
                        } else {
                            mCreatePostBean.ExecUser = Users;
                        }
                        setContactValue(1, itemViewParticipant, participantChooseList);
                    }
                    break;
            }
        }

        // The superclass runs for every request, after this fragment has handled its own.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called after each measure type pick, once the decimals are updated.
     */
    protected void onClickType() {
    }

    private void clickSave() {
        // Order: hide the keyboard, fill the bean from the form, then let the subclass check and
        // send it.
        KeyBoardUtils.inputLose(mContext, titleView);
        setPostData();
        onClickSubmit();
    }

    @OnClick(R.id.fragment_target_create_base_ll_unit)
    public void clickUnit() {
        // Reached through the binder's debounced listener; focus is cleared first to complete the
        // goal's decimals, then the dialog opens only while itemViewUnitClickAble is true.
        edt_goal.clearFocus();
        if (itemViewUnitClickAble) {
            shouldOpenUnitSelectDialog();
        }
    }
}
