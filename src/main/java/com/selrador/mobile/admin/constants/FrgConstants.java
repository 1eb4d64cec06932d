package com.selrador.mobile.admin.constants;

/**
 * 类描述：Fragment常量类
 */

public class FrgConstants {

    /**
     * Key under which a fragment id from this class is passed; the value is a plain string, so
     * every sender and reader has to use this constant rather than its literal.
     */
    public final static String FRG_KEY = "ID";

    /**
     * Fragment ids are plain ints compared by value, so each must be unique across the whole
     * class; field order does not follow numeric order, so check all values before picking a new
     * one.
     */
    public final static int FRG_LOGIN = 100;//登录
    public final static int FRG_WELCOME = 101;//欢迎
    public final static int FRG_MOBILE = 102;//手机号
    public final static int FRG_LOGIN_CODE = 103;//登录验证码
    public final static int FRG_PWD_SETTING = 104;//设置密码
    public final static int FRG_WORK_HOME = 105;//工作首页
    public final static int FRG_IM_HOME = 106;//我信首页
    /**
     * 109 and 107 are out of step with the field order here; the ids, not their position, are what
     * count.
     */
    public final static int FRG_MINE_HOME = 109;//我的首页
    public final static int FRG_CONTACT_HOME = 108;//通讯录首页
    public final static int FRG_TARGET_HOME = 107;//目标首页
    public final static int FRG_PROTOCOL = 110;//服务协议
    public final static int FRG_CONTACT_ADD_HOME = 111;//通讯录  添加好友、同事

    public final static int FRG_CONTACT_ADD_FRIEND_INPUT = 112;//通讯录  手动输入手机号 添加好友
    public final static int FRG_CONTACT_ADD_FRIEND_MOBILE = 113;//通讯录  输入验证信息 添加好友
    public final static int FRG_CONTACT_ADD_COLLEAGUE_INPUT = 114;//通讯录  手动输入手机号 添加同事
    public final static int FRG_CONTACT_ADD_COLLEAGUE_MOBILE = 115;//通讯录  输入验证信息 添加同事
    public final static int FRG_CONTACT_STAFF_MANAGER = 116;//通讯录  人员管理
    public final static int FRG_CONTACT_POSITION_MANAGER = 117;//通讯录  岗位管理
    public final static int FRG_CONTACT_PRINCIPAL_SETTING = 118;//通讯录  当前职位负责人员
    public final static int FRG_CONTACT_STAFF_EDIT = 119;//员工编辑
    public final static int FRG_CONTACT_ADMIN_SETTING = 120;//我的通讯录  管理员设置
    public final static int FRG_CONTACT_CASH_SETTING = 121;//我的通讯录  财务设置
    public final static int FRG_CONTACT_CLIENT_GROUP_SETTING = 122;//我的通讯录  客户群设置
    public final static int FRG_CONTACT_LINK_COLLEAGUE_SETTING = 123;//我的通讯录  联系同事设置
    public final static int FRG_CONTACT_POSITION_MANAGER_USERS = 124;//我的通讯录  根据岗位查询人员
    public final static int FRG_CONTACT_LINK_COLLEAGUE_ADD = 125;//联系同事  添加 同事常联系人
    public final static int FRG_CONTACT_LINK_COLLEAGUE_DETAIL = 126;//联系同事 详情
    public final static int FRG_CONTACT_LINK_COLLEAGUE_ORDER = 127;//联系同事 排序

    public final static int FRG_CONTACT_FLAG_SETTING = 128;//公司标志 头像设置

    public final static int FRG_TEST_OADESIGN_VISITOR_REPORT = 129;//外部OA客户/走访/明细表
    public final static int FRG_TARGET_MIND_WEB = 130;//目标 心得时间轴  webview

    public final static int FRG_COMMON_URL = 131;//通用webview
    public final static int FRG_TARGET_RANK = 132;//目标 排名webview

    public final static int FRG_TARGET_PERCENT_LOOK = 133;//子目标 百分比查看

