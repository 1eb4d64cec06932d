/*
 * Collects the app's shared numeric codes, string keys, date patterns and server endpoint URLs as
 * static fields of one class. Screens and requests that pass the same value read it from here by
 * name. The numeric codes fall into groups such as request codes, approval states, media types,
 * feed filter types and sync task codes. Several groups reuse the same numbers, and a few codes
 * repeat within a group. String keys name values that a sender and a receiver must spell alike.
 * Only SP_FILE reads other classes, once, when this class is initialized; every other field is a
 * literal.
 */
package com.selrador.mobile.constants;

import com.selrador.mobile.data.Company;
import com.selrador.mobile.data.Configuration;

/**
 * Every static final field here with a literal initializer is a compile-time constant, which Java
 * copies into each class that reads it, so after changing one every user must be recompiled or it
 * keeps the old value; reading such a field does not initialize this class, whereas reading
 * SP_FILE or one of the non-final DEFAULT_ strings does.
 */
public class Constants {

	/**
	 * COMMON shares 0 with UN_CHECKED, MECONCERN_N, ZERO, NONE and NO, so the value alone does not
	 * tell which of these a caller meant.
	 */
	public static final int COMMON = 0; // 点赞，评论
	/**
	 * CHECKED and UN_CHECKED, like the MECONCERN, MeReply, NeedMeReply, PRAISE and YES/NO pairs
	 * below, encode a flag as 1 for set and 0 for not set.
	 */
	public static final int CHECKED = 1;
	public static final int UN_CHECKED = 0;
	public static final int MECONCERN_Y = 1;
	public static final int MECONCERN_N = 0;
	public static final int ZERO = 0;

	public static final int PHOTO_RESULTCODE = 3;
	/**
	 * The three action names differ only by suffix; a sender and its receiver must use the
	 * identical string.
	 */
	public static final String ACTION_NOTIFY = "intent.action.notify";// 通知的广播
	public static final String ACTION_NOTIFY_MESSAGE_FRAGMENT = "intent.action.notify.MessageFragment";// 通知的广播
	public static final String ACTION_NOTIFY_IM_MSG = "intent.action.notify.IM_MSG";// 通知的广播
	/**
	 * In this block each key's value is its field name without the I_ prefix, for example I_AGENDA
	 * holds AGENDA.
	 */
	public static final String I_IM_MSG = "IM_MSG";
	public static final String I_AGENDA = "AGENDA";
	public static final String I_GROUP_ENTRY = "GROUP_ENTRY";
	public static final String I_GROUP_NAME = "GROUP_NAME";
	public static final String I_OUTFILE = "OUTFILE";
	/**
	 * Request codes in this block run from 6 to 20 and are not all distinct: PROJECT_DATA and
	 * DREAM_IMAGE_TO_SERVER are both 12, so one switch cannot list them as separate cases.
	 */
	public static final int IMMEDIATE_SUBORDINATE = 16;// 我的下属
	public static final int InterUpcoming = 17;// 企业通知会议安排
	public static final int InterRemind = 18;// 企业通知 提醒列表
	public static final int CRM_CONTACTS = 13;// CRM 联系人
	public static final int MY_CREATE_CLIENT = 14;// CRM 我的创建客户
	public static final int MY_CREATE_SUPPLIER = 15;// CRM 我的创建供应商
	public static final int PROJECT_DATA = 12;// 项目数据
	public static final int DREAM_IMAGE_TO_SERVER = 12;// 梦想上传到服务器
	public static final int CommentReport = 20;// 项目评论
	public static final int Share = 11;// 选择转发人员
	public static final int ADD_MEMBER = 6;// 添加成员
	public static final int CHOOSE_BACKLOG_SCOPE = 7;// 选择工作
	public static final int CHOOSE_REMIND_SCOPE = 8;// 选择提醒
	/**
	 * These four number the layout modes 1 to 4.
	 */
	public static final int LISTVIEW_UI = 1;// 布局使用（用于判断进入那个布局页面）
	public static final int EDIT_UI = 2;// 布局使用（用于判断进入那个布局页面）
	public static final int BROW_UI = 3;// 布局使用（用于判断进入那个布局页面）
	public static final int QUERY_UI = 4;// 布局使用（用于判断进入那个布局页面）
	/**
	 * 审批状态
	 */
	public static final int APPROVE_PENDING = 0;// 待审批
	public static final int APPROVE_RATIFY = 1; // 已批准
	public static final int APPROVE_REJECT = 2; // 已驳回
	/**
	 * Shares its description with APPROVE_PENDING but has the value 3 instead of 0, so a test
	 * meant to cover both must check both numbers.
	 */
	public static final int APPROVE_PENDING_THREED = 3; // 待审批
	public static final int APPROVE_INVAILD = 4; // 无效
	public static final String ATTMENT = "attment";// 考勤规则
	public static final String STRDOCENTRY = "strDoentry";// 关联单据
	/**
	 * Backlog codes sit in the 500s: BACKLOG is 500 and REMIND 501 further down, then 503 to 505
	 * here; no code in this class is 502.
	 */
	public static final int EDIT_BACKLOG = 505; // 修改工作
	public static final int NEW_BACKLOG = 503; // 新建工作
	public static final int NEW_REMIND = 504; // 新建提醒
	/**
	 * Menu action codes span 800 to 805, but LOOK_ORIGINAL is 804 though declared after DELETE, so
	 * declaration order is not numeric order.
	 */
	public static final int SET_REMIND = 800; // 设置提醒
	public static final int MARKED_COMPLETED = 801; // 标记完成
	public static final int MARKED_UNCOMPLETED = 802; // 标记未完成
	public static final int EDIT = 803; // 编辑
	public static final int DELETE = 805; // 删除
	public static final int LOOK_ORIGINAL = 804; // 查看原文
	/**
	 * A separate numbering of the same three kinds, 97, 96 and 95, is used by COLLEAGUE_STR,
	 * DEPARTMENT_STR and ROLE_STR further down.
	 */
	public static final int COLLEAGUE = 1;
	public static final int DEPT = 2;
	public static final int ROLE = 3;

