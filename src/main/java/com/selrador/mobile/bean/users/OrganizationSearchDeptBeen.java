/*
 * Search result row for a department: its code, name and member count.
 */
package com.selrador.mobile.bean.users;

public class OrganizationSearchDeptBeen {
	public String deptCode;
	public String deptName;
	public int deptUserSize;// 每个选项显示部门下的人员个数或者角色下的人员个数
}
