/*
 * Serializable row returned in lists by the lookup and settings calls, holding a node's identity,
 * dates, display strings for quantities and status codes.
 */
package com.selrador.mobile.module.internet.target.entity;

import java.io.Serializable;
import java.util.List;

public class TargetProjectLookUp implements Serializable {
    public long Code;
    public long UserSign;
    public long TaskCode;
    public int ObjType;
    public String StartDate;
    public String EndDate;
    public int DateType;
    public int CalcType;
    public int Unit;
    public String Caption;
    public String UnitQtyStr;
    public String UnitSplitQtyStr;
    public String UnitCloseQtyStr;
    /**
     * Here ExecUser is an int and the user list sits in ExecUser1, unlike TargetBaseBean, where
     * ExecUser is the list.
     */
    public int ExecUser;
    public List<NodesExecUser> ExecUser1;
    public String ClosePercent;
    public String ClosePercentStr;
    public int ResponsibleUser;
    public String CreateDate;
    public int SplitStatus;
    public int ViewStatus;
    public long ID;
    public String Caption1;
}
