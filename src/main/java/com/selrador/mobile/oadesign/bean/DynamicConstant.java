/*
 * Holds shared int codes for field control kinds and object types, plus string keys and form
 * template codes, all as static final values with no behavior.
 */
package com.selrador.mobile.oadesign.bean;

public class DynamicConstant {
	public static final int TEXT = 1;// 文本框
	/**
	 * BROWSER reuses the value 1 of TEXT, as EDIT reuses 2 of DATE and ADD reuses 3 of ARROW_TEXT,
	 * so a switch cannot list both names of a pair as case labels, and a stored code alone cannot
	 * tell the two apart.
	 */
	public static final int BROWSER = 1;// 浏览器
	public static final int DATE = 2;// 日期
	public static final int EDIT = 2;// 多行框
	public static final int ARROW_TEXT = 3;// 悬挂框
	public static final int ADD = 3;// 可以动态添加的编辑框
	public static final int MULTIPUL_TEXT = 4;// 多行输入
	public static final int SWITCH = 5;// 开关
	public static final int CHECK_BOX = 6;// check
	public static final int MULTIPUL_CHOISE = 7;// 多选
	public static final int HTML = 8;// Html内容
	/**
	 * The only negative code here, so it cannot clash with the positive control codes 1 to 8.
	 */
	public static final int NODETALI_TABLE = -1;// 从表
	/**
	 * These object type codes 1 to 3 overlap the control codes numerically, so only the context
	 * they are read in separates them.
	 */
	public static final int T_OMFL_OBJ_TYPE_1 = 1;// 业务伙伴
	public static final int T_OMFL_OBJ_TYPE_2=2;// 商品主数据
	public static final int T_OMFL_OBJ_TYPE_3=3;// 项目主数据

	/**
	 * Keys mix lower, camel and upper case, and Java string matching is case sensitive, so any
	 * lookup by these keys must use the exact spelling.
	 */
	public static final String OBJ_TYPE = "obj_type";
	public static final String ALERT = "ALERT";
	public static final String ALERT_Code = "ALERT_Code";
	public static final String FIELDNAME = "field_name";
	public static final String TABLENAME = "table_name";
	public static final String DROPITEM = "DROP_ITEM";// 下拉框数据
	public static final String DYNAMIC_MODULECODE = "ModuleCode";
	public static final String SUBTABLE_DATA = "SUBTABLE_DATA";
	 public static final String DOC_STATUS = "doc_status";
	public static final String CONTROL = "Control";
	public static final String QUERYID = "queryId";
	public static final String FORMQUERY = "form_query";
	public static final String QUERY_DATA_BACK="QUERY_DATA_BACK";
	public static final String MACHFIELDS="MACHFIELDS";//匹配的字段数据
	public static final String QUERY_PARAMS="query_params";
	public static final String NAVIGATION_VIEW_NAME = "NavigationViewName";
	public static final String CANEDIT = "can_edit";
	public static final String HAS_COMMENT="hasComment";
	public static final String TRANCE="trance";
	public static final String DOCISAPP="DOCISAPP";
	public static final String IS_APPROVE_DOC="isApproveDoc";
	public static final String MULTIPUL_CHOISE_TAG = "multipul_choise";
	public static final String COMMENT_USER="comment_user";
	public static final String CARD_TYPE = "cardType";
	public static final String CLIENT_OR_SUPPLIER = "clientOrSupplier";
	public static final String PARENT_TO_SUB_FORMID = "parent_to_sub_formId";
	public static final String APPROVE_TEMPLATE_JUMP="ApproveTemplateJump";
	public static final String USER_FIELD_ITEMS = "userFieldItems";

	/**
	 * Template codes are strings, so compare them with equals rather than ==.
	 */
	public static final String FORM_CODE_SUPPLIER ="21401";//	供应商模板编号
	public static final String FORM_CODE_SUPPLIER_SBO ="21005";//	供应商模板编号SBO
	public static final String FORM_CODE_CLIENT_SBO ="21001";//	客户模板编号SBO
}
