/*
 * Data type codes for log management: 0 means all, and 6 to 8 stand for partner, contact and
 * project master data.
 */
package com.selrador.mobile.bean.others;

public class DataType {
 /**
     * 日志管理---数据类型
     *  */

 public static final int ALL = 0;//全部
 public static final int BUSINESS_PARTNER = 6;//客户/供应商主数据
 public static final int CONTACTS = 7;//联系人主数据
 public static final int PROJECTS = 8;//项目主数据

}
