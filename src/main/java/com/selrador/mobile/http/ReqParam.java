/*
 * Catalogues the server endpoints the app calls, each as a ReqParam holding a route, a method
 * code, the expected response type and whether the session parts go into the address. Most entries
 * are public static final instances built once when the class is first initialized, so every
 * caller shares them. Three static factory methods instead build a fresh instance on each call,
 * and two more hand back an existing field. The four public final fields are all the data an
 * instance carries, nothing changes them after construction, and nothing in this class sends a
 * request itself.
 */
package com.selrador.mobile.http;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个服务器接口: 路径(cmd)、请求方式和返回数据的类型.
 * <p>
 * 地址为 基地址 + cmd + [sessionKey/] 参数1/参数2/... + [/token]; POST 请求的最后一个参数是请求体(JSON).
 * 返回数据按 type 由 Gson 解析, type 为空或 String 时为返回的原文.
 */
public class ReqParam {
    /**
     * These are the codes stored in the method field. They are constant variables (static final
     * int with constant initializers), so the compiler inlines them into callers. Reading
     * ReqParam.GET or ReqParam.POST therefore does not by itself run this class's static
     * initialization, which builds the many endpoint fields below. The constructor does not check
     * the value, so any int can be stored; only 0 and 1 have a meaning here.
     */
    public static final int GET = 0;
    public static final int POST = 1;

    /** 接口路径, 以 "/" 开始和结束 */
    public final String cmd;
    /** GET 或 POST */
    public final int method;
    /** 返回数据的类型 */
    public final Type type;
    /** 地址是否带 sessionKey 与 token(登录前的接口不带) */
    public final boolean session;

    /**
     * Nearly every endpoint uses this shorthand. It delegates to the four-argument constructor
     * with session set to true, so an entry gets the session parts of its address unless it is
     * built with an explicit false. Among the fields below, only activeCompany, demoUser and login
     * pass false.
     */
    public ReqParam(String cmd, int method, Type type) {
        this(cmd, method, type, true);
    }

    /**
     * Stores the arguments exactly as given, with no checks. cmd is neither trimmed nor checked
     * for its slashes, method is not limited to GET or POST, and a null type is accepted, as many
     * entries below use it. Because every field is final, an instance cannot be altered once this
     * returns, which is why a single static instance can be handed to any number of callers.
     */
    public ReqParam(String cmd, int method, Type type, boolean session) {
        this.cmd = cmd;
        this.method = method;
        this.type = type;
        this.session = session;
    }

    /** 删除评论: 参数为评论编号 */
    public static ReqParam getDeleteComment() {
        // Returns the shared getDeleteComment field declared further down rather than building an
        // instance, so every call yields the same object. Java lets a method and a field share a
        // name. The field is assigned during class initialization, which completes before any
        // outside code can run this method, so this method does not return null.
        return getDeleteComment;
    }

    /** 消息列表整个标记已读 */
    public static ReqParam getMarkRead() {
        // Unlike the shared fields, this builds a new ReqParam on each call. ReqParam does not
        // override equals, so the results of two calls are different objects and compare unequal
        // with both == and equals, even though their cmd, method, type and session values match.
        return new ReqParam("/API/IM/V1/MarkRead/", GET, null);
    }

    /** 删除消息组: 参数 groupType, groupCode */
    public static ReqParam getDeleteGroupReqParam() {
        // This is another per-call instance. It shares the /API/IM/V1/ prefix with MarkRead,
        // MarkGroupEx, PostFileMsg, ReadGroup, ImNotRead, MessageImReadAll and MarkIm; these IM
        // routes differ only in their last path segment.
        return new ReqParam("/API/IM/V1/DeleteGroup/", GET, null);
    }