    public final static int FRG_TARGET_PLAN_CREATE = 134;//目标拆分计划 新建、编辑
    public final static int FRG_TARGET_PLAN_TIME_FILTER = 135;//目标 筛选   时间选择器 list
    public final static int FRG_TARGET_PLAN_DETAIL_LOOK = 136;//目标 拆分计划查看   详情
    public final static int FRG_TARGET_PLAN_REPORT = 137;//目标 拆分计划详情  上报成果
    public final static int FRG_COMMON_HTML = 138;//超文本填充的页面
    public final static int FRG_TARGET_PROGRESS_LIST = 139;//目标 当前进度
    public final static int FRG_TARGET_PROJECT_LOOK_UP = 140;//目标项目  查阅
    public final static int FRG_TARGET_SETTING_LIST_TARGET_SPLIT_LOOK_UP = 141;//目标设定核列表   目标查阅
    public final static int FRG_DRAFT = 142;//草稿
    public final static int FRG_REPORT_FORM_LIST = 143;//报表（ADS）列表
    public final static int FRG_REPORT_FORM_HTML = 144;//报表（ADS）展示

    public final static int FRG_PAY_HOME = 145;//支付首页

    /**
     * 149 sits before 146 to 148 in the text, yet all four stay distinct.
     */
    public final static int FRG_ACCOUNT_COUNTRY_CODE_SELECT = 149;//注册账号国际号码编码选择
    public final static int FRG_PAY_ACCOUNT_MERCHANT = 146;//商户开户
    public final static int FRG_PAY_ACCOUNT_AGENT = 147;//代理开户
    public final static int FRG_PAY_SELECT_BANK = 148;//选择银行
    public final static int FRG_MINE_SETTING_CHANGE_PWD = 150;//我的-》设置-》修改密码
    public final static int FRG_WORK_LOGISTICS_INFO = 151;//物流-》一键编辑提交-》物流信息
    public final static int FRG_TARGET_PROGRESS_DETAIL = 152;//目标进度-》子目标-》上报进度-》查看结果

    public final static int FM_RADIO_MINE = 154;//FM收音机
    public final static int FM_RADIO_MY_CHANNEL = 155;//我的电台
    public final static int FM_RADIO_MY_DOWNLOAD = 156;//已下载
    public final static int FM_RADIO_CRATE_CHANNEL = 157;//创建电台
    public final static int FM_RADIO_MY_SUBSCIBE = 158;//我的订阅
    public final static int FM_RADIO_MY_DOWNLOADING = 159;//下载中
    public final static int FM_RADIO_PLAY = 160;//播放器
    /**
     * Detail pages of the radio use 678 and 679, far from the 154 to 160 run of the same feature;
     * keep them clear of the 67x block nearby.
     */
    public final static int FM_RADIO_CHANNEL_DETAIL = 678;//电台详情界面
    public final static int FM_RADIO_CHANNEL_DETAIL_DOWN = 679;//电台详情下载界面

    /**
     * 订单跟踪
     */
    public final static int FRG_ORDER_TRACK_CREATE = 161;//创建订单跟踪
    public final static int FRG_ORDER_TRACK = 162;//订单跟踪首页
    public final static int FRG_ORDER_TRACK_DETAIL = 163;//订单跟踪详情
    public final static int FRG_ORDER_TRACK_CONTACT_SELECT = 164;//选择联系人

    /**
     * IC首页
     */
    public final static int FRG_IC_QUERY_HISTORY = 165;//历史浏览 搜索首页
    public final static int FRG_IC_QUERY_SHOP_DETAIL = 166;//商品详情
    public final static int FRG_IC_QUERY_SHOP_CAR = 167;//购物车详情
    public final static int FRG_IC_QUERY_STORE_LIST = 168;//购物车店铺列表
    public final static int FRG_IC_QUERY_QUOTE = 169;//报价列表
    public final static int FRG_IC_QUERY_INQUIRY_REMARK_LIST = 170;//选择商品
    public final static int FRG_IC_QUERY_CONTACT_SELECT = 171;//选择客户

    public final static int FRG_IC_QUERY_INQUIRY_CREATE = 172;//编辑询盘
    public final static int FRG_IC_QUERY_INQUIRY_NEW = 173;//新建询盘

    public final static int FRG_IC_QUERY_INQUIRY_BATCH = 174;//批量新建询盘
    public final static int FRG_IC_QUERY_INQUIRY_FORWARD = 175;//批量转发询盘
    public final static int FRG_IC_QUERY_INQUIRY_SHARE = 176;//询盘分享
    public final static int FRG_IC_QUERY_COMPANY_STORE = 177;//企业店铺

