/*
 * Form data for creating a task or solution, built either empty or by copying the matching fields
 * of a TargetBaseBean.
 */
package com.selrador.mobile.module.internet.target.entity;

import java.util.List;

// 新建任务、方案
public class TargetOprProjectCreate {

    public String Caption;

    public int DateType;
    public String StartDate;
    public String EndDate;

    public long ResponsibleUser;

    public int CalcType;

    public int Unit;
    public String UnitQty;
    public String Remark;
    //'执行人'
    public List<NodesExecUser> Users;

    public TargetOprProjectCreate() {
    }

    /**
     * A null bean leaves every field at its default of 0 or null. Otherwise Users takes the bean's
     * list reference rather than a copy, so later edits to that list show in both objects.
     */
    public TargetOprProjectCreate(TargetBaseBean bean) {
        this();
        if (bean != null) {
            Caption = bean.Caption;
            DateType = bean.DateType;
            StartDate = bean.StartDate;
            EndDate = bean.EndDate;
            ResponsibleUser = bean.ResponsibleUser;
            CalcType = bean.CalcType;
            Unit = bean.Unit;
            UnitQty = bean.UnitQty;
            Remark = bean.Remark;
            Users = bean.Users;
        }
    }

}
