/*
 * Holds the relative request paths for every server call the mobile client makes, grouped into
 * nested classes by feature area, together with a JSON media type, a few mutable type codes and
 * flags, and the upload and download server addresses. Most paths are templates whose
 * brace-delimited segments, such as {sessionKey}, {companyID}, {timeStamp} and {token}, are named
 * slots to be replaced with real values before the path can be requested. There are no methods, so
 * nothing here has to be called in any order. The one piece of behaviour is BASE_URL, which reads
 * the server addresses from the UserConfig singleton when that nested class is first initialized.
 */
package com.selrador.mobile.admin.constants;

import com.selrador.mobile.module.entity.userconfig.UserConfig;

import okhttp3.MediaType;

/**
 * Every member is static, so the class is used only through its name and holds no per-instance
 * state. The public static final String fields with literal initializers are compile-time
 * constants: Java inlines their values into every class that references them, which lets them
 * appear in annotation attributes but means an edited value is only picked up once the referencing
 * classes are recompiled. The non-final fields declared directly below are not constants and are
 * never inlined.
 */
public class UrlConstants {
    /**
     * Built once, when UrlConstants is initialized, by parsing the JSON content type with a UTF-8
     * charset. OkHttp's MediaType.parse returns null only for a malformed string, and this literal
     * is well formed. Because the field is not final, any code can replace the shared instance;
     * every later reader then sees the new value.
     */
    public static MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    public static String JSON_PARAM = "";
    /**
     * The three type codes are -1, 0 and 1, so each is distinct and can be told apart with ==.
     * They are non-final, which means they are not constant expressions: they cannot be used as
     * case labels in a switch, and they could be reassigned at run time, so comparisons should
     * read the fields rather than hard-code the numbers.
     */
    public static int SAP_API_NO_TYPE = -1;
    public static int SAP_API_UPLOAD_TYPE = 0;
    public static int SAP_API_DOWNLOAD_TYPE = 1;
    /**
     * Unlike the int codes above, these two identifiers are Strings, "-2" and "-3". They must be
     * compared with equals, not ==, because a value that arrives from parsing or concatenation
     * need not be the same String instance as the literal.
     */
    public static String SAP_API_DECRYPT_ID = "-2";
    public static String SAP_API_ID = "-3";
    /**
     * A mutable switch that starts out true. Any class can flip it, and because it is a plain
     * static field with no volatile or synchronization, a change made on one thread is not
     * guaranteed to be visible on another.
     */
    public static boolean SAP_API_DECRYPT = true;

    /**
     * 认证接口地址
     */
    public static class LOGIN_URL {
        /**
         * Marked deprecated, so every reference to it draws a compiler warning. POST_USER_LOGIN2
         * below differs only in its version segment, v2 instead of v1. Like several other login
         * and registration paths in this class, it contains no brace slots and is sent exactly as
         * written.
         */
        @Deprecated
        public static final String POST_USER_LOGIN = "api/UserLogin/v1/Login";
        /**
         * Contains no placeholders, so it needs no session key, time stamp or token. In the
         * templates that follow, each slot has to be filled before use.
         */
        public static final String POST_USER_LOGIN2 = "api/UserLogin/v2/Login";

        /**
         * This is the commonest shape in the file: a fixed prefix followed by
         * /{sessionKey}/{timeStamp}/{token}. For example, with session key S, time stamp T and
         * token K the path becomes "api/UserLogin/v1/FirstLoginChangePwd/S/T/K". If a slot is left
         * unfilled, the literal braces stay in the path.
         */
        public static final String POST_FIRST_LOGIN_CHANGE_PWD = "api/UserLogin/v1/FirstLoginChangePwd/{sessionKey}/{timeStamp}/{token}"; // 强制修改初始密码
        /**
         * This path and the two below it carry no slots. GET_COUNTRY_CODE also uses the upper-case
         * "API/General/V1" prefix where most entries use "api/.../v1". The strings are kept
         * exactly as written, so a text search for a prefix has to ignore case.
         */
        public static final String POST_PRIVATE_CLOUD_LOGIN = "api/UserLogin/v1/PrivateCloudLogin";  //私有云登录
        public static final String GET_COUNTRY_CODE = "API/General/V1/CountryCode";          //获取国家区号
        public static final String POST_PRIVATE_CLOUD_USER_NEED_CHECK_PWD = "api/UserLogin/v1/UserNeedCheckPwd"; //用户是否需要校验密码

        /**
         * The last three login entries share the session tail. GET_USER_ENTER_BACK has no version
         * segment between "api/" and its resource name, which sets it apart from its neighbours.
         */
        public static final String GET_TIM_SIG = "api/UserLogin/v1/ReGenerateImSig/{sessionKey}/{timeStamp}/{token}";                //重新生成用户签名
        public static final String GET_USER_LOGOUT = "api/UserLogin/v1/loginOut/{sessionKey}/{timeStamp}/{token}";   // 用户注销
        public static final String GET_USER_ENTER_BACK = "api/UserEnterBackground/{sessionKey}/{timeStamp}/{token}";   // 用户进入后台
    }
    /**
     * 注册接口地址
     */
    public static class REGISTER_URL {
        /**
         * Adding a user, changing a user name, checking or sending a validation code, resetting a
         * password and looking up names by phone all sit under UserRegister/v1 with no slots. The
         * password check and both mobile-phone paths sit under User/v1 with the session tail.
         */
        public static final String POST_USER_REGISTER_ADD_USER = "api/UserRegister/v1/AddUser";

        public static final String POST_CHANGE_USER_NAME = "api/UserRegister/v1/ChangeUserName";  //修改用户名
        public static final String POST_CHECK_PASSWORD = "api/User/v1/CheckPassword/{sessionKey}/{timeStamp}/{token}";   //验证密码
        public static final String POST_CHANGE_MOBILE_PHONE = "api/User/v1/ChangeMobilePhone/{sessionKey}/{timeStamp}/{token}";  //更换手机号
        public static final String POST_MOBILE_PHONE_EXISTS = "api/User/v1/MobilePhoneExists/{sessionKey}/{timeStamp}/{token}";   //手机号是否存在
        public static final String POST_CHECK_VALIDATE_CODE = "api/UserRegister/v1/CheckValidateCode";  //校验验证码
        /**
         * This is the only registration entry that needs a company: {companyID} sits between
         * {sessionKey} and {timeStamp}. Because slots are positional, the company must go in the
         * second variable segment. With S, C1, T and K the path reads
         * "api/Company/v1/ModifyUserMobilePhone/S/C1/T/K".
         */
        public static final String POST_MODIFY_USER_MOBILEPHONE = "api/Company/v1/ModifyUserMobilePhone/{sessionKey}/{companyID}/{timeStamp}/{token}";  //修改手机号
        public static final String POST_SEND_VALIDATE_CODE = "api/UserRegister/v1/SendValidateCode";   //发送验证码
        /**
         * The account-closing path lives under UserLogin/v1 even though it is grouped with the
         * registration paths, and unlike its UserRegister neighbours it carries the session tail.
         */
        public static final String POST_USERLOGIN_LOGOUTACCOUNT = "api/UserLogin/v1/LogoutAccount/{sessionKey}/{timeStamp}/{token}";   //注销账号
        public static final String POST_CHANGE_PASSSWORD = "api/UserRegister/v1/ChangePassword";  //忘记密码 修改密码
        public static final String POST_GET_USER_NAME_BYPHONE = "api/UserRegister/v1/GetUserName";  //根据电话号码获得已注册的同一手机号下的所有用户

    }
    /**
     * 图片尺寸后缀
     */
    public  static  class  ICON_SIZE {
        /**
         * These suffixes carry no file extension. Appending IMG_160_120 to a base name "a1" gives
         * "a1_thu160x120". IMG_360_640 and IMG_640_360 contain the same two numbers in swapped
         * order, so they produce different names.
         */
        public static final String IMG_360_640 = "_thu360x640";
        public static final String IMG_640_360 = "_thu640x360";
        public static final String IMG_160_120 = "_thu160x120";
        public static final String IMG_213_120 = "_thu213x120";

        // ICON_ZIP
        public static final String ZIP_10 = "_10.jpg";
        /**
         * Unlike the IMG_ suffixes, the ZIP_ suffixes already end in ".jpg": appending ZIP_20 to
         * "a1" gives "a1_20.jpg". The four values differ only in the number, 10, 20, 30 or 40.
         */
        public static final String ZIP_20 = "_20.jpg";
        public static final String ZIP_30 = "_30.jpg";
        public static final String ZIP_40 = "_40.jpg";
    }
    /**
     * 上传下载服务器地址
     */
    public static class  BASE_URL {
        /**
         * Neither field is a compile-time constant, so the first read of either one triggers
         * initialization of BASE_URL. That initialization calls UserConfig.getInstance() for both
         * addresses. Initializing UrlConstants alone does not run these calls. If either call
         * throws, Java reports an ExceptionInInitializerError, and every later access to BASE_URL
         * fails with NoClassDefFoundError.
         */
        public static  String UP_SERVER_ADDRESS = UserConfig.getInstance().getUploadServer();
        /**
         * The addresses are read only once, during class initialization. Anything UserConfig
         * reports later reaches these fields only if code assigns them again, which their
         * non-final declaration allows.
         */
        public static  String DOWN_SERVER_ADDRESS = UserConfig.getInstance().getDownLoadServer();
    }
    /**
     * 用户信息与设置
     */
    public static class USER_INFO_URL {

        /**
         * The slot order is session, user, time stamp, token. With S, U7, T and K the result is
         * "api/User/v1/IconUrl/S/U7/T/K". GET_INFO_BY_ID and IM_URL.GET_FRIEND_INFO have the same
         * slot layout and differ only in their fixed segments.
         */
        public static final String GET_ICON_URL = "api/User/v1/IconUrl/{sessionKey}/{userSign}/{timeStamp}/{token}";   //获取头像
        /**
         * The value is character for character the same as OA_URL.GET_USERLAYOUT, including the
         * extra {lastTimeStamp} slot before {timeStamp}. Editing one does not change the other.
         */
        public static final String GET_TEST_LAYOUT = "api/teamwork/v1/userlayout/{sessionKey}/{companyID}/{lastTimeStamp}/{timeStamp}/{token}";
        /**
         * The value is identical to COMPANY_MANAGER_URL.POST_MODIFY_DEPT, so both names resolve to
         * the same path.
         */
        public static final String POST_TEST_LAYOUT = "api/company/v1/modifydept/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String GET_INFO_BY_ID = "api/User/v1/GetInfoByID/{sessionKey}/{userSign}/{timeStamp}/{token}";  //根据ID获取用户信息
        public static final String POST_CHANGE_PWD = "api/User/v1/ChangePwd/{sessionKey}/{timeStamp}/{token}";    //修改密码
        public static final String POST_SET_ICON_ULR = "api/User/v1/SetIconUrl/{sessionKey}/{timeStamp}/{token}";   //设置头像
        /**
         * The {pushSetValue} slot comes between the session key and the time stamp, so the setting
         * travels in the path itself.
         */
        public static final String GET_PUSH_CONFIG = "api/User/v1/PushConfig/{sessionKey}/{pushSetValue}/{timeStamp}/{token}";  //设置推送配置信息 with token
        /**
         * The value is identical to OA_MINE_WORK.GET_USER_INFO. {targetUser} comes after
         * {companyID}, so the company comes first when filling the slots.
         */
        public static final String GET_USER_COMPANY_INFO = "api/UserCompany/v1/GetUserInfo/{sessionKey}/{companyID}/{targetUser}/{timeStamp}/{token}"; //获取组织中用户信息
        public static final String POST_UPDATE_INFO = "api/User/v1/Update/{sessionKey}/{timeStamp}/{token}"; //更新用户信息
    }
    /**
     * GET_CONTACT_GROUP_LIST and POST_ADD_UPDATE_CONTACT_GROUP hold the same string, so the path
     * alone does not tell fetching a group list apart from saving one.
     */
    public static class CONTACT_GROUP_URL {
        public static final String GET_CONTACT_GROUP_LIST = "api/UserCompany/v1/ContactGroup/{sessionKey}/{companyID}/{timeStamp}/{token}";  //拉取联系人分组信息
        public static final String POST_ADD_UPDATE_CONTACT_GROUP = "api/UserCompany/v1/ContactGroup/{sessionKey}/{companyID}/{timeStamp}/{token}"; // 添加和更新联系人分组信息
        /**
         * The delete path adds {groupCode} after {companyID} and writes the controller segment in
         * lower case ("usercompany"), while the other three entries in this group use
         * "UserCompany".
         */
        public static final String DELETE_CONTACT_GROUP = "api/usercompany/v1/ContactGroup/{sessionKey}/{companyID}/{groupCode}/{timeStamp}/{token}";   //删除联系人分组
        /**
         * {lastTime} sits between the company and the time stamp. Other groups give similar slots
         * different names, such as lastSyncTime, lastModifyTime and lastTimeStamp, so name-based
         * substitution must use each template's exact spelling.
         */
        public static final String GET_RECENT_CONTACTS = "api/UserCompany/v1/GetRecentContacts/{sessionKey}/{companyID}/{lastTime}/{timeStamp}/{token}";  //获取最近联系人
    }

    /**
     * 关注
     */
    public static class ATTENTION_URL {
        /**
         * All seven follow-related paths sit under User/v1 and have exactly the session tail as
         * their slots, with no user or company segment.
         */
        public static final String POST_ADD_ATENTION = "api/User/v1/AddAtention/{sessionKey}/{timeStamp}/{token}";  //添加关注
        public static final String POST_ADD_FRIEND_ATENTION = "api/User/v1/AddFriendAtention/{sessionKey}/{timeStamp}/{token}";  //添加好友关注
        public static final String POST_ATTENTION_REQUEST_LIST = "api/User/v1/ConcernRequestList/{sessionKey}/{timeStamp}/{token}";  //关注请求列表
        public static final String POST_CONCERN_LIST = "api/User/v1/ConcernList/{sessionKey}/{timeStamp}/{token}";  //关注列表
        public static final String POST_DELETE_CONCERN = "api/User/v1/DeleteConcern/{sessionKey}/{timeStamp}/{token}";  //删除关注
        public static final String POST_MODIFY_REQUEST_STATUS = "api/User/v1/ModifyRequestStatus/{sessionKey}/{timeStamp}/{token}";  //修改请求状态
        public static final String POST_SET_CONCERN = "api/User/v1/SetConcern/{sessionKey}/{timeStamp}/{token}";  //设置关注
    }

