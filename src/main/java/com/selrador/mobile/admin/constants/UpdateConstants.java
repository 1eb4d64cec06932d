package com.selrador.mobile.admin.constants;

/**
 * Update constants
 */
public class UpdateConstants
{

	/**
	 * Type 公司类
	 */
	public final static int COMPANY = -1001;
	/**
	 * Type 好友实体
	 */
	public final static int FRIENDS = -1002;
	/**
	 * Type 部门实体
	 */
	public final static int DEPT = -1003;
	/**
	 * Type 用户
	 */
	public final static int USER = -1004;
	/**
	 * Type 用户部门
	 */
	public final static int DEPT_USER = -1005;
	/**
	 * Type 角色数据表
	 */
	public final static int ROLE = -1006;
	/**
	 * Type 加载角色用户关系类
	 */
	public final static int ROLE_USER = -1007;
	/**
	 * Type 公司UI
	 */
	public final static int COMPANY_UI = -1008;
	/**
	 * Type 设计项目数据表
	 */
	public final static int DESIGN_PROJECT = -1009;
	/**
	 * Type 设计表单类
	 */
	public final static int DESIGN_FORM = -1010;
	/**
	 * Type 常用群组的id
	 */
	public final static int FREQUENT_GROUP = -1011;
	/**
	 * Type 群组实体同步返回更新表
	 */
	public final static int GROUPCHAT = -1012;
	/**
	 * Type 增量更新成员 单独同步
	 */
	public final static int INCRE_ALL = -1013;
	/**
	 * Type 最近联系人
	 */
	public final static int RECENT_CONTACTS = -1014;
	/**
	 * Type 好友分组表
	 */
	public final static int FRIEND_GROUP_LIST = -1015;
	/**
	 * Type 公司图标
	 */
	public final static int ICON = -1016;
	/**
	 * Type 删除的用户id
	 */
	public final static int DELETE_USER = -1017;
	/**
	 * Type 用户Auths id
	 */
	public final static int USER_AUTHS = -1018;
	/**
	 * Type 模板列表
	 */
	public final static int TEMPLATE_LIST = -1019;
	/**
	 * Type 用户 注销或取消共享 通知内禁用该公司，并退回到公司选择页面
	 */
	public final static int FORCE_OUT = -1020;
	
	/**
	 * Timestamp categories for the sync steps, kept in the 2001 to 2008 range. This stays apart
	 * from the update entity types above (-1001 to -1020), so the two sets of codes cannot
	 * collide.
	 */
	public static class TimeType{
		public static final int SYN= 2001;
		public static final int FRIENDS= 2002;
		public static final int RECENT_CONTACTS= 2003;
		public static final int MY_RELATUSER= 2004;
		public static final int ADDRESSLIST= 2005;
		public static final int SYNCINCR= 2006;
		public static final int ICPARTNER = 2007;
		public static final int MEMO = 2008;
	}
}
