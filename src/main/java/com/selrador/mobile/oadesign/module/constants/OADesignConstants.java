/*
 * Defines integer and string codes for the OA work-order templates, grouped in nested classes by
 * topic: time marks, band and control kinds, row states, navigation modes, picker styles, menu
 * actions, data-source choices and guide targets. Each code only has meaning inside its own group,
 * because the groups reuse the same small numbers. For example, NULL is 1 in
 * FormatActionConstants, 3 in OADesignDataSourceConstants, 100 in GuideConstants and 0 in several
 * others. Most groups number their codes consecutively from 0 or 1. BandTypeConstants has no 8.
 * GuideConstants places NULL far from its other codes.
 */
package com.selrador.mobile.oadesign.module.constants;

/**
 * 语义：OA工单模板中使用常量
 */

public class OADesignConstants
{
    /**
     * 语义：时间定义对应的数值
     */
    public static final class TimeMarkConstants
    {
        /**
         * 开始
         */
        public static final int START = 1;

        /**
         * 结束
         */
        public static final int END = 2;

        /**
         * 常规时间
         */
        public static final int NORMAL = 0;


        //开始日期
        public static final String FILE_NAME_START_DATE = "startdate";
        //开始时间
        public static final String FILE_NAME_START_TIME = "starttime";
        //结束日期
        public static final String FILE_NAME_END_DATE = "enddate";
        //结束时间
        public static final String FILE_NAME_END_TIME = "endtime";
    }

    /**
     * 语义：ColumnView中EditText变更后 数据存储的类型
     */
    public static final class ColumnViewEditTextValueConstants
    {
        /**
         * controlname #  值的录入框中的数据正常值
         */
        public static final int EDIT_VIEW_STRING = 0;
        /**
         * 主键controlname #  值的录入框中的数据 关联表的主键值
         */
        public static final int EDIT_VIEW_TAG = 1;
    }

    /**
     * 语义：格式化是执行动作
     */
    public static final class FormatActionConstants
    {
        /**
         * 空
         */
        public static final int NULL = 1;

        /**
         * 值录入框中直接取值
         */
        public static final int HAD_VALUES = 2;

        /**
         * 执行参数查询动作
         */
        public static final int EXEC_QUERY = 3;
    }

    /**
     * 语义：DataSource类型
     */
    public static final class OADesignDataSourceConstants
    {
        //关联表中的主键 key
        public static final String DOC_ENTRY = "DocEntry";

        //关联表中的客户编码 key
        public static final String CARD_CODE = "CardCode";

        //关联表中的客户名称 key
        public static final String CARD_NAME = "CardName";

        //关联表中的行状态 key
        public static final String ROW_STATUS_KEY = "RowStatus";

        //{RowStatus}  0 新增行
        public static final int ADD = 0;

        //{RowStatus}  1 修改行
        public static final int UPDATE = 1;

        //{RowStatus}  2 删除行
        public static final int DELETE = 2;

        //{RowStatus}  3 空行
        public static final int NULL = 3;

        //默认默认类型
        public static final int DEFAULT = 4;
    }

    /**
     * 语义：ControlType类型
     */
    public static class ControlTypeConstants
    {
        /**
         * 标识
         */
        public static final int MARK = 0;
        /**
         * 文字
         */
        public static final int EDIT = 1;

        /**
         * 日期
         */
        public static final int DATE = 2;

        /**
         * 带箭头的字段
         */
        public static final int EDIT_ARROW = 3;

        /**
         * 多行文本框
         */
        public static final int EDIT_LINES = 4;

        /**
         * 开关
         */
        public static final int TOGGLE = 5;

        /**
         * 下拉框
         */
        public static final int SELECT = 6;

        /**
         * 多选下拉
         */
        public static final int SELECT_MULTI = 7;

        /**
         * HTML
         */
        public static final int HTML = 8;

        /**
         * 按钮
         */
        public static final int BTN = 9;

        /**
         * 照片
         */
        public static final int ImageFile = 10;
    }

    /**
     * 语义：BandType类型
     */
    public static class BandTypeConstants
    {
        /**
         * 列表
         */
        public static final int LIST_TABLE = 0;

        /**
         * 列
         */
        public static final int COLUMN = 1;

        /**
         * 行
         */
        public static final int ROW = 2;

        /**
         * Tab
         */
        public static final int TAB = 3;

        /**
         * Tab分页
         */
        public static final int TAB_PAGE = 4;

        /**
         * Group
         */
        public static final int GROUP = 5;

        /**
         * 查询的带Group的带编辑
         */
        public static final int SEARCH = 6;

        /**
         * 详情和表格
         */
        public static final int DETAIL_TABLE = 7;


        /**
         * 其他(外部字段)
         */
        public static final int OTHER_FIELD = 9;

        /**
         * image
         */
        public static final int IMG = 10;

        /**
         * detail
         */
        public static final int DETAIL = 11;
    }

    /**
     * 语义：项目类型
     */
    public static class ProjectTypeConstants
    {
        /**
         * null
         */
        public static final int NULL = 0;

        /**
         * 工单
         */
        public static final int ORDER = 1;

        /**
         * 查询
         */
        public static final int SEARCH = 2;

        /**
         * 自定义表
         */
        public static final int CUSTOM_TABLE = 3;
    }