    public final static int FRG_CRM_CLIENT_HOME = 178;//新建客户跟踪
    public final static int FRG_CRM_PROJECT_HOME = 179;//商机（项目）首页
    public final static int FRG_CRM_CONTACT_HOME = 180;//联系人首页
    /**
     * Has no comment of its own; the field name is the only description.
     */
    public final static int FRG_CRM_CLIENT_TYPE_SELECT_LIST = 181;
    public final static int FRG_CRM_CLIENT_NEARBY_LIST = 182;//附近的人
    public final static int FRG_CRM_CLIENT_CREATE = 183;//创建客户
    public final static int FRG_CRM_SELECT_LOCAL_CONTACT = 184;//选择本地联系人
    public final static int FRG_CRM_CONTACT_CREATE = 185;//创建联系人

    public final static int FRG_CRM_PROJECT_CREATE = 186;//创建项目

    public final static int FRG_CRM_CLIENT_NEARBY_SHOW_IN_MAP = 187;//附近的人在地图上显示

    /**
     * 575 lies outside the IC block around 165 to 191 and sits within the 57x range used by other
     * screens, so new ids there must skip it.
     */
    public final static int FRG_IC_QUERY_CM_SELECT_PARTNER = 575;//CM  选择往来人  单选 本系统人员
    public final static int FRG_IC_FRIEND_CONTACT_ADD = 190;//添加供应商/客户
    public final static int FRG_IC_COMPANY_MANAGER = 191;//我的企业

    /**
     * 积分任务
     */
    public final static int FRG_SCAN_TASK = 192;//扫码积分首页
    public final static int FRG_SCAN_TASK_DETAIL = 193;//扫码积分详情
    /**
     * 197 and 198 are listed before 194 to 196, so the scan task run is 192 to 198 with no gap.
     */
    public final static int FRG_SCAN_TASK_SELECT_MATERIEL = 197;//积分选择物料
    public final static int FRG_SCAN_TASK_CATEGROY_TYPE = 198;//物料分类
    public final static int FRG_SCAN_TASK_ORDER_SELECT = 194;//选择订单
    public final static int FRG_SCAN_TASK_OVER = 195;//打分完成
    public final static int FRG_SCAN_TASK_ADD = 196;//新建积分任务

    public final static int FRG_SETTING = 200;//设置首页
    public final static int FRG_TAG = 202;//标签
    public final static int FRG_INVITATION = 203;//邀请有奖
    public final static int FRG_ACCOUNT_SAFE = 204;//账号预安全

    public final static int FRG_CHANGE_MOBILE = 205;//变更手机号

    /**
     * 199 and 201 are left unused between the settings ids.
     */
    public final static int FRG_MESSAGE_NOTIFICATION = 206;//消息通知

    public final static int FRG_PRIVACY = 207;//隐私
    public final static int FRG_COMMON = 208;//通用
    public final static int FRG_ABOUT = 209;//关于

    public final static int FRG_CONTACT_COMPANY_STRUCT = 210;//公司架构

    public final static int FRG_CONTACT_COMPANY_STRUCT_SHOW_ROLE = 211;//公司架构  显示公司下所有角色
    public final static int FRG_CONTACT_COMPANY_STRUCT_SHOW_CONTACT_GROUP = 212;//公司架构  显示通讯录分组
    public final static int FRG_CONTACT_COMPANY_STRUCT_SHOW_USER = 213;//公司架构  显示某个角色下的用户
    public final static int FRG_CONTACT_DEPT_MANAGER = 214;//部门管理
    public final static int FRG_CONTACT_DEPT_MANAGER_ADD_CHILD_DEPT = 215;//部门管理  添加子部门
    public final static int FRG_CONTACT_DEPT_MANAGER_SET_DEPT = 216;//部门管理  设置部门
    public final static int FRG_CONTACT_COMPANY_STRUCT_CONTACT_GROUP_ADD_UPDATE = 217;//通讯录分组

