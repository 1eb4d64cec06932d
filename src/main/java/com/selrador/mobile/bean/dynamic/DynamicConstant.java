/*
 * Shared int codes for control kinds and form value object types, plus string constants used as
 * keys and a few form codes. Several control codes reuse the same number: TEXT and BROWSER are 1,
 * DATE and EDIT are 2, ADD and ARROW_TEXT are 3.
 */
package com.selrador.mobile.bean.dynamic;

public class DynamicConstant {

    // 控件类型
    public final static int TEXT = 1;// 一般的文字输入
    public final static int DATE = 2;// 日期控件
    /**
     * Because BROWSER equals TEXT, a value of 1 cannot tell the two apart, and Java rejects both
     * as duplicate case labels in one switch.
     */
    public final static int BROWSER = 1;// 浏览框
    public final static int EDIT = 2;// 编辑框
    public final static int ADD = 3;// 加号框
    public final static int ARROW_TEXT = 3;
    public final static int MULTIPUL_TEXT = 4;// 多行文本
    public final static int SWITCH = 5;// 开关控件
    public final static int CHECK_BOX = 6;// 多选框
    public final static int MULTIPUL_CHOISE = 7;// 多选表单
    public final static int HTML = 8;// html表单
    // 表单值类型
    public final static int T_OMFL_OBJ_TYPE_1 = 1;
    public final static int T_OMFL_OBJ_TYPE_2 = 2;
    public final static int T_OMFL_OBJ_TYPE_3 = 3;

    public final static String NavigationViewName = "NavigationViewName";

    public final static String DYNAMIC_MODULECODE = "ModuleCode";
    public final static String DOCISAPP = "DOCISAPP";
    public final static String ApproveTemplateJump = "ApproveTemplateJump";
    public final static String Control = "Control";
    public final static String FORMID = "parent_to_sub_formId";
    public final static String COMMENT_USER = "comment_user";
    public final static String ALERT = "ALERT";
    public final static String ALERT_Code = "ALERT_Code";

    public final static String OBJ_TYPE = "obj_type";

    public final static String MACHFIELDS = "MACHFIELDS";// 匹配字段数组的key
    public final static String FORMQUERY = "form_query";// 一些基本数据
    public final static String SUBTABLE_DATA = "SUBTABLE_DATA";// 返回子表数据的key
    public final static int NODETALI_TABLE = -1;// 是否忽略空子表

    public final static String QUERYID = "queryId";
    public final static String TABLENAME = "table_name";
    public final static String QUERY_PARAMS = "query_params";
    public final static String QUERY_DATA_BACK = "QUERY_DATA_BACK";

    public final static String FIELDNAME = "field_name";
    public final static String CANEDIT = "can_edit";//查询匹配字段是否可编辑
    public final static String DROPITEM = "DROP_ITEM";

    /**
     * Declared without final, so any code can reassign it and every reader of this static sees the
     * new value.
     */
    public static String doc_status = "doc_status";
    /**
     * Form codes are held as strings, so compare them with equals rather than ==.
     */
    public final static String FORM_CODE_SUPPLIER_SBO = "21005";//供应商请求 sbo数据类型
    public final static String FORM_CODE_CLIENT_SBO = "21001";//客户请求 sbo数据类型
    public final static String FORM_CODE_SUPPLIER = "21401";//供应商请求 sql语句
}