    /**
     * 语义：视图跳转时，标题栏中上个页面传入参数类型
     */
    public static class NavigationConstants
    {
        //查看 浏览
        public static final int LOOK_LIST = 1;

        //查看 详情
        public static final int LOOK_BROWSER = 2;

        //编辑
        public static final int EDIT = 3;

        //创建
        public static final int CREATE = 4;

        //审批评论
        public static final int COMMENT = 5;
    }

    /**
     * 语义：日期选择器，选择类型
     */
    public static class SelectTimeConstants
    {
        /**
         * 年月日选择器
         */
        public static final int SELECT_TIME_TYPE_YEAR_MONTH_DAY = 0;

        /**
         * 年月日时分选择器
         */
        public static final int SELECT_TIME_TYPE_YEAR_MONTH_DAY_HOUR_MINUTE = 1;

        /**
         * 小时分钟选择器
         */
        public static final int SELECT_TIME_TYPE_HOUR_MINUTE = 2;
    }

    /**
     * 语义：菜单动作
     */
    public static class OrderMenuConstants
    {
        /**
         * null
         */
        public static final int NULL = 0;

        /**
         * 新增
         */
        public static final int ADD = 1 << 0;

        /**
         * 编辑
         */
        public static final int EDIT = 1 << 1;

        /**
         * 删除
         */
        public static final int DELETE = 1 << 2;

        /**
         * 取消
         */
        public static final int CANCEL = 1 << 3;

        /**
         * 关闭
         */
        public static final int CLOSE = 1 << 4;

        /**
         * ("模板")
         */
        public static final int TEMPLATE = 1 << 5;

        /**
         * 确定保存
         */
        public static final int SAVE = 1 << 6;

        /**
         * ('确定')
         */
        public static final int CONFIRM = 1 << 7;

        /**
         * OrderMenuConstants codes from ADD to CONFIRM are single-bit flags (1, 2, 4 … 128), so
         * actions can be combined with OR and tested with AND. For example, ADD | EDIT = 3, and (3
         * & EDIT) != 0 while (3 & DELETE) == 0. NULL, at 0, carries no bit. MENU is bit 15
         * (32768), so it never overlaps the lower flags, and bits 8 to 14 stay free.
         */
        public static final int MENU = 1 << 15;
    }

    /**
     * 语义：选择的数据源类型
     * 例： 员工 可售品  现金  客户 供应商 零售商
     */
    public static class OrderSelectConstants
    {
        /**
         * These values run consecutively from 0 to 13. Unlike the menu flags they are separate
         * codes, not bits: 3 means PROVIDER_CAN, not USERS combined with CLIENT_CAN.
         */
        public static final int NULL = 0;

        /**
         * {Users Filter}   员工（是审批人且BPLID被选中）
         */
        public static final int USERS = 1;

        /**
         * 可用客户（客户（是销售客户,基于销售客户,供应商,基于供应商,被选中）  ，基于销售客户=担保人或第一代理商且状态可用)
         */
        public static final int CLIENT_CAN = 2;

        /**
         * {Provider Filter}可用供应商（供应商（是销售客户,基于销售客户,供应商,基于供应商,被选中）
         */
        public static final int PROVIDER_CAN = 3;

        /**
         * {Partner Filter}  可用零售商（基于销售客户=担保人或第一代理商且状态可用
         */
        public static final int PARTNER_CAN = 4;

        /**
         * { Can Cash }  可用现金
         */
        public static final int PROJECT_CAN = 5;

        /**
         * { Project }  现金
         */
        public static final int CASH = 6;

        /**
         * 零售商项目 可用零售商 （基于销售客户=担保人或第一代理商且负责人是当前登录者员工且状态可用  ，基于销售客户=担保人或第一代理商且状态可用
         */
        public static final int PARTNER_PROJECT = 7;

        /**
         * {All Client}   所有客户（{Client}，客户和供应商的客户基表）
         */
        public static final int CLIENT_ALL = 8;

        /**
         * {All Provider} 所有供应商（{Provider}，客户和供应商的供应商基表）
         */
        public static final int PROVIDER_ALL = 9;

        /**
         * {All_Partner}  所有零售商（基于销售客户）
         */
        public static final int PARTNER_ALL = 10;

        /**
         * {All_Project} 所有现金
         */
        public static final int PROJECT_ALL = 11;

        /**
         * {All_Partner_Project}  所有零售商项目（基于销售客户，相关项目）
         */
        public static final int PARTNER_PROJECT_ALL = 12;

        /**
         * { All Client Group }  客户组
         */
        public static final int CLIENT_GROUP = 13;

    }

    /**
     * 语义：GPS/URL/导航
     */
    public static class GuideConstants
    {
        /**
         * 行记录
         */
        public static final int TRAVEL_RECORDS = 0;

        /**
         * 关联工单
         */
        public static final int ORDER = 1;

        /**
         * 查询
         */
        public static final int SEARCH = 2;

        /**
         * URL
         */
        public static final int URL = 3;

        /**
         * GPS
         */
        public static final int GPS = 4;

        /**
         * 模板
         */
        public static final int APPROVE_TEMPLATE = 5;

        /**
         * null
         */
        public static final int NULL = 100;

    }

    // Fragment 的标识---第一个
    public static final String FRG_FIRST_TAG = "1";

    // Fragment 的标识---第二个
    public static final String FRG_SECOND_TAG = "2";

}