    public final static int FRG_COMPANY_SUMMARY = 218;//公司概况
    public final static int FRG_MAP_CHOOSE_LOCATION = 219;//地图 选取地址
    public final static int FRG_MAP_SEARCH_LOCATION = 220;//地图 搜索地址

    public final static int FRG_SCHEDULE_SEARCH = 221;//日程搜索
    public final static int FRG_SIGN_IN_LIST = 223;//签到列表
    public final static int FRG_ADD_SCHEDULE = 224;  //新建日程
    public final static int FRG_SCORE = 225;//工作积分
    public final static int FRG_SCORE_RANK = 226;//工作积分  排名查看
    public final static int FRG_SCORE_MY_ADD = 227;//我的加分
    public final static int FRG_SCORE_TYPE = 230;//积分类别选择
    public final static int FRG_SCORE_PROJECT = 231;//积分项目选择
    public final static int FRG_CHOOSE_DEPT = 232;//选择部门
    public final static int FRG_COMMON_SHOW_OR_ADD_USER = 233;
    public final static int FRG_MAP_SHOW_LOCATION = 235;//地图 显示地址
    public final static int FRG_SCORE_RECORD = 236;
    public final static int FRG_PERSONAL_INFO = 237;//个人信息
    public final static int FRG_UPLOAD_LOG = 238;//上传日志
    /**
     * 248 breaks the 23x run; the 244 to 260 block below fills in around it.
     */
    public final static int FRG_CHECK_NEW_MOBILE = 248;//验证新手机号

    /**
     * This block runs in descending order from 251 to 244, and 252 to 258 are mixed in below it,
     * so reading the order gives no safe next id.
     */
    public final static int FRG_SCORE_COUNT = 251;//申诉记录
    public final static int FRG_SCORE_COUNT_JOURNAL = 250;//日志
    public final static int FRG_SHOW_CHOOSE = 249;//显示选择
    public final static int FRG_SAFE_CHECK = 247;//CRM安全检验  普通员工手机号验证
    public final static int FRG_PROMO_CODE_LIST = 246;//我的加分邀请码  记录
    public final static int FRG_PROMO_CODE_DETAIL = 245;//我的加分邀请码  详情
    public final static int FRG_PROMO_CODE_ADD = 244;//我的加分邀请码  添加
    public final static int FRG_ATTENTION_SET = 255;

    public final static int FRG_ATTENTION_ADD = 256;//添加 新关注
    public final static int FRG_ATTENTION_SELECT = 257;//添加新关注 根据部门选择人员

    public final static int FRG_SCORE_MY_APPLY = 258;//我的加分已申请
    public final static int FRG_MY_ATTENTION = 254;//我的关注(工作积分)

    public final static int FRG_SCORE_DETAIL = 252;//我的加分诉申详情
    public final static int FRG_SCORE_ADD = 253;//我的加分 申诉
    public final static int FRG_NEW_USER_ATTENTION = 260;//新用户关注提醒

    /**
     * 239 to 243 fill the gap left by the jump to 248 above.
     */
    public final static int FRG_SCHEDULE_DETAIL = 239;

    public final static int FRG_CONTACT_JOIN_COMPANY = 240;//加入公司
    public final static int FRG_CONTACT_JOIN_COMPANY_ENSURE = 241;//加入公司 确认
    public final static int FRG_CHOOSE_LOCATION = 242;//选择地址
    public final static int FRG_CONTACT_MY_GROUP = 243;

    /**
     * 日程
     */
    public final static int FRG_SCHEDULE_HOME = 261;//日程首页


    /**
     * 262 to 266 are shared by company and chat log screens, and 263 appears last although it is
     * the lowest.
     */
    public final static int FRG_CONTACT_CREATE_COMPANY_IC = 262;//创建公司  认证信息
    public final static int FRG_UPDATE_GROUP_ICON = 264;//更换群头像
    /*群聊天记录*/
    public final static int FRG_OAGROUP_CHAT_SEARCH_LOG = 265;//动作查询聊天记录
    public final static int FRG_OAGROUP_LOG_CHAT = 266;//群聊天记录
    /*个人聊天记录*/
    public final static int FRG_SEARCH_CHAT_LOG = 263;//查询聊天记录

