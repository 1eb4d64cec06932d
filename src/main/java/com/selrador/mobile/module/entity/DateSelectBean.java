/*
 * Groups the wheel-picker selections for year, month, day, hour, minute and quarter into one
 * value.
 */
package com.selrador.mobile.module.entity;

import com.quadatra.widget.wheel.commonselectwheel.bean.SelectBean;

public class DateSelectBean {
    public SelectBean year;
    public SelectBean month;
    public SelectBean day;
    public SelectBean hour;
    public SelectBean minute;
    public SelectBean quarter;
}
