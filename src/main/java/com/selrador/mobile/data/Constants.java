/*
 * Collects the program's shared constants in one class: integer codes for request results, menu
 * actions, sync kinds, selection scopes, media and message types and workflow states, plus string
 * keys, broadcast action names and server endpoint addresses. Every member is static, so callers
 * read them through the class name without creating an instance. Many integer codes reuse the same
 * number across different groups, so a value's meaning depends on the context that reads it. All
 * members except one boolean flag are final.
 */
package com.selrador.mobile.data;

/**
 * Contants for application
 */

public class Constants {

    public static final int REQ_ADD_MOUDLE = 1020;//请求修改模块

    /**
     * ZERO and NONE both hold 0. Because these are compile-time constants, javac copies their
     * values into the classes that use them, so changing any value here means recompiling those
     * callers too.
     */
    public static final int ZERO = 0;

    public static final int NONE = 0;

    public static final int FIRST = 1;

    public static final int SECOND = 2;

    /**
     * The numeric order here (LISTVIEW_UI 1, EDIT_UI 2, BROW_UI 3) differs from the declaration
     * order, so code should compare against these names, not against their position.
     */
    public static final int BROW_UI = 3;

    public static final int LISTVIEW_UI = 1;

    public static final int EDIT_UI = 2;

    public static final int PHOTO_RESULTCODE = 3;

    /**
     * The action codes from 800 to 805 are all distinct: SET_REMIND 800, MARKED_COMPLETED 801,
     * MARKED_UNCOMPLETED 802, EDIT 803, LOOK_ORIGINAL 804, DELETE 805. That lets one switch tell
     * them apart.
     */
    public static final int MARKED_COMPLETED = 801;

    /**
     * CHECKED and UN_CHECKED hold the same 1 and 0 as YES and NO, so a stored flag compares equal
     * to either pair.
     */
    public static final int CHECKED = 1;

    public static final int UN_CHECKED = 0;

    public static final int MARKED_UNCOMPLETED = 802;

    public static final int LOOK_ORIGINAL = 804;

    public static final int EDIT = 803;

    public static final int DELETE = 805;

    public static final int SET_REMIND = 800;

    public static final int REMIND = 501;

    public static final int BACKLOG = 500;

    public static final int NEW_BACKLOG = 503;

    public static final int NEW_REMIND = 504;

    public static final int EDIT_BACKLOG = 505;

    /**
     * The selection scopes from SELECT_SEND_SCOPE up to PROJECT_DATA are distinct, running 0 to
     * 12. PROJECT_DATA (12) is declared before EXPENSE (11).
     */
    public static final int SELECT_SEND_SCOPE =0;

    public static final int SELECT_RECEIPT_SCOPE =1;

    public static final int SELECT_AT_SCOPE =2;

    public static final int SELECT_REUSER =3;

    public static final int SELECT_APPROVER =4;

    public static final int SELECT_EXECUTOR =5;

    public static final int ADD_MEMBER = 6;

    public static final int CHOOSE_BACKLOG_SCOPE = 7;

    public static final int CHOOSE_REMIND_SCOPE =8;

    public static final int RELEVANCE_CONTACTS =9;

    public static final int RELEVANCE_BUSINESS_PARTNER =10;

    public static final int PROJECT_DATA =12;

    public static final int EXPENSE = 11;

    public static final int COMMON = 0;

    public static final int USERS_SYNC = 1; //登录时仅同步用户基础资料

    public static final int INTERFACE_LAYOUT_SYNCHRONIZATION = 2; //同步公用界面模块

    public static final int ROLE = 3; //角色资料

    /**
     * DEPT holds 2, the same as INTERFACE_LAYOUT_SYNCHRONIZATION. One switch cannot use both as
     * case labels, because Java rejects duplicate case constants.
     */
    public static final int DEPT = 2; //部门资料

    public static final int DEPT_SYNC = 4; //部门同步

    public static final int ROLE_SYNC = 5; //角色同步

    public static final int ROLE_DEPT_USER_SYNC = 6; //角色部门人员同步

    public static final int SYS_IMAGE_SYNC = 8; //系统默认影像同步

    public static final int   ALL_DATA_SYNC =7; //全部同步

    public static final int SYNC_USER_MODULE = 9; //用户权限同步

    public static final int SYNC_USER_IMAGE = 10; //用户头像同步

    /**
     * FULL_COMPANY is 100, which lies outside the 0 to 10 span used by the sync codes above, so it
     * cannot be mistaken for one of them.
     */
    public static final int FULL_COMPANY = 100; //公司全员




    //auot synch userImage
    public static final int UPDATE_IMAGE_USER_SYNC = 3;

