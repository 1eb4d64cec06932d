/*
 * Holds a repeat setting made up of a type, an end-time choice, a weekly selection, and the day
 * and month result strings. clone deep-copies the nested Week and RepeatTime objects, so editing a
 * copy's weekly picks or end-time array leaves the original unchanged. The String fields are
 * shared, because they are immutable.
 */
package com.selrador.mobile.module.entity.repeatbean;

import java.util.ArrayList;
import java.util.List;

public class RepeatBean implements Cloneable {
    /**
     * -1 is the value before any repeat type has been chosen.
     */
    public int type = -1;
    public RepeatTime repeatTime;//重复结束时间
    public Week week;//按周所有对象
    public String dayResult; //按日重复结果
    public String monthResult; // 按月重复结果

    @Override
    public RepeatBean clone() {
        RepeatBean repeatBean = null;
        try {
            repeatBean = (RepeatBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        if (repeatBean != null) {
            // A null week or repeatTime stays null in the copy.
            if (week != null) {
                repeatBean.week = week.clone();
            }
            if (repeatTime != null) {
                repeatBean.repeatTime = repeatTime.clone();
            }
        }
        return repeatBean;
    }


    public static class RepeatTime implements Cloneable {
        public int checkPositionRepeatTimeView;//重复结束时间
        public String[] resultArray;//重复的结果的ui描述

        @Override
        public RepeatTime clone() {
            RepeatTime repeatTime = null;
            try {
                repeatTime = (RepeatTime) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            if (repeatTime != null && resultArray != null) {
                // The array clone is a new array holding the same String references, which is
                // enough because Strings are immutable.
                repeatTime.resultArray = resultArray.clone();
            }
            return repeatTime;
        }
    }


    public static class Week implements Cloneable {
        public List<WeekBean> weekBeanList;//按周所有对象
        public List<Integer> weekPositionList;//按周选中的position

        @Override
        public Week clone() {
            Week week = null;
            try {
                week = (Week) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

            if (week != null) {
                // Always a new list, so the copy has an empty list even when the source list is
                // null.
                week.weekBeanList = new ArrayList<>();
                if (weekPositionList != null) {
                    // Copied into a new list only when non-null; otherwise the copy keeps the null
                    // it got from super.clone.
                    week.weekPositionList = new ArrayList<>(weekPositionList);
                }
                if (weekBeanList != null && !weekBeanList.isEmpty()) {
                    for (WeekBean weekBean : weekBeanList) {
                        WeekBean clone = weekBean.clone();
                        // A null clone is skipped, so the copy can hold fewer entries than the
                        // source.
                        if (clone != null) {
                            week.weekBeanList.add(clone);
                        }
                    }
                }
            }
            return week;
        }
    }


}