	/**
	 * Module codes overlap other groups: Schedule is 16 like IMMEDIATE_SUBORDINATE, and TodayLog
	 * is 12 like PROJECT_DATA.
	 */
	public static final int Warning = 1;
	public static final int Approve = 2;
	public static final int Schedule = 16;
	public static final int Command = 6;
	public static final int MonthPlan = 14;
	public static final int WeekPlan = 13;
	public static final int TodayLog = 12;
	public static final int EXPENSE = 11;
	public static final String I_TRACK_TYPE = "TRACK_TYPE";
	public static final String I_TRACK_LIST = "TRACK_LIST";
	public static final String I_TRACK_DATA = "TRACK_DATA";
	public static final String I_USER_SIGN = "USER_SIGN";
	public static final int SignIn = 15;// 签到

	public static final String I_NUMBERS = "numbers";// 数字的key
	public static final String I_LOGOUT = "LOGOUT";// 清除用户的key
	public static final String I_LOCATION = "LOCATION";// 位置信息key
	/**
	 * Media types run 0 to 8 and then jump to 10 for MEDIATYPE_DATASOURCE; no media type here is
	 * 9.
	 */
	public static final int MEDIATYPE_TEXT = 0;// 文字类型
	public static final int MEDIATYPE_PICTURE = 1;// 图片类型
	public static final int MEDIATYPE_RECORD = 2;// 录音类型
	public static final int MEDIATYPE_VIDEO = 3;// 视频类型
	public static final int MEDIATYPE_FILE = 4;// 文件类型
	public static final int MEDIATYPE_LOCATION = 5;// 位置类型
	public static final int MEDIATYPE_PATNER = 6;// 合作伙伴
	public static final int MEDIATYPE_CONTACTS = 7;// 客户类型
	public static final int MEDIATYPE_PROJECT = 8;// 项目类型
	public static final int MEDIATYPE_DATASOURCE = 10;// 数据资源类型