    /**
     * This is a java.text pattern: a four-digit year, then a two-digit month and day separated by
     * dots, then 24-hour time with seconds (HH, not hh).
     */
    public static final String DATETIME_FORMAT = "yyyy.MM.dd HH:mm:ss";

    public static final String POST_PARAMS = "postParams";
    public static final String POSITION_WORK = "position";

    public static final String CREATEUSER = "createUser";
    public static final String ATTMENT = "attment";
    public static final String DOCENTRY = "docEntry";
    public static final String STRDOCENTRY = "strDoentry";
    public static final String ORDERTYPE = "orderType";
    public static final String CARDCODE = "cardCode";
    /**
     * The key strings keep the exact capitalisation of their values. Lookups by key are
     * case-sensitive, so "EndDate" and "enddate" would be different keys.
     */
    public static final String EndDate = "EndDate";
    public static final String StartDate = "StartDate";
    /**
     * This uses the ISO-8601 layout, with a T separator and a UTC offset. It does not match
     * DATETIME_FORMAT, so parsing it needs a different pattern.
     */
    public static final String FIRSTDATETIME="0001-01-01T00:00:00+08:00";
    public static final String FILTER_USERS = "filter_users";

    public static final String SINGLE_SELECTION = "single_selection";

    public static final String MULTI_CHOICE = "multi_choice";

    public static final String CAOGAOENTITY = "cao_gao_entity";

    public static final String DATARESOURCE = "data_resource";

    public static final String DYNAMIC_FORMID = "form_id";

    public static final String DYNAMIC_DATA = "dynamic_data";

    /**
     * The value stored under EDIT_TYPE is expected to be one of the EDIT_TYPE_* codes that follow.
     * They are distinct and run from 1 to 8.
     */
    public static final String EDIT_TYPE = "EDIT_TYPE";

    public static final int EDIT_TYPE_COMMENT = 1;//评论

    public static final int EDIT_TYPE_OADERCREATE = 2;//创建

    public static final int EDIT_TYPE_DAYLOG_COMMENT = 3;//日志评论

    public static final int EDIT_TYPE_REPORT_RESULT = 4;//报告结果

    public static final int EDIT_TYPE_REPORT_COMMENT = 5;//执行点评

    public static final int EDIT_TYPE_REPORT_GOON = 6;//继续执行

    public static final int EDIT_TYPE_APPROVE_AGREE = 7;//批准通过

    public static final int EDIT_TYPE_APPROVE_DISAGEE = 8;//驳回

    /**
     * The concern, reply and need-reply flags all use 0 for no and 1 for yes, the same as NO and
     * YES.
     */
    public static final int MECONCERN_N = 0;

    public static final int MECONCERN_Y = 1;

    public static final int MeReply_N = 0;

    public static final int MeReply_Y = 1;

    public static final int NeedMeReply_N = 0;

    public static final int NeedMeReply_Y = 1;

    /**
     * Most I_* keys are upper-case, but I_NUMBERS maps to lower-case "numbers". Readers must use
     * the constant, not retype the string.
     */
    public static final String I_USER_SIGN ="USER_SIGN";

    public static final String I_GROUP_NAME ="GROUP_NAME";

    public static final String I_TRACK_TYPE = "TRACK_TYPE";

    public static final String I_TRACK_DATA = "TRACK_DATA";

    public static final String I_TRACK_LIST = "TRACK_LIST";

    public static final String I_LOCATION = "LOCATION";

    public static final String I_AGENDA = "AGENDA";

    public static final String I_GROUP_ENTRY ="GROUP_ENTRY";

    public static final String I_IM_MSG ="IM_MSG";

    public static final String I_LOGOUT ="LOGOUT";

    public static final String I_NUMBERS ="numbers";

    public static final String I_OUTFILE ="OUTFILE";

    /**
     * Every endpoint string is an absolute address that repeats the same host and port. Moving the
     * server means editing each constant.
     */
    public static final String COULD_LOGIN ="http://cloud.service.example:36010/api/User/Login";

    public static final String COULD_LOGOFF ="http://cloud.service.example:36010/api/User/logoff";

    public static final String GUEST_COMPANY = "qsb";

    public static final String CheckEmail = "http://cloud.service.example:36010/api/Register/CheckEmail";

    public static final String CheckCode = "http://cloud.service.example:36010/api/Register/CheckCode";

    public static final String INDUSTRY = "http://cloud.service.example:36010/api/Register/Industry";

    public static final String SendRegisterCode = "http://cloud.service.example:36010/api/Register/SendRegisterCode";

    public static final String CheckRegisterCode = "http://cloud.service.example:36010/api/Register/CheckRegisterCode";

    public static final String RegistDeomUser = "http://cloud.service.example:36010/api/Register/DemoRegister";

