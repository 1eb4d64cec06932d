package com.selrador.mobile.module.internet.crm;

/**
 * Common key and owner fields for the main record of each CRM table.
 */
public class CRM_T_MainBase extends CRM_T_RowStatus {
    public String CardCode;//*	 String		客户编码
    public long UserSign;//	 long			所属用户   拥有者
    public String CreateDate;//*	 String		创建时间
    public long OwnerCode;
}