    /**
     * 好友
     */
    public static class IM_URL {
        /**
         * Friend paths sit under UserFriend/v1. Most carry only the session tail; the rest insert
         * a single identifying slot, or two for the group-sort path, before {timeStamp}.
         */
        public static final String POST_USER_FRIEND_MATCHING = "api/UserFriend/v1/MobileMatching/{sessionKey}/{timeStamp}/{token}";  //通过手机匹配好友
        /**
         * {friendUser} comes right after the session key. DELETE_USER_FRIEND_DELETE_FRIEND uses
         * the same slot in the same position.
         */
        public static final String POST_USER_FRIEND_REMARK_NAME = "api/UserFriend/v1/ModifyFriendRemarkName/{sessionKey}/{friendUser}/{timeStamp}/{token}"; //修改好友备注
        public static final String POST_USER_FRIEND_ADD_FRIEND = "api/UserFriend/v1/AddFriend/{sessionKey}/{timeStamp}/{token}";   //添加好友
        public static final String POST_USER_FRIEND_MODIFY_STATES = "api/UserFriend/v1/ModifyRequestStatus/{sessionKey}/{timeStamp}/{token}";   //修改好友请求状态
        public static final String GET_USER_FRIEND_NEW_FRIEND = "api/UserFriend/v1/NewFriends/{sessionKey}/{timeStamp}/{token}"; //拉取新朋友请求
        public static final String DELETE_USER_FRIEND_DELETE_REQUEST = " api/UserFriend/v1/DeleteRequest/{sessionKey}/{requestUser}/{timeStamp}/{token}";  //删除新朋友请求
        public static final String GET_USER_FRIEND_BLACK_LIST = "api/UserFriend/v1/MyBlackList/{sessionKey}/{timeStamp}/{token}";  //获取黑名单列表
        /**
         * {isAdd} is a path segment, so adding a user to the blacklist and removing one use the
         * same template with a different value in that position.
         */
        public static final String POST_USER_FRIEND_BLACK_MODIFY = "api/UserFriend/v1/BlackListModify/{sessionKey}/{isAdd}/{timeStamp}/{token}"; //好友对象拉黑
        public static final String DELETE_USER_FRIEND_DELETE_FRIEND = "api/UserFriend/v1/DeleteFriend/{sessionKey}/{friendUser}/{timeStamp}/{token}";  //删除好友
        public static final String POST_GROUP_MODITY = "api/UserFriend/v1/GroupModify/{sessionKey}/{timeStamp}/{token}";   //修改分组名或创建分组
        public static final String GET_GROUP_LIST = "api/UserFriend/v1/GroupList/{sessionKey}/{timeStamp}/{token}";  //拉取组下好友
        public static final String DELETE_DELETE_GROUP = "api/UserFriend/v1/DeleteGroup/{sessionKey}/{groupCode}/{timeStamp}/{token}";  //删除分组
        /**
         * This is the only friend path with two identifying slots, in the order {groupCode} then
         * {sortID}. For group G2 moved to position 3 it becomes
         * "api/UserFriend/v1/GroupSortModify/S/G2/3/T/K".
         */
        public static final String GET_GROUP_SORT_MODITY = "api/UserFriend/v1/GroupSortModify/{sessionKey}/{groupCode}/{sortID}/{timeStamp}/{token}";  //修改分组排序
        public static final String GET_FRIEND_INFO = "api/UserFriend/v1/GetInfoByID/{sessionKey}/{userSign}/{timeStamp}/{token}";  //拉去好友信息
        public static final String POST_FRIEND_INFO_EDIT = "api/UserFriend/v1/ModifyFriendInfo/{sessionKey}/{timeStamp}/{token}";   //好友编辑信息保存
        /**
         * {groupCode} names the target group. The friends being moved have no slot in this path.
         */
        public static final String POST_MOVE_TO_GROUP = "api/UserFriend/v1/MoveFriendToGroup/{sessionKey}/{groupCode}/{timeStamp}/{token}";    //移动好友至分组

    }
    /**
     * The company slot in this group goes by three names: {cID} (company info, dissolution,
     * register toggle, coupons, invoice), {cid} (forced exit) and {companyID} (the rest). Code
     * that substitutes slots by name must match each spelling exactly, including case.
     * {companyCode} in the name and code lookups is a different slot.
     */
    public static class COMPANY_MANAGER_URL{
        public static final String GET_COMPANY_INFO="api/company/v1/CompanyInfo/{sessionKey}/{cID}/{timeStamp}/{token}"; //拉取组织信息
        public static final String POST_MODIFY_COMPANY_INFO="api/Company/v1/ModifyCompanyInfo/{sessionKey}/{cID}/{timeStamp}/{token}"; //保存组织信息
        public static final String GET_COMPANY_NAME = "api/company/v1/CompanyName/{sessionKey}/{companyCode}/{timeStamp}/{token}";  //搜索其他组织缩略信息
        /**
         * Two user slots follow the company in a fixed order, {requestUser} then {inviteUser}.
         * Swapping the values produces a different path, not an error.
         */
        public static final String GET_DELETE_ERQUEST = "api/Company/v1/DeleteRequest/{sessionKey}/{companyID}/{requestUser}/{inviteUser}/{timeStamp}/{token}";  //删除申请
        public static final String GET_HEADUSER_LIST = "api/Company/v1/HeadUser/{sessionKey}/{companyID}/{timeStamp}/{token}";  //组织负责人
        public static final String GET_JOIN_COMPANY = "api/company/v1/JoinCompany/{sessionKey}/{companyID}/{timeStamp}/{token}"; //申请加入组织
        public static final String GET_REQUEST_LIST = "api/company/v1/RequestList/{sessionKey}/{companyID}/{status}/{timeStamp}/{token}";  //待审核加入申请列表
        public static final String GET_SUPPERUSER_LIST = "api/Company/v1/SupperUser/{sessionKey}/{companyID}/{timeStamp}/{token}";  //获取系统管理员
        /**
         * The three table-field paths after the list call put {tableName} after {companyID}; the
         * delete path then adds {fieldID}. The resource segment is spelled exactly as the string
         * shows.
         */
        public static final String POST_CONTACT_SAVE_TABLE_FIELD = "api/CusomField/v1/SaveTableField/{sessionKey}/{companyID}/{tableName}/{timeStamp}/{token}";   //保存表的自定义字段
        public static final String GET_CONTACT_TABLE_LIST = "api/CusomField/v1/TableList/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String GET_CONTACT_TABLE_FIELD_LIST = "api/CusomField/v1/TableFieldList/{sessionKey}/{companyID}/{tableName}/{timeStamp}/{token}";
        public static final String DELETE_CONTACT_TABLE_FIELD = "api/CusomField/v1/DeleteTableField/{sessionKey}/{companyID}/{tableName}/{fieldID}/{timeStamp}/{token}"; //删除自定义字段
        public static final String DELETE_DISSOLVE_COMPANY = "api/company/v1/Dissolution/{sessionKey}/{cID}/{timeStamp}/{token}"; //解散组织
        public static final String GET_CAN_LINK_ORDERS = "api/Company/v1/CanLinkOrders/{sessionKey}/{companyID}/{timeStamp}/{token}"; //"我"在本组织下的可关联订单列表
        public static final String GET_COLLEAGUE_LINKLIST = "api/Company/v1/UserSetLinkList/{sessionKey}/{companyID}/{timeStamp}/{token}";  //获取同事关联列表
        /**
         * The fetch and save templates for expense types are the same string. DELETE_CASH adds
         * {code} after the company, giving ".../ExpType/S/C1/E9/T/K" for company C1 and code E9.
         */
        public static final String GET_CASH_EXPTYPE = "api/Company/v1/ExpType/{sessionKey}/{companyID}/{timeStamp}/{token}";   //获取费用类型列表
        public static final String POST_CASH_EXPTYPE = "api/Company/v1/ExpType/{sessionKey}/{companyID}/{timeStamp}/{token}";   //保存费用类型
        public static final String DELETE_CASH = "api/Company/v1/ExpType/{sessionKey}/{companyID}/{code}/{timeStamp}/{token}";   //删除费用
        /**
         * The four department paths use the lower-case "api/company/v1" prefix with different
         * action segments. None of them has a slot that identifies a department.
         */
        public static final String POST_ADD_DEPT = "api/company/v1/adddept/{sessionKey}/{companyID}/{timeStamp}/{token}"; //增加部门
        public static final String POST_MODIFY_DEPT = "api/company/v1/modifydept/{sessionKey}/{companyID}/{timeStamp}/{token}";   //修改部门
        public static final String POST_GET_DEPT = "api/company/v1/GetDept/{sessionKey}/{companyID}/{timeStamp}/{token}"; //获取单个部门详情
        public static final String POST_DETELE_DEPT = "api/company/v1/deletedept/{sessionKey}/{companyID}/{timeStamp}/{token}"; //删除部门
        /**
         * This template uses {cID} and adds {targetUser}, so it names both a company and a user.
         */
        public static final String GET_MODIFY_REGISTER = "api/company/v1/ModifyRegister/{sessionKey}/{cID}/{targetUser}/{timeStamp}/{token}"; //设置或取消 其他组织关联注册用户计数
        public static final String POST_MODIFY_USER = "api/Company/v1/ModifyUser/{sessionKey}/{companyID}/{timeStamp}/{token}"; //员工管理-修改用户信息
        public static final String POST_ADD_USER = "api/company/v1/adduser/{sessionKey}/{companyID}/{timeStamp}/{token}";   //员工管理-添加用户
        public static final String GET_INDUSTRY_LIST = "api/company/v1/industrylist/{sessionKey}/{timeStamp}/{token}";  //获取行业列表
        public static final String POST_CREATE_COMPANY = "api/company/v1/createcompany/{sessionKey}/{timeStamp}/{token}"; //创建组织
        public static final String POST_ADD_ROLE = "api/company/v1/addrole/{sessionKey}/{companyID}/{timeStamp}/{token}"; //添加角色
        public static final String POST_MODITY_ROLE = "api/company/v1/modifyrole/{sessionKey}/{companyID}/{timeStamp}/{token}"; //修改角色
        /**
         * {roleID} is the only identifying slot in the role paths. Adding and modifying a role
         * carry just the company.
         */
        public static final String DELETE_DELETE_ROLE = "api/company/v1/deleterole/{sessionKey}/{companyID}/{roleID}/{timeStamp}/{token}"; //删除角色
        public static final String POST_MODIFY_REQUEST_STATUS = "api/Company/v1/ModifyRequestStatus/{sessionKey}/{companyID}/{timeStamp}/{token}";   //修改申请状态
        public static final String POST_DELETE_ROLE_USER = "api/Company/v1/RoleDelUser/{sessionKey}/{companyID}/{timeStamp}/{token}";  //角色下删除用户
        public static final String POST_DELETE_DEPT_USER = "api/Company/v1/DeptDelUser/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String GET_BLACK_LIST = "api/Company/v1/BlackList/{sessionKey}/{companyID}/{timeStamp}/{token}"; //获取组织的黑名单列表
        public static final String GET_TAGLIST = "api/Company/v1/TagList/{sessionKey}/{companyID}/{timeStamp}/{token}"; //获取组织的标签列表
        public static final String POST_COMPANY_TAG = "api/Company/v1/Tag/{sessionKey}/{companyID}/{timeStamp}/{token}"; //组织标签新增或更新
        /**
         * The tag fetch, save and delete paths share the "Tag" resource. Only the delete path
         * appends {tagID} after {companyID}.
         */
        public static final String DELETE_COMPANY_TAG = "api/Company/v1/Tag/{sessionKey}/{companyID}/{tagID}/{timeStamp}/{token}";  //删除组织标签
        public static final String POST_SET_USER_LINK_COLLEAGUE = "api/Company/v1/SetUserLinkColleague/{sessionKey}/{companyID}/{setUser}/{timeStamp}/{token}"; //设置同事关联
        public static final String GET_USER_LINK_COLLEAGUE_LIST = "api/Company/v1/UserLinkColleagueList/{sessionKey}/{companyID}/{queryUser}/{timeStamp}/{token}"; //查询同事关联列表
        public static final String GET_ALL_UNNIT_INFO = "api/UnitOpr/v1/AllUnitInfo/{sessionKey}/{companyID}/{lastTime}/{timeStamp}/{token}";  //获取组织所有计量单位
        public static final String GET_UNIT_GROUP_LIST = "api/UnitOpr/v1/GroupList/{sessionKey}/{companyID}/{category}/{timeStamp}/{token}";  //根据计量单位类型获取计量单位组信息
        /**
         * The GET and POST partner-group templates are identical, each with {type} after the
         * company. The DELETE template puts {code} in that same position, so a value meant for
         * {type} must not be reused for a delete.
         */
        public static final String GET_CLIENT_OR_PARTNER_GROUP = "api/Company/v1/PartnerGroup/{sessionKey}/{companyID}/{type}/{timeStamp}/{token}";   //查询客户或联系人分组
        public static final String POST_CLIENT_OR_PARTNER_GROUP = "api/Company/v1/PartnerGroup/{sessionKey}/{companyID}/{type}/{timeStamp}/{token}";   //保存客户或联系人分组
        public static final String DELETE_CLIENT_OR_PARTNER_GROUP = "api/Company/v1/PartnerGroup/{sessionKey}/{companyID}/{code}/{timeStamp}/{token}";   //删除客户或联系人分组
        /**
         * Head-user, super-user and blacklist changes each take {isAdd} after the company. One
         * template serves both directions, and the segment's value picks which.
         */
        public static final String POST_HEAD_USER_MODIFY="api/Company/v1/HeadUserModify/{sessionKey}/{companyID}/{isAdd}/{timeStamp}/{token}";   //组织负责人的增加或删除
        public static final String POST_SUPPER_USER_MODIFY="api/Company/v1/SupperUserModify/{sessionKey}/{companyID}/{isAdd}/{timeStamp}/{token}"; //管理员增加或删除
        public static final String POST_BLACK_LIST_MODIFY="api/Company/v1/BlackListModify/{sessionKey}/{companyID}/{isAdd}/{timeStamp}/{token}";  //组织用户增加或删除黑名单
        public static final String DELETE_QUIT_COMPANY = "api/Company/v1/QuitCompany/{sessionKey}/{companyID}/{delUser}/{timeStamp}/{token}";    //退出组织
        /**
         * This template has two user slots in the order {delUser}, {delLinkUser}. QUIT_COMPANY
         * just above uses only {delUser}.
         */
        public static final String DELETE_DELETE_USER_LINK_COLLEAGUE = "api/Company/v1/DeleteUserLinkColleague/{sessionKey}/{companyID}/{delUser}/{delLinkUser}/{timeStamp}/{token}"; //取消同事关联
        public static final String GET_COMPANY_INFO_BY_CODE = "api/company/v1/CompanyInfoByCode/{sessionKey}/{companyCode}/{timeStamp}/{token}"; // 通过组织编号查找公开的信息
        /**
         * This company-group path has no company slot; only the session tail is filled.
         */
        public static final String POST_CHILD_COMPANYS = "api/company/v1/ChildCompanys/{sessionKey}/{timeStamp}/{token}";   //上下级组织
        public static final String GET_FORCEEXITCOMPANY = "api/company/v1/ForceExitCompany/{sessionKey}/{cid}/{timeStamp}/{token}";  //我的组织界面退出组织接口
        /**
         * The coupon and invoice paths use {cID}. The coupon ones live under Coupon/v1 rather than
         * Company/v1.
         */
        public static final String GET_COMPANY_COUPONLIST = "api/Coupon/v1/CompanyCouponList/{sessionKey}/{cID}/{timeStamp}/{token}"; //获取组织的优惠券列表
        public static final String POST_ADD_COUPON = "api/Coupon/v1/AddCoupon/{sessionKey}/{cID}/{timeStamp}/{token}"; //优惠券新增
        public static final String GET_COUPON_BYCODE = "api/Coupon/v1/GetCouponByCode/{sessionKey}/{cID}/{timeStamp}/{token}";       //根据code获取优惠券信息
        public static final String POST_USE_COUPON = "api/Coupon/v1/UseCoupon/{sessionKey}/{cID}/{timeStamp}/{token}";       //使用优惠券
        public static final String GET_INVOICE = "api/company/v1/GetInvoice/{sessionKey}/{cID}/{timeStamp}/{token}"; //发票信息获取


    }
    /**
     * 个人同步
     */
    public static class SYNCHRO_URL {
        /**
         * The first four sync paths carry only the session tail, apart from MYFLAGPRIVATE, which
         * adds {companyID}. LISTUSER_COMPANYINFO sits under User/v1 even though it is grouped with
         * the sync paths.
         */
        public static final String POST_MYRELAT = "api/DataSync/v1/MyRelat/{sessionKey}/{timeStamp}/{token}";
        public static final String POST_MYFLAG = "api/DataSync/v1/MyFlag/{sessionKey}/{timeStamp}/{token}";
        public static final String POST_MYFLAGPRIVATE = "api/DataSync/v1/MyFlagPrivate/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String POST_LISTUSER_COMPANYINFO = "api/User/v1/ListUserCompanyInfo/{sessionKey}/{timeStamp}/{token}";
        /**
         * The "V1" here and in GET_MYIMPORTANTUSER is upper case, while the neighbouring
         * UserCompany paths use "v1". Each string is kept exactly as written.
         */
        public static final String GET_USER_LEADER_ASSISTANT = "api/UserCompany/V1/UserLeader/{sessionKey}/{companyID}/{userSign}/{timeStamp}/{token}"; //我的上级领导与助理
        /**
         * Paging and incremental slots appear together in the order {currentPage},
         * {lastModifyTime}. The other MySee paths take only {lastModifyTime}.
         */
        public static final String GET_MYSEE_COMPANYUSERS = "api/UserCompany/v1/MySeeCompanyUsers/{sessionKey}/{companyID}/{currentPage}/{lastModifyTime}/{timeStamp}/{token}"; //查看范围内的员工数据
        public static final String GET_MYSEE_DEPTS = "api/UserCompany/v1/MySeeDepts/{sessionKey}/{companyID}/{lastModifyTime}/{timeStamp}/{token}"; //查看范围内可见单位信息
        public static final String GET_MYSEE_ROLES = "api/UserCompany/v1/MySeeRoles/{sessionKey}/{companyID}/{lastModifyTime}/{timeStamp}/{token}"; //查看范围内可见岗位信息
        public static final String GET_MYIMPORTANTUSER = "api/UserCompany/V1/MyImportantUser/{sessionKey}/{companyID}/{timeStamp}/{token}";  //我的领导
        public static final String GET_ADDRESSLIST = "api/DataSync/v1/AddressList/{sessionKey}/{companyID}/{lastModifyTime}/{timeStamp}/{token}";  //地址列表同步
        public static final String GET_MY_COMPANY = "api/DataSync/v1/MyCompany/{sessionKey}/{lastSyncTime}/{timeStamp}/{token}"; //我的组织同步
        public static final String GET_MY_FIEND = "api/DataSync/v1/MyFriends/{sessionKey}/{lastSyncTime}/{timeStamp}/{token}";   //我的朋友同步
        /**
         * {currentPage} and {pageSize} follow the company. Page 2 of 50 rows for company C1 gives
         * "api/DataSync/v1/CompanyUser/S/C1/2/50/T/K". The deleted-user, design-form and
         * design-project paths use the same two slots in the same order.
         */
        public static final String GET_COMPANY_USER = "api/DataSync/v1/CompanyUser/{sessionKey}/{companyID}/{currentPage}/{pageSize}/{timeStamp}/{token}";  //组织用户信息同步
        public static final String GET_COMPANY_DEPT = "api/DataSync/v1/CompanyDept/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}";   //组织单位同步
        public static final String GET_COMPANY_ROLE = "api/DataSync/v1/CompanyRole/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}"; //组织岗位同步
        public static final String GET_COMPANY_DELETE_USER = "api/DataSync/v1/CompanyDeletedUser/{sessionKey}/{companyID}/{currentPage}/{pageSize}/{timeStamp}/{token}";//组织被删除的用户id同步
        /**
         * The department-user and role-user paths are incremental rather than paged, using
         * {lastSyncTime} in place of {currentPage}/{pageSize}.
         */
        public static final String GET_COMPANY_DEPT_USER = "api/DataSync/v1/CompanyDeptUser/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}";
        public static final String GET_COMPANY_ROLE_USER = "api/DataSync/v1/CompanyRoleUser/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}";
        public static final String GET_MOIBLE_DESIGN_FORM = "api/DataSync/v1/CompanyMobileDesignForm/{sessionKey}/{companyID}/{currentPage}/{pageSize}/{timeStamp}/{token}";
        public static final String GET_MOBILE_DESIGIN_PROJECT = "api/DataSync/v1/CompanyMobileDesignProject/{sessionKey}/{companyID}/{currentPage}/{pageSize}/{timeStamp}/{token}";
        public static final String GET_MOBLIE_UI_LAYOUT = "api/DataSync/v1/CompanyMobileUILayout/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}";
        /**
         * This entry sits under OA/v1, not DataSync, even though it is grouped with the sync
         * paths.
         */
        public static final String GET_TEMPLATELIST_ALLCUSTMOR = "api/OA/v1/TemplateListAllCustmor/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}";

