package com.selrador.mobile.module.entity;

/**
 * One order type entry shown in a picker.
 */
public class OAOrderModel {
    /**
     * Purely UI state for the selection mode, set in memory.
     */
    public boolean checked;// 是否选中 用于 申请表 选择单据模式
    public String FormID;
    public String Name;
    public int OrderType;
}
