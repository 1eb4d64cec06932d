/*
 * Search result row for a role: its name and member count.
 */
package com.selrador.mobile.bean.users;

/**
 * 角色搜索bean
 * 
 * @ClassName: RoleSearchBeen
 */
public class RoleSearchBeen {
	public String roleName;
	public int roleUserSize;
}