        /**
         * IncrSyncData and IncrAll have identical slot layouts, company then {lastSyncTime}, and
         * differ only in the action segment.
         */
        public static final String GET_INCRSYNCDATA = "api/DataSync/v1/IncrSyncData/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}";
        public static final String GET_INCRALL = "api/DataSync/v1/IncrAll/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}";
    }

    public static class NETLOG_URL{
        /**
         * The only log-upload path. It carries just the session tail.
         */
        public static final String POSTNET_LOG="api/User/v1/UploadClientLog/{sessionKey}/{timeStamp}/{token}";
    }

    public static class  BASEDATA_URL {//BaseData

        /**
         * This path uses the upper-case "API/Platform/BaseData/V1" prefix and has only the session
         * tail.
         */
        public static final String GET_AREA_LIST="API/Platform/BaseData/V1/AreaList/{sessionKey}/{timeStamp}/{token}";



    }

    /**
     * 标签
     */
    public static class  FAG_URL {
        /**
         * The fetch and save tag paths hold the same string. DELETE_MY_FAG inserts {tagID} after
         * the session key. None of the three has a company slot.
         */
        public static final String GET_MY_FAG_LIST="api/user/v1/Tag/{sessionKey}/{timeStamp}/{token}";  //获取我的标签
        public static final String DELETE_MY_FAG="api/user/v1/Tag/{sessionKey}/{tagID}/{timeStamp}/{token}";  //删除标签
        public static final String POST_ADD_MY_FAG="api/user/v1/Tag/{sessionKey}/{timeStamp}/{token}"; //新增或更新标签

    }
    /**
     * IM 群组与讨论组
     */
    public static class IM_TRIBE {
        /**
         * The group and discussion prefixes vary in case: "api/IM/V1", "API/IM/V1", "api/IM/v1"
         * and "api/im/v1" all occur. Search the prefixes ignoring case.
         */
        public static final String GET_INIT_GROUP_ID = "api/IM/V1/InitGroupID/{sessionKey}/{timeStamp}/{token}"; //初始化 群组id
        public static final String GET_FILE_LIST = "api/User/v1/MyFile/{sessionKey}/{type}/{currentPage}/{timeStamp}/{token}";  //查看个人文件列表
        /**
         * Compared with GET_FILE_LIST, this variant sits under UserCompany, adds {companyID}, and
         * replaces {currentPage} with {lastTime}. The order is company, {type}, {lastTime}.
         */
        public static final String GET_FILE_LIST2 = "api/UserCompany/v1/MyFile/{sessionKey}/{companyID}/{type}/{lastTime}/{timeStamp}/{token}";  //查看个人文件列表
        public static final String POST_SET_GROUP_URL = "api/IM/v1/GroupInfoChangFaceUrl/{sessionKey}/{groupID}/{timeStamp}/{token}";   //修改群头像
        public static final String POST_CREATE_USER_IMAGE_URL = "api/Discussion/v1/CreateUserImgUrl/{sessionKey}/{timeStamp}/{token}";
        /**
         * This template has three slots before the time stamp, {srcCompanyID}, {reciveType} and
         * {reciveObjID}, spelled exactly as shown.
         */
        public static final String POST_ADD_SEND_FILE = "api/im/v1/AddSendFile/{sessionKey}/{srcCompanyID}/{reciveType}/{reciveObjID}/{timeStamp}/{token}"; // 添加被发送文件
        /**
         * {groupID} comes before {optType}. The change-face path above also keys on {groupID}.
         */
        public static final String GET_GROUP_CHANGE = "API/IM/V1/GroupChange/{sessionKey}/{groupID}/{optType}/{timeStamp}/{token}";// 群组更新
        public static final String POST_NAME_PINYIN="API/General/V1/pinyin/{sessionKey}/{timeStamp}/{token}"; // 获取中文名字的拼音

        /**
         * Discussion paths identify the discussion by {docEntry}. EXIT_USER adds {userSign} after
         * it, and TRIBE_LIST uses the lower-case {cid} instead.
         */
        public static final String DELETE_DISCUSSION="api/Discussion/v1/Dissolution/{sessionKey}/{docEntry}/{timeStamp}/{token}"; //解散讨论组
        public static final String DELETE_EXIT_USER="api/Discussion/v1/ExitUser/{sessionKey}/{docEntry}/{userSign}/{timeStamp}/{token}"; //退出讨论组
        public static final String GET_TRIBE_DETAIL="api/Discussion/v1/Detail/{sessionKey}/{docEntry}/{timeStamp}/{token}"; //获得讨论组详细信息
        public static final String  POST_BUILDER="api/Discussion/v1/Builder/{sessionKey}/{timeStamp}/{token}";  // 创建讨论组
        public static final String  POST_TRIBE_LIST="api/Discussion/v1/List/{sessionKey}/{cid}/{timeStamp}/{token}";  // 获得讨论组列表
        public static final String   POST_ADD_TO_GROUP="api/IM/v1/GroupAddMember/{sessionKey}/{groupID}/{timeStamp}/{token}";   // 增加群成员
        public static final String POST_ADD_TRIBE_USER = "api/Discussion/v1/AddUsers/{sessionKey}/{docEntry}/{timeStamp}/{token}";  //添加讨论组成员
        /**
         * The Sync variants keep the same {docEntry} slot as the non-sync create, dissolve and
         * member paths but use a different action segment, such as SyncBuilder or SyncDissolution.
         */
        public static final String POST_CREATE_TRIBE = "api/Discussion/v1/SyncBuilder/{sessionKey}/{docEntry}/{timeStamp}/{token}";//服务器通道创建讨论组
        public static final String DELETE_SYNC_DISCUSSION = "api/Discussion/v1/SyncDissolution/{sessionKey}/{docEntry}/{timeStamp}/{token}"; // 本地解散通道
        public static final String POST_SYNC_USER_CHANGE = "api/Discussion/v1/SyncUserChange/{sessionKey}/{docEntry}/{timeStamp}/{token}";
        public static final String POST_MODITY_SUBJECT = "api/Discussion/v1/ModifySubject/{sessionKey}/{docEntry}/{timeStamp}/{token}"; //修改主题

    }