	/**
	 * OPTTYPE_I_FOCUS_COMMENT and OPTTYPE_UPCOMING are both 3, and this set skips 7 before
	 * OPTTYPE_MY_FOLLOW at 8.
	 */
	public static final int OPTTYPE_I_FOCUS_JOB = 1;// 关注我的工作
	public static final int OPTTYPE_I_FOCUS_COMMENT = 3;// 我关注的用户的动态
	public static final int OPTTYPE_ACT_ME = 2;// 我参与的工作
	public static final int OPTTYPE_ACT_ME_COMMENT = 4;// 与我相关的动态
	public static final int OPTTYPE_UPCOMING = 3;
	public static final int OPTTYPE_NEED_REPLAY = 5;// 需要回复的动态
	public static final int OPTTYPE_MY_SEND_COMMENT = 6;// 我发表的评论
	public static final int OPTTYPE_MY_FOLLOW = 8;// 关注的项目

	/**
	 * This second OPTTYPE set reuses 1, 2 and 4 from the set above, so a number alone does not say
	 * which set it came from.
	 */
	public static final int OPTTYPE_I_RECEIVE_PRAISE = 2;// 与我相关的点赞
	public static final int OPTTYPE_I_RECEIVE = 1;// 与我相关的评论
	public static final int OPTTYPE_I_SEND = 4;// 我回复的

	public static final int NONE = 0;// 默认
	public static final int NO = 0;
	public static final int YES = 1;
	/**
	 * Selection scopes use 0 to 5, then 17 and 19 to 22; SELECT_USERS at 17 equals InterUpcoming
	 * and SELECT_ROLE at 20 equals CommentReport.
	 */
	public static final int SELECT_SEND_SCOPE = 0;
	public static final int SELECT_AT_SCOPE = 2;
	public static final int SELECT_RECEIPT_SCOPE = 1;
	public static final int SELECT_USERS = 17;
	public static final int SELECT_APPROVER = 4;
	public static final int SELECT_REUSER = 3;
	public static final int SELECT_EXECUTOR = 5;// 选择可执行人
	public static final int SELECT_DEPT = 19;// 选择部门
	public static final int SELECT_ROLE = 20;// 选择角色
	public static final int SELECT_SCHEDULE_SCOPE = 21;// 选择日程
	public static final int SELECT_AT_SCOPE_GROUP = 22;// 选择群
	public static final int MeReply_Y = 1;
	public static final int MeReply_N = 0;
	public static final int NeedMeReply_Y = 1;
	public static final int NeedMeReply_N = 0;
	public static final int PRAISE_YES = 1;
	public static final int PRAISE_NO = 0;
	public static final int BACKLOG = 500;
	public static final int REMIND = 501;// 新增提醒
	public static final int SLIDEDOWN_UP = 0;// 向上拉
	public static final int SLIDEDOWN_DOWN = 1;// 向下拉
	public static final int INTERFACE_LAYOUT_SYNCHRONIZATION = 2;

	/**
	 * 命令单的状态— 全部
	 */
	public static final String CAMMAND_STATUS_1 = "1";
	/**
	 * 命令单的状态— 执行中
	 */
	public static final String CAMMAND_STATUS_2 = "2";
	/**
	 * 命令单的状态— 已完成
	 */
	public static final String CAMMAND_STATUS_3 = "3";
	/**
	 * 命令单的状态—已作废
	 */
	public static final String CAMMAND_STATUS_4 = "4";
	/**
	 * 这是执行人点击完成的时候，改变命令单状态为待上级确认，再次循环查询命令单
	 */
	public static final int ORDER_STATUS_DONE = 0;
	/**
	 * 这是上级点击继续执行的时候，改变命令单状态为执行中，再次循环查询命令单
	 */
	public static final int ORDER_STATUS_CONTINUE_EXECUTE = 1;
	/**
	 * (这是上级点击完全作废的时候，改变该命令单为已作废)
	 */
	public static final int ORDER_STATUS_CANCAL = 2;
	/**
	 * (这是上级点击提交的时候，改变该命令单为已完成)
	 */
	public static final int ORDER_STATUS_FINISH = 3;
	/**
	 * 命令单评论
	 */
	public static final int ORDER_STATUS_COMMENT = 4;
	/** 命令单 单据主键 */
	public static final String DOCENTRY = "docEntry";
	/** 命令单 单据类型 */
	public static final String ORDERTYPE = "orderType";