    /**
     * 收款方式
     */
    public final static int FRG_PAY_BILL = 675;//账单
    public final static int FRG_PAY_BILL_DETAIL = 676;//账单号

    /**
     * IC联系人Id
     */
    public final static int FRG_CONTACT_FRIEND_INFO = 671;
    public final static int FRG_CONTACT_FRIEND_INFO_EDIT = 673;
    public final static int FRG_CONTACT_SET_FRIEND_GROUP = 674;//设置好友分组
    public final static int FRG_CONTACT_MYGROUP_IM = 672;//我的群组展示

    /**
     * 公用选择好友列表
     */
    public final static int FRG_SELECT_USERS = 670;//选择联系人(处理分组)

    //定制tab
    public final static int FRG_SELECT_USER_WORKMATE = 660;//常用联系人（同事）
    public final static int FRG_SELECT_USER_FREQUENT = 661;//常用
    public final static int FRG_SELECT_USER_CONTACTGROUP = 662;//通讯录分组
    public final static int FRG_SELECT_USER_FRIENDS = 663;//好友
    /**
     * A second friends tab with its own id, 677, apart from 663.
     */
    public final static int FRG_SELECT_USER_FRIENDS2 = 677;//好友
    public final static int FRG_SELECT_USER_CHATGROUP = 664;//群组列表
    public final static int FRG_SELECT_USER_TAB = 665;//公用选择好友列表
    public final static int FRG_SELECT_USER_COMPANYS = 669;//公司列表
    public final static int FRG_SELECT_USER_ROLES = 666;//岗位列表
    public final static int FRG_SELECT_USER_DEPTS = 667;//部门
    public final static int FRG_SELECT_USER_CHECKED = 668;//已选（搜索）

    /**
     * 外部联系人联系故事 合作伙伴
     */
    public final static int FRG_ICCONTACT_PARTNER = 695;
    public final static int FRG_SELECT_CONCERN = 696;//外部联系人 伙伴管理
    public final static int FRG_SELECT_TAG = 698;//标签选择
    /**
     * ICQuery
     */
    public final static int FRG_ICQUERY_COMPANY_QR = 681;//企业二维码
    public final static int FRG_ICQUERY_PARTNER = 682;//合作伙伴
    public final static int FRG_ICQUERY_ADDPARTNER = 683;//添加合作伙伴
    public final static int FRG_ICQUERY_ADDPARTNER2 = 689;//添加合作伙伴二级页面
    public final static int FRG_ICQUERY_CONNECT_RECORD = 684;//联系记录
    public final static int FRG_CRM_CONNECT_RECORD = 688;//联系记录
    public final static int FRG_ICQUERY_REPORT = 685;//报表
    public final static int FRG_ICQUERY_SELECT_PARTNER = 686;//选择联系人
    public final static int FRG_ICQUERY_SELECT_PARTNER2 = 687;//选择联系人

    public final static int FRG_ICQUERY_ADDPARTNER_CONTACT = 690;//添加合作伙伴联系人
    public final static int FRG_ICQUERY_IMPORT_CONTACT = 691;//导入客户
    public final static int FRG_ICQUERY_IMPORT_CONTACT_SUB = 692;//导入客户二级界面

    /**
     * ICQuery Filter
     */
    public final static int FRG_ICQUERY_PARTNER_AUTHSELECT = 693;//客户/供应商 操作/权限选择
    public final static int FRG_ICQUERY_AUTHSELECT_FILTER = 694;//客户/供应商 筛选界面

    /**
     * 客户跟踪
     */
    public final static int FRG_ORDER_LIST = 680;//客户跟踪列表

    /**
     * 记事本
     */
    public final static int FRG_NOTE = 697;//记事本

    public final static int FRG_SELECT_STORAGE = 699;//选择云存储

    /**
     * id链接处理
     */
    public final static int FRG_CONTACT_FRIEND = 601;//联系人
    public final static int FRG_CONTACT_NEW_FRIEND = 602;//新朋友
    public final static int FRG_CONTACT_MYGROUP = 603;//我的群组
    public final static int FRG_CONTACT_SEARCH_FRIEND = 604;//查找朋友
    public final static int FRG_CONTACT_GROUP_MANAGER = 605;//群组管理
    /**
     * 新建群聊天
     */
    public final static int FRG_CONTACT_CREAT_GROUP_CHAT = 606;//新建群聊天
    public final static int FRG_CONTACT_CREAT_GROUPCHAT_WRIGHTNAME = 607;//新建群聊天设置名称