    /**
     * 消息
     */
    public static class MESSAGE_URL {
        /**
         * Most message paths come in pairs: one with a company slot and one without. The number on
         * a constant does not follow the number in its action segment, so check the string rather
         * than the name.
         */
        public static final String DELETE_TITLE_DELETE = "api/Message/v1/TitleDelete/{sessionKey}/{timeStamp}/{token}";
        /**
         * This is the only v2 message path. {lastModifyTime} comes before the time stamp.
         */
        public static final String GET_MESSAGE_NEW_LIST = "api/Message/v2/ListMainSync/{sessionKey}/{lastModifyTime}/{timeStamp}/{token}";
        public static final String GET_MESSAGE_SERVER_CODE_MAINTAIN = "api/DocComment/v1/List/{sessionKey}/{docEntry}/{formId}/{timeStamp}/{token}";
        /**
         * This template repeats GET_MESSAGE_SERVER_CODE_MAINTAIN and adds {lastDataPoint} after
         * {formId}. Note the lower-case "d" in {formId}, unlike the {formID} used in the document
         * paths.
         */
        public static final String GET_MESSAGE_SERVER_CODE_MAINTAIN_UPDATA = "api/DocComment/v1/List/{sessionKey}/{docEntry}/{formId}/{lastDataPoint}/{timeStamp}/{token}";
        public static final String POST_CONCERN_LIST = "api/OA/v1/ConcernList/{sessionKey}/{companyID}/{timeStamp}/{token}";
        /**
         * POST_MESSAGE_DELETE takes {cID} and points at GroupDelete2, while POST_MESSAGE_DELETE2
         * has no company and points at GroupDelete. The number in each name and the number in its
         * path segment are on opposite members of the pair.
         */
        public static final String POST_MESSAGE_DELETE = "api/Message/v1/GroupDelete2/{sessionKey}/{cID}/{timeStamp}/{token}";
        public static final String POST_MESSAGE_DELETE2 = "api/Message/v1/GroupDelete/{sessionKey}/{timeStamp}/{token}";
        /**
         * There are three item-delete variants: {companyID} with ItemDelete, no company with
         * ItemDelete, and {cID} with ItemDelete2. The first two differ only by the company
         * segment.
         */
        public static final String POST_MESSAGE_ITEM_DELETE = "api/Message/v1/ItemDelete/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String POST_MESSAGE_ITEM_DELETE2 = "api/Message/v1/ItemDelete/{sessionKey}/{timeStamp}/{token}";
        public static final String POST_MESSAGE_ITEM_DELETE22 = "api/Message/v1/ItemDelete2/{sessionKey}/{cID}/{timeStamp}/{token}";
        public static final String POST_MESSAGE_ITEM_LIST = "api/Message/v1/ItemList/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String POST_MESSAGE_ITEM_LIST2 = "api/Message/v1/ItemList/{sessionKey}/{timeStamp}/{token}";
        public static final String POST_MESSAGE_ITEM_LIST22 = "api/Message/v1/ItemList2/{sessionKey}/{cID}/{timeStamp}/{token}";
        /**
         * {readAll} follows {cID} in the List2 variant. In POST_MESSAGE_LIST2 it follows the
         * session key directly.
         */
        public static final String POST_MESSAGE_LIST = "api/Message/v1/List2/{sessionKey}/{cID}/{readAll}/{timeStamp}/{token}";
        public static final String POST_MESSAGE_LIST2 = "api/Message/v1/List/{sessionKey}/{readAll}/{timeStamp}/{token}";
        public static final String POST_MESSAGE_READED = "api/Message/v1/GroupReadMark2/{sessionKey}/{cID}/{timeStamp}/{token}";
        public static final String POST_MESSAGE_READED2 = "api/Message/v1/GroupReadMark/{sessionKey}/{timeStamp}/{token}";
        /**
         * Each receive-list pair differs only in the {companyID} segment: the unnumbered name has
         * the company, and the "2" name omits it.
         */
        public static final String POST_RECEIVE_COMMENT_AT = "api/OA/v1/AtListForMe/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String POST_RECEIVE_COMMENT_AT2 = "api/OA/v1/AtListForMe/{sessionKey}/{timeStamp}/{token}";
        public static final String POST_RECEIVE_COMMENT_REPLY = "api/OA/v1/CommentListForMe/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String POST_RECEIVE_COMMENT_REPLY2 = "api/OA/v1/CommentListForMe/{sessionKey}/{timeStamp}/{token}";
        public static final String POST_RECEIVE_PRIASE = "api/OA/v1/PraiseListForMe/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String POST_RECEIVE_PRIASE2 = "api/OA/v1/PraiseListForMe/{sessionKey}/{timeStamp}/{token}";
        /**
         * Marking a title as read takes only the session tail.
         */
        public static final String POST_TITLE_READMARK = "api/Message/v1/TitleReadMark/{sessionKey}/{timeStamp}/{token}";
    }

    /**
     * 频道
     */
    public static class FM_URL {
        /**
         * DELETE_CHANNEL and DELETE_CHANNELCONTENT take {code}. DELETE_CHANNE_LCONTENT2 targets
         * the same action segment but with {episodeCode} then {optType}, so the two content-delete
         * templates are not interchangeable.
         */
        public static final String DELETE_CHANNEL = "api/fm/v1/DeleteChannel/{sessionKey}/{code}/{timeStamp}/{token}";
        public static final String DELETE_CHANNELCONTENT = "api/fm/v1/DeleteChannelContent/{sessionKey}/{code}/{timeStamp}/{token}";
        public static final String DELETE_CHANNE_LCONTENT2 = "api/fm/v1/DeleteChannelContent/{sessionKey}/{episodeCode}/{optType}/{timeStamp}/{token}";
        public static final String GET_CHANNELBYCODE = "api/fm/v1/GetChannelByCode/{sessionKey}/{code}/{timeStamp}/{token}";
        /**
         * {channelCode} comes before {isSub}, so subscribing and unsubscribing use one template.
         */
        public static final String GET_CHANNELSUB = "api/fm/v1/ChannelSub/{sessionKey}/{channelCode}/{isSub}/{timeStamp}/{token}";
        public static final String GET_CHANNEL_MAIN = "api/fm/v1/UserMain/{sessionKey}/{userSign}/{timeStamp}/{token}";
        public static final String GET_MYCHANNELMAIN = "api/fm/v1/MyChannelMain/{sessionKey}/{timeStamp}/{token}";
        /**
         * From here to the end of the group, every path carries only the session tail.
         */
        public static final String POST_CHANNEL_CONTENTLIST = "api/fm/v1/ChannelContentList/{sessionKey}/{timeStamp}/{token}";
        public static final String POST_CHANNEL_DOWNLOADLIST = "api/fm/v1/ChannelDownLoadList/{sessionKey}/{timeStamp}/{token}";
        public static final String POST_CHANNEL_LOGLIST = "api/fm/v1/ChannelLogList/{sessionKey}/{timeStamp}/{token}";
        public static final String POST_CHANNEL_SUBMELIST = "api/fm/v1/ChannelSubMeList/{sessionKey}/{timeStamp}/{token}";
        public static final String POST_CHANNEL_UPLOADLIST = "api/fm/v1/ChannelUploadList/{sessionKey}/{timeStamp}/{token}";
        public static final String POST_CHANNE_LLIST = "api/fm/v1/ChannelList/{sessionKey}/{timeStamp}/{token}";
        public static final String POST_CHANNE_LLIST2 = "api/fm/v1/ChannelSubList/{sessionKey}/{timeStamp}/{token}";
        public static final String POST_MYCHANNELLIST = "api/fm/v1/MyChannelList/{sessionKey}/{timeStamp}/{token}";
        public static final String POST_SAVE_CHANNEL = "api/fm/v1/SaveChannel/{sessionKey}/{timeStamp}/{token}";
        public static final String POST_SAVE_CHANNELCONTENT = "api/fm/v1/SaveChannelContent/{sessionKey}/{timeStamp}/{token}";
        public static final String POST_SAVE_CHANNELLOG = "api/fm/v1/SaveChannelLog/{sessionKey}/{timeStamp}/{token}";
    }

    /**
     * 客服
     */
    public static class CUSTOMER_SERVICE_URL {
        /**
         * Customer-service paths sit under CustomerService/v1. The GET_ and POST_ names mix
         * freely, and all but login and set-status carry just the session tail.
         */
        public static final String GET_CUSTOMER_SERVICE_GET_SERVICE_TO_USER_LOG_LIST = "api/CustomerService/v1/GetServiceToUserLogList/{sessionKey}/{timeStamp}/{token}";
        public static final String GET_CUSTOMER_SERVICE_GET_SERVICE_USER_LIST = "api/CustomerService/v1/GetServiceUserList/{sessionKey}/{timeStamp}/{token}";
        public static final String GET_CUSTOMER_SERVICE_GET_SETTING_MENU = "api/CustomerService/v1/GetSettingMenu/{sessionKey}/{timeStamp}/{token}";
        public static final String GET_CUSTOMER_SERVICE_GET_USER_TO_SERVICE = "api/CustomerService/v1/GetUserToService/{sessionKey}/{timeStamp}/{token}";
        public static final String GET_CUSTOMER_SERVICE_LOGOUT = "api/CustomerService/v1/loginOut/{sessionKey}/{timeStamp}/{token}";
        /**
         * {status} sits between the session key and the time stamp.
         */
        public static final String GET_CUSTOMER_SERVICE_SET_STATUS = "api/CustomerService/v1/SetStatus/{sessionKey}/{status}/{timeStamp}/{token}";
        public static final String POST_CUSTOMER_SERVICE_GET_USER_TO_SERVICE_LOG_LIST = "api/CustomerService/v1/GetUserToServiceLogList/{sessionKey}/{timeStamp}/{token}";
        /**
         * The customer-service login path has no slots and is used exactly as written.
         */
        public static final String POST_CUSTOMER_SERVICE_LOGIN = "api/CustomerService/v1/Login";
        public static final String POST_CUSTOMER_SERVICE_SAVE_USER_AND_SERVICE_LOG = "api/CustomerService/v1/SaveUserAndServiceLog/{sessionKey}/{timeStamp}/{token}";
    }

    public static class UP_DOWN_URL {
        /**
         * The upload path sits under "api/file/post" and takes only the session tail.
         */
        public static final String POST_UP_URL = "api/file/post/{sessionKey}/{timeStamp}/{token}";  //上传文件接口
        /**
         * This path starts with "file/" rather than "api/". It takes a company and an {md5} slot
         * in that order, so the hash goes in the third variable segment.
         */
        public  static final String GET_REMOTE_FILE_NAME = "file/GetRemoteFileName/{sessionKey}/{companyID}/{md5}/{timeStamp}/{token}"; // 通过md5获得文件名
    }

    public static class WIFI_SIGN_URL {
        /**
         * The shift paths take only the company before the time stamp. The two month-statistics
         * entries for a user differ only in v1 against v2.
         */
        public static final String POST_MONTH_SHIFT_STATISTICS = "api/wifisign/v1/LookMonthShiftStatistics/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String GET_USERSIGN_MONTH_SHIFT_STATISTICS = "api/wifisign/v1/LookSignMonthShiftStatistics/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String GET_USERSIGN_MONTH_SHIFT_STATISTICS2 = "api/wifisign/v2/LookSignMonthShiftStatistics/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String GET_SHIFT_BY_USERSIGN = "api/wifisign/v1/LookShiftByUserSign/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String POST_DAY_SHIFT_STATISTICS = "api/wifisign/v1/LookDayShiftStatistics/{sessionKey}/{companyID}/{timeStamp}/{token}";// 拉取一天班次打卡记录
        public static final String POST_ADD_SHIFT_RECORD = "api/wifisign/v1/AddShiftRecord/{sessionKey}/{companyID}/{timeStamp}/{token}";  // 新增班次
        public static final String POST_UPDATE_SHIFT_RECORD = "api/wifisign/v1/UpdateShiftRecord/{sessionKey}/{companyID}/{timeStamp}/{token}";  // 新增修改记录
        public static final String POST_ADD_SHIFT_RECORDRE_MARK = "api/wifisign/v1/AddShiftRecordRemark/{sessionKey}/{companyID}/{timeStamp}/{token}"; //修改考勤备注
    }

    public static class LOGISTICS_URL {
        /**
         * Most logistics paths take {docEntry} after the company. The finished list, the
         * department list and the item-modify path do not.
         */
        public static final String POST_LOGISTICS_FINISHED_LIST = "api/Logistics/v1/ListForHandled/{sessionKey}/{companyID}/{timeStamp}/{token}";  //获取物流中心已完成列表
        public static final String GET_LOGISTICS_DETAIL = "api/Logistics/v1/DetailForOptUser2/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}";      //获取单据详情
        public static final String POST_LOGISTICS_PACKINFNUMADD = "api/Logistics/v1/PackingNumAdd/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}";   //修改物流中心包装数
        public static final String POST_LOGISTICS_LIST = "api/Logistics/v1/ListForDeptPendding2/{sessionKey}/{companyID}/{timeStamp}/{token}";             //物流中心列表本部门待处理
        public static final String POST_LOGISTICS_ITEMCOMPLETE = "api/Logistics/v1/ItemComplete2/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}";    //本部门领货完成
        public static final String POST_VNLIST_FORUNCONFIRM2 = "api/Logistics/v1/VNListForUnConfirm2/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}";    //出单确认
        public static final String POST_LOGISTICS_ITEMCONFIRM = "api/Logistics/v1/ItemConfirm2/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}";      //物流确认接口
        /**
         * The two by-recorder paths add {optUser} after {docEntry}, giving ".../S/C1/D5/U2/T/K"
         * for company C1, document D5 and user U2.
         */
        public static final String POST_LOGISTICS_ITEMCONFIRM_BYRECORDER = "api/Logistics/v1/ItemConfirmByRecorder2/{sessionKey}/{companyID}/{docEntry}/{optUser}/{timeStamp}/{token}"; //业务员物流确认
        public static final String POST_LOGISTICS_ITEMCOMPLETE_BYRECORDER = "api/Logistics/v1/ItemCompleteByRecorder2/{sessionKey}/{companyID}/{docEntry}/{optUser}/{timeStamp}/{token}"; //业务员物流完成
        public static final String POST_LOGISTICS_ChHANGE_VMN_ITEM = "api/Logistics/v1/ItemModify/{sessionKey}/{companyID}/{timeStamp}/{token}";          //物流修改数量   change

    }