    public static final String FIND_PASSWORD_GETCODE ="http://cloud.service.example:36010/api/Register/VerifyCode";

    public static final String MobileUpdate = "http://cloud.service.example:36010/api/Register/MobileUpdate" ;

    public static final String COMPANYINF = "http://cloud.service.example:36010/api/Register/CompanyInfo" ;
    public static final String UPDATECOMPANY = "http://cloud.service.example:36010/api/Register/UpdateCompany" ;
    public static final String GET_DEFAULT_INF = "http://cloud.service.example:36010/api/Register/CompanyDftInfo" ;

    public static final String ADDCOMPANY = "http://cloud.service.example:36010/api/Register/AddCompany" ;
    public static final String APP_ERROR = "http://cloud.service.example:36010/api/Register/AppError";//错误日志

    public static final int NO = 0;

    public static final int YES = 1;
    /**
     * The command statuses are Strings, not ints, so compare them with equals(). Using == on
     * strings built at run time can fail even when the text matches.
     */
    public static final String CAMMAND_STATUS_1 = "1";//指令处理状态未执行
    public static final String CAMMAND_STATUS_2 = "2";//指令处理状态跟踪中
    public static final String CAMMAND_STATUS_3 = "3";//指令处理状态依旧跟踪（-暂停跟踪）
    public static final String CAMMAND_STATUS_4 = "4";//指令处理状态结束
    public static final int SELECT_DEPT = 19;
    public static final int SELECT_USERS = 17;
    public static final int SELECT_ROLE = 20;


    //任务进度
    public static final int ORDER_STATUS_DONE = 0;  //"未完成"
    public static final int ORDER_STATUS_CONTINUE_EXECUTE = 1;  //继续执行

    public static final int ORDER_STATUS_CANCAL = 2;  //放弃执行
    public static final int ORDER_STATUS_FINISH = 3;  //"已完结"
    public static final int ORDER_STATUS_COMMENT = 4;  //"执行点评"


    /**
     * The socket stop and start action names differ only in their middle word, so receivers must
     * match the full string.
     */
    public static final String SOCKET_STOP_RECEIVER = "SOCKET-STOP-RECEIVER";
    public static final String SOCKET_START_RECEVIER = "SOCKET-START-RECEIVER";
    /**
     * This is the only non-final field here. Any code can flip it at run time, and the new value
     * is shared across the whole process. Nothing in this class guards it for use across threads.
     */
    public static boolean isopenSystemDontDisConnectionSocket = false;

    //接口提示
    public static final String okStatus = "1";//成功
    /**
     * The interface status codes are Strings "1", "0" and "2". A reply carrying some other value
     * matches none of them.
     */
    public static final String undeterminedStatus = "0";//不明成功
    public static final String closeStatus = "2";//关闭程序

    public static final String MESSAGE_READ_GROUP_RECEIVER ="MESSAGE-READ-GROUP-RECEIVER";
    public static final String ACTION_NOTIFY_IM_MSG = "intent.action.notify.IM_MSG";
    public static final String ACTION_NOTIFY_MESSAGE_FRAGMENT = "intent.action.notify.MessageFragment";
    /**
     * ACTION_NOTIFY is a prefix of the two action names above it. Only an exact equals()
     * comparison keeps the three apart.
     */
    public static final String ACTION_NOTIFY = "intent.action.notify";

    /**
     * The email folder codes run from 0 to 4 without gaps, so they can index an array of five
     * folders.
     */
    public static final int EMAIL_CAOGAO = 0;

    public static final int EMAIL_WEIFA = 1;

    public static final int EMAIL_HANSEND = 2;

    public static final int EMAIL_RECEIVE = 3;

    public static final int EMAIL_RUBBISH = 4;

    /**
     * The scope codes outside the small range count down from 99: MY_DEPARTMENT 99, MYSELF 98,
     * COLLEAGUE_STR 97, DEPARTMENT_STR 96, ROLE_STR 95.
     */
    public static final int  COLLEAGUE = 1; //同事

    public static final int  MY_DEPARTMENT = 99; //我的部门

    public static final int  MYSELF = 98; //仅自己

    public static final int  Command = 6; //命令

    public static final int  Approve = 2; //审批

    public static final int  Schedule = 16; //日程

    public static final int  SignIn = 15; //签到

    public static final int Warning = 1;

    public static final int Share =11; //分享

    public static final int TodayLog =12; //今日日志

    public static final int WeekPlan =13; //周计划

    public static final int MonthPlan =14; //月计划

    /**
     * CRM_CONTACTS (13), MY_CREATE_CLIENT (14) and MY_CREATE_SUPPLIER (15) share values with
     * WeekPlan, MonthPlan and SignIn. A single switch cannot hold both sets.
     */
    public static final int CRM_CONTACTS =13; //CRM联系人

