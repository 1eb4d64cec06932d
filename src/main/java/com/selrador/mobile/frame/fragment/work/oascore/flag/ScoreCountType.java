/*
 * Integer codes for score count views: time ranges from LAST_WEEK to HISTORY, then CATEGORY, ADD
 * and the rank codes, with DEPT_RANK, ROLE_RANK and CATEGORY each paired with a _NEXT code; only
 * LAST_WEEK is negative.
 */
package com.selrador.mobile.frame.fragment.work.oascore.flag;

public class ScoreCountType {
    public static final int LAST_WEEK = -1;
    public static final int THIS_WEEK = 1;
    public static final int THIS_MONTH = 2;
    public static final int TODAY = 3;
    public static final int HISTORY = 4;
    public static final int CATEGORY = 5;
    public static final int ADD = 6;
    public static final int DEPT_RANK = 7;
    public static final int ROLE_RANK = 8;
    public static final int DEPT_RANK_NEXT = 9;
    public static final int ROLE_RANK_NEXT = 10;
    public static final int CATEGORY_NEXT = 11;

}