    /**
     * Every path in this group uses {cID}. The prefix case varies between "API/MobilePay/V1" and
     * "api/MobilePay/v1" (the save, bank search and agent paths are lower case), and each string
     * keeps its own form.
     */
    public static class MobilePay_URL {  //虚拟结算URL
        public static final String GET_DFTRATE = "API/MobilePay/V1/GetDftRate/{sessionKey}/{cID}/{timeStamp}/{token}"; // 获取服务经理默认费率
        /**
         * Two company slots, {cID} then {targetCID}, both precede the time stamp.
         */
        public static final String GET_MERCHANT_INFO = "API/MobilePay/V1/GetMerchantInfo/{sessionKey}/{cID}/{targetCID}/{timeStamp}/{token}"; //获取商户信息
        public static final String POST_SAVE_MERCHANT_INFO = "api/MobilePay/v1/SaveMerchantInfo/{sessionKey}/{cID}/{timeStamp}/{token}"; // 保存商户信息
        /**
         * {readType} follows the company.
         */
        public static final String GET_REQ_STATUS = "API/MobilePay/V1/GetReqStatus/{sessionKey}/{cID}/{readType}/{timeStamp}/{token}"; //查询审核中状态
        public static final String GET_AGENTINFO = "API/MobilePay/V1/GetAgentInfo/{sessionKey}/{cID}/{timeStamp}/{token}";       //获取服务经理信息
        public static final String POST_MOBILEPAY = "api/MobilePay/v1/SearchBank/{sessionKey}/{cID}/{timeStamp}/{token}";        //模糊拉取银行
        public static final String POST_LOOK_MY_AGENT = "API/MobilePay/V1/LookMyAgent/{sessionKey}/{cID}/{timeStamp}/{token}";   //我的业务经理
        public static final String POST_SAVE_AGENTINFO = "api/MobilePay/v1/SaveAgentInfo/{sessionKey}/{cID}/{timeStamp}/{token}"; // 业务经理入驻
        public static final String POST_LOOK_MY_MERCHANT = "API/MobilePay/V1/LookMyMerchant/{sessionKey}/{cID}/{timeStamp}/{token}";           //查询入驻商家
        public static final String POST_MERCHANT_CONFIRM = "API/MobilePay/V1/MerchantConfirm/{sessionKey}/{cID}/{timeStamp}/{token}";         //商家入驻确认
        public static final String POST_LOOKTRANS_REPORT = "api/MobilePay/V1/LookTransReport/{sessionKey}/{cID}/{timeStamp}/{token}";         //商家交易报表
        public static final String POST_LOOK_AGENTPROFIT_REPORT = "API/MobilePay/V1/LookAgentProfitReport/{sessionKey}/{cID}/{timeStamp}/{token}";      //获取服务经理分润报表
        public static final String POST_LOOK_AGENTPROFITDAY_MERCHANT_SUM = "API/MobilePay/V1/LookAgentProfitDayMerchantSum/{sessionKey}/{cID}/{timeStamp}/{token}"; //获取服务经理分润对应商家序时交易
        public static final String POST_LOOKTRANS_DETAIL = "API/MobilePay/V1/LookDayTransDetail/{sessionKey}/{cID}/{timeStamp}/{token}";                           //获取用户当日下对应商家交易详情
        public static final String POST_LOOK_TRANSDETAIL_BYUSER = "API/MobilePay/V1/LookTransDetailByUser/{sessionKey}/{cID}/{timeStamp}/{token}";    //获取用户交易明细
        /**
         * {transCode} selects one transaction. It sits after {cID}.
         */
        public static final String GET_LOOK_TRANSDETAIL_BYTRANS_CODE = "API/MobilePay/V1/LookTransDetailByTransCode/{sessionKey}/{cID}/{transCode}/{timeStamp}/{token}"; //按交易编号获取交易详情
        public static final String POST_WECHAT_ORDER = "API/MobilePay/V1/WechatOrder/{sessionKey}/{cID}/{timeStamp}/{token}";            //发起订单获取二维码
        /**
         * {code} selects a service manager. It sits after {cID}.
         */
        public static final String GET_AGENTINFO_BY_CODE = "API/MobilePay/V1/GetAgentInfoByCode/{sessionKey}/{cID}/{code}/{timeStamp}/{token}";  //取指定编号服务经理信息
        public static final String GET_LOOK_AGENT_MAIN = "API/MobilePay/V1/LookAgentMain/{sessionKey}/{cID}/{timeStamp}/{token}";  //获取合作服务经理选项
        public static final String POST_AGENT_ADD_MERCHANT = "api/MobilePay/v1/AgentAddMerchant/{sessionKey}/{cID}/{timeStamp}/{token}";  //业务经理为商家申请开通账号，填写入驻信息
        public static final String POST_ALIPAY_ORDER = "API/MobilePay/V1/AlipayOrder/{sessionKey}/{cID}/{timeStamp}/{token}"; //支付宝支付获取二维码
        public static final String POST_WECHAT_MICROPAY = "API/MobilePay/V1/WechatMicropay/{sessionKey}/{cID}/{timeStamp}/{token}";   //微信交易
        public static final String POST_ALIPAY_MICROPAY = "API/MobilePay/V1/AlipayMicropay/{sessionKey}/{cID}/{timeStamp}/{token}";       //支付宝交易
        public static final String GET_ALIPAY_GET_IMAGEURL = "API/MobilePay/V1/AlipayGetImageUrl/{sessionKey}/{cID}/{timeStamp}/{token}"; //获取支付宝图片url
    }

    public static final class QUERY_URL{
        /**
         * This holds only the fixed prefix of POST_EXECQUERY, ending in a slash, with no slots. It
         * can serve as a base to which segments are appended in the order the full template lists
         * them.
         */
        public static final String POST_EXECQUERY2="api/Query/v1/ExecQuery/";
        /**
         * Five variable segments sit between the session key and the time stamp, in this order:
         * company, query, page, caption flag. For company C1, query Q3, page 1 and flag 0 this
         * gives "api/Query/v1/ExecQuery/S/C1/Q3/1/0/T/K".
         */
        public static final String POST_EXECQUERY="api/Query/v1/ExecQuery/{sessionKey}/{companyID}/{queryID}/{currentPage}/{showCaption}/{timeStamp}/{token}"; //执行查询语句

        public static final String GET_QUERY_LIST="api/Query/v1/QueryList/{sessionKey}/{companyID}/{timeStamp}/{token}"; //获取查询语句列表
        /**
         * {qType} follows the company in the report list.
         */
        public static final String GET_REPORT_LIST="api/Query/v1/ReportList/{sessionKey}/{companyID}/{qType}/{timeStamp}/{token}"; //获取报表列表

        /**
         * This holds only the fixed prefix of POST_REPORT_DATA, trailing slash included, with no
         * slots.
         */
        public static final String POST_REPORT_DATA2="api/Query/v1/ReportData/";
        /**
         * {reportID} comes before {queryID}, then {currentPage}.
         */
        public static final String POST_REPORT_DATA="api/Query/v1/ReportData/{sessionKey}/{companyID}/{reportID}/{queryID}/{currentPage}/{timeStamp}/{token}"; //获取报表数据
    }

