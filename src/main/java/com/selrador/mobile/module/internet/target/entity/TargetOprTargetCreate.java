/*
 * Form data for creating a target node, built either empty or by copying the matching fields of a
 * TargetBaseBean, including parent code, node type, plan type and SumToParent.
 */
package com.selrador.mobile.module.internet.target.entity;

import java.util.List;

// 新建指标、的FormData，与现实实体不一致
public class TargetOprTargetCreate {

    //父节点编码
    public long ParentCode;
    //0：任务 1：指标
    public int NodeType;
    //任务名称
    public String Caption;
    //执行人Code
    public long ResponsibleUser;
    //计划类型
    public int PlanType;
    public String Remark;
    public int DateType;
    public String StartDate;
    public String EndDate;
    public int CalcType;

    public int Unit;
    public String UnitQty;
    // 计入父节点
    public int SumToParent;
    //'执行人'
    public List<NodesExecUser> ExecUser;

    public TargetOprTargetCreate() {
    }

    /**
     * With a null bean every field keeps its default, so NodeType stays 0 and ParentCode 0.
     * Otherwise ExecUser takes the bean's list reference rather than a copy, so later edits to
     * that list show in both objects.
     */
    public TargetOprTargetCreate(TargetBaseBean bean) {
        this();
        if (bean != null) {
            ParentCode = bean.ParentCode;
            NodeType = bean.NodeType;
            Caption = bean.Caption;
            ResponsibleUser = bean.ResponsibleUser;
            PlanType = bean.PlanType;
            Remark = bean.Remark;
            DateType = bean.DateType;
            StartDate = bean.StartDate;
            EndDate = bean.EndDate;
            CalcType = bean.CalcType;
            Unit = bean.Unit;
            UnitQty = bean.UnitQty;
            SumToParent = bean.SumToParent;
            ExecUser = bean.ExecUser;
        }
    }

}