	/**
	 * Key for one of the EDIT_TYPE_ values 1 to 10 that follow; each value stands for the action
	 * named in its comment.
	 */
	public static final String EDIT_TYPE = "EDIT_TYPE";
	/**
	 * 命令单Dialog弹出时： 进行中
	 */
	public static final int EDIT_TYPE_COMMENT = 1;
	/**
	 * 命令单Dialog弹出时： 待客户确认完成
	 */
	public static final int EDIT_TYPE_OADERCREATE = 2;
	/**
	 * 日志管理： 评论
	 */
	public static final int EDIT_TYPE_DAYLOG_COMMENT = 3;
	/**
	 * 客户反馈： 完成
	 */
	public static final int EDIT_TYPE_REPORT_RESULT = 4;
	/**
	 * 客户反馈： 评论
	 */
	public static final int EDIT_TYPE_REPORT_COMMENT = 5;
	/**
	 * 客户反馈： 继续执行
	 */
	public static final int EDIT_TYPE_REPORT_GOON = 6;
	/**
	 * 同意审批
	 */
	public static final int EDIT_TYPE_APPROVE_AGREE = 7;
	/**
	 * 驳回审批
	 */
	public static final int EDIT_TYPE_APPROVE_DISAGEE = 8;
	/**
	 * 调整执行时间-确定按钮点击
	 */
	public static final int EDIT_TYPE_NEXTFINISHDATE = 9;
	/**
	 * 作废命令单
	 */
	public static final int EDIT_TYPE_CANCEL_COMMAND = 10;
	/** 邮件草稿 */
	public static final int EMAIL_CAOGAO = 0;
	/** 邮件未发 */
	public static final int EMAIL_WEIFA = 1;
	/** 邮件已发送 */
	public static final int EMAIL_HANSEND = 2;
	/** 邮件收件 */
	public static final int EMAIL_RECEIVE = 3;
	/** 邮件垃圾箱 */
	public static final int EMAIL_RUBBISH = 4;

	/**
	 * In Java date pattern letters, yyyy is the year, MM the month, dd the day, HH the hour from 0
	 * to 23, mm the minute and ss the second; the dots and spaces are printed as they stand.
	 */
	public static final String DATETIME_FORMAT = "yyyy.MM.dd HH:mm:ss";
	/**
	 * Same layout as DATETIME_FORMAT without the seconds field.
	 */
	public static final String DATETIME_FORMAT2 = "yyyy.MM.dd HH:mm";
	/**
	 * EEEE prints the full weekday name in the formatter's locale, so the text in parentheses
	 * changes with the device language.
	 */
	public static final String DATETIME_FORMAT_WEEK = "yyyy.MM.dd (EEEE) HH:mm";

	public static final String CAOGAOENTITY = "cao_gao_entity";

	public final static int resultCode = 10001;

	/** 同事 */
	public final static int COLLEAGUE_STR = 97;
	/** 部门 */
	public final static int DEPARTMENT_STR = 96;// 我的同事和部门的常量
	/** 角色 */
	public final static int ROLE_STR = 95;// 我的角色
	/** 我的部门 */
	public final static int MY_DEPARTMENT = 99;
	/** 我 */
	public final static int MYSELF = 98;
	/** 同事 */
	public static String DEFAULT_CONTACT = "同事";
	/** 部门 */
	public static String DEFAULT_DEPT_STRING = "部门";// 默认的部门
	/** 角色 */
	public static String DEFAULT_ROLE_STRING = "角色";
	/** 全公司 */
	public static String DEFAULT_All_COMPANY = "全公司";
	/** 外勤签到 */
	public static String DEFAULT_SIGN_IN = "外勤签到";
	/**
	 * Midnight of year 1 at offset +08:00 in ISO 8601 form, with a T between date and time; it
	 * uses dashes and colons, unlike the dotted patterns above.
	 */
	public static final String FIRSTDATETIME = "0001-01-01T00:00:00+08:00";
	// 形参中的httpparams转化成string
	public static final String POST_PARAMS = "postParams";

