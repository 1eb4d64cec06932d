/*
 * Converts reminder settings between the dialog model TipBean and the submission model
 * OATimerRemindBean. Both directions rely on the fixed nine-option list from getTipDescBean. Index
 * 0 means no reminder and 1 means on time. Indexes 2 to 7 are fixed lead times of 5, 15, 30, 60,
 * 1440 and 4320 minutes, and 8 is a custom lead time. getTipBean and getDefaultCheckTipBean build
 * a checked TipBean for display. getSubmitDataList turns checked options back into items with
 * TimerType 0, 1 or 2.
 */
package com.selrador.mobile.utiltools.programutils;

import com.selrador.mobile.module.entity.OATimerRemindBean;
import com.selrador.mobile.module.entity.TipBean;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TipDialogUtil {
    /**
     * A null bean or checkType -1 gives an empty list, and checkType 0 gives a single TimerType 0
     * item. Otherwise there is one item per checked position.
     */
    public static List<OATimerRemindBean.OATimeItemsBean> getSubmitDataList(TipBean tipBean) {
        List<OATimerRemindBean.OATimeItemsBean> submitBeanList = new ArrayList<>();
        if (tipBean == null) {
            return submitBeanList;
        }

        int checkType = tipBean.getCheckType();
        if (checkType == -1) {
            return submitBeanList;
        }
        if(checkType == 0){
            OATimerRemindBean.OATimeItemsBean oaTimeItemsBean = new OATimerRemindBean.OATimeItemsBean();
            // 0: 不提醒
            oaTimeItemsBean.TimerType = 0;
            submitBeanList.add(oaTimeItemsBean);
            return submitBeanList;
        }

        List<Integer> checkedSizeAndPositionList = tipBean.getTipDescBeanListCheckedSizeAndPosition();
        List<TipBean.TipDescBean> tipDescBeanList = tipBean.tipDescBeanList;
        // The loop stops before the last element of checkedSizeAndPositionList, so that element is
        // never read as a position. Each other element indexes tipDescBeanList.
        for (int i = 0; i < checkedSizeAndPositionList.size() -1; i++) {
            int choosePosition = checkedSizeAndPositionList.get(i);
            TipBean.TipDescBean tipDescBean = tipDescBeanList.get(choosePosition);
            OATimerRemindBean.OATimeItemsBean oaTimeItemsBean = new OATimerRemindBean.OATimeItemsBean();
            // Position 1 needs no minutes, and every other position sends TimerType 2 with the
            // option's minute, so position 5 sends Minute 60.
            if(choosePosition == 1){
                // 1: 正点提醒
                oaTimeItemsBean.TimerType = 1;
            }else {
                // 2: 提前若干分钟提醒
                oaTimeItemsBean.TimerType = 2;
                oaTimeItemsBean.Minute = tipDescBean.minute;
            }
            submitBeanList.add(oaTimeItemsBean);
        }
        return submitBeanList;
    }

    /**
     * A null bean or empty Items returns a new TipBean whose list is not filled here. Otherwise
     * each item checks its matching option, so several items can check several options.
     */
    public static TipBean getTipBean(OATimerRemindBean oaTimerRemindBean) {
        TipBean tipBean = new TipBean();
        if (oaTimerRemindBean == null) {
            return tipBean;
        }
        List<OATimerRemindBean.OATimeItemsBean> items = oaTimerRemindBean.Items;
        if (items == null || items.isEmpty()) {
            return tipBean;
        }

        tipBean.tipDescBeanList = getTipDescBean();
        for (OATimerRemindBean.OATimeItemsBean item : items) {
            int timerType = item.TimerType;
            if (timerType == 0) {
                tipBean.tipDescBeanList.get(0).setChecked(true);
            } else if (timerType == 1) {
                tipBean.tipDescBeanList.get(1).setChecked(true);
            } else if (timerType == 2) {
                // Known minute values map to their fixed index, so TimerType 2 with Minute 1440
                // checks index 6.
                if (item.Minute == 5) {
                    tipBean.tipDescBeanList.get(2).setChecked(true);
                } else if (item.Minute == 15) {
                    tipBean.tipDescBeanList.get(3).setChecked(true);
                } else if (item.Minute == 30) {
                    tipBean.tipDescBeanList.get(4).setChecked(true);
                } else if (item.Minute == 60) {
                    tipBean.tipDescBeanList.get(5).setChecked(true);
                } else if (item.Minute == 1440) {
                    tipBean.tipDescBeanList.get(6).setChecked(true);
                } else if (item.Minute == 4320) {
                    tipBean.tipDescBeanList.get(7).setChecked(true);
                } else if (item.Minute != 0){
                    TipBean.TipDescBean tipDescBean8 = tipBean.tipDescBeanList.get(8);
                    int[] array = DateFormatUtils.translateMinuteToDayHourMinute(item.Minute);
                    tipDescBean8.tipText = String.format(Locale.CHINESE, "提前%d天%d时%d分",array[0],array[1],array[2]);
                    tipDescBean8.isChecked = true;
                    tipDescBean8.minute = item.Minute;

                    tipBean.daySelectBeanKey = String.valueOf(array[0]);
                    tipBean.hourSelectBeanKey = String.valueOf(array[1]);
                    tipBean.minuteSelectBeanKey = String.valueOf(array[2]);
                }
            }
        }
        return tipBean;
    }

    /**
     * type is used as an index into the nine options, so it must be 0 to 8 or ArrayList.get
     * throws.
     */
    public static TipBean getDefaultCheckTipBean(int type) {
        TipBean tipBean = new TipBean();
        tipBean.tipDescBeanList = getTipDescBean();
        tipBean.tipDescBeanList.get(type).setChecked(true);
        tipBean.setDefaultCheckedPosition(type);
        return tipBean;
    }


    private static List<TipBean.TipDescBean> getTipDescBean() {
        List<TipBean.TipDescBean> tipDescBeanList = new ArrayList<>();
        String[] tipArray = new String[]{"不提醒", "正点提醒", "提前5分钟", "提前15分钟", "提前30分钟",
                                            "提前1小时", "提前1天", "提前3天","自定义"};
        // minuteArray lines up with tipArray by index, and the no-reminder, on-time and custom
        // entries carry 0.
        int[] minuteArray = new int[]{0,0,5,15,30,60,1440,4320,0};
        for (int i = 0; i < tipArray.length; i++) {
            tipDescBeanList.add(new TipBean.TipDescBean(tipArray[i], false,minuteArray[i]));
        }
        return tipDescBeanList;
    }
}