    public static final int MY_CREATE_CLIENT =14; //我的客户

    public static final int MY_CREATE_SUPPLIER =15; //我的供应商

    public static final int InterUpcoming =17;

    /**
     * InterRemind and SHARED_WITH are both 18. InterUpcoming (17) also equals SELECT_USERS.
     */
    public static final int InterRemind =18;

    public static final int SHARED_WITH =18;//可见范围

    public static final int DEFAULT_GROUP_CODE =0;


    /**
     * IMMEDIATE_SUBORDINATE is 16, the same value as Schedule.
     */
    public static final int IMMEDIATE_SUBORDINATE =16;//直接下属


    /**
     * The media types run from 1 to 8 without gaps. No media type uses 0.
     */
    public static final int MEDIATYPE_PICTURE = 1; //图片

    public static final int MEDIATYPE_RECORD = 2; //录音

    public static final int MEDIATYPE_VIDEO = 3; //视频

    public static final int MEDIATYPE_FILE = 4; //文件

    public static final int MEDIATYPE_LOCATION = 5; //地址

    public static final int MEDIATYPE_PATNER = 6; //联系人

    public static final int MEDIATYPE_CONTACTS = 7;

    public static final int MEDIATYPE_PROJECT = 8; //项目基础资料

    /**
     * The input-line kinds use 1000 to 1003, which lies above the other code ranges in this class.
     */
    public static final int MULTI_LINE = 1003; //多行

    public static final int SINGLE_LINE = 1002; //单行

    public static final int FIGURE = 1001; //单行 纯数字

    public static final int CHARACTER = 1000; //单行 纯字符

    public static final int COLLEAGUE_STR= 97; //同事

    public static final int DEPARTMENT_STR= 96; //部门

    public static final int ROLE_STR =95;//角色

    /**
     * The track codes run from 1 to 5. I_TRACK_TYPE is the matching key string.
     */
    public static final int TRACK_CUR_LOC = 1;//定位

    public static final int TRACK_USER_LOC = 2;//请求人员位置

    public static final int TRACK_SHOW_LOC = 3;//位置显示

    public static final int TRACK_USER_TRACK = 4;//人员轨迹

    public static final int TRACK_LOC_LIST = 5;//签到信息列表

    //消息类型 （标题写法为，发送人 +内容）
    public static final int  OPTTYPE_I_FOCUS_JOB = 1; //我关注的工作的通知  跳转详情

    /**
     * Message types reuse numbers in pairs: I_FOCUS_JOB and I_RECEIVE are 1, ACT_ME and
     * I_RECEIVE_PRAISE are 2, UPCOMING and I_FOCUS_COMMENT are 3, ACT_ME_COMMENT and I_SEND are 4.
     * The code alone cannot tell the members of a pair apart.
     */
    public static final int  OPTTYPE_I_RECEIVE = 1; //我收到的通知  留在本页

    public static final int OPTTYPE_UPCOMING = 3; //未完成待处理事宜 跳转到详情

    public static final int OPTTYPE_ACT_ME_COMMENT = 4; //有我的评论

    public static final int OPTTYPE_NEED_REPLAY = 5; //我的点评

    public static final int OPTTYPE_I_FOCUS_COMMENT = 3; //我关注的动态的评论

    public static final int OPTTYPE_ACT_ME = 2; //有关于我的工作通知  跳转到详情

    public static final int OPTTYPE_I_RECEIVE_PRAISE = 2; //我收到的赞

    public static final int OPTTYPE_MY_SEND_COMMENT = 6; //我的评论


    public static final int OPTTYPE_I_SEND = 4;

    /**
     * PRAISE_NO and PRAISE_YES follow the same 0 and 1 pattern as the other flags.
     */
    public static final int PRAISE_NO = 0;

    public static final int PRAISE_YES = 1;

    /**
     * SLIDEDOWN_UP is 0 and SLIDEDOWN_DOWN is 1, giving a two-way direction code.
     */
    public static final int SLIDEDOWN_UP = 0;

    public static final int SLIDEDOWN_DOWN = 1;

    /**
     * The approval states are 0, 1, 2 and 4, with APPROVE_PENDING_THREED taking 3. That value is
     * declared last but sits numerically between APPROVE_REJECT and APPROVE_INVAILD.
     */
    public static final int APPROVE_PENDING = 0;//待审核

    public static final int APPROVE_RATIFY = 1;//已批准

    public static final int APPROVE_REJECT = 2;//已驳回

    public static final int APPROVE_INVAILD = 4;//已失效

    public static final int APPROVE_PENDING_THREED =3;//第三步待审

    //DEFAULT
    public static final int resultCode = 10001;

}