	// 关键字
	public static final String EndDate = "EndDate";
	/**
	 * Each of these keys holds its own field name with the same capitalisation.
	 */
	public static final String StartDate = "StartDate";
	// 默认服务器地址
	public static final String DEFAULT_SERVER_ADDRESS = "http://cloud.backend.example:36010/";
	// HttpUtils 发起退出登录操作
	public static final String COULD_LOGOFF = "http://cloud.backend.example:36010/api/User/logoff";
	// HttpUtils 发起公有云数据登录
	public static final String COULD_LOGIN = "http://cloud.backend.example:36010/api/User/Login";
	// HttpUtils 发起公有云登录ip地址读取
	public static final String COULD_LOGIN_IP = "http://cloud.backend.example:36010/api/SysMsg/V1/GetViewMessage";
	// HttpUtils 校验登录密码

	public static final String CHECK_USERPWD = "api/User/V1/CheckUserPwd";
	/**
	 * 判断公有云的数据是来自哪个公司
	 */
	public static final String GUEST_COMPANY = "qsb";

	/**
	 * Track codes 1 to 5 are declared out of numeric order; TRACK_USER_LOC, declared last, is 2.
	 */
	public static final int TRACK_CUR_LOC = 1;// 当前位置
	public static final int TRACK_SHOW_LOC = 3;// 俩人之间轨迹可视化
	public static final int TRACK_USER_TRACK = 4;// 用户当天的所有轨迹（包括今天）
	public static final int TRACK_LOC_LIST = 5;// 显示这些人的坐标列表
	public static final int TRACK_USER_LOC = 2;// 关注人的最新坐标

	/**
	 * 接收消息组的编码：全公司
	 */
	public static final int FULL_COMPANY = 100;
	public static final int REQ_ADD_MOUDLE = 1020;
	/**
	 * Together 9 and 10 fill the gap between CHOOSE_REMIND_SCOPE at 8 and Share at 11 among the
	 * request codes above.
	 */
	public static final int RELEVANCE_CONTACTS = 9;// 选择关联客户
	public static final int RELEVANCE_BUSINESS_PARTNER = 10;// 选择关联伙伴
	public static final int SHARED_WITH = 18;
	/** 请求事务 编码 */
	public static final int USERS_SYNC = 1;// 用户信息
	/**
	 * Sync task codes in this block, plus ALL_DATA_SYNC further down at 7, cover 1 and 3 to 11;
	 * none of them is 2.
	 */
	public static final int DEPT_SYNC = 4;// 部门
	public static final int ROLE_SYNC = 5;// 角色
	public static final int ROLE_DEPT_USER_SYNC = 6;// 获取人员角色部门
	public static final int SYNC_USER_MODULE = 9;// 用户模块
	public static final int SYNC_USER_IMAGE = 10;// 人员头像
	public static final int UPDATE_IMAGE_USER_SYNC = 3;// 更新人员头像
	public static final int SYNC_UI = 11;// 更新sharepreference
	public static final int SYS_IMAGE_SYNC = 8;// 手机首页转发图片
	public static final String APP_KEY_PRIVATE = "YOUR_APP_KEY";

