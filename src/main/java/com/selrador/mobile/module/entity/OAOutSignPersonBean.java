/*
 * One user's attendance for one day: sign-in and sign-out times with their status codes, work
 * times and group. The three getters turn null or empty strings into "", so the values can be
 * shown directly.
 */
package com.selrador.mobile.module.entity;

import android.text.TextUtils;

public class OAOutSignPersonBean {
    public long UserSign;
    public String UserName;
    public String SignDate;
    public String WeekDay;
    public String TotalWorkTime;
    public String RealWorkTime;
    public String SignInTime;
    public int SignInStatus;
    public String SignOutTime;
    public int SignOutStatus;
    public String GroupName;


    /**
     * TextUtils.isEmpty treats both null and "" as empty, so these getters never return null.
     */
    public String getTotalWorkTime() {
        return TextUtils.isEmpty(TotalWorkTime) ? "" : TotalWorkTime;
    }

    public String getRealWorkTime() {
        return TextUtils.isEmpty(RealWorkTime) ? "" : RealWorkTime;
    }

    public String getSignDate() {
        return TextUtils.isEmpty(SignDate) ? "" : SignDate;
    }
}
