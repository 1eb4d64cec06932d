/*
 * Defines string names for stored settings, grouped by banner comments into update flags,
 * first-login flags, the request address, sync and database state, and screen state. The string
 * value is the stored name, so it must stay unchanged across releases and be unique within the
 * class. Renaming a field is harmless, but editing a value orphans whatever was saved under the
 * old one.
 */
package com.selrador.mobile.admin.constants;

/**
 * Values are matched as case-sensitive strings, so the upper-case prefix in KEY_HTTP_BASE_URL's
 * value "KEY_http_base_url_type" is part of the name. A field and its value may also differ:
 * KEY_DB_VERSION stores under "key_is_update_db".
 */
public class SpConstants
{
	/**
	 * 通用ui（用于首页展示）
	 */
	public final static String KEY_COMPANY_UI = "key_company_ui";
	
	/**###############################更新数据###############################*/
	public final static String KEY_HASTODO = "key_hastodo";
	public final static String KEY_HASWORK = "key_haswork";
	/**
	 * 是否应该隐藏角色
	 */
	public final static String KEY_HIDEROLE = "key_hiderole";
	/**###############################是否第一次登陆###############################*/
	public final static String KEY_FIRST_LOGIN = "key_first_login";
	/**
	 * Its value differs from KEY_FIRST_LOGIN's, so the two first-login flags are stored
	 * independently.
	 */
	public final static String KEY_USER_FIRST_LOGIN = "key_user_first_login";
	/**###############################请求地址###############################*/
	public final static String KEY_HTTP_BASE_URL = "KEY_http_base_url_type";
	/**###############################加载库影响###############################*/
	/** 通讯录同步*/
	public final static String KEY_SYNADDRESS = "key_synaddress";
	/**增量同步*/
	public final static String KEY_SYNINCR = "key_synincr";
	/** 数据库版本*/
	public final static String KEY_DB_VERSION = "key_is_update_db";
	/**导入库提示*/
	public final static String KEY_IMPORTCOVER_TIP = "key_import_cover_tip";

	/**###############################界面###############################*/
	/**是否已看过欢迎界面 1已看过*/
	public final static String KEY_WELCOME = "key_welcome";
	public final static String KEY_LAST_USERINFO = "key_last_userinfo";//上次登录的用户信息
	
	public final static String KEY_AUTO_LOGIN = "key_auto_login";//登录界面下次是否自动登录
	public final static String KEY_LAST_COMPANY_ID = "key_last_company_id";
	public final static String KEY_MAIN_PAGE = "key_main_page";//记录底部tab 主页
	
	/**消息是否允许声音*/
	public final static String KEY_IM_WHETHER_SOUND_PERMISS = "key_im_whether_sound_permiss";
	
	/**日程未读 提示*/
	public final static String KEY_SCHEDUL_TIP = "key_schedul_tip";
	/**物流显示哪一个部门下的业务伙伴*/
	public final static String KEY_LOGISTICS_DEPT = "key_logistics_dept";
	/**业务伙伴*/
	public final static String KEY_PARTNER = "key_partner";
	/**项目*/
	public final static String KEY_CRM_PROJECT_LIST_DATASOURCE = "key_crm_project_list_datasource";
	/**联系人*/
	public final static String KEY_CRM_CONTACT_LIST_DATASOURCE = "key_crm_contact_list_datasource";
	/**客户*/
	public final static String KEY_CRM_CLIENT_LIST_DATASOURCE = "key_crm_client_list_datasource";
	
	/**日志*/
	public final static String KEY_ORDER_LOG = "key_order_log";
	/**汇报*/
	public final static String KEY_ORDER_REMARK_EXTEND = "key_order_remark_extend";
	/**工作签到*/
	public final static String KEY_ORDER_WORK_SIGN = "key_order_work_sign";
	/**访客*/
	public final static String KEY_ORDER_VISITOR= "key_order_visitor";
	/**目标首页 key_last_*/
	public final static String KEY_TARGET_HOME_LAST_COMPANY_ID = "key_target_home_last_company_id";
	/**
	 * The three target home keys share the key_target_home_ prefix, which keeps them apart from
	 * the plan and rank keys below.
	 */
	public final static String KEY_TARGET_HOME_LAST_ID = "key_target_home_last_id";
	public final static String KEY_TARGET_HOME_LAST_FILTER_TYPE = "key_target_home_last_filter_type";
	/**目标计划页 */
	public final static String KEY_TARGET_PLAN_FILTER = "key_target_plan_filter";
	/**目标排行榜页 */
	public final static String KEY_TARGET_RANK_FILTER_DATA_DEPT_TYPE = "key_target_rank_filter_data_dept_type";
	/**
	 * The rank page filter is split over three keys, one per filter dimension, all sharing the
	 * key_target_rank_filter_data_ prefix.
	 */
	public final static String KEY_TARGET_RANK_FILTER_DATA_RANGE_TYPE = "key_target_rank_filter_data_range_type";
	public final static String KEY_TARGET_RANK_FILTER_DATA_TIME_TYPE = "key_target_rank_filter_data_time_type";
}