	/**
	 * 相同名字不同组的contacts
	 */
	public static final String FILTER_USERS = "filter_users";
	/**
	 * Each of these keys equals its field name in lower case.
	 */
	public static final String MULTI_CHOICE = "multi_choice";
	public static final String SINGLE_SELECTION = "single_selection";// 单选模式
	public static final String GROUP_FILTER_USERS = "group_filter_users";// 根据分组不同保重名客户
	public static final String POSITION_WORK = "position";// 工作性质参数
	/**
	 * 图片存储
	 */
	public static final String DOWNLOAD_USER_IMAGE_SERVER = "http://doc.backend.example:36004/";
	/**
	 * The upload endpoint uses a different host and port from the download base above, and is a
	 * full API path rather than a base address.
	 */
	public static final String UPLOAD_USER_IMAGE_SERVER = "http://upload.backend.example:36002/api/File/Post";
	/**
	 * Built once, at class initialization, by joining the configured company code and the current
	 * user's code with no separator; a company code A1 and user code u7 give A1u7. A later change
	 * of company or user does not update it, so it keeps whichever values were set when this class
	 * was first initialized.
	 */
	public static final String SP_FILE = Configuration.getConfig().companyCode
			+ Company.getInstance().userCode;
	public static final int DEFAULT_GROUP_CODE = 0;// 用于通讯录传用户组客户编码
	/**
	 * 注冊 校验公司码是否存在
	 */
	public static final String CheckCode = "http://cloud.backend.example:36010/api/Register/CheckCode";
	/**
	 * 用戶注冊欄
	 */
	// 注冊 发送注册验证码
	public static final String SendRegisterCode = "http://cloud.backend.example:36010/api/Register/SendRegisterCode";// 发送注册验证码
	// 注冊校验验证码
	public static final String CheckRegisterCode = "http://cloud.backend.example:36010/api/Register/CheckRegisterCode";
	// 注冊校验邮箱
	public static final String CheckEmail = "http://cloud.backend.example:36010/api/Register/CheckEmail";
	/**
	 * Like the registration endpoints just above, each of these is a complete URL with the same
	 * host and port, so moving the server means editing every one; CHECK_USERPWD is the only
	 * relative API path in this class.
	 */
	public static final String RegistDeomUser = "http://cloud.backend.example:36010/api/Register/DemoRegister";// 申请试用
	public static final String ADDCOMPANY = "http://cloud.backend.example:36010/api/Register/AddCompany";// 注册
	public static final String FIND_PASSWORD_GETCODE = "http://cloud.backend.example:36010/api/Register/VerifyCode";// 找回密码验证邮箱以及发送验证码
	public static final String MobileUpdate = "http://cloud.backend.example:36010/api/Register/MobileUpdate";// 修改个人密码
	public static final String MYCOMPANY_LIST = "http://cloud.backend.example:36010/api/Register/MyCompanyList"; // 我的邮箱关联的全部公司信息
	public static final String COMPANYINF = "http://cloud.backend.example:36010/api/Register/CompanyInfo";// 公司在册用户接口
	public static final String INDUSTRY = "http://cloud.backend.example:36010/api/Register/Industry";// 公司行业接口
	public static final String ADD_MYCOMPANY = "http://cloud.backend.example:36010/api/Register/AddMyCompany";// 加入公司
	public static final String DEL_MYCOMPANY = "http://cloud.backend.example:36010/api/Register/DelMyCompany";// 删除公司
	public static final String UPDATECOMPANY = "http://cloud.backend.example:36010/api/Register/UpdateCompany";// 编辑公司信息
	public static final String GET_DEFAULT_INF = "http://cloud.backend.example:36010/api/Register/CompanyDftInfo";// 申请公司时获取默认信息
	public static final String ADD_OR_MODIFY_COMPANY = "http://cloud.backend.example:36010/api/Register/AddOrModifyCompany";// 申请公司添加公司信息
	public static final String APP_ERROR = "http://cloud.backend.example:36010/api/Register/AppError";// 错误反馈


	/**
	 * DYNAMIC_FORMID holds form_id while FORMID below holds formId, so the two are different keys
	 * and cannot stand in for each other.
	 */
	public static final String DYNAMIC_DATA = "dynamic_data";
	public static final String DYNAMIC_FORMID = "form_id";
	public static final String DATARESOURCE = "data_resource";

	public static final String FORMID = "formId";

	/*** 汉字 **/
	public static final int CHARACTER = 1000;
	/*** 英文数字 **/
	public static final int FIGURE = 1001;
	/*** 单行内容 **/
	public static final int SINGLE_LINE = 1002;
	/*** 多行内容 **/
	public static final int MULTI_LINE = 1003;

	public static final int FIRST = 1;
	public static final int SECOND = 2;
	public static final int ALL_DATA_SYNC = 7;// 全量数据同步
	/**
	 * Industry types run 0 to 3, with 0 as the default.
	 */
	public static final int INDUSTRY_TYPE_NULL = 0;// 默认行业
	public static final int INDUSTRY_TYPE_FAMILY = 1;// 家庭
	public static final int INDUSTRY_TYPE_SCHOOL = 2;// 学校
	public static final int INDUSTRY_TYPE_HOME_LETTER = 3;// 家书
	/**
	 * Sign states are strings, not ints, and are declared in descending order; compare them with
	 * equals, because == on strings tests identity rather than content.
	 */
	public static final String closeStatus = "2";// 公有云 -2 签退
	public static final String okStatus = "1";// 公有云 - 1 签到
	public static final String undeterminedStatus = "0";// 公有云 - 未签到
	public static final String CARDCODE = "cardCode";
	public static final String CREATEUSER = "createUser";
}
