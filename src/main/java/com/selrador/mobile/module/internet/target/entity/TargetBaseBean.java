/*
 * Serializable record of one target or task node, holding dates, quantities, responsibility,
 * status and user lists. TargetOprProjectCreate and TargetOprTargetCreate copy their fields from
 * it, and the split data responses return it as their Result.
 */
package com.selrador.mobile.module.internet.target.entity;

import java.io.Serializable;
import java.util.List;

public class TargetBaseBean implements Serializable {

    public long ID;
    public long Code;
    public long UserSign;
    public long ParentCode;
    public int HasChild;
    public int CalcType;
    public int DateType;
    public String StartDate;
    public String EndDate;
    public String Caption;
    /**
     * Quantities such as UnitQty, Quantity and CloseQty are held as String, so any arithmetic on
     * them needs parsing first.
     */
    public String UnitQty;
    public int Unit;
    public String Quantity;
    public String CloseQty;
    public String ClosePercent;
    public String UnitCloseQty;
    public String UnitCloseQtyStr;
    public String StrUnitQty;

    public String CreateDate;
    public long ResponsibleUser;
    public String ResponsibleUserName;
    public long UpdateUser;
    public String UpdateUserName;
    public int CompanyID;
    public int Status;
    public String Remark;
    public int DateNum;
    public int NodeType;
    public long NodeCode;
    public int SumToParent;
    public String UnitName;
    public String UnitRate;
    public int ObjType;
    public int IsPublic;
    public String ClosePercentStr;
    public int Version;
    public int CollectType;
    public int UnitGroup;
    public String UpdateTime;
    public int SolutionRelated;
    public String Caption1;
    public String UserName;
    public int SplitStatus;
    public int PlanType;
    public int ViewStatus;
    public String ViewSoluRelStr;
    public String UnitQtyStr;
    public String UnitGroupName;
    public String UnitSplitQtyStr;
    public String UnitUnSplitQtyStr;
    public String UnitSplitQty;
    public String UnitUnSplitQty;
    public String SplitQty;
    /**
     * Copied by TargetOprTargetCreate, while Users below is copied by TargetOprProjectCreate; the
     * two are separate lists and neither is filled from the other here.
     */
    public List<NodesExecUser> ExecUser;
    public List<NodesExecUser> Users;
    /**
     * Children of the same type, so one bean can hold a whole tree of nodes; nothing here limits
     * its depth.
     */
    public List<TargetBaseBean> Nodes;
}