    public final static int FRG_CONTACT_CREAT_GROUPCHAT_GROUP = 614;//新建群聊天设置
    public final static int FRG_CONTACT_CREAT_GROUPCHAT_COMMON = 615;//新建群聊天常用
    public final static int FRG_CONTACT_CREAT_GROUPCHAT_COLLEAGUE = 616;//新建群聊天常用同事

    /**
     * The 50x block begins here and goes on through the 5xx work screens below.
     */
    public final static int FRG_CONTACT_CREATE_COMPANY = 501;//创建公司  基本信息

    /**
     * 选择职业界面 单选
     */
    public final static int FRG_CONTACT_SELECT_FROFESSION = 502;// 选择职业

    public final static int FRG_CONTACT_COMPANY_MANAGER = 503;// 公司管理
    /**
     * 工作UI设置
     */

    public final static int FRG_WORK_UI_MANAGER = 504;//UI管理
    public final static int FRG_WORK_UI_ADD = 505;//添加模块
    public final static int FRG_WORK_UI_FOLD = 506;//折叠模块

    /**
     * 工作圈
     */

    public final static int FRG_WORK_OA_CREATE = 508;//发起工作
    /*工作日志*/
    public final static int FRG_WORK_OA_JOURNAL_LIST = 538;//工作日志列表
    /*待办事宜*/
    public final static int FRG_WORK_OA_TODO = 544;//待办事宜
    /*工作圈 工作面 */
    public final static int FRG_MINE_WORK = 545;//工作

    /**
     * 540 to 545 and 538 are given in mixed order; 539 is set near the end of the class.
     */
    public final static int FRG_WORK_OA_APPROVE_LIST = 540;//审批管理
    public final static int FRG_WORK_OA_SIGNIN_CREATE = 541;//内勤签到

    /**
     * 有人评论和有人回复参数
     */
    public final static int FRG_WORK_OA_INFO = 542;//消息列表 json

    public final static int FRG_WORK_OA_CCUSER = 543;//抄送人


    /**
     * 512 to 537 are spread over several groups below; 507, 511, 513, 520, 522 to 525, 527, 529
     * and 533 are never used in this class.
     */
    public final static int FRG_WORK_OA_VISITOR = 526;//外勤走访

    public final static int FRG_WORK_OA_CONTAINER = 515;//容器页面
    public final static int FRG_WORK_OA_PRAISE = 512;//有人评论有人赞

    /**
     * 知识库  文件列表 页面 区分己读/未读
     */
    public final static int FRG_WORK_OA_KNOWLEDGE = 514;//知识库
    public final static int FRG_WORK_OA_KNOWLEDGE_SEARCH = 516;//知识库搜索
    public final static int FRG_WORK_OA_KNOWLEDGE_DETAILS = 517;//知识库秒速
    public final static int FRG_WORK_OA_KNOWLEDGE_READ = 518;//知识库阅读情况
    public final static int FRG_WORK_OA_KNOWLEDGE_DOWNREADINFO = 519;//下载/阅读情况

    /**
     * 工作日志模板
     */
    public final static int FRG_WORK_OA_JOURNAL_TEMPLATE_SET_ICON = 509;//模板图标
    public final static int FRG_WORK_OA_JOURNAL_TEMPLATE_ADD_FIELD = 510;//模板内容
    public final static int FRG_WORK_OA_JOURNAL_TEMPLATE = 624;//工作日志模板管理
    public final static int FRG_WORK_OA_JOURNAL_TEMPLATE_CREATE = 627;//创建工作日志模板


    public final static int FRG_WORK_OA_TASK = 521;//外出事宜

    public final static int FRG_WORK_OA_BASE_LIST = 531;
    public final static int FRG_WORK_OA_BASE_SINGLE_TAB = 532;//单独作为一个流程

    public final static int FRG_WORK_OA_BASE_COMMENT = 534;//公文管理 功能1 /功能 2