    /** 标记消息组已读: 参数 groupType, groupCode */
    public static ReqParam getMarkGroupExReqParam() {
        // It is built per call like the two factories above. It uses the three-argument
        // constructor, so session is true and the address carries the session parts.
        return new ReqParam("/API/IM/V1/MarkGroupEx/", GET, null);
    }

/**
 * AlterList and alertList are separate routes, "AlterList" and "AlertList" in the path, and both
 * parse into HttpParse.AlterListResult. Choosing one field over the other changes the address that
 * is sent, not the type the reply is parsed into.
 */
public static final ReqParam AlterList = new ReqParam("/API/Alert/V1/AlterList/", GET, com.selrador.mobile.http.HttpParse.AlterListResult.class);
    public static final ReqParam MasterDataCardType = new ReqParam("/API/MasterData/V1/MasterDataCardType/", GET, String.class);
    /**
     * Response classes throughout this file are written with fully qualified names. As a result,
     * the imports cover only TypeToken, Type, ArrayList and List. ProjectData here is a type
     * nested in HttpParse.
     */
    public static final ReqParam MasterDataProjectByKey = new ReqParam("/API/MasterData/V1/MasterDataProjectByKey/", GET, com.selrador.mobile.http.HttpParse.ProjectData.class);
    public static final ReqParam MasterDataShareDeleteMasterUser = new ReqParam("/API/MasterData/V1/MasterDataShareDeleteMasterUser/", POST, null);
    public static final ReqParam OAWeekReport = new ReqParam("/API/OA/V1/OAWeekReport/", GET, null);
    public static final ReqParam Pay_Add_Merchant = new ReqParam("/API/MobilePay/V1/PayAddMerchant/", POST, null);
    /**
     * The empty braces create an anonymous TypeToken subclass, so the generic argument survives
     * erasure. getType() then returns the parameterized type List<ProvinceCityBean>, which lets
     * Gson build a list whose elements are ProvinceCityBean. With a plain List.class, the elements
     * would come back as Gson's generic map objects. Each such expression declares its own
     * anonymous class and is evaluated once, here, during class initialization.
     */
    public static final ReqParam Pay_Area_List = new ReqParam("/API/MobilePay/V1/PayAreaList/", GET, new TypeToken<List<com.selrador.mobile.bean.pay.ProvinceCityBean>>() {}.getType());
    // The list of industries a merchant account can be filed under (PayIndustryListActivity); the
    // route is named after the other MobilePay routes.
    public static final ReqParam Pay_Industry_List = new ReqParam("/API/MobilePay/V1/PayIndustryList/", GET, new TypeToken<List<com.selrador.mobile.bean.pay.IndustryListBean>>() {}.getType());
    /**
     * When the reply is a single JSON object, a plain Class is enough, because Class itself
     * implements Type. MerchantBean is passed directly and needs no TypeToken.
     */
    public static final ReqParam Pay_Get_Merchant = new ReqParam("/API/MobilePay/V1/PayGetMerchant/", GET, com.selrador.mobile.bean.pay.MerchantBean.class);
    public static final ReqParam Pay_Modify_Merchant = new ReqParam("/API/MobilePay/V1/PayModifyMerchant/", POST, null);
    public static final ReqParam Pay_Read_Trans_Detail = new ReqParam("/API/MobilePay/V1/PayReadTransDetail/", GET, com.selrador.mobile.bean.pay.ReadTransDetailBean.class);
    /**
     * Pay_Read_Trans_Info and Pay_Search_Bank are POST entries that still parse a typed reply. An
     * entry's type is therefore independent of its method: a body goes out, and the reply here is
     * parsed into ReadTransInfo.
     */
    public static final ReqParam Pay_Read_Trans_Info = new ReqParam("/API/MobilePay/V1/PayReadTransInfo/", POST, com.selrador.mobile.bean.pay.ReadTransInfo.class);
    public static final ReqParam Pay_Search_Bank = new ReqParam("/API/MobilePay/V1/PaySearchBank/", POST, com.selrador.mobile.bean.pay.SearchBankBean.class);
    // Records a file sent in an IM chat (args: conversation type "4" one-to-one or "5" group, chat id;
    // body: the file), so that it shows among the user's files; the route is named after
    // ywim.config.ConstantConfig.POST_FILE_MSG_RESULT.
    public static final ReqParam PostFileMsg = new ReqParam("/API/IM/V1/PostFileMsg/", POST, null);
    /**
     * ReadGroup has a null type, like the IM factory methods above. Unlike them, it is a shared
     * field and is not built per call.
     */
    public static final ReqParam ReadGroup = new ReqParam("/API/IM/V1/ReadGroup/", GET, null);
    public static final ReqParam ShareOrDelete = new ReqParam("/API/Share/V1/ShareOrDelete/", GET, null);
    /**
     * UserPushSettingGet and userPushSettingPost form a pair under /API/User/V1/. The GET parses
     * into UserPushSettingBean, and the POST has a null type.
     */
    public static final ReqParam UserPushSettingGet = new ReqParam("/API/User/V1/PushSettingGet/", GET, com.selrador.mobile.bean.chat.UserPushSettingBean.class);
    public static final ReqParam WorkConsoleCreateMenu = new ReqParam("/API/WorkConsole/V1/WorkConsoleCreateMenu/", POST, null);
    /**
     * activeCompany is built with session false, so its address leaves out the session parts. It
     * is one of three such entries, together with demoUser and login, and all three sit under
     * /API/UserLogin/V1/.
     */
    public static final ReqParam activeCompany = new ReqParam("/API/UserLogin/V1/ActiveCompany/", POST, null, false);
    public static final ReqParam addCardGroup = new ReqParam("/API/MasterData/V1/AddCardGroup/", POST, null);
    public static final ReqParam addDeptOrRoleUser = new ReqParam("/API/BaseData/V1/AddDeptOrRoleUser/", POST, null);
    public static final ReqParam addDream = new ReqParam("/API/Dream/V1/AddDream/", POST, com.selrador.mobile.bean.mydream.MyDreamBean.class);
    public static final ReqParam addFieldDropItem = new ReqParam("/API/Field/V1/AddFieldDropItem/", POST, null);
    public static final ReqParam addTaskPlan = new ReqParam("/API/Target/V1/AddTaskPlan/", POST, null);
    public static final ReqParam add_user = new ReqParam("/API/BaseData/V1/AddUser/", POST, null);
    public static final ReqParam alertList = new ReqParam("/API/Alert/V1/AlertList/", GET, com.selrador.mobile.http.HttpParse.AlterListResult.class);
    public static final ReqParam alertMarkRead = new ReqParam("/API/Alert/V1/AlertMarkRead/", GET, null);
    public static final ReqParam asterDataForceLinkUser = new ReqParam("/API/MasterData/V1/AsterDataForceLinkUser/", GET, new TypeToken<List<com.selrador.mobile.bean.others.ForceLinkUserBean>>() {}.getType());
    public static final ReqParam asterDataForceLinkUserItem = new ReqParam("/API/MasterData/V1/AsterDataForceLinkUserItem/", GET, new TypeToken<List<com.selrador.mobile.bean.others.ForceLinkUserItemBean>>() {}.getType());
    public static final ReqParam baseDataCreateDept = new ReqParam("/API/BaseData/V1/BaseDataCreateDept/", POST, null);
    public static final ReqParam baseDataCreateRole = new ReqParam("/API/BaseData/V1/BaseDataCreateRole/", POST, null);
    public static final ReqParam baseDataDeleteDept = new ReqParam("/API/BaseData/V1/BaseDataDeleteDept/", POST, null);
    public static final ReqParam baseDataDeleteRole = new ReqParam("/API/BaseData/V1/BaseDataDeleteRole/", POST, null);
    public static final ReqParam baseDataDeleteUser = new ReqParam("/API/BaseData/V1/BaseDataDeleteUser/", GET, null);
    public static final ReqParam baseDataModifyDeptName = new ReqParam("/API/BaseData/V1/BaseDataModifyDeptName/", POST, null);
    public static final ReqParam baseDataModifyRoleName = new ReqParam("/API/BaseData/V1/BaseDataModifyRoleName/", POST, null);
    public static final ReqParam businessDelete = new ReqParam("/API/Document/V1/BusinessDelete/", GET, String.class);
    /**
     * businessGet, contactGet, docData, draftOrderData and masterDropItem all parse into
     * List<DropItemValue>. Each one builds its own TypeToken, which gives separate anonymous
     * classes but the same parameterized type.
     */
    public static final ReqParam businessGet = new ReqParam("/API/Document/V1/BusinessGet/", GET, new TypeToken<List<com.selrador.mobile.oadesign.bean.DropItemValue>>() {}.getType());
    public static final ReqParam category = new ReqParam("/API/PicLibrary/V1/Category/", GET, com.selrador.mobile.bean.others.Category.class);
    public static final ReqParam change_email_pwd = new ReqParam("/API/Mail/V1/ChangeEmailPwd/", POST, null);
    public static final ReqParam change_pwd = new ReqParam("/API/User/V1/ChangePwd/", POST, null);
    public static final ReqParam cntactGroup = new ReqParam("/API/ContactGroup/V1/CntactGroup/", GET, new TypeToken<List<com.selrador.mobile.bean.users.RecentlyGroupBean>>() {}.getType());
    public static final ReqParam contactAdd = new ReqParam("/API/Document/V1/ContactAdd/", POST, String.class);
    public static final ReqParam contactDelete = new ReqParam("/API/Document/V1/ContactDelete/", GET, String.class);
    public static final ReqParam contactGet = new ReqParam("/API/Document/V1/ContactGet/", GET, new TypeToken<List<com.selrador.mobile.oadesign.bean.DropItemValue>>() {}.getType());
    public static final ReqParam contactUpdate = new ReqParam("/API/Document/V1/ContactUpdate/", POST, String.class);
    public static final ReqParam createCntactGroup = new ReqParam("/API/ContactGroup/V1/CreateCntactGroup/", POST, null);
    public static final ReqParam createDept = new ReqParam("/API/BaseData/V1/CreateDept/", POST, null);
    public static final ReqParam createRole = new ReqParam("/API/BaseData/V1/CreateRole/", POST, null);
    public static final ReqParam create_expense = new ReqParam("/API/MasterData/V1/CreateExpense/", POST, String.class);
    public static final ReqParam currentLocation = new ReqParam("/API/User/V1/CurrentLocation/", POST, null);
    public static final ReqParam customTable = new ReqParam("/API/Field/V1/CustomTable/", GET, new TypeToken<List<com.selrador.mobile.bean.settingfield.FieldBean>>() {}.getType());
    public static final ReqParam customerAdd = new ReqParam("/API/Document/V1/CustomerAdd/", POST, String.class);
    public static final ReqParam customerUpdate = new ReqParam("/API/Document/V1/CustomerUpdate/", POST, String.class);
    public static final ReqParam deleteAlert = new ReqParam("/API/Alert/V1/DeleteAlert/", GET, null);
    public static final ReqParam deleteCardGroup = new ReqParam("/API/MasterData/V1/DeleteCardGroup/", GET, null);
    public static final ReqParam deleteCntactGroup = new ReqParam("/API/ContactGroup/V1/DeleteCntactGroup/", GET, null);
    public static final ReqParam deleteDream = new ReqParam("/API/Dream/V1/DeleteDream/", GET, null);
    public static final ReqParam deleteExpense = new ReqParam("/API/MasterData/V1/DeleteExpense/", GET, null);
    public static final ReqParam deleteFieldDropItem = new ReqParam("/API/Field/V1/DeleteFieldDropItem/", GET, null);
    public static final ReqParam deleteMessageDetail = new ReqParam("/API/Message/V1/DeleteMessageDetail/", POST, new TypeToken<List<com.selrador.mobile.bean.others.OAMasterEntity>>() {}.getType());
    public static final ReqParam deleteNode = new ReqParam("/API/Target/V1/DeleteNode/", GET, null);
    public static final ReqParam deleteScore = new ReqParam("/API/Score/V1/DeleteScore/", GET, null);
    public static final ReqParam deleteSolution = new ReqParam("/API/Target/V1/DeleteSolution/", GET, null);
    public static final ReqParam deleteTaskPlan = new ReqParam("/API/Target/V1/DeleteTaskPlan/", GET, null);
    public static final ReqParam deleteUser = new ReqParam("/API/BaseData/V1/DeleteUser/", GET, null);
    /**
     * demoUser has the same LoginData type and the same false session flag as login, so both
     * replies are parsed the same way, and neither address carries session parts.
     */
    public static final ReqParam demoUser = new ReqParam("/API/UserLogin/V1/DemoUser/", POST, com.selrador.mobile.http.HttpParse.LoginData.class, false);
    public static final ReqParam detailPick = new ReqParam("/API/PicLibrary/V1/DetailPick/", GET, com.selrador.mobile.http.HttpParse.DetailPickResult.class);
    public static final ReqParam discussionBuilder = new ReqParam("/API/Discussion/V1/Builder/", POST, String.class);
    /**
     * The field name is not the route. discussionGroupTotals is sent to /API/Discussion/V1/Total/,
     * and discussionBuilder to /API/Discussion/V1/Builder/. Only the cmd string decides the
     * address.
     */
    public static final ReqParam discussionGroupTotals = new ReqParam("/API/Discussion/V1/Total/", GET, new TypeToken<List<com.selrador.mobile.bean.others.DiscussionGroupTotal>>() {}.getType());
    public static final ReqParam discussionModifyGroupName = new ReqParam("/API/Discussion/V1/DiscussionModifyGroupName/", POST, null);
    public static final ReqParam discussionUserExit = new ReqParam("/API/Discussion/V1/DiscussionUserExit/", GET, null);
    /**
     * discussionUserExit and discussionUserExit2 are separate routes with identical settings: GET,
     * a null type and session on.
     */
    public static final ReqParam discussionUserExit2 = new ReqParam("/API/Discussion/V1/DiscussionUserExit2/", GET, null);
    public static final ReqParam discussion_add_users = new ReqParam("/API/Discussion/V1/DiscussionAddUsers/", POST, String.class);
    /**
     * discussion_delete_user is a POST whose reply parses into bean.others.Result.
     * master_data_create_prject and oa_mark_read parse into the same class.
     */
    public static final ReqParam discussion_delete_user = new ReqParam("/API/Discussion/V1/DiscussionDeleteUser/", POST, com.selrador.mobile.bean.others.Result.class);
    public static final ReqParam disscussGroupData = new ReqParam("/API/Discussion/V1/DisscussGroupData/", GET, new TypeToken<List<com.selrador.mobile.bean.DiscussionBuilder>>() {}.getType());
    public static final ReqParam disscussPushMsgSet = new ReqParam("/API/Discussion/V1/DisscussPushMsgSet/", GET, null);
    public static final ReqParam doAlertQuery = new ReqParam("/API/Query/V1/DoAlertQuery/", GET, String.class);
    public static final ReqParam doQuery = new ReqParam("/API/Query/V1/DoQuery/", POST, String.class);
    public static final ReqParam docAdd = new ReqParam("/API/Document/V1/DocAdd/", POST, String.class);
    public static final ReqParam docCancel = new ReqParam("/API/Document/V1/DocCancel/", GET, String.class);
    public static final ReqParam docClose = new ReqParam("/API/Document/V1/DocClose/", GET, String.class);
    public static final ReqParam docData = new ReqParam("/API/Document/V1/DocData/", GET, new TypeToken<List<com.selrador.mobile.oadesign.bean.DropItemValue>>() {}.getType());
    public static final ReqParam docDelete = new ReqParam("/API/Document/V1/DocDelete/", GET, String.class);
    public static final ReqParam docIsApproved = new ReqParam("/API/Document/V1/DocIsApproved/", GET, String.class);
    public static final ReqParam docUpdate = new ReqParam("/API/Document/V1/DocUpdate/", POST, String.class);
    public static final ReqParam draftOrderData = new ReqParam("/API/Document/V1/DraftOrderData/", GET, new TypeToken<List<com.selrador.mobile.oadesign.bean.DropItemValue>>() {}.getType());
    public static final ReqParam dreamlast = new ReqParam("/API/Dream/V1/Dreamlast/", GET, com.selrador.mobile.bean.mydream.MyDreamBean.class);
    public static final ReqParam existField = new ReqParam("/API/Field/V1/ExistField/", POST, new TypeToken<List<com.selrador.mobile.bean.settingfield.UserExistFieldItem>>() {}.getType());
    public static final ReqParam fieldMultiLine = new ReqParam("/API/Field/V1/FieldMultiLine/", GET, null);
    public static final ReqParam fieldNotNull = new ReqParam("/API/Field/V1/FieldNotNull/", GET, null);
    public static final ReqParam fieldsAdd = new ReqParam("/API/Field/V1/FieldsAdd/", POST, null);
    public static final ReqParam fieldsItemDelete = new ReqParam("/API/Field/V1/FieldsItemDelete/", GET, null);
    public static final ReqParam formatSearch = new ReqParam("/API/Form/V1/FormatSearch/", GET, new TypeToken<List<com.selrador.mobile.oadesign.bean.FormQueryEntity>>() {}.getType());
    public static final ReqParam getApproveTemplet = new ReqParam("/API/OA/V1/GetApproveTemplet/", POST, new TypeToken<List<com.selrador.mobile.bean.approve.ApproveTemplate>>() {}.getType());
    public static final ReqParam getControl = new ReqParam("/API/Form/V1/GetControl/", GET, com.selrador.mobile.oadesign.bean.ControlDetail.class);
    public static final ReqParam getDeleteComment = new ReqParam("/API/OA/V1/GetDeleteComment/", GET, null);
    public static final ReqParam getDream = new ReqParam("/API/Dream/V1/GetDream/", GET, new TypeToken<List<com.selrador.mobile.bean.mydream.MyDreamBean>>() {}.getType());
    public static final ReqParam getProjectImage = new ReqParam("/API/Image/V1/GetProjectImage/", GET, null);
    public static final ReqParam getSingleScoreProject = new ReqParam("/API/Score/V1/GetSingleScoreProject/", GET, com.selrador.mobile.bean.scoremanager.SingleScoreProjectBean.class);
    public static final ReqParam handPick = new ReqParam("/API/PicLibrary/V1/HandPick/", GET, com.selrador.mobile.http.HttpParse.HandPickResult.class);
    /**
     * imNotRead and messageImReadAll go to different IM routes but both parse into
     * HttpParse.ChatImNOReadResult.
     */
    public static final ReqParam imNotRead = new ReqParam("/API/IM/V1/ImNotRead/", GET, com.selrador.mobile.http.HttpParse.ChatImNOReadResult.class);
    public static final ReqParam importAddressBook = new ReqParam("/API/MasterData/V1/ImportAddressBook/", POST, String.class);
    public static final ReqParam knowledgebaseList = new ReqParam("/API/Knowledge/V1/KnowledgebaseList/", GET, com.selrador.mobile.bean.knowledge.KnowLedgeResult.class);
    /**
     * knowledgebaseLogUsers declares ArrayList rather than List in its TypeToken, and report_param
     * and tabeUseFields do the same. Gson fills both declarations with an ArrayList, but the
     * static type a caller receives here is ArrayList.
     */
    public static final ReqParam knowledgebaseLogUsers = new ReqParam("/API/Knowledge/V1/KnowledgebaseLogUsers/", GET, new TypeToken<ArrayList<com.selrador.mobile.bean.knowledge.KnowLogUser>>() {}.getType());
    public static final ReqParam login = new ReqParam("/API/UserLogin/V1/Login/", POST, com.selrador.mobile.http.HttpParse.LoginData.class, false);
    public static final ReqParam lookList = new ReqParam("/API/OA/V1/LookList/", POST, null);
    public static final ReqParam mailCategory = new ReqParam("/API/Mail/V1/MailCategory/", GET, new TypeToken<List<com.selrador.mobile.bean.others.CategoriesItems>>() {}.getType());
    public static final ReqParam mailDeleteMail = new ReqParam("/API/Mail/V1/MailDeleteMail/", GET, null);
    public static final ReqParam mailMailBody = new ReqParam("/API/Mail/V1/MailMailBody/", GET, String.class);
    public static final ReqParam mailMarkRead = new ReqParam("/API/Mail/V1/MailMarkRead/", GET, null);
    /**
     * mailRead is a POST whose reply parses into a list of T_Mail from the db.table package. The
     * mail rows therefore come back already in that table class.
     */
    public static final ReqParam mailRead = new ReqParam("/API/Mail/V1/MailRead/", POST, new TypeToken<List<com.selrador.mobile.db.table.T_Mail>>() {}.getType());
    public static final ReqParam mailSendMail = new ReqParam("/API/Mail/V1/MailSendMail/", POST, null);
    public static final ReqParam mailTrashBox = new ReqParam("/API/Mail/V1/MailTrashBox/", GET, null);
    public static final ReqParam mail_contact = new ReqParam("/API/Mail/V1/MailContact/", GET, null);
    public static final ReqParam makeDetailMessageReadStatus = new ReqParam("/API/Message/V1/MakeDetailMessageReadStatus/", POST, null);
    public static final ReqParam markAlertStatus = new ReqParam("/API/Alert/V1/MarkAlertStatus/", GET, null);
    public static final ReqParam markFinishStatus = new ReqParam("/API/OA/V1/MarkFinishStatus/", GET, null);
    public static final ReqParam mark_im = new ReqParam("/API/IM/V1/MarkIm/", GET, null);
    public static final ReqParam masterDataAddForceLinkUser = new ReqParam("/API/MasterData/V1/MasterDataAddForceLinkUser/", POST, null);
    public static final ReqParam masterDataContactsSearch = new ReqParam("/API/MasterData/V1/MasterDataContactsSearch/", POST, com.selrador.mobile.bean.others.MasterDataContacts.class);
    public static final ReqParam masterDataDeleteForceLinkUser = new ReqParam("/API/MasterData/V1/MasterDataDeleteForceLinkUser/", GET, null);
    public static final ReqParam masterDropItem = new ReqParam("/API/Field/V1/MasterDropItem/", POST, new TypeToken<List<com.selrador.mobile.oadesign.bean.DropItemValue>>() {}.getType());
    public static final ReqParam master_data_Partners = new ReqParam("/API/MasterData/V1/MasterDataPartners/", POST, com.selrador.mobile.bean.others.MasterDataPartners.class);
    public static final ReqParam master_data_cardgroup_data = new ReqParam("/API/MasterData/V1/MasterDataCardgroupData/", GET, new TypeToken<List<com.selrador.mobile.bean.others.ExpenseDataItems>>() {}.getType());
    public static final ReqParam master_data_contacts = new ReqParam("/API/MasterData/V1/MasterDataContacts/", GET, null);
    public static final ReqParam master_data_contacts_2 = new ReqParam("/API/MasterData/V1/MasterDataContacts2/", GET, com.selrador.mobile.bean.others.MasterDataContacts.class);
    public static final ReqParam master_data_create_prject = new ReqParam("/API/MasterData/V1/MasterDataCreatePrject/", POST, com.selrador.mobile.bean.others.Result.class);
    public static final ReqParam master_data_expense_data = new ReqParam("/API/MasterData/V1/MasterDataExpenseData/", GET, new TypeToken<List<com.selrador.mobile.bean.others.ExpenseDataItems>>() {}.getType());
    public static final ReqParam master_data_project_data = new ReqParam("/API/MasterData/V1/MasterDataProjectData/", GET, new TypeToken<List<com.selrador.mobile.bean.others.ProjectDataItems>>() {}.getType());
    public static final ReqParam messageDetail = new ReqParam("/API/Message/V1/MessageDetail/", GET, null);
    public static final ReqParam messageImReadAll = new ReqParam("/API/IM/V1/MessageImReadAll/", GET, com.selrador.mobile.http.HttpParse.ChatImNOReadResult.class);
    public static final ReqParam mobile_user_update = new ReqParam("/API/User/V1/MobileUserUpdate/", POST, null);
    public static final ReqParam mobile_user_user_moduleex = new ReqParam("/API/User/V1/UserModuleEx/", GET, new TypeToken<List<com.selrador.mobile.bean.others.UserModuleDataItems>>() {}.getType());
    public static final ReqParam modifyCardGroup = new ReqParam("/API/MasterData/V1/ModifyCardGroup/", POST, null);
    public static final ReqParam modifyExpenseName = new ReqParam("/API/MasterData/V1/ModifyExpenseName/", POST, null);
    public static final ReqParam modifyFieldCaption = new ReqParam("/API/Field/V1/ModifyFieldCaption/", POST, null);
    public static final ReqParam modifyFieldDropDownValue = new ReqParam("/API/Field/V1/ModifyFieldDropDownValue/", POST, null);
    public static final ReqParam modifyTaskPlan = new ReqParam("/API/Target/V1/ModifyTaskPlan/", POST, null);
    public static final ReqParam modify_subject = new ReqParam("/API/Discussion/V1/ModifySubject/", POST, null);
    public static final ReqParam moidfyScheduleRemindTime = new ReqParam("/API/Schedule/V1/MoidfyScheduleRemindTime/", POST, null);
    public static final ReqParam moidfyScheduleTime = new ReqParam("/API/Schedule/V1/MoidfyScheduleTime/", GET, null);
    public static final ReqParam moidfySixEventRemindTime = new ReqParam("/API/Schedule/V1/MoidfySixEventRemindTime/", GET, null);
    public static final ReqParam moidfySixEventTime = new ReqParam("/API/Schedule/V1/MoidfySixEventTime/", GET, null);
    public static final ReqParam myScore = new ReqParam("/API/Score/V1/MyScore/", GET, null);
    public static final ReqParam my_underling = new ReqParam("/API/My/V1/MyUnderling/", GET, new TypeToken<List<com.selrador.mobile.bean.others.MyUnderlingItems>>() {}.getType());
    public static final ReqParam my_work_sum = new ReqParam("/API/My/V1/MyWorkSum/", GET, new TypeToken<List<com.selrador.mobile.bean.worksum.MyWorkSumItem>>() {}.getType());
    public static final ReqParam newBacklog = new ReqParam("/API/Remind/V1/NewBacklog/", POST, null);
    /**
     * nodeInfo and solutionInfo both parse into the nested TargetSolutionDetail.SolutionNodes.
     * splitItem parses into the enclosing TargetSolutionDetail.
     */
    public static final ReqParam nodeInfo = new ReqParam("/API/Target/V1/NodeInfo/", GET, com.selrador.mobile.bean.target.TargetSolutionDetail.SolutionNodes.class);
    public static final ReqParam oaApproveOrder = new ReqParam("/API/OA/V1/OaApproveOrder/", POST, String.class);
    public static final ReqParam oaApproveSave = new ReqParam("/API/OA/V1/OaApproveSave/", POST, String.class);
    public static final ReqParam oaCheckOutApprove = new ReqParam("/API/OA/V1/OaCheckOutApprove/", POST, String.class);
    public static final ReqParam oaComment = new ReqParam("/API/OA/V1/OaComment/", POST, String.class);
    public static final ReqParam oaCommentCheck = new ReqParam("/API/OA/V1/OaCommentCheck/", GET, com.selrador.mobile.http.HttpParse.OACommentCheckResult.class);
    public static final ReqParam oaConcern = new ReqParam("/API/OA/V1/OaConcern/", POST, String.class);
    public static final ReqParam oaCreate = new ReqParam("/API/OA/V1/OaCreate/", POST, String.class);
    public static final ReqParam oaDeleteOrder = new ReqParam("/API/OA/V1/OaDeleteOrder/", GET, null);
    public static final ReqParam oaGetAPI = new ReqParam("/API/OA/V1/OaGetAPI/", POST, com.selrador.mobile.bean.others.OAMasterData.class);
    public static final ReqParam oaGetByKey = new ReqParam("/API/OA/V1/OaGetByKey/", GET, com.selrador.mobile.http.HttpParse.CommentDatas.class);
    public static final ReqParam oaGetReportByReply = new ReqParam("/API/OA/V1/OaGetReportByReply/", GET, null);
    public static final ReqParam oaModifyData = new ReqParam("/API/OA/V1/OaModifyData/", POST, com.selrador.mobile.bean.others.OAMasterData.class);
    public static final ReqParam oaReplyData = new ReqParam("/API/OA/V1/OaReplyData/", GET, com.selrador.mobile.http.HttpParse.ReplyCommentPraise.class);
    public static final ReqParam oaReportByOrder = new ReqParam("/API/OA/V1/OaReportByOrder/", GET, null);
    public static final ReqParam oaStatus = new ReqParam("/API/OA/V1/OaStatus/", POST, String.class);
    public static final ReqParam oaUserFile = new ReqParam("/API/OA/V1/OaUserFile/", GET, new TypeToken<List<com.selrador.mobile.bean.others.FileSelectBean>>() {}.getType());
    // The visit year report of a customer (arg: CardCode, "" for all), per year and colleague, as
    // WorkFragment's year report page (ReportformListView) shows it; named after oaUserWeekReport.
    public static final ReqParam oaUserYearReport = new ReqParam("/API/OA/V1/OaUserYearReport/", GET, com.selrador.mobile.http.HttpParse.VisitYearReportResult.class);
    public static final ReqParam oaUserWeekReport = new ReqParam("/API/OA/V1/OaUserWeekReport/", GET, new TypeToken<List<com.selrador.mobile.bean.others.DayCountItem>>() {}.getType());
    public static final ReqParam oa_mark_read = new ReqParam("/API/OA/V1/OaMarkRead/", GET, com.selrador.mobile.bean.others.Result.class);
    public static final ReqParam objectConcern = new ReqParam("/API/OA/V1/ObjectConcern/", GET, String.class);
    public static final ReqParam oprUnitList = new ReqParam("/API/Target/V1/OprUnitList/", GET, new TypeToken<List<com.selrador.mobile.bean.target.TargetUnit>>() {}.getType());
    public static final ReqParam orderDataCheck = new ReqParam("/API/Document/V1/OrderDataCheck/", POST, new TypeToken<List<com.selrador.mobile.oadesign.bean.OrderCheckMsg>>() {}.getType());
    /**
     * TypeToken<List<Integer>> makes Gson produce Integer elements. With an untyped List, a JSON
     * number such as 7 would arrive as the Double 7.0.
     */
    public static final ReqParam orderUser = new ReqParam("/API/Document/V1/OrderUser/", GET, new TypeToken<List<Integer>>() {}.getType());
    public static final ReqParam partner_cntct = new ReqParam("/API/MasterData/V1/PartnerCntct/", GET, null);
    public static final ReqParam planTaskList = new ReqParam("/API/Target/V1/PlanTaskList/", POST, com.selrador.mobile.bean.target.TargetProgressResult.class);
    public static final ReqParam praise = new ReqParam("/API/OA/V1/Praise/", GET, String.class);
    public static final ReqParam readBacklog = new ReqParam("/API/Remind/V1/ReadBacklog/", GET, null);
    public static final ReqParam receipt = new ReqParam("/API/OA/V1/Receipt/", GET, null);
    public static final ReqParam remindDelete = new ReqParam("/API/Remind/V1/RemindDelete/", GET, null);
    public static final ReqParam remindGetByKey = new ReqParam("/API/Remind/V1/RemindGetByKey/", GET, com.selrador.mobile.bean.others.NewBacklogOrRemind.class);
    public static final ReqParam remindReadByOrder = new ReqParam("/API/Remind/V1/RemindReadByOrder/", GET, new TypeToken<List<com.selrador.mobile.bean.others.NewBacklogOrRemind>>() {}.getType());
    public static final ReqParam remindUpdate = new ReqParam("/API/Remind/V1/RemindUpdate/", POST, String.class);
    public static final ReqParam rename = new ReqParam("/API/WorkConsole/V1/Rename/", POST, null);
    public static final ReqParam report_data = new ReqParam("/API/Report/V1/ReportData/", POST, com.selrador.mobile.bean.others.ReportHtmlResult.class);
    public static final ReqParam report_execute_query = new ReqParam("/API/Report/V1/ReportExecuteQuery/", POST, null);
    public static final ReqParam report_param = new ReqParam("/API/Report/V1/ReportParam/", GET, new TypeToken<ArrayList<com.selrador.mobile.bean.others.QueryResultItems>>() {}.getType());
    public static final ReqParam report_user_report = new ReqParam("/API/Report/V1/ReportUserReport/", GET, null);
    public static final ReqParam saveDraftApprove = new ReqParam("/API/OA/V1/SaveDraftApprove/", POST, String.class);
    public static final ReqParam scoreAdd = new ReqParam("/API/Score/V1/ScoreAdd/", POST, null);
    public static final ReqParam scoreAddList = new ReqParam("/API/Score/V1/ScoreAddList/", POST, com.selrador.mobile.bean.scoremanager.ScoreAddListBean.class);
    public static final ReqParam scoreDetail = new ReqParam("/API/Score/V1/ScoreDetail/", POST, com.selrador.mobile.bean.scoremanager.ScoreDetailBean.class);
    public static final ReqParam scoreListDetail = new ReqParam("/API/Score/V1/ScoreListDetail/", GET, com.selrador.mobile.bean.scoremanager.ScoreListDetailBean.class);
    public static final ReqParam scoreProject = new ReqParam("/API/Score/V1/ScoreProject/", POST, com.selrador.mobile.bean.scoremanager.ScoreProjectBean.class);
    public static final ReqParam scoreRank = new ReqParam("/API/Score/V1/ScoreRank/", POST, com.selrador.mobile.bean.scoremanager.ScoreRankBean.class);
    public static final ReqParam scoreStyle = new ReqParam("/API/Score/V1/ScoreStyle/", GET, null);
    public static final ReqParam searchCategory = new ReqParam("/API/PicLibrary/V1/SearchCategory/", GET, com.selrador.mobile.http.HttpParse.SearchCategoryResult.class);
    public static final ReqParam setRemindTime = new ReqParam("/API/Remind/V1/SetRemindTime/", GET, null);
    public static final ReqParam setUserDeptRole = new ReqParam("/API/BaseData/V1/SetUserDeptRole/", POST, null);
    /**
     * setUserIcon is a POST with a null type. The static method of the same name below returns
     * this same object.
     */
    public static final ReqParam setUserIcon = new ReqParam("/API/User/V1/SetUserIcon/", POST, null);

