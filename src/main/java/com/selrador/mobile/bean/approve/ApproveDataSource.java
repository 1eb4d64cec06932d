package com.selrador.mobile.bean.approve;

public class ApproveDataSource {
    public String CreateDate;//模板创建时间
    public String DeptCode;//审批人所属部门
    public String Desc;//模板描述
    public int    DocEntry;//审批模板ID
    public int    OwnerCode;//模板创建人
    public int    UserSign;//审批人ID
}
