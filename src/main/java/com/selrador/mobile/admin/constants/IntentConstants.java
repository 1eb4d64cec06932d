/*
 * String keys shared by the code that stores a launch argument and the code that reads it back;
 * both sides must use the same constant.
 */
package com.selrador.mobile.admin.constants;

public class IntentConstants
{
	/**
	 * The string value, not the field name, is what gets matched, so KEY_ADD_SCHEDULE looks up
	 * "key_local_calendar". Changing a value breaks reads of anything stored under the old one.
	 */
	public final static String KEY_ADD_SCHEDULE = "key_local_calendar";
	public final static String KEY_UPDATEE_SCHEDULE = "key_updatee_schedule";
	public final static String KEY_LINK_ATTACHMENT_BEAN = "key_link_attachment_bean";
	
	/**
	 * 群组启动参数 公司id
	 */
	public static final String BUNDLE_GROUP_COMPANY_ID = "BUNDLE_GROUP_COMPANY_ID";

	/** 查询关联的userID */
	public static final String BUNDLE_GROUP_FILTER_USERS = "BUNDLE_GROUP_FILTER_USERS";

	/**
	 * 群组启动参数 类型 int
	 */
	public static final String BUNDLE_GROUP_TYPE = "BUNDLE_GROUP_TYPE";

	/**
	 * 群组启动参数 id
	 */
	public static final String BUNDLE_GROUP_ID = "BUNDLE_GROUP_ID";

	/**
	 * 群组启动参数 BackUsers
	 */
	public static final String BUNDLE_GROUP_BACK_USERS = "BUNDLE_GROUP_BACK_USERS";

	/**
	 * 群组启动参数 BackGroup
	 */
	public static final String BUNDLE_GROUP_BACK_GROUP = "BUNDLE_GROUP_BACK_GROUP";

	/**
	 * 群组启动参数 是否转发 转发true 否则false
	 */
	public static final String BUNDLE_GROUP_IS_TRANSPOND = "BUNDLE_GROUP_TRANSPOND";
}