    public final static int FRG_WORK_OA_BASE_DETAILS = 535;//改变 界面 以参数形式区分xml
    public final static int FRG_WORK_OA_NOTICE_LIST_FRAGMENT = 536;//公文管理  未读/已读
    public final static int FRG_WORK_OA_SIX_EVENT_LIST_FRAGMENT = 537;//工作日志列表


    /**
     * 通讯录公司
     */
    public final static int FRG_WORK_OA_SELECT_COMPANY = 548;//选择公司
    public final static int FRG_WORK_OA_COMPANY_LIST = 549;//公司列表

    /**
     * 547 comes before 548 and 549 above it in value, yet it is written after them.
     */
    public final static int FRG_WORK_OA_BROADCAST = 547;//工作广播
    public final static int FRG_WORK_OA_BROADCASE_LIST = 550;//工作广播 列表
    public final static int FRG_WORK_OA_BROADCASE_DETAILS = 551;//工作广播 详情 （评论/回复）

    public final static int FRG_WORK_OA_INFO_LIST = 553;//消息提醒详情
    public final static int FRG_WORK_OA_CONCERN_LIST = 554;//关注人列表

    public final static int FRG_WORK_OA_CONTACTS = 555;//通讯录列表 人员/公司 tab
    public final static int FRG_WORK_OA_COMPANY_SHOW = 556;//公司人员展示

    public final static int FRG_WORK_OA_VISITOR_CREATE = 557;//外勤走访创建

    public final static int FRG_WORK_OA_ALL_SHARE = 552;//内部分享 全部

    /**
     * 收款扫一扫
     */
    public final static int FRG_WORK_PAY_RESULT = 558;//收款结果
    public final static int FRG_WORK_PAY_SCAN = 559;//扫一扫
    public final static int FRG_WORK_PAY_UPDATE_MONEY = 560;//输入金额

    public final static int FRG_WORK_PAY_AGENT = 561;
    public final static int FRG_WORK_PAY_STYLE = 562;

    public final static int FRG_WORK_OA_MSG_LIST = 563;//消息列表

    public final static int FRG_MINE_MY_QR = 564;//我的二维码

    /**
     * 扫码物流
     */
    public final static int FRG_LOGISTICS_HOME = 565;//物流首页
    public final static int FRG_LOGISTICS_PLATENUMBER = 566;//物流填写车牌号
    public final static int FRG_LOGISTICS_DISCERN = 567;//物流识别车牌号
    public final static int FRG_LOGISTICS_UNCONFIRMED = 568;//物流未确认类型
    /**
     * 582 is grouped with logistics but lies past the 569 to 581 screens.
     */
    public final static int FRG_LOGISTICS_VERIFICATION = 582;//物流校验

    public final static int FRG_OA_TASK_SELECT_SCORE = 570;//非必填页面

    public final static int FRG_QR_CODE = 569;

    public final static int FRG_IC_QUERY_HOME = 571;//ic 商品询盘 首页
    public final static int FRG_IC_QUERY_LIST = 572;//ic 推荐 商品 列表
    public final static int FRG_IC_QUERY_DETAILS = 573;//商品推荐  详情


    public final static int FRG_IC_QUERY_FILTRATE = 574;//物料筛选条件    品牌和屏幕分类
    public final static int FRG_MSG = 576;

    /**
     * 消息首页
     */
    public final static int FRG_MSG_HOME = 577;

    public final static int FRG_PRAISE_AT_REPLY = 578;//赞和回复

    public final static int FRG_NEW_COLLEAGUE = 579;//新同事
    public final static int FRG_ALARM = 580;//通知及提醒
    public final static int FRG_MSG_ITEM = 581;//各消息类型

    /**
     * 第三模块
     */
    /*内部通知*/

    public final static int FRG_WORK_OA_NOTICE_CREATE = 528;  //新建公告

    /*工作日志*/
    public final static int FRG_WORK_OA_SIX_EVENT_CREATE = 530;  //六项事件创建


