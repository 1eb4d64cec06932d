/*
 * One user's monthly attendance summary: total and actual work time plus counts of sign-ins,
 * sign-outs, late arrivals, early leaves, absences and field sign-ins, with the month in a Date
 * string. transform converts the statistics beans from LookMonthShiftStatistics into this type and
 * stamps each one with the same date.
 */
package com.selrador.mobile.module.entity;

import com.selrador.mobile.module.internet.outsign.LookMonthShiftStatistics;

import java.util.ArrayList;
import java.util.List;

public class OAOutSignMonthBean {
    public long UserSign;
    public String UserName;
    public int TotalWorkTime; // 总考勤时长
    public int RealWorkTime; // 实际工作时长
    public int SignInCount; // 上班签到打卡次数
    public int SignOutCount; // 下班签到打卡次数
    public int BeLateCount; // 迟到次数
    public int LeaveEarlyCount; // 早退次数
    public int AbsenteeismCount; // 旷工次数
    public int FieldCount; // 外勤
    public String Date;

    public OAOutSignMonthBean() {

    }


    /**
     * This constructor sets every count except AbsenteeismCount, and it does not set Date, so both
     * keep their defaults of 0 and null.
     */
    public OAOutSignMonthBean(long UserSign, String UserName, int TotalWorkTime, int RealWorkTime,
                              int SignInCount, int SignOutCount, int BeLateCount, int LeaveEarlyCount, int FieldCount) {
        this.UserSign = UserSign;
        this.UserName = UserName;
        this.TotalWorkTime = TotalWorkTime;
        this.RealWorkTime = RealWorkTime;
        this.SignInCount = SignInCount;
        this.SignOutCount = SignOutCount;
        this.BeLateCount = BeLateCount;
        this.LeaveEarlyCount = LeaveEarlyCount;
        this.FieldCount = FieldCount;
    }

    /**
     * Null or empty input gives an empty list, never null. Each statistics bean maps field by
     * field to a new bean, in the same order; for example, three rows give three beans that all
     * carry the given date string.
     */
    public static List<OAOutSignMonthBean> transform(List<LookMonthShiftStatistics.Bean> result, String date) {
        List<OAOutSignMonthBean> listMothBean = new ArrayList<>();
        if (result != null && result.size() > 0) {
            for (LookMonthShiftStatistics.Bean bean : result) {
                // Starts from the no-argument constructor, so AbsenteeismCount, which the long
                // constructor does not take, can also be copied.
                OAOutSignMonthBean monthBean = new OAOutSignMonthBean();
                monthBean.UserSign = bean.UserSign;
                monthBean.UserName = bean.UserName;
                monthBean.TotalWorkTime = bean.TotalWorkTime;
                monthBean.RealWorkTime = bean.RealWorkTime;
                monthBean.SignInCount = bean.SignInCount;
                monthBean.SignOutCount = bean.SignOutCount;
                monthBean.BeLateCount = bean.BeLateCount;
                monthBean.LeaveEarlyCount = bean.LeaveEarlyCount;
                monthBean.AbsenteeismCount = bean.AbsenteeismCount;
                monthBean.FieldCount = bean.FieldCount;
                monthBean.Date = date;
                listMothBean.add(monthBean);
            }
        }
        return listMothBean;
    }

}
