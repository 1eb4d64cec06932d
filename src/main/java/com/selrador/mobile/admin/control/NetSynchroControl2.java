package com.selrador.mobile.admin.control;

/**
 * 同步相关，包括个人、公司、部门、表单
 */

@Deprecated
public class NetSynchroControl2 {


}
