/*
 * Two integer score type codes: CASH is 1, HONOR is 2.
 */
package com.selrador.mobile.frame.fragment.work.oascore.flag;

public class ScoreType {
    public static final int CASH = 1;             // 现金分类
    public static final int HONOR = 2;              // 荣誉分类

}
