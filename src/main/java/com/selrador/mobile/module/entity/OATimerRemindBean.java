/*
 * Reminder settings: a list of timed items, a repeat rule and a description text. The list-taking
 * constructor turns dialog models into items and builds TimerDesc from their types in the same
 * pass; Repeat is not set by either constructor.
 */
package com.selrador.mobile.module.entity;

import com.selrador.mobile.frame.widget.OATimeAlertDialog2;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OATimerRemindBean implements Serializable {

    public String TimerDesc;
    public List<OATimeItemsBean> Items;
    public OATimeRepeatBaseBean Repeat;

    public OATimerRemindBean() {

    }

    /**
     * An empty list leaves Items and TimerDesc null, and a null list throws. Each model adds one
     * item. Type 0 replaces the text built so far with "不提醒", and types 1 to 3 append to it, so
     * types [1, 2] give "正点提醒  提前" followed by what translateMinute returns for the minutes. Other
     * types add an item but no text.
     */
    public OATimerRemindBean(List<OATimeAlertDialog2.Model> TimeAlertModels) {
        if (TimeAlertModels.size() > 0) {
            String str = "";
            List<OATimeItemsBean> beans = new ArrayList<>();
            for (OATimeAlertDialog2.Model model : TimeAlertModels) {
                beans.add(new OATimeItemsBean(model));
                switch (model.TimerType) {
                    case 0:
                        str = "不提醒";
                        break;
                    case 1:
                        str += "正点提醒 ";
                        break;
                    case 2:
                        str += " 提前" + DateFormatUtils.translateMinute(model.minute);
                        break;
                    case 3:
                        str += DateFormatUtils.translateUTCToDate(model.fiexdTime, "MM.dd (EEEE) HH:mm");
                        break;
                }
            }
            Items = beans;
            TimerDesc = str;
        }

    }

    public static class OATimeItemsBean implements Serializable {
        public int TimerType;
        public int Minute;
        public String FiexdTime;

        public OATimeItemsBean() {

        }

        /**
         * Copies the dialog model's type, minute offset and fixed time string into the item.
         */
        public OATimeItemsBean(OATimeAlertDialog2.Model model) {
            this.TimerType = model.TimerType;
            Minute = model.minute;
            FiexdTime = model.fiexdTime;
        }
    }

    public static class OATimeRepeatBaseBean implements Serializable {
        public int RepeatType;
        public int MonthDayInterval;
        public List<Integer> DayOfWeeks;
        public int NeverEnd;
        public String EndDate;
        public String RepeatDesc;

    }
}