    /**
     * 583 to 589 are listed out of order; 587 and 589 are the editable views.
     */
    public final static int FRG_OA_AFFAIR_LIST = 585;//OA事务列表
    public final static int FRG_OA_AFFAIR_DETAIL_EDT = 587;//OA事务详情_编辑
    public final static int FRG_OA_AFFAIR_DETAIL = 586;//OA事务详情_不需编辑
    public final static int FRG_IC_QUERY_CARD_EDT = 589;// IC 名片编辑页面
    public final static int FRG_IC_QUERY_CARD = 588;//  名片展示页面
    public final static int FRG_OA_GROUP_MSG = 584;//OA群消息
    public final static int FRG_NOTE_CREATE = 583;//新建记事本

    /**
     * IM新集成二维码 本地联系人 邀请好友
     */
    public final static int FRG_COMMON_PHONE_CONTACT = 808;

    public final static int FRG_WORK_OA_CRM_CUSTOM_PROGRAM_ADD = 807;//编辑商机模块

    public final static int FRG_WORK_OA_CRM_CUSTOM_PROGRAM = 806;//商机模块
    public final static int FRG_WORK_OA_CRM_CUSTOM_CONTACT_ADD = 805;//联系人编辑模块

    public final static int FRG_WORK_OA_CRM_CUSTOM_CONTACT = 804;//联系人模块
    public final static int FRG_WORK_OA_CRM_CUSTOM_ADD = 803;//客户编辑

    public final static int FRG_WORK_OA_CRM_CUSTOM_NEARBY = 802;//附近的人
    public final static int FRG_WORK_OA_CRM_CUSTOM_CLIENT = 801;//客户详情


    public final static int FRG_WORK_OA_CRM_CUSTOM_CLIENT_TYPE = 800;//客户类型

    /**
     * CRM 总共编辑界面
     */
    public final static int FRG_OA_MOBILE_MID = 811;

    /**
     * 年回首页  活动等
     */
    public final static int FRG_WORK_OA_FAG = 809;

    /**
     * 获取更多webview
     */
    public final static int FRG_WORK_OA_NORMAL_WEBVIEW = 810;

    public final static int FRG_LOGISTICS_CARROOM_INPUT = 812;//输入车牌
    public final static int FRG_LOGISTICS_FINISHED_DETAIL = 813;// 审批完成明细


    /**
     * Approve ids 632, 640 and 649 are spread apart; the 618 to 657 work ids are woven through
     * this part.
     */
    public final static int FRG_WORK_OA_APPROVE = 632;//审批
    //审批筛选
    public final static int FRG_WORK_OA_APPROVE_FILTER = 640;

    //新建审批
    public final static int FRG_WORK_OA_APPROVE_CREATE = 649;
    public final static int FRG_WORK_OA_OUTSIGN = 628;//外出事宜 日志List

    public final static int FRG_WORK_OA_SHARE_CREATE = 647;//内部分享

    public final static int FRG_WORK_OA_JOURNAL = 618;//工作日志 日志List
    public final static int FRG_WORK_OA_JOURNAL_CREATE = 648;//工作日志创建


    public final static int FRG_WORK_OA_OUTSIGN_PERSION = 631;//外出事宜 日志List

    public final static int FRG_WORK_OA_OUTSIGN_APPEAL = 630;//外出事宜 日志List
    //统计
    public final static int FRG_WORK_OA_STATISTICS = 629;//统计

    public final static int FRG_WORK_OA_JOURNAL_MANAGER = 619;//工作日志管理

    /**
     * 539 is the only 5xx id in this run of 6xx task ids.
     */
    public final static int FRG_WORK_OA_TASK_LIST = 539;//任务
    public final static int FRG_WORK_OA_TASK_CREATE = 650;//任务创建
    public final static int FRG_WORK_OA_TASKDELAY = 654;//延期

    public final static int FRG_WORK_OA_ADD_COUNTERSIGN = 653;//任务加签

    public final static int FRG_WORK_OA_ADD_TODO = 655;

    public final static int FRG_WORK_OA_JOURNAL_NOT_WRITE = 652;//日志未写人

    public final static int FRG_WORK_OA_JOURNAL_WEEK = 651;

    public final static int FRG_WORK_OA_YEAR_SUMMARY_REPORT = 656;//IM年度报告

    /**
     * 657 and 658 are the highest ids in the 6xx work run; 659 is still free.
     */
    public final static int FRG_CONTACT_TEMPLATE_SETTING = 657;
    public final static int FRG_CONTACT_TEMPLATELIST = 658;
}
