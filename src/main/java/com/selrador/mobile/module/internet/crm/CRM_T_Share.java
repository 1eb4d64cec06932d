package com.selrador.mobile.module.internet.crm;

/**
 * Sharing row: UserSign is the owner and OptUser is the user who performed the action.
 */
public class CRM_T_Share extends CRM_T_RowStatus {
    public String CreateDate;//	 String			创建时间
    public long UserSign;//*	 long			所属用户   拥有者
    public long OptUser;//**	 long			动作用户
}