    /** 设置用户头像地址(同 setUserIcon) */
    public static ReqParam setUserIcon() {
        // This returns the shared field declared just above. ReqParam.setUserIcon() and
        // ReqParam.setUserIcon are therefore the same instance on every call.
        return setUserIcon;
    }
    public static final ReqParam share_user = new ReqParam("/API/Share/V1/ShareUser/", GET, com.selrador.mobile.bean.others.ShareUser.class);
    public static final ReqParam sixEventStatus = new ReqParam("/API/Schedule/V1/SixEventStatus/", POST, null);
    public static final ReqParam solutionInfo = new ReqParam("/API/Target/V1/SolutionInfo/", GET, com.selrador.mobile.bean.target.TargetSolutionDetail.SolutionNodes.class);
    public static final ReqParam splitItem = new ReqParam("/API/Target/V1/SplitItem/", GET, com.selrador.mobile.bean.target.TargetSolutionDetail.class);
    public static final ReqParam submitNode = new ReqParam("/API/Target/V1/SubmitNode/", POST, null);
    public static final ReqParam submitSolution = new ReqParam("/API/Target/V1/SubmitSolution/", POST, null);
    /**
     * The DataSync entries are FormLayout, All, Dept, Role, RoleDeptUser and User. All are GETs,
     * each with its own result class. sync_data_all and sync_data_role_dept_user use classes from
     * the synchronize package instead of bean.others.
     */
    public static final ReqParam sync_data_FormLayout = new ReqParam("/API/DataSync/V1/FormLayout/", GET, com.selrador.mobile.bean.others.SynchronizationDataAsyncTaskResult.class);
    public static final ReqParam sync_data_all = new ReqParam("/API/DataSync/V1/All/", GET, com.selrador.mobile.synchronize.AllData.class);
    public static final ReqParam sync_data_dept = new ReqParam("/API/DataSync/V1/Dept/", GET, com.selrador.mobile.bean.others.DeptData.class);
    public static final ReqParam sync_data_role = new ReqParam("/API/DataSync/V1/Role/", GET, com.selrador.mobile.bean.others.RoleData.class);
    public static final ReqParam sync_data_role_dept_user = new ReqParam("/API/DataSync/V1/RoleDeptUser/", GET, com.selrador.mobile.synchronize.RoleDeptUserData.class);
    public static final ReqParam sync_data_user = new ReqParam("/API/DataSync/V1/User/", GET, com.selrador.mobile.bean.others.AllUsersResult.class);
    public static final ReqParam sys_UISetting = new ReqParam("/API/Sys/V1/UISetting/", GET, com.selrador.mobile.bean.uisetting.UISettingEntity.class);
    public static final ReqParam sys_cfg = new ReqParam("/API/Sys/V1/CfgImage/", GET, null);
    public static final ReqParam sys_image = new ReqParam("/API/Sys/V1/Image/", GET, com.selrador.mobile.bean.others.SysImage.class);
    public static final ReqParam tabeUseFields = new ReqParam("/API/Field/V1/TabeUseFields/", GET, new TypeToken<ArrayList<com.selrador.mobile.bean.settingfield.UserExistFieldItem>>() {}.getType());
    public static final ReqParam tabeUseFields2 = new ReqParam("/API/Field/V1/TabeUseFields2/", GET, com.selrador.mobile.bean.settingfield.TabeUseField.class);
    public static final ReqParam targetChartData = new ReqParam("/API/Target/V1/TargetChartData/", POST, com.selrador.mobile.bean.target.TargetResult.class);
    public static final ReqParam targetSettingList = new ReqParam("/API/Target/V1/TargetSettingList/", POST, null);
    public static final ReqParam targetSolutionList = new ReqParam("/API/Target/V1/TargetSolutionList/", GET, null);
    public static final ReqParam taskDetailInfo = new ReqParam("/API/Target/V1/TaskDetailInfo/", GET, com.selrador.mobile.bean.target.TargetProgressBean.class);
    public static final ReqParam taskNextFinishDate = new ReqParam("/API/Target/V1/TaskNextFinishDate/", POST, String.class);
    public static final ReqParam taskRankedReport = new ReqParam("/API/Target/V1/TaskRankedReport/", POST, com.selrador.mobile.bean.target.TargetRanking.class);
    public static final ReqParam taskReportWork = new ReqParam("/API/Target/V1/TaskReportWork/", POST, null);
    public static final ReqParam updateBPuser = new ReqParam("/API/BaseData/V1/UpdateBPuser/", GET, null);
    public static final ReqParam updateImageUser = new ReqParam("/API/User/V1/UpdateImageUser/", GET, com.selrador.mobile.bean.others.UpdateImageUser.class);
    public static final ReqParam updateScoreList = new ReqParam("/API/Score/V1/UpdateScoreList/", POST, null);
    public static final ReqParam userGpsDateGroup = new ReqParam("/API/User/V1/UserGpsDateGroup/", GET, com.selrador.mobile.http.HttpParse.TrackDate.class);
    /**
     * userLocus parses into a list of T_OGPS, a class from the db.table package, in the same way
     * mailRead uses T_Mail.
     */
    public static final ReqParam userLocus = new ReqParam("/API/User/V1/UserLocus/", GET, new TypeToken<List<com.selrador.mobile.db.table.T_OGPS>>() {}.getType());
    public static final ReqParam userPushSettingPost = new ReqParam("/API/User/V1/PushSettingPost/", POST, null);
    public static final ReqParam user_image_cfg = new ReqParam("/API/User/V1/UserImage/", GET, null);
    public static final ReqParam weekReportLink = new ReqParam("/API/OA/V1/WeekReportLink/", GET, com.selrador.mobile.bean.others.OAMasterData.class);
    public static final ReqParam wifiSignin = new ReqParam("/API/WifiSign/V1/WifiSignin/", POST, null);
    public static final ReqParam wifiSigninReport = new ReqParam("/API/WifiSign/V1/WifiSigninReport/", GET, new TypeToken<List<com.selrador.mobile.bean.sign.SiginItem>>() {}.getType());
    public static final ReqParam wifiUserBind = new ReqParam("/API/WifiSign/V1/WifiUserBind/", GET, com.selrador.mobile.bean.sign.WifiSigninResult.class);
    /**
     * workConsole and work_console_all go to different routes but both parse into BenchData.
     */
    public static final ReqParam workConsole = new ReqParam("/API/WorkConsole/V1/WorkConsole/", GET, com.selrador.mobile.bean.others.BenchData.class);
    public static final ReqParam work_console_all = new ReqParam("/API/WorkConsole/V1/WorkConsoleAll/", GET, com.selrador.mobile.bean.others.BenchData.class);
    /**
     * The type is Integer, so a numeric reply such as 3 becomes the Integer 3 rather than text. A
     * reply that is not a number cannot be read by Gson as an Integer.
     */
    public static final ReqParam work_console_set_item = new ReqParam("/API/WorkConsole/V1/WorkConsoleSetItem/", GET, Integer.class);
    /**
     * Like every field here, this is created during class initialization. Each new entry therefore
     * adds one object at the first real use of ReqParam, and a TypeToken entry also adds one more
     * anonymous class.
     */
    public static final ReqParam yearCalendarSchedule = new ReqParam("/API/Schedule/V1/YearCalendarSchedule/", GET, new TypeToken<List<com.selrador.mobile.http.HttpParse.MonthAgendaItem>>() {}.getType());
}
