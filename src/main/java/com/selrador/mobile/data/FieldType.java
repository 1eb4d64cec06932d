/*
 * Integer codes that sort SQL field types into character, time, numeric, percentage, image,
 * large-number and date-time groups. The codes within a group are not consecutive (Date is 1 and
 * Time is 4), so a group cannot be tested with a numeric range.
 */
package com.selrador.mobile.data;

/**
 * 描述SQL字段类型的常量
 */
public class FieldType {

    /* 字符 */
    public static final int Character_0 = 0;
    public static final int Character = 8;

    /* 时间 */
    public static final int Date = 1;
    public static final int Time = 4;

    /* 数值 */
    public static final int Quantity = 2;
    public static final int Univalent = 3;
    public static final int SumDec = 5;
    public static final int Rate = 6;

    /* 百分比 */
    public static final int Percent = 7;
    public static final int Percentage = 12;

    public static final int Image = 9;

    /* 大数值 */
    public static final int Numerical = 10;
    public static final int Great_value = 11;

    /* 日期和时间类型 */
    public static final int Date_time = 13;

    public static final int Shortshaping = 14;
}
