/*
 * Parameterized INSERT statements for roles, user-to-role links, departments and
 * user-to-department links; each ? is bound in the order of the listed columns, so the bind arrays
 * must follow that order.
 */
package com.selrador.mobile.data;

public class SQLConst {
	/**
	 * 插入岗位
	 */
	public static final String SQL_INSERT_T_OPRE = "insert into T_OPRE(RoleID,RoleName,SortFlag) values(?,?,?)";
	/**
	 * 插入成员与岗位对应表
	 */
	public static final String SQL_INSERT_T_OPRU = "insert into T_OPRU(RoleID,UserSign) values(?,?)";

	/**
	 * 插入部门
	 */
	public static final String SQL_INSERT_T_OCDP = "insert into T_OCDP(DeptCode,ParentCode,SortFlag,Name,Lead) values(?,?,?,? ,?)";

	/**
	 * 插入成员与部门对应表
	 */
	public static final String SQL_INSERT_T_OUDL = "insert into T_OUDL(DetpCode,UserSign) values(?,?)";

}
