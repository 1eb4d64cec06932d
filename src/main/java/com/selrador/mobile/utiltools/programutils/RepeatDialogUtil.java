/*
 * Converts repeat rules between RepeatBean, the model behind SelectRepeatDialog, and
 * OATimeRepeatBaseBean, the form that is submitted and stored, and builds their Chinese display
 * text. Following getShowText, the repeat types are 0 no repeat, 1 yearly, 2 every N months, 3
 * chosen weekdays and 4 every N days. getSubmitData and getRepeatBean mirror each other. Both
 * intervals share MonthDayInterval, weekdays use 0 for Sunday, and end position 0 pairs with
 * NeverEnd 0 and an optional end date.
 */
package com.selrador.mobile.utiltools.programutils;

import android.text.TextUtils;

import com.selrador.mobile.frame.widget.dialog.repeat.SelectRepeatDialog;
import com.selrador.mobile.module.entity.OATimerRemindBean;
import com.selrador.mobile.module.entity.repeatbean.RepeatBean;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RepeatDialogUtil {
    public static OATimerRemindBean.OATimeRepeatBaseBean getSubmitData(RepeatBean repeatBean) {
        // A null repeatBean, or one without repeatTime, leaves the returned bean's fields at their
        // defaults.
        OATimerRemindBean.OATimeRepeatBaseBean timeRepeatBaseBean = new OATimerRemindBean.OATimeRepeatBaseBean();
        if (repeatBean != null) {
            timeRepeatBaseBean.RepeatType = repeatBean.type;
            // For weekly rules getShowText sorts week.weekPositionList in place, so the DayOfWeeks
            // assigned below is that same list object, now sorted.
            timeRepeatBaseBean.RepeatDesc = getShowText(repeatBean);
            switch (repeatBean.type) {
                case 2:
                    // Month and day intervals share MonthDayInterval and are told apart by
                    // RepeatType. Integer.valueOf throws NumberFormatException when the text is
                    // not a number.
                    timeRepeatBaseBean.MonthDayInterval = Integer.valueOf(repeatBean.monthResult);
                    break;
                case 3:
                    timeRepeatBaseBean.DayOfWeeks = repeatBean.week.weekPositionList;
                    break;
                case 4:
                    timeRepeatBaseBean.MonthDayInterval = Integer.valueOf(repeatBean.dayResult);
                    break;
                default:
                    break;
            }
            RepeatBean.RepeatTime repeatTime = repeatBean.repeatTime;
            if (repeatTime != null) {
                int checkPosition = repeatTime.checkPositionRepeatTimeView;
                // Position 0 means the rule has an end. The end date is set only when resultArray
                // holds exactly three parts, which are parsed as integers in order and passed to
                // DateFormatUtils.getUTCDate. Any other position means the rule never ends.
                if (checkPosition == 0) {
                    timeRepeatBaseBean.NeverEnd = 0;
                    if (repeatTime.resultArray != null && repeatTime.resultArray.length == 3) {
                        timeRepeatBaseBean.EndDate = DateFormatUtils.getUTCDate(Integer.valueOf(repeatTime.resultArray[0]),
                                Integer.valueOf(repeatTime.resultArray[1]),
                                Integer.valueOf(repeatTime.resultArray[2]));
                    }
                } else {
                    timeRepeatBaseBean.NeverEnd = 1;
                }
            }
        }
        return timeRepeatBaseBean;
    }

    public static RepeatBean getRepeatBean(OATimerRemindBean.OATimeRepeatBaseBean timeRepeatBaseBean) {
        RepeatBean repeatBean = null;
        if (timeRepeatBaseBean != null) {
            // A stored rule with no description is treated as no rule and gives null.
            if (TextUtils.isEmpty(timeRepeatBaseBean.RepeatDesc)) {
                repeatBean = null;
            } else {
                repeatBean = new RepeatBean();
                // Fields the chosen type does not use get the same values as getDefaultRepeatBean:
                // interval texts of "1" and a week model from SelectRepeatDialog.getWeek.
                switch (timeRepeatBaseBean.RepeatType) {
                    case 0:
                        repeatBean.type = 0;
                        repeatBean.week = SelectRepeatDialog.getWeek();
                        repeatBean.dayResult = String.valueOf(1);
                        repeatBean.monthResult = String.valueOf(1);
                        break;
                    case 1:
                        repeatBean.type = 1;
                        repeatBean.week = SelectRepeatDialog.getWeek();
                        repeatBean.dayResult = String.valueOf(1);
                        repeatBean.monthResult = String.valueOf(1);
                        break;
                    case 2:
                        repeatBean.type = 2;
                        repeatBean.monthResult = String.valueOf(timeRepeatBaseBean.MonthDayInterval);
                        repeatBean.week = SelectRepeatDialog.getWeek();
                        repeatBean.dayResult = String.valueOf(1);
                        break;
                    case 3:
                        repeatBean.type = 3;
                        repeatBean.dayResult = String.valueOf(1);
                        repeatBean.monthResult = String.valueOf(1);
                        repeatBean.week = SelectRepeatDialog.getWeek();
                        List<Integer> weeks = timeRepeatBaseBean.DayOfWeeks;
                        if (weeks != null && !weeks.isEmpty()) {
                            // The copy keeps the stored DayOfWeeks list apart from the dialog's
                            // list, which getTextDesc sorts in place.
                            List<Integer> weeksNew = new ArrayList<>();
                            weeksNew.addAll(weeks);
                            repeatBean.week.weekPositionList = weeksNew;
                            for (Integer week : weeksNew) {
                                // Stored weekdays use 0 for Sunday and 1 to 6 for Monday to
                                // Saturday, while weekBeanList puts Monday first and Sunday at
                                // index 6. For example, DayOfWeeks [0, 3] checks indexes 6 and 2.
                                // Values outside 0 to 6 are ignored.
                                switch (week) {
                                    case 0:
                                        repeatBean.week.weekBeanList.get(6).isChecked = true;
                                        break;
                                    case 1:
                                        repeatBean.week.weekBeanList.get(0).isChecked = true;
                                        break;
                                    case 2:
                                        repeatBean.week.weekBeanList.get(1).isChecked = true;
                                        break;
                                    case 3:
                                        repeatBean.week.weekBeanList.get(2).isChecked = true;
                                        break;
                                    case 4:
                                        repeatBean.week.weekBeanList.get(3).isChecked = true;
                                        break;
                                    case 5:
                                        repeatBean.week.weekBeanList.get(4).isChecked = true;
                                        break;
                                    case 6:
                                        repeatBean.week.weekBeanList.get(5).isChecked = true;
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        break;
                    case 4:
                        repeatBean.type = 4;
                        repeatBean.dayResult = String.valueOf(timeRepeatBaseBean.MonthDayInterval);
                        repeatBean.monthResult = String.valueOf(1);
                        repeatBean.week = SelectRepeatDialog.getWeek();
                        break;
                    default:
                        break;
                }
                // Every non-null result gets a RepeatTime, so the dialog always receives an end
                // setting.
                RepeatBean.RepeatTime repeatTime = new RepeatBean.RepeatTime();
                repeatBean.repeatTime = repeatTime;
                // With no EndDate, NeverEnd 0 selects position 0, anything else selects position
                // 1, and resultArray stays unset. With an EndDate, position 0 is forced, and the
                // first three parts from translateUTCToDate become resultArray if at least three
                // come back.
                if (TextUtils.isEmpty(timeRepeatBaseBean.EndDate)) {
                    if (timeRepeatBaseBean.NeverEnd == 0) {
                        repeatTime.checkPositionRepeatTimeView = 0;
                    } else {
                        repeatTime.checkPositionRepeatTimeView = 1;
                    }
                } else {
                    repeatTime.checkPositionRepeatTimeView = 0;
                    String[] result = DateFormatUtils.translateUTCToDate(timeRepeatBaseBean.EndDate, 1);
                    if (result != null && result.length >= 3) {
                        repeatTime.resultArray = new String[]{result[0], result[1], result[2]};
                    }
                }
            }
        }
        return repeatBean;
    }


    /**
     * The default rule is no repeat, with both interval texts set to "1".
     */
    public static RepeatBean getDefaultRepeatBean() {
        RepeatBean bean = new RepeatBean();
        bean.type = 0;
        bean.week = SelectRepeatDialog.getWeek();
        bean.dayResult = String.valueOf(1);
        bean.monthResult = String.valueOf(1);
        return bean;
    }

    public static String getShowText(RepeatBean resultBean) {
        // "请选择" is kept for a null bean or an unknown type. Types 2 and 4 insert the interval text
        // as given: monthResult "3" gives "每3个月" and dayResult "5" gives "每5天".
        String value = "请选择";
        if (resultBean != null) {
            switch (resultBean.type) {
                case 0:
                    value = "不重复";
                    break;
                case 1:
                    value = "每年";
                    break;
                case 2:
                    value = "每" + resultBean.monthResult + "个月";
                    break;
                case 3:
                    value = getTextDesc(resultBean.week);
                    break;
                case 4:
                    value = "每" + resultBean.dayResult + "天";
                    break;
                default:
                    break;
            }
        }
        return value;
    }

    private static String getTextDesc(RepeatBean.Week week) {
        String desc = "请选择";
        // A null week, or a null or empty list, keeps "请选择". Exactly seven entries give "每日重复",
        // judged by the list's size alone.
        if (week != null) {
            List<Integer> weeks = week.weekPositionList;
            if (weeks != null && !weeks.isEmpty()) {
                if (weeks.size() == 7) {
                    desc = "每日重复";
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    // The sort changes the caller's list in place. Sunday, stored as 0, sorts
                    // first but is added last by the contains check, so [0, 1, 3] reads "每周一三日".
                    // Values above 6 add nothing.
                    Collections.sort(weeks);
                    stringBuilder.append("每周");
                    for (int i : weeks) {
                        switch (i) {
                            case 1:
                                stringBuilder.append("一");
                                break;
                            case 2:
                                stringBuilder.append("二");
                                break;
                            case 3:
                                stringBuilder.append("三");
                                break;
                            case 4:
                                stringBuilder.append("四");
                                break;
                            case 5:
                                stringBuilder.append("五");
                                break;
                            case 6:
                                stringBuilder.append("六");
                                break;
                            default:
                                break;
                        }
                    }
                    if (weeks.contains(0)) {
                        stringBuilder.append("日");
                    }
                    desc = stringBuilder.toString();
                }
            }
        }
        return desc;
    }
}