    public static final class Target_URL {
        /**
         * All but one target path carry {id} after the company. GET_PROJECT_LIST_RELAT_ME has no
         * {id}.
         */
        public static final String POST_SUBTARGET_LIST="api/TargetOpr/v1/ListLook3/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}";
        public static final String GET_PROJECT_DETAIL="api/TargetOpr/v1/Detail/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}";
        public static final String POST_NEW_PROJECT="api/TargetOpr/v1/Submit/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}";
        public static final String DELETE_TARGET_PROJECT="api/TargetOpr/v1/Delete/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}";
        public static final String GET_PROJECT_LIST_RELAT_ME="api/TargetOpr/v1/ListRelatMe/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String POST_TARGET_SETTING_LIST="api/TargetOpr/v1/ListSetting/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}";
        public static final String POST_TARGET_CHART_DATA="api/TargetOpr/v1/ChartData/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}";
        /**
         * The node paths add {code} after {id}. The split-item and plan-delete paths below use the
         * same pair.
         */
        public static final String POST_NEW_NODE="api/TargetOpr/v1/NodeSubmit/{sessionKey}/{companyID}/{id}/{code}/{timeStamp}/{token}";
        public static final String GET_NODE_DETAIL="api/TargetOpr/v1/NodeDetail/{sessionKey}/{companyID}/{id}/{code}/{timeStamp}/{token}";
        public static final String DELETE_NODE_DELETE="api/TargetOpr/v1/NodeDelete/{sessionKey}/{companyID}/{id}/{code}/{timeStamp}/{token}";
        public static final String GET_SOLUTION_VIEW_CHANGE="api/TargetOpr/v1/SolutionViewChange/{sessionKey}/{companyID}/{id}/{optType}/{timeStamp}/{token}";
        public static final String POST_SUBTASK_LIST="api/TargetOpr/v1/SubTaskList/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}";
        /**
         * The sub-task paths that act on one sub-task add {subTaskCode} after {id}.
         */
        public static final String GET_SUBTASK_DETAIL="api/TargetOpr/v1/SubTaskGet/{sessionKey}/{companyID}/{id}/{subTaskCode}/{timeStamp}/{token}";
        public static final String POST_SUBTASK_LIST_FOR_PLAN="api/TargetOpr/v1/SubTaskListForPlan/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}";
        public static final String POST_SUBTASK_PLAN_SUBMIT="api/TargetOpr/v1/SubTaskPlanSubmit/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}";
        public static final String POST_SUBTASK_MODIFY_STATUS="api/TargetOpr/v1/SubTaskModifyStatus/{sessionKey}/{companyID}/{id}/{subTaskCode}/{timeStamp}/{token}";
        public static final String POST_SUBTASK_REPORT="api/TargetOpr/v1/SubTaskReport/{sessionKey}/{companyID}/{id}/{subTaskCode}/{timeStamp}/{token}";
        public static final String POST_SUBTASK_REPORT_RANKED="api/TargetOpr/v1/SubTaskReportRankedGet/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}";
        public static final String DELETE_SUBTASK_PLAN="api/TargetOpr/v1/SubTaskPlanDelete/{sessionKey}/{companyID}/{id}/{code}/{timeStamp}/{token}";
        /**
         * This is the longest target template. After the company it has {id}, {subTaskCode},
         * {commentCode} and {reportCode}, in that order, then the time stamp and token.
         */
        public static final String DELETE_SUBTASK_REPORT="api/TargetOpr/v1/SubTaskReportDelete/{sessionKey}/{companyID}/{id}/{subTaskCode}/{commentCode}/{reportCode}/{timeStamp}/{token}";
        public static final String GET_SPLIT_ITEM="api/TargetOpr/v1/GetSplitItem/{sessionKey}/{companyID}/{id}/{code}/{timeStamp}/{token}";
    }

    public static final class DOCUMENT_URL {
        /**
         * Document and form paths put {formID} after the company. GetData, Update and Delete add
         * {docEntry} after it, while Add has no document slot.
         */
        public static final String GET_FORM_CONTROL_INFO="api/Form/v1/FormControlInfo/{sessionKey}/{companyID}/{formID}/{timeStamp}/{token}";

        public static final String POST_CHECK_DOCUMENT="api/Form/v1/OrderCheck/{sessionKey}/{companyID}/{formID}/{timeStamp}/{token}";
        public static final String GET_FORMAT_SEARCH_DOCUMENT="api/Form/v1/FormatSearch/{sessionKey}/{companyID}/{formID}/{timeStamp}/{token}";

        public static final String GET_DOCUMENT_DATA="api/Document/v1/GetData/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}";
        public static final String POST_ADD_DOCUMENT="api/Document/v1/Add/{sessionKey}/{companyID}/{formID}/{timeStamp}/{token}";
        public static final String POST_UPDATE_DOCUMENT="api/Document/v1/Update/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}";
        public static final String DELETE_DOCUMENT="api/Document/v1/Delete/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}";
        /**
         * The two MobileForm paths use an upper-case "API/MobileForm/V1" prefix. GetProjectByType
         * takes {objType}, {objValue} and {lastSyncTime}, while GetProjectByCode takes {projectID}
         * and {lastSyncTime}.
         */
        public static final String GET_PROJECT_BY_TYPE="API/MobileForm/V1/GetProjectByType/{sessionKey}/{companyID}/{objType}/{objValue}/{lastSyncTime}/{timeStamp}/{token}";//按类型同步表单项目
        public static final String GET_PROJECT_BY_CODE="API/MobileForm/V1/GetProjectByCode/{sessionKey}/{companyID}/{projectID}/{lastSyncTime}/{timeStamp}/{token}";//拉取单个表单项目
    }

    /**
     * 扫描任务
     */
    public static final class SCAN_TASK_URL {
        /**
         * Cancelling an order sits under Document/v1 and takes {formID} and {docEntry}. The scan
         * paths under Scan/v1 take only the company before the time stamp.
         */
        public static final String GET_SCAN_CANCELL_ORDER = "/api/Document/v1/CancelOrder/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}";
        public static final String GET_SCAN_CATEGROY_TYPE = "/api/Scan/v1/LookScanOrderCategoryList/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String POST_ADD_SCAN_ORDER_DETAIL = "api/Scan/v1/AddScanOrderDetail/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String POST_ADD_SCAN_ORDER_DETAIL_LOG = "api/Scan/v1/AddScanOrderDetailLog/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String POST_CHECK_SCAN_ORDER_DETAIL = "api/Scan/v1/GetCheckScanOrderDetail/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String POST_CLOSE_SCAN_ORDER = "api/Scan/v1/CloseScanOrder/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String POST_DELETE_SCAN_BAR_CODELOG = "/api/Scan/v1/DeleteScanBarCodeLog/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String POST_DELETE_SCAN_ORDER_DETAIL = "api/Scan/v1/DeleteScanOrderDetail/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String POST_DELETE_SCAN_ORDER_DETAIL2 = "api/Scan/v1/DeleteScanOrderDetailLog/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String POST_GET_ADD_SCAN_ORDER_DETAIL = "api/Scan/v1/GetAddScanOrderDetail/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String POST_SCAN_ORDER_DETAIL = "api/Scan/v1/LookScanOrderDetail/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String POST_SCAN_ORDER_DETAIL_LOG = "api/Scan/v1/LookScanOrderDetailLog/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String POST_SCAN_ORDER_LIST = "api/Scan/v1/LookScanOrderList/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String POST_UPDATE_SCAN_ORDER_DETAIL_QTY = "api/Scan/v1/UpdateScanOrderDetailQty/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String POST_WHSCODELIST = "api/Scan/v1/WhsCodeList/{sessionKey}/{companyID}/{timeStamp}/{token}";
    }

    public static class Order_Track_URL {
        /**
         * Order-track paths use {cID}. The delete and modify paths add {docEntry} after it.
         */
        public static final String DELETE_ORDER_TRACK_DELETE = "api/OrderTrack/v1/Delete/{sessionKey}/{cID}/{docEntry}/{timeStamp}/{token}";
        /**
         * The comment delete path has no company slot. {code} identifies the comment.
         */
        public static final String DELETE_DOC_COMMENT_DELETE = "api/DocComment/v1/Delete/{sessionKey}/{code}/{timeStamp}/{token}";  //订单删除进度评论和单据删除评论

        public static final String POST_ORDER_TRACK_MODIFY = "api/OrderTrack/v1/Modify/{sessionKey}/{cID}/{docEntry}/{timeStamp}/{token}";
        public static final String POST_ORDER_TRACK_CREATE = "api/OrderTrack/v1/Create/{sessionKey}/{cID}/{timeStamp}/{token}";
        /**
         * The remind-date template carries three identifying slots, {cID}, {docEntry} and
         * {processNum}. The report path below drops {cID} and keeps the other two.
         */
        public static final String POST_ORDER_TRACK_PROCESS_REMIND_DATE = "api/OrderTrack/v1/ProcessRemindDate/{sessionKey}/{cID}/{docEntry}/{processNum}/{timeStamp}/{token}";//修改提醒时间
        public static final String POST_ORDER_TRACK_PROCESS_REPORT = "api/OrderTrack/v1/ProcessReport/{sessionKey}/{docEntry}/{processNum}/{timeStamp}/{token}";//订单进度汇报（保存备注）
        public static final String POST_ORDER_TRACK_LIST_FOR_COMPANY_USER = "api/OrderTrack/V1/ListForCompanyUser/{sessionKey}/{cID}/{timeStamp}/{token}";
        /**
         * This template uses {formId} with a lower-case "d", followed by {baseCode}. Slot names
         * have to match that spelling exactly.
         */
        public static final String POST_DOC_COMMENT_CREATE = "api/DocComment/v1/Create/{sessionKey}/{docEntry}/{formId}/{baseCode}/{timeStamp}/{token}";  //订单 单据创建进度评论和单据创建评论

        /**
         * The company slot, {currCompanyID}, comes after {docEntry} here, not right after the
         * session key as in most templates.
         */
        public static final String GET_ORDER_TRACK_DETAIL = "api/OrderTrack/V1/Detail/{sessionKey}/{docEntry}/{currCompanyID}/{timeStamp}/{token}";
    }

    /**
     * 提醒
     */
    public static class Alter_URL {
        /**
         * Reminder paths use the "API/Alter/V1" prefix. Deleting, reading data and marking as read
         * all key on {code}.
         */
        public static final String DELETE_ALTER = "API/Alter/V1/Delete/{sessionKey}/{companyID}/{code}/{timeStamp}/{token}";
        /**
         * The data template takes {code}, {queryID}, {currentPage} and {pageSize} in that order.
         * GET_ALERT_DATA_ holds only its fixed prefix, ending in a slash.
         */
        public static final String GET_ALERT_DATA = "API/Alter/V1/Data/{sessionKey}/{companyID}/{code}/{queryID}/{currentPage}/{pageSize}/{timeStamp}/{token}";
        public static final String GET_ALERT_DATA_ = "API/Alter/V1/Data/";
        public static final String GET_ALTER_LIST = "API/Alter/V1/List/{sessionKey}/{companyID}/{currentPage}/{pageSize}/{timeStamp}/{token}";
        public static final String GET_ALTER_READ = "API/Alter/V1/MarkRead/{sessionKey}/{companyID}/{code}/{timeStamp}/{token}";
    }

    public static class SCORE_URL {
        /**
         * The score paths take the company before the time stamp. The entries for a single rule or
         * input add {id}.
         */
        public static final String POST_SCORE_MY_SCORE_FIXED_DATE = "api/Integral/v1/MyIntegral/{sessionKey}/{companyID}/{timeStamp}/{token}";         //我的积分的分组   按月或按季度
        public static final String POST_SCORE_RECORD = "api/Integral/v1/IntegralLog/{sessionKey}/{companyID}/{timeStamp}/{token}";            //我的积分的记录
        public static final String POST_SCORE_INPUT_LIST = "api/Integral/v1/InputList/{sessionKey}/{companyID}/{timeStamp}/{token}";               //录入积分：项目列表
        public static final String POST_SCORE_DETAIL = "api/Integral/v1/IntegralUserDetail/{sessionKey}/{companyID}/{timeStamp}/{token}";     // 获取积分信息
        public static final String POST_SCORE_PROJECT = "api/Integral/v1/InputRuleList/{sessionKey}/{companyID}/{timeStamp}/{token}";    //执行积分公式信息
        public static final String GET_SCORE_PROGECT_BY_ID = "api/Integral/v1/RuleById/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}";       //执行公式
        public static final String POST_SCORE_ADD = "api/Integral/v1/SaveInput/{sessionKey}/{companyID}/{timeStamp}/{token}";          //加分接口
        public static final String POST_SCORE_RANKED = "api/Integral/v1/IntegralRanked/{sessionKey}/{companyID}/{timeStamp}/{token}";   //积分排名
        public static final String POST_SCORE_CATEGORY_RANKED = "api/Integral/v1/IntegralCategoryRanked/{sessionKey}/{companyID}/{timeStamp}/{token}"; //分组排名
        public static final String POST_SCORE_INPUT_RANKED = "api/Integral/v1/IntegralInputRanked/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String GET_SCORE_TYPE = "api/Integral/v1/InputCategoryList/{sessionKey}/{companyID}/{timeStamp}/{token}"; //获取积分类型
        public static final String POST_SCORE_APPLY_LIST = "api/Integral/v1/ApplyList/{sessionKey}/{companyID}/{timeStamp}/{token}";//积分审批列表
        public static final String GET_SCORE_INPUT_LIST_BY_ID = "api/Integral/v1/InputById/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}"; // 积分列表
        public static final String DELETE_SCORE_LIST = "api/Integral/v1/DeleteInput/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}"; //删除积分
        /**
         * The value is identical to POST_SCORE_MY_SCORE_FIXED_DATE, so both names give the same
         * path.
         */
        public static final String GET_SCORE_YEAR = "api/Integral/v1/MyIntegral/{sessionKey}/{companyID}/{timeStamp}/{token}";         //拉取全部积分记录记录
        public static final String POST_SCORE_RANK = "api/Integral/v1/RankedReport/{sessionKey}/{companyID}/{timeStamp}/{token}";       //积分排名

    }

    public static class SCHEDULE_URL {
        /**
         * This is the only template split into {year}, {month} and {day} segments. All three sit
         * between the session key and the time stamp, and none of the schedule paths has a company
         * slot.
         */
        public static final String GET_READ_SCHEDULE_DAY_ITEMS = "api/Schedule/v1/ReadScheduleDayItems/{sessionKey}/{year}/{month}/{day}/{timeStamp}/{token}"; //拉取一天的日程
        public static final String POST_READ_SCHEDULE = "api/Schedule/v1/ReadCalendar/{sessionKey}/{timeStamp}/{token}"; //拉取日程列表
        public static final String POST_READ_SCHEDULE_VESIGN_2 = "api/Schedule/v2/ReadCalendar/{sessionKey}/{timeStamp}/{token}"; //使用版本2获取 日程信息
        public static final String POST_IMPORT_OS_SCHDULE = "api/Schedule/v2/ImportOSSchdule/{sessionKey}/{timeStamp}/{token}";        //上传本地日程表
        /**
         * {docEntry} comes before {isRemind}. The schedule group mixes v1 and v2 paths.
         */
        public static final String POST_MODIFY_REMIND_OR_REPEAT = "api/Schedule/v1/ModifyRemindOrRepeat/{sessionKey}/{docEntry}/{isRemind}/{timeStamp}/{token}";
        public static final String POST_SEARCH_SCHEDULE = "api/Schedule/v1/Search/{sessionKey}/{timeStamp}/{token}";
        public static final String POST_MODIFY_DATE = "api/Schedule/v2/ModifyDate/{sessionKey}/{timeStamp}/{token}"; //修改日程开始时间和结束时间
        public static final String POST_DELTELE_CALENDAR = "api/Schedule/v2/DelteleCalendar/{sessionKey}/{timeStamp}/{token}"; // 删除日程
    }

    public static class OA_URL {
        /**
         * OA document paths put {orderType} before {docEntry}. The comment, praise and
         * platform-praise paths use a different order, so slots must be filled by position for
         * each template.
         */
        public static final String GET_OA_DETAIL = "api/OA/v1/Detail/{sessionKey}/{companyID}/{orderType}/{docEntry}/{timeStamp}/{token}";    //点进单据后拉取详情
        public static final String POST_CREATE = "api/OA/v1/Create/{sessionKey}/{companyID}/{orderType}/{timeStamp}/{token}";   //创建单据
        /**
         * The slot order is company, {orderType}, {docEntry}, {isRemind}.
         */
        public static final String POST_MODIFY_REMINDORREPEAT = "api/OA/v1/ModifyRemindOrRepeat/{sessionKey}/{companyID}/{orderType}/{docEntry}/{isRemind}/{timeStamp}/{token}"; //设置提醒和重复和关闭
        public static final String GET_MARK_READ = "api/OA/v1/MarkRead/{sessionKey}/{companyID}/{orderType}/{docEntry}/{timeStamp}/{token}";  //设置单据已读
        public static final String POST_MODIFY = "api/OA/v1/Modify/{sessionKey}/{companyID}/{orderType}/{timeStamp}/{token}"; //单据数据修改
        public static final String POST_SCORE = "api/OA/v1/Score/{sessionKey}/{companyID}/{timeStamp}/{token}";  //单据评分设置
        public static final String POST_TASK_STATUS_CHANGE = "api/OA/v1/TaskStatusChange/{sessionKey}/{companyID}/{timeStamp}/{token}"; //修改任务完成状态
        public static final String POST_CREATEREMIND = "api/OA/v1/CreateRemind/{sessionKey}/{companyID}/{orderType}/{docEntry}/{timeStamp}/{token}";  //创建自己提醒
        public static final String POST_TEMPLATE_CREATE = "api/OA/v1/TemplateCreate/{sessionKey}/{companyID}/{timeStamp}/{token}";   //模板新增
        public static final String POST_TEMPLATE_MODIFY = "api/OA/v1/TemplateModify/{sessionKey}/{companyID}/{templateID}/{timeStamp}/{token}"; //模板数据修改
        public static final String GET_TEMPLATEGET = "api/OA/v1/TemplateGet/{sessionKey}/{companyID}/{templateID}/{timeStamp}/{token}"; //模板获取详情
        public static final String DELETE_TEMPLATEDELETE = "api/OA/v1/TemplateDelete/{sessionKey}/{companyID}/{templateID}/{timeStamp}/{token}"; //模板删除
        public static final String GET_APPROVE_ORDER_LIST = "api/OA/v1/ApproveOrderList/{sessionKey}/{companyID}/{calcWaitCount}/{timeStamp}/{token}"; //拉取审批单据列表
        public static final String POST_ADDTAG = "api/OA/v1/AddTag/{sessionKey}/{companyID}/{timeStamp}/{token}"; //添加标签
        public static final String POST_DELETE_TAG = "api/OA/v1/DeleteTag/{sessionKey}/{companyID}/{timeStamp}/{token}"; // 单据删除标签
        public static final String POST_TASKDELAY = "api/OA/v1/TaskDelay/{sessionKey}/{companyID}/{timeStamp}/{token}"; //任务延期请求
        public static final String POST_WEEK_SUMMARY = "api/OA/v1/WeekSummaryReport/{sessionKey}/{companyID}/{timeStamp}/{token}"; //周总结报表
        public static final String POST_CHANGE_SIXEVENT_STATUS = "api/OA/v1/ChangeSixEventStatus/{sessionKey}/{companyID}/{timeStamp}/{token}"; // 改变事项处理状态
        public static final String DELETE_OA_DELETECOMMENT = "api/OA/v1/DeleteComment/{sessionKey}/{companyID}/{orderType}/{commentID}/{timeStamp}/{token}"; //删除评论
        public static final String DELETE_DELETE = "api/OA/v1/Delete/{sessionKey}/{companyID}/{orderType}/{docEntry}/{timeStamp}/{token}";  //删除单据
        /**
         * The memo paths, both here and under the sync and top-flag entries, carry no company
         * slot.
         */
        public static final String DELETE_MEMO_DELETE = "api/OA/v1/MemoDelete/{sessionKey}/{orderType}/{docEntry}/{timeStamp}/{token}";  //删除备忘录
        /**
         * Unlike GET_OA_DETAIL, this template has {docEntry} before {orderType}. Filling it in
         * detail-path order would swap the two values.
         */
        public static final String POST_OA_COMMENT = "api/oa/v1/Comment/{sessionKey}/{companyID}/{docEntry}/{orderType}/{timeStamp}/{token}";  //评论操作
        public static final String POST_OA_CONCERN = "api/oa/v1/Concern/{sessionKey}/{companyID}/{optType}/{timeStamp}/{token}";  //单据关注操作
        /**
         * The praise order is {optType}, {docEntry}, {orderType}. The platform praise path matches
         * it, but the personal one does not.
         */
        public static final String GET_OA_PRAISE = "api/oa/v1/Praise/{sessionKey}/{companyID}/{optType}/{docEntry}/{orderType}/{timeStamp}/{token}";  //点赞操作
        public static final String POST_OA_LIST = "api/OA/v1/List/{sessionKey}/{companyID}/{timeStamp}/{token}";  //单据列表
        public static final String GET_MEMO_SYNC = "api/OA/v1/MemoSync/{sessionKey}/{lastModifyTime}/{timeStamp}/{token}";   //备忘录同步
        public static final String POST_MEMO_MODIFY = "api/OA/v1/MemoModify/{sessionKey}/{orderType}/{timeStamp}/{token}";  //备忘录修改
        public static final String POST_MEMO_CREATE = "api/OA/v1/MemoCreate/{sessionKey}/{orderType}/{timeStamp}/{token}";  // 备忘录新建
        public static final String GET_MEMO_DOTOP = "api/OA/v1/MemoDoTop/{sessionKey}/{docEntry}/{timeStamp}/{token}";   //备忘录置顶
        public static final String GET_MEMO_DOTOPCANCEL = "api/OA/v1/MemoDoTopCancel/{sessionKey}/{docEntry}/{timeStamp}/{token}"; //备忘录取消置顶
        public static final String GET_COMMENT_CHECK = "api/OA/v1/CommentCheck/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}";
        /**
         * The module list path sits under teamwork/v1 and takes {lastSyncTime} after the company.
         */
        public static final String GET_MODULE_LIST="api/teamwork/v1/ModuleList/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}";  //工作台模板同步
        /**
         * The user template list takes {orderType}, {oAFormID} and {lastSyncTime}. The system list
         * below uses {cID} and replaces {lastSyncTime} with {lastIndyCode}.
         */
        public static final String GET_TEMPLATELIST_BYTYPE = "api/OA/v1/TemplateListByType/{sessionKey}/{companyID}/{orderType}/{oAFormID}/{lastSyncTime}/{timeStamp}/{token}";   //拉取用户模板列表
        /**
         * The userlayout POST and GET paths differ only in the extra {lastTimeStamp} slot on the
         * GET.
         */
        public static final String POST_USERLAYOUT="api/teamwork/v1/userlayout/{sessionKey}/{companyID}/{timeStamp}/{token}";  //模块设置POST
        public static final String GET_USERLAYOUT="api/teamwork/v1/userlayout/{sessionKey}/{companyID}/{lastTimeStamp}/{timeStamp}/{token}";  //模块设置GET
        public static final String GET_TEMPLATELIST_BYSYSTEM = "api/OA/v1/TemplateListBySystem/{sessionKey}/{cID}/{orderType}/{oAFormID}/{lastIndyCode}/{timeStamp}/{token}";  //拉取系统模板列表
        /**
         * Work-group paths under OAWorkGrp/v1 key on {docEntry} after the company. The list, the
         * create path and the doc-type list have no {docEntry}.
         */
        public static final String GET_OAWORKGRP_DETAIL = "api/OAWorkGrp/v1/Get/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}";  //获得组详细信息
        public static final String POST_OAWORKGRP_LIST = "api/OAWorkGrp/v1/List/{sessionKey}/{companyID}/{timeStamp}/{token}";       //获取组列表
        public static final String POST_CREATE_BY_OA = "api/OAWorkGrp/v1/CreateByOA/{sessionKey}/{companyID}/{orderType}/{timeStamp}/{token}";  //新建讨论组
        public static final String POST_MSG_LIST = "api/OAWorkGrp/v1/MsgList/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}";   //获取讨论组消息列表
        public static final String POST_MSG_CREATE = "api/OAWorkGrp/v1/MsgCreate/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}";   //创建讨论组消息
        public static final String POST_GRP_RENAME = "api/OAWorkGrp/v1/GrpRename/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}";    //讨论组重命名
        public static final String POST_USER_ADD = "api/OAWorkGrp/v1/UserAdd/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}";   //讨论组添加成员
        public static final String POST_USER_DELETE = "api/OAWorkGrp/v1/UserDelete/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}";   //讨论组删除成员
        public static final String GET_MSG_DOC_TYPE_LIST = "api/OAWorkGrp/v1/MsgDocTypeList/{sessionKey}/{companyID}/{timeStamp}/{token}";
        /**
         * {code} picks a single message within the group named by {docEntry}.
         */
        public static final String GET_MSG_LOCATION = "api/OAWorkGrp/v1/MsgListForLocation/{sessionKey}/{companyID}/{docEntry}/{code}/{timeStamp}/{token}";  //单条消息定位 code 某条消息code
        /**
         * {notify} follows {docEntry}.
         */
        public static final String GET_USER_SET_NOTIFY = "api/OAWorkGrp/v1/UserSetNotify/{sessionKey}/{companyID}/{docEntry}/{notify}/{timeStamp}/{token}";     // 设置讨论组通知
        public static final String GET_USER_QUIT = "api/OAWorkGrp/v1/UserQuit/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}";    //用户退出讨论组
        public static final String GET_GRP_DISMISS = "api/OAWorkGrp/v1/GrpDismiss/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}";   // 解散群组
        /**
         * This template has the same slots as the other work-group paths that key on {docEntry}.
         */
        public static final String POS_GRP_CHANGE_IMAGE =  "api/OAWorkGrp/v1/GrpChangeImage/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}";   // 修改群组图片
    }

    /**
     * 平台单据
     */
    public static class OA_PLATFORM {
        /**
         * Platform document paths use {cID}. Mark-read, detail and delete put {orderType} before
         * {docEntry}.
         */
        public static final String DEL_PLATFORM_DELETE = "api/OA/v1/PlatformDelete/{sessionKey}/{cID}/{orderType}/{docEntry}/{timeStamp}/{token}";
        public static final String DEL_PLATFORM_DELETE_COMMENT = "api/OA/v1/PlatformDeleteComment/{sessionKey}/{cID}/{orderType}/{commentID}/{timeStamp}/{token}";
        public static final String GET_PLATFORM_DETAIL = "api/OA/v1/PlatformDetail/{sessionKey}/{cID}/{orderType}/{docEntry}/{timeStamp}/{token}";
        /**
         * The order here is {optType}, {docEntry}, {orderType}, and the add-comment path puts
         * {docEntry} before {orderType}.
         */
        public static final String GET_PLATFORM_PRAISE = "api/oa/v1/PlatformPraise/{sessionKey}/{cID}/{optType}/{docEntry}/{orderType}/{timeStamp}/{token}";
        public static final String POST_PLATFORM_ADDTAG = "api/OA/v1/PlatformAddTag/{sessionKey}/{cID}/{timeStamp}/{token}";
        public static final String POST_PLATFORM_ADD_COMMENT = "api/oa/v1/PlatformAddComment/{sessionKey}/{cID}/{docEntry}/{orderType}/{timeStamp}/{token}";
        public static final String POST_PLATFORM_CONCERN = "api/oa/v1/PlatformConcern/{sessionKey}/{cID}/{optType}/{timeStamp}/{token}";
        public static final String POST_PLATFORM_CREATE = "api/OA/v1/PlatformCreate/{sessionKey}/{cID}/{orderType}/{timeStamp}/{token}";
        public static final String POST_PLATFORM_DELETE_TAG = "api/OA/v1/PlatformDeleteTag/{sessionKey}/{cID}/{timeStamp}/{token}";
        public static final String POST_PLATFORM_LIST = "api/OA/v1/PlatformList/{sessionKey}/{cID}/{timeStamp}/{token}";
        public static final String POST_PLATFORM_MARKREAD = "api/OA/v1/PlatformMarkRead/{sessionKey}/{cID}/{orderType}/{docEntry}/{timeStamp}/{token}";
        public static final String POST_PLATFORM_MODIFY = "api/OA/v1/PlatformModify/{sessionKey}/{cID}/{orderType}/{timeStamp}/{token}";
    }

    /**
     * 个人单据
     */
    public static class PERSONAL_OA_URL {
        /**
         * None of the personal-document paths has a company slot. The resource segments begin with
         * "Persona" exactly as written.
         */
        public static final String DELETE_PERSONAL_OA_DELETE = "api/OA/v1/PersonaDelete/{sessionKey}/{orderType}/{docEntry}/{timeStamp}/{token}";
        public static final String DELETE_PERSONAL_OA_DELETE_COMMENT = "api/OA/v1/PersonaDeleteComment/{sessionKey}/{orderType}/{commentID}/{timeStamp}/{token}";
        public static final String GET_PERSONAL_OA_DETAIL = "api/OA/v1/PersonaDetail/{sessionKey}/{orderType}/{docEntry}/{timeStamp}/{token}";
        /**
         * The personal praise order is {optType}, {orderType}, {docEntry}. This differs from the
         * platform and OA praise paths, where {docEntry} comes second.
         */
        public static final String GET_PERSONAL_OA_PRAISE = "api/oa/v1/PersonaPraise/{sessionKey}/{optType}/{orderType}/{docEntry}/{timeStamp}/{token}";
        public static final String POST_PERSONAL_OA_ADD_COMMENT = "api/oa/v1/PersonaAddComment/{sessionKey}/{docEntry}/{orderType}/{timeStamp}/{token}";
        public static final String POST_PERSONAL_OA_ADD_TAG = "api/OA/v1/PersonaAddTag/{sessionKey}/{timeStamp}/{token}";
        public static final String POST_PERSONAL_OA_CONCERN = "api/oa/v1/PersonaConcern/{sessionKey}/{optType}/{timeStamp}/{token}";
        public static final String POST_PERSONAL_OA_CREATE = "api/OA/v1/PersonaCreate/{sessionKey}/{orderType}/{timeStamp}/{token}";
        public static final String POST_PERSONAL_OA_CREEATE_REMIND = "api/OA/v1/PersonaCreateRemind/{sessionKey}/{orderType}/{docEntry}/{timeStamp}/{token}";
        public static final String POST_PERSONAL_OA_DELETE_TAG = "api/OA/v1/PersonaDeleteTag/{sessionKey}/{timeStamp}/{token}";
        public static final String POST_PERSONAL_OA_MODIFY = "api/OA/v1/PersonaModify/{sessionKey}/{orderType}/{timeStamp}/{token}";
    }

    /**
     * 待办
     */
    public static class OA_TODO {
        /**
         * The to-do entries come in pairs: the Personal ones take only the session tail, and the
         * others add {companyID}.
         */
        public static final String GET_PERSONAL_TODONOTCOUNT = "api/oa/v1/PersonalTodoNotCount/{sessionKey}/{timeStamp}/{token}";
        public static final String GET_TODONOTCOUNT = "api/oa/v1/TodoNotCount/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String POST_CHANGE_TODO_STATUS = "api/OA/v1/ChangeTodoStatus/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String POST_PERSONAL_CHANGE_TODO_STATUS = "api/OA/v1/PersonalChangeTodoStatus/{sessionKey}/{timeStamp}/{token}";
        public static final String POST_PERSONAL_CREATETODO = "api/OA/v1/PersonalCreateTodo/{sessionKey}/{timeStamp}/{token}";
        public static final String POST_PERSONAL_TODOLIST = "api/OA/v1/PersonalTodoList/{sessionKey}/{timeStamp}/{token}";
    }

    /**
     * 我的工作
     */
    public static class OA_MINE_WORK {
        /**
         * The colleague detail and user info paths add {targetUser} after the company.
         * GET_USER_INFO is identical to USER_INFO_URL.GET_USER_COMPANY_INFO.
         */
        public static final String GET_COLLEAGUE_DETAIL = "api/UserCompany/v1/ColleagueDetail/{sessionKey}/{companyID}/{targetUser}/{timeStamp}/{token}";
        public static final String GET_MY_WORK_COUNT = "api/UserCompany/v1/MyWorkCount/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String GET_USER_AUTHS = "api/UserCompany/v1/GetUserAuths/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String GET_USER_INFO = "api/UserCompany/v1/GetUserInfo/{sessionKey}/{companyID}/{targetUser}/{timeStamp}/{token}";
        public static final String POST_MY_WORK_LIST = "api/UserCompany/v1/MyWorkList/{sessionKey}/{companyID}/{timeStamp}/{token}";
    }

    /**
     * 知识库
     */
    public static class OA_KNOWLEDGE_URL {
        /**
         * The knowledge-base paths key on {fileId}, or on {folderId} for folders. Collection takes
         * {isCancel}, and both log paths take {logType} after {fileId}.
         */
        public static final String GET_COLLECTION_FILE = "api/KnowledgeBase/v1/CollectionFile/{sessionKey}/{companyID}/{fileId}/{isCancel}/{timeStamp}/{token}";
        public static final String GET_LOOKFOLDER = "api/KnowledgeBase/v1/LookFolder/{sessionKey}/{companyID}/{folderId}/{timeStamp}/{token}";
        public static final String GET_LogUsers = "api/KnowledgeBase/v1/LogUsers/{sessionKey}/{companyID}/{fileId}/{logType}/{timeStamp}/{token}";
        public static final String GET_UserLog = "api/KnowledgeBase/v1/UserLog/{sessionKey}/{companyID}/{fileId}/{logType}/{timeStamp}/{token}";
        public static final String POST_SEARCHFILE = "api/KnowledgeBase/v1/SearchFile/{sessionKey}/{companyID}/{timeStamp}/{token}";
    }

    public static class CRM_URL {
        /**
         * Customer-management paths sit under Company/MasterData/v1. The list, share and record
         * paths take only the company.
         */
        public static final String POST_CLIENT_LIST="api/Company/MasterData/v1/BPartnerList/{sessionKey}/{companyID}/{timeStamp}/{token}";  //拉取客户列表
        public static final String POST_CLIENT_NEARBY_LIST=" api/Company/MasterData/v1/NearbyBPartnerList/{sessionKey}/{companyID}/{timeStamp}/{token}";  //拉去附近客户列表
        public static final String POST_PROGRAM_LIST="api/Company/MasterData/v1/ProjectList/{sessionKey}/{companyID}/{timeStamp}/{token}";   //项目列表
        public static final String POST_CONTACT_LIST="api/Company/MasterData/v1/ContactList/{sessionKey}/{companyID}/{timeStamp}/{token}";  //拉取联系人列表
        /**
         * {cardCode} identifies a customer and {contactID} a contact on the home-page paths.
         */
        public static final String GET_BPARTNER_HOME="api/Company/MasterData/v1/BPartnerHome/{sessionKey}/{companyID}/{cardCode}/{timeStamp}/{token}"; //客户主页
        public static final String POST_DEL_PARTNER_SHAREUSER="api/Company/MasterData/v1/DelPartnerShareUser/{sessionKey}/{companyID}/{timeStamp}/{token}";//客户删除共享人员
        public static final String POST_ADD_PARTNER_SHAREUSER="api/Company/MasterData/v1/AddPartnerShareUser/{sessionKey}/{companyID}/{timeStamp}/{token}";//客户添加共享人员
        public static final String POST_DEL_CONTACT_SHAREUSER="api/Company/MasterData/v1/DelContactShareUser/{sessionKey}/{companyID}/{timeStamp}/{token}";  //联系人删除共享人员
        public static final String POST_ADD_CONTACT_SHAREUSER="api/Company/MasterData/v1/AddContactShareUser/{sessionKey}/{companyID}/{timeStamp}/{token}";  //联系人添加共享人员
        public static final String GET_CONTACT_HOME="api/Company/MasterData/v1/ContactHome/{sessionKey}/{companyID}/{contactID}/{timeStamp}/{token}";  //联系人主页
        public static final String POST_BPARTNERRECORDSAVEREMARK="api/Company/MasterData/v1/BPartnerRecordSaveRemark/{sessionKey}/{companyID}/{timeStamp}/{token}";  //添加通话备注
        public static final String POST_BPARTNERRECORDLIST="api/Company/MasterData/v1/BPartnerRecordList/{sessionKey}/{companyID}/{timeStamp}/{token}";   //客户通信历史
        public static final String POST_BPARTNERRECORDADDCALL="api/Company/MasterData/v1/BPartnerRecordAddCall/{sessionKey}/{companyID}/{timeStamp}/{token}";  //客户通信新建
        public static final String POST_YEAR_SUMMARY_REPORT="api/Company/MasterData/v1/YearSummaryReport/{sessionKey}/{companyID}/{timeStamp}/{token}";  //年度总结
        public static final String GET_RELATION_ORDERS="api/Company/MasterData/v1/RelationOrders/{sessionKey}/{companyID}/{formID}/{timeStamp}/{token}"; //获取单据的关联列表
        public static final String POST_ADD_NOW_CONTACT="api/Company/MasterData/v1/BPartnerSelectContact/{sessionKey}/{companyID}/{timeStamp}/{token}";  //添加客户对应的联系人
        /**
         * Changing a customer's owner takes {cardCode} then {ownerCode}. The contact version uses
         * {id} in place of {cardCode}.
         */
        public static final String GET_UPDATE_PARTNER_OWNER_CODE="api/Company/MasterData/v1/UpdatePartnerOwnerCode/{sessionKey}/{companyID}/{cardCode}/{ownerCode}/{timeStamp}/{token}"; //修改客户归属人
        public static final String GET_UPDATE_CONTACT_OWNER_CODE="api/Company/MasterData/v1/UpdateContactOwnerCode/{sessionKey}/{companyID}/{id}/{ownerCode}/{timeStamp}/{token}";  //修改联系人的归属人
    }

    public static final class ICONLIBRARY_URL {
        /**
         * In the delete and modify paths, {iconID} comes before {cID}, the reverse of the usual
         * order.
         */
        public static final String DELETE_ICONLIBRARY_DELETE = "api/IconLibrary/v1/Delete/{sessionKey}/{iconID}/{cID}/{timeStamp}/{token}";
        /**
         * {iconType} follows {cID} and chooses the kind of list.
         */
        public static final String GET_ICONLIBRARY_LIST = "api/IconLibrary/v1/List/{sessionKey}/{cID}/{iconType}/{timeStamp}/{token}";// 获得图标或头像列表
        public static final String POST_ICONLIBRARY_MODIFY = "api/IconLibrary/v1/Modify/{sessionKey}/{iconID}/{cID}/{timeStamp}/{token}"; // 更新图片信息
        public static final String POST_ICONLIBRARY_CREATE = "api/IconLibrary/v1/Create/{sessionKey}/{cID}/{timeStamp}/{token}"; // 创建一张图片
        /**
         * Fetching by ids has no company or icon slot, only the session tail.
         */
        public static final String POST_IMAGE_INDEX_URL = "api/IconLibrary/v1/ListByIds2/{sessionKey}/{timeStamp}/{token}";  // 按id获取图片
    }

    public static class APPROVE_URL {  //审批
        /**
         * {flowDocEntry} comes before {formID}. DocIsApproved uses {formID} then {docEntry}.
         */
        public static final String GET_ORDER_PRINT_TEMPLATE="api/Approve/v1/OrderPrintTemplate/{sessionKey}/{companyID}/{flowDocEntry}/{formID}/{timeStamp}/{token}";
        public static final String GET_DOCISAPPROVED= "api/Approve/v1/DocIsApproved/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}";
        public static final String POST_TEMPLATELIST= "api/Approve/v1/TemplateList/{sessionKey}/{companyID}/{timeStamp}/{token}";
        /**
         * The Ex variant adds {reportID} after {docEntry} and uses the ApproveOrderDataEx segment.
         * GET_APPROVE_ORDER_DATA below keeps only {docEntry}.
         */
        public static final String GET_APPROVE_ORDER_DATA2= "api/Approve/v1/ApproveOrderDataEx/{sessionKey}/{companyID}/{docEntry}/{reportID}/{timeStamp}/{token}";
        public static final String GET_APPROVE_ORDER_DATA= "api/Approve/v1/ApproveOrderData/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}";
        public static final String POST_APPROVEORDER= "api/Approve/v1/ApproveOrder/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String POST_BACKPREVIOUSAPPROVESTAGE= "api/Approve/v1/BackPreviousApproveStage/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String POST_CREATE= "api/Approve/v1/Create/{sessionKey}/{companyID}/{timeStamp}/{token}";
        public static final String POST_ADDCOUNTERSIGN= "api/Approve/v1/AddCountersign/{sessionKey}/{companyID}/{timeStamp}/{token}";
    }

    public static class ICQuery_URL {
        /**
         * IC paths mostly take {cID}. Deleting and creating a relation add {targetCompanyID} then
         * {targetUser}.
         */
        public static final String DELETE_CONCERN_DELETE = "api/IC/v1/ConcernDelete/{sessionKey}/{cID}/{targetCompanyID}/{targetUser}/{timeStamp}/{token}"; //删除关联

        public static final String GET_ALL_CONCERNIMPORT_COMPANYLIST = "api/IC/v1/ConcernImportCompanyList/{sessionKey}/{cID}/{timeStamp}/{token}"; // 关联公司列表
        public static final String GET_ALL_CONCERNIMPORT_COMPANYLIST_CODE = "api/IC/v1/ConcernImportCompanyUserList/{sessionKey}/{cID}/{code}/{timeStamp}/{token}"; // 关联公司人员列表
        public static final String POST_CONCERNCREATECOMPANY = "api/IC/v1/ConcernCreateCompany/{sessionKey}/{cID}/{timeStamp}/{token}"; // 创建关联公司
        public static final String POST_CONCERNCREATECOMPANY_CODE = "api/IC/v1/ConcernCreateCompany/{sessionKey}/{cID}/{code}/{timeStamp}/{token}"; // 根据编号创建关联公司
        /**
         * Four slots follow {cID} in this order: {nextUser}, {sourceUser}, {targetCompanyID},
         * {targetUser}. GET_CONCERN_CHANGEALL keeps only the first two.
         */
        public static final String GET_CONCERN_CHANGE = "api/IC/v1/ConcernChange/{sessionKey}/{cID}/{nextUser}/{sourceUser}/{targetCompanyID}/{targetUser}/{timeStamp}/{token}";  // 更改公司的关联人员信息
        public static final String POST_CONCERNCHECKPHONE = "api/IC/v1/ConcernCheckPhone/{sessionKey}/{cID}/{timeStamp}/{token}"; // 校验关联手机号
        public static final String GET_CONCERN_CREATE = "api/IC/v1/ConcernCreate/{sessionKey}/{cID}/{targetCompanyID}/{targetUser}/{timeStamp}/{token}"; // 创建关联
        public static final String GET_ALLAUTHORIZED_IMPORTCOMPANY = "api/ICManage/v1/GetAllAuthorizedImportCompany/{sessionKey}/{cID}/{timeStamp}/{token}";// 获取所有已授权的导入公司
        public static final String GET_MYCANAUTHORIZED_IMPORTCOMPANY = "api/ICManage/v1/GetMyCanAuthorizedImportCompany/{sessionKey}/{cID}/{timeStamp}/{token}";  // 获取我可授权的导入公司
        public static final String GET_AUTHIMPORT_STOCK = "api/ICManage/v1/GetAuthImportStockCompany/{sessionKey}/{cID}/{timeStamp}/{token}"; // 获取授权导入库存的公司
        public static final String POST_SETAUTHIMPORT_STOCKCOMPANY = "api/ICManage/v1/SetAuthImportStockCompany/{sessionKey}/{cID}/{timeStamp}/{token}";  // 设置授权导入库存的公司
        public static final String GET_CONCERN_CHANGEALL = "api/IC/v1/ConcernChangeAll/{sessionKey}/{cID}/{nextUser}/{sourceUser}/{timeStamp}/{token}";
        /**
         * The list path points at ConcernList2 and takes {lastModifyTime} after the company.
         */
        public static final String GET_CONCERN_LIST = "api/IC/v1/ConcernList2/{sessionKey}/{cID}/{lastModifyTime}/{timeStamp}/{token}";  //关联列表
        public static final String GET_CONCERN_LISTFORME = "/api/IC/v1/ConcernListForMe/{sessionKey}/{timeStamp}/{token}";
        public static final String GET_INQUIRE_CANCEL = "api/IC/v1/InquireCancel/{sessionKey}/{cID}/{docEntry}/{timeStamp}/{token}";   //询报价取消接口
        public static final String GET_INQUIRE_CLOSED = "api/IC/v1/InquireClosed/{sessionKey}/{cID}/{docEntry}/{timeStamp}/{token}";  // 询报价完成接口
        /**
         * {docEntry} comes before {baseEntry}. The quote-list and quote-create paths take
         * {baseEntry} alone.
         */
        public static final String GET_QUOTE_PRICEDEAL = "api/IC/v1/QuotePriceDeal/{sessionKey}/{cID}/{docEntry}/{baseEntry}/{timeStamp}/{token}"; // 报价成交接口
        /**
         * The remind, list and detail entries sit under DocBase/v1 rather than IC/v1. Remind and
         * detail take {formID} then {docEntry}.
         */
        public static final String POST_CREATE_REMIND = "api/DocBase/v1/CreateRemind/{sessionKey}/{cID}/{formID}/{docEntry}/{timeStamp}/{token}";       //添加提醒接口
        public static final String POST_INQUIRE_LIST = "api/DocBase/v1/List/{sessionKey}/{cID}/{timeStamp}/{token}";                  //单据列表
        public static final String POST_INQUIRE_DETAIL = "api/DocBase/v1/Detail/{sessionKey}/{cID}/{formID}/{docEntry}/{timeStamp}/{token}";  //询报价单 单据详情
        public static final String POST_INQUIRE_CREATE = "api/IC/v1/InquireCreate/{sessionKey}/{cID}/{timeStamp}/{token}";  //创建询价或报价订单
        public static final String POST_LOOKICITEMLIST = "api/IC/v1/LookICItemList/{sessionKey}/{cID}/{timeStamp}/{token}";    //查询商品列表
        public static final String POST_LOOK_ICREPORTLIST = "api/IC/v1/LookICReportList/{sessionKey}/{cID}/{timeStamp}/{token}";    //查询报表列表
        public static final String POST_CALL_ADDRECORD = "api/IC/v1/CallAddRecord/{sessionKey}/{cID}/{timeStamp}/{token}";    //新建通话记录
        public static final String POST_RECORDLIST = "api/IC/v1/RecordList/{sessionKey}/{cID}/{timeStamp}/{token}";            //通话记录
        public static final String POST_LOOK_ICCONTACTLIST = "api/IC/v1/LookICContactList/{sessionKey}/{cID}/{timeStamp}/{token}";    //获取联系人列表
        public static final String POST_LOOK_BUSINESS_CARDLIST = "api/IC/v1/LookBusinessCardList/{sessionKey}/{cID}/{timeStamp}/{token}";            //名片夹列表
        public static final String POST_LOOK_MY_BUSINESSCARD = "api/IC/v1/LookMyBusinessCard/{sessionKey}/{cID}/{timeStamp}/{token}"; //获取本人的名片
        public static final String POST_SAVE_BUSINESS_CARD = "api/IC/v1/SaveBusinessCard/{sessionKey}/{cID}/{timeStamp}/{token}";    //保存名片
        /**
         * Sharing takes {shareType} then {itemID} and points at ShareAdd2.
         */
        public static final String POST_SHARE_ADD = "api/IC/v1/ShareAdd2/{sessionKey}/{cID}/{shareType}/{itemID}/{timeStamp}/{token}";//分享
        public static final String POST_MY_BUSINESS_CARDSHARE = "api/IC/v1/MyBusinessCardShare/{sessionKey}/{cID}/{timeStamp}/{token}"; // 分享本人的名片
        public static final String GET_QUOTE_PRICE_LIST_FORINQUIRE = "api/IC/v1/QuotePriceListForInquire/{sessionKey}/{cID}/{baseEntry}/{timeStamp}/{token}"; // 询价单的报价列表
        public static final String POST_QUOTE_PRICE_LIST_FORMODEL = "api/IC/v1/QuotePriceListForModel/{sessionKey}/{cID}/{baseEntry}/{timeStamp}/{token}"; // 按型号的报价列表
        public static final String POST_QUOTE_CREATE = "api/IC/v1/QuotePriceCreate/{sessionKey}/{cID}/{baseEntry}/{timeStamp}/{token}"; // 创建报价
        /**
         * The currency-rate path has no company slot, unlike the other ICManage entries.
         */
        public static final String POST_BASE_CURRENCY_RATE = "api/ICManage/V1/BaseData/{sessionKey}/{timeStamp}/{token}"; // 获取汇率信息
        public static final String POST_ADD_INQUIRY_DESC = "api/ICManage/V1/AddCommonDesc/{sessionKey}/{cID}/{timeStamp}/{token}"; // 增加询价详情描述
        public static final String POST_EDIT_INQUIRY_DESC = "api/ICManage/V1/ModifyCommonDesc/{sessionKey}/{cID}/{timeStamp}/{token}";  // 修改询价详情描述
        public static final String GET_ALL_INQUIRY_DESC = "api/ICManage/V1/GetCommonDesc/{sessionKey}/{cID}/{timeStamp}/{token}";  // 获得 询价描述信息列表
        /**
         * {lineNum} selects the description to delete.
         */
        public static final String DELETE_INQUIRY_DESC = "api/ICManage/V1/DeleteCommonDesc/{sessionKey}/{cID}/{lineNum}/{timeStamp}/{token}";// 删除询价描述信息
        public static final String GET_IC_SHOPCAR_LIST = "api/ICShoppingCart/V1/GetAll/{sessionKey}/{cID}/{timeStamp}/{token}";  //获取ic购物车列表
        /**
         * There are three cart-delete templates: this one with {itemID}, the next with {code}
         * under the upper-case "API" prefix, and a third with no identifying slot. They are not
         * interchangeable.
         */
        public static final String DELETE_FORM_SHOPCAR = "api/ICShoppingCart/V1/Delete/{sessionKey}/{cID}/{itemID}/{timeStamp}/{token}";  //删除购物车
        public static final String DELETE_DELETE_FORM_SHOPCAR = "API/ICShoppingCart/V1/Delete/{sessionKey}/{cID}/{code}/{timeStamp}/{token}";  //删除购物车
        public static final String POST_DELETE_FORM_SHOPCAR = "api/ICShoppingCart/V1/Delete/{sessionKey}/{cID}/{timeStamp}/{token}";  //删除购物车
        public static final String POST_DELETE_CAR_LIST = "api/ICShoppingCart/V1/BatchDelete/{sessionKey}/{cID}/{timeStamp}/{token}";  //批量删除购物车
        public static final String POST_ADD_SHOPCAR = "api/ICShoppingCart/V1/Add/{sessionKey}/{cID}/{timeStamp}/{token}";  //增加购物车
        /**
         * This entry sits under User/v1 with only the session tail, even though it is grouped with
         * the IC paths.
         */
        public static final String POST_GETUSERINFO = "api/User/v1/GetUserInfo/{sessionKey}/{timeStamp}/{token}"; // 获取用户信息
        public static final String POST_BATCH_IMPORT_ITEMS = "api/ICManage/v1/BatchImportItems/{sessionKey}/{cID}/{timeStamp}/{token}";  //批量导入商品信息
        public static final String POST_SAVERE_MARK = "api/IC/v1/SaveRemark/{sessionKey}/{cID}/{timeStamp}/{token}"; // 保存备注
    }


}
