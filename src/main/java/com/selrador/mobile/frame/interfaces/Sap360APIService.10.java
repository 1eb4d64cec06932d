package com.selrador.mobile.frame.interfaces;
import com.selrador.mobile.module.internet.account.AccountInfoPostLayout;
import com.selrador.mobile.module.internet.account.AccountInfoUpdate;
import com.selrador.mobile.module.internet.account.AccountInfoUpdateIcon;
import com.selrador.mobile.module.internet.account.AccountRegisterAddUser;
import com.selrador.mobile.module.internet.account.UserUnRegistedAccount;
import com.selrador.mobile.module.internet.approve.TemplateList;
import com.selrador.mobile.module.internet.attention.AttentionSet;
import com.selrador.mobile.module.internet.company.CompanyColleagueLinkAdd;
import com.selrador.mobile.module.internet.company.CompanySupperUserModify;
import com.selrador.mobile.module.internet.company.CompanyUseCoupon;
import com.selrador.mobile.module.internet.crm.partner.CRMYearSummaryReport;
import com.selrador.mobile.module.internet.icquery.InquiryShare;
import com.selrador.mobile.module.internet.icquery.SetAuthImportStockCompany;
import com.selrador.mobile.module.internet.im.IMFriendAdd;
import com.selrador.mobile.module.internet.im.IMFriendBlackMod;
import com.selrador.mobile.module.internet.im.IMFriendMatch;
import com.selrador.mobile.module.internet.im.IMFriendModifyName;
import com.selrador.mobile.module.internet.im.IMFriendModifyStatus;
import com.selrador.mobile.module.internet.im.IMSyncTribeChange;
import com.selrador.mobile.module.internet.im.IMTribeList;
import com.selrador.mobile.module.internet.im.TimModGroupUrl;
import com.selrador.mobile.module.internet.logistics.PostVNListForUnConfirm;
import com.selrador.mobile.module.internet.message.MessageReaded;
import com.selrador.mobile.module.internet.oa.OATaskDelay;
import com.selrador.mobile.module.internet.oa.OATaskStatusChange;
import com.selrador.mobile.module.internet.oa.OATemplateCreate;
import com.selrador.mobile.module.internet.oa.OATemplateModify;
import com.selrador.mobile.module.internet.oa.OAjouralWeek;
import com.selrador.mobile.module.internet.oa.WorkGrpChangeImg;
import com.selrador.mobile.module.internet.oa.WorkGrpDelete;
import com.selrador.mobile.module.internet.oa.WorkGrpUserAdd;
import com.selrador.mobile.module.internet.outsign.LookSignMonthShiftStatistics;
import com.selrador.mobile.module.internet.outsign.UpdateShiftRecord;
import com.selrador.mobile.module.internet.pay.PostWechatMicropay;
import com.selrador.mobile.module.internet.pay.PostWechatOrder;
import com.selrador.mobile.module.internet.scantask.ScanTaskUpdataDetailQty;
import com.selrador.mobile.module.internet.scantask.WhsCodeList;
import com.selrador.mobile.module.internet.target.net.TargetChart_Net;
import com.selrador.mobile.module.internet.target.net.TargetLookUp_Net;
import com.selrador.mobile.module.internet.target.net.TargetPlanCreate_Net;
import com.selrador.mobile.module.internet.target.net.TargetPlanMonthFilter_Net;
import com.selrador.mobile.module.internet.target.net.TargetPlanReport_Net;
import com.selrador.mobile.module.internet.target.net.TargetProgressReportClose_Net;
import com.selrador.mobile.module.internet.target.net.TargetProgress_Net;
import com.selrador.mobile.module.internet.target.net.TargetRank_Net;
import com.selrador.mobile.module.internet.target.net.TargetSettingList_Net;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentEdit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

// Retrofit endpoints of the web API. Each method maps one request path, with its
// path parameters and request body, to a typed call.
public interface Sap360APIService {

    /**
     * In most endpoints timeStamp and token come last and sessionKey comes first. A signing helper
     * that builds the token from these values has to use the same values it places in the path.
     */
    @POST("api/ICManage/v1/SetAuthImportStockCompany/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<SetAuthImportStockCompany.Response> POST_SETAUTHIMPORT_STOCKCOMPANY(
            @Path("sessionKey") String sessionKey,
            @Path("cID") int cID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    @POST("api/User/v1/SetConcern/{sessionKey}/{timeStamp}/{token}")
    Call<AttentionSet.Response> POST_SET_CONCERN(
            @Path("sessionKey") String sessionKey,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * groupID is a String here, not a number, so it is inserted into the path as given, after URL
     * encoding.
     */
    @POST("api/IM/v1/GroupInfoChangFaceUrl/{sessionKey}/{groupID}/{timeStamp}/{token}")
    Call<TimModGroupUrl.Response> POST_SET_GROUP_URL(
            @Path("sessionKey") String sessionKey,
            @Path("groupID") String groupID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * The method name spells ULR, but the path is SetIconUrl. Callers refer to the method name as
     * written.
     */
    @POST("api/User/v1/SetIconUrl/{sessionKey}/{timeStamp}/{token}")
    Call<AccountInfoUpdateIcon.Response> POST_SET_ICON_ULR(
            @Path("sessionKey") String sessionKey,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * setUser is a long user id placed between companyID and the timestamp.
     */
    @POST("api/Company/v1/SetUserLinkColleague/{sessionKey}/{companyID}/{setUser}/{timeStamp}/{token}")
    Call<CompanyColleagueLinkAdd.Response> POST_SET_USER_LINK_COLLEAGUE(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("setUser") long setUser,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * The path version is ShareAdd2. shareType and itemID together pick what is being shared.
     */
    @POST("api/IC/v1/ShareAdd2/{sessionKey}/{cID}/{shareType}/{itemID}/{timeStamp}/{token}")
    Call<InquiryShare.Response> POST_SHARE_ADD(
            @Path("sessionKey") String sessionKey,
            @Path("cID") int cID,
            @Path("shareType") int shareType,
            @Path("itemID") long itemID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * The server path is ListLook3, under the method name SUBTARGET_LIST.
     */
    @POST("api/TargetOpr/v1/ListLook3/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}")
    Call<TargetLookUp_Net.Response> POST_SUBTARGET_LIST(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("id") long id,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    @POST("api/TargetOpr/v1/SubTaskList/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}")
    Call<TargetProgress_Net.Response> POST_SUBTASK_LIST(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("id") long id,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    @POST("api/TargetOpr/v1/SubTaskListForPlan/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}")
    Call<TargetPlanMonthFilter_Net.Response> POST_SUBTASK_LIST_FOR_PLAN(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("id") long id,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * subTaskCode is a long segment placed after id. It and the status report below are the only
     * target calls that name a single subtask in the path.
     */
    @POST("api/TargetOpr/v1/SubTaskModifyStatus/{sessionKey}/{companyID}/{id}/{subTaskCode}/{timeStamp}/{token}")
    Call<TargetProgressReportClose_Net.Response> POST_SUBTASK_MODIFY_STATUS(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("id") long id,
            @Path("subTaskCode") long subTaskCode,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    @POST("api/TargetOpr/v1/SubTaskPlanSubmit/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}")
    Call<TargetPlanCreate_Net.Response> POST_SUBTASK_PLAN_SUBMIT(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("id") long id,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Takes the same id and subTaskCode as POST_SUBTASK_MODIFY_STATUS but answers with a report
     * response.
     */
    @POST("api/TargetOpr/v1/SubTaskReport/{sessionKey}/{companyID}/{id}/{subTaskCode}/{timeStamp}/{token}")
    Call<TargetPlanReport_Net.Response> POST_SUBTASK_REPORT(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("id") long id,
            @Path("subTaskCode") long subTaskCode,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    @POST("api/TargetOpr/v1/SubTaskReportRankedGet/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}")
    Call<TargetRank_Net.Response> POST_SUBTASK_REPORT_RANKED(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("id") long id,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * isAdd is an int flag sent as a path segment, not a boolean. It is carried as the literal
     * digits, for example 1 or 0, and the body holds the users affected.
     */
    @POST("api/Company/v1/SupperUserModify/{sessionKey}/{companyID}/{isAdd}/{timeStamp}/{token}")
    Call<CompanySupperUserModify.Response> POST_SUPPER_USER_MODIFY(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("isAdd") int isAdd,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * docEntry is a String in this call and in the document update below, but a long in the
     * work-group and logistics calls. Callers must pass the type each endpoint declares.
     */
    @POST("api/Discussion/v1/SyncUserChange/{sessionKey}/{docEntry}/{timeStamp}/{token}")
    Call<IMSyncTribeChange.Response> POST_SYNC_USER_CHANGE(
            @Path("sessionKey") String sessionKey,
            @Path("docEntry") String docEntry,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    @POST("api/TargetOpr/v1/ChartData/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}")
    Call<TargetChart_Net.Response> POST_TARGET_CHART_DATA(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("id") long id,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    @POST("api/TargetOpr/v1/ListSetting/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}")
    Call<TargetSettingList_Net.Response> POST_TARGET_SETTING_LIST(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("id") long id,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    @POST("api/OA/v1/TaskDelay/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<OATaskDelay.Response> POST_TASKDELAY(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    @POST("api/OA/v1/TaskStatusChange/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<OATaskStatusChange.Response> POST_TASK_STATUS_CHANGE(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    @POST("api/Approve/v1/TemplateList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<TemplateList.Response> POST_TEMPLATELIST(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    @POST("api/OA/v1/TemplateCreate/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<OATemplateCreate.Response> POST_TEMPLATE_CREATE(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    @POST("api/OA/v1/TemplateModify/{sessionKey}/{companyID}/{templateID}/{timeStamp}/{token}")
    Call<OATemplateModify.Response> POST_TEMPLATE_MODIFY(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("templateID") long templateID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * The path here is all lower case ("api/company/v1/modifydept") while the method name says
     * TEST_LAYOUT. The request goes to the department-modify path, whatever the name suggests.
     */
    @POST("api/company/v1/modifydept/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<AccountInfoPostLayout.Response> POST_TEST_LAYOUT(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    @POST("api/Message/v1/TitleReadMark/{sessionKey}/{timeStamp}/{token}")
    Call<MessageReaded.Response> POST_TITLE_READMARK(
            @Path("sessionKey") String sessionKey,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * The company parameter is named cid in lower case here, and in the placeholder as well. The
     * two must match exactly, because a mismatch fails when the request is built.
     */
    @POST("api/Discussion/v1/List/{sessionKey}/{cid}/{timeStamp}/{token}")
    Call<IMTribeList.Response> POST_TRIBE_LIST(
            @Path("sessionKey") String sessionKey,
            @Path("cid") int cid,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * formID and docEntry are both Strings. Empty values leave an empty path segment, which
     * produces a "//" in the URL.
     */
    @POST("api/Document/v1/Update/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}")
    Call<OADocumentEdit.Response> POST_UPDATE_DOCUMENT(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("formID") String formID,
            @Path("docEntry") String docEntry,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    @POST("api/User/v1/Update/{sessionKey}/{timeStamp}/{token}")
    Call<AccountInfoUpdate.Response> POST_UPDATE_INFO(
            @Path("sessionKey") String sessionKey,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    @POST("api/Scan/v1/UpdateScanOrderDetailQty/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScanTaskUpdataDetailQty.Response> POST_UPDATE_SCAN_ORDER_DETAIL_QTY(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    @POST("api/wifisign/v1/UpdateShiftRecord/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<UpdateShiftRecord.Response> POST_UPDATE_SHIFT_RECORD(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Calls LogoutAccount with the session key in the path, so the session must still be valid
     * when this is sent.
     */
    @POST("api/UserLogin/v1/LogoutAccount/{sessionKey}/{timeStamp}/{token}")
    Call<UserUnRegistedAccount.Response> POST_USERLOGIN_LOGOUTACCOUNT(
            @Path("sessionKey") String sessionKey,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * This is the only wifisign endpoint on v2. UpdateShiftRecord stays on v1.
     */
    @POST("api/wifisign/v2/LookSignMonthShiftStatistics/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<LookSignMonthShiftStatistics.Response> POST_USERSIGN_MONTH_SHIFT_STATISTICS(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    @POST("api/OAWorkGrp/v1/UserAdd/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}")
    Call<WorkGrpUserAdd.Response> POST_USER_ADD(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("docEntry") long docEntry,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    @POST("api/OAWorkGrp/v1/UserDelete/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}")
    Call<WorkGrpDelete.Response> POST_USER_DELETE(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("docEntry") long docEntry,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    @POST("api/UserFriend/v1/AddFriend/{sessionKey}/{timeStamp}/{token}")
    Call<IMFriendAdd.Response> POST_USER_FRIEND_ADD_FRIEND(
            @Path("sessionKey") String sessionKey,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * isAdd works here as it does in SupperUserModify: an int path segment that decides whether
     * the body's users are added to the blacklist or removed from it.
     */
    @POST("api/UserFriend/v1/BlackListModify/{sessionKey}/{isAdd}/{timeStamp}/{token}")
    Call<IMFriendBlackMod.Response> POST_USER_FRIEND_BLACK_MODIFY(
            @Path("sessionKey") String sessionKey,
            @Path("isAdd") int isAdd,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    @POST("api/UserFriend/v1/MobileMatching/{sessionKey}/{timeStamp}/{token}")
    Call<IMFriendMatch.Response> POST_USER_FRIEND_MATCHING(
            @Path("sessionKey") String sessionKey,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    @POST("api/UserFriend/v1/ModifyRequestStatus/{sessionKey}/{timeStamp}/{token}")
    Call<IMFriendModifyStatus.Response> POST_USER_FRIEND_MODIFY_STATES(
            @Path("sessionKey") String sessionKey,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * friendUser is a long id and the new remark name goes in the body.
     */
    @POST("api/UserFriend/v1/ModifyFriendRemarkName/{sessionKey}/{friendUser}/{timeStamp}/{token}")
    Call<IMFriendModifyName.Response> POST_USER_FRIEND_REMARK_NAME(
            @Path("sessionKey") String sessionKey,
            @Path("friendUser") long friendUser,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Only this endpoint and the registration call carry no session key, timestamp or token in the
     * path, so they can be called before a session exists. The response is typed as a raw String
     * rather than a model class, so the caller has to parse the body itself, and the converter
     * must be able to produce a String.
     */
    @POST("api/UserLogin/v2/Login")
    Call<String> POST_USER_LOGIN(
            @Body RequestBody body
    );


    /**
     * Like login, this call needs no session parameters, because the account does not exist yet.
     */
    @POST("api/UserRegister/v1/AddUser")
    Call<AccountRegisterAddUser.Response> POST_USER_REGISTER_ADD_USER(
            @Body RequestBody body
    );


    /**
     * cID is the company id segment, as in the inquiry and payment calls.
     */
    @POST("api/Coupon/v1/UseCoupon/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<CompanyUseCoupon.Response> POST_USE_COUPON(
            @Path("sessionKey") String sessionKey,
            @Path("cID") int cID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * The path version is VNListForUnConfirm2, and docEntry is a long here.
     */
    @POST("api/Logistics/v1/VNListForUnConfirm2/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}")
    Call<PostVNListForUnConfirm.Response> POST_VNLIST_FORUNCONFIRM2(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("docEntry") long docEntry,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * This path starts with "API/MobilePay/V1" in upper case, unlike the "api/.../v1" paths
     * elsewhere. Retrofit sends the case exactly as written, so changing it changes the request
     * path.
     */
    @POST("API/MobilePay/V1/WechatMicropay/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<PostWechatMicropay.Response> POST_WECHAT_MICROPAY(
            @Path("sessionKey") String sessionKey,
            @Path("cID") int cID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * Uses the same upper-case "API/MobilePay/V1" prefix and the same cID company parameter as the
     * micropay call above.
     */
    @POST("API/MobilePay/V1/WechatOrder/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<PostWechatOrder.Response> POST_WECHAT_ORDER(
            @Path("sessionKey") String sessionKey,
            @Path("cID") int cID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    @POST("api/OA/v1/WeekSummaryReport/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<OAjouralWeek.Response> POST_WEEK_SUMMARY(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    @POST("api/Scan/v1/WhsCodeList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<WhsCodeList.Response> POST_WHSCODELIST(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * This path has an extra MasterData segment between Company and v1.
     */
    @POST("api/Company/MasterData/v1/YearSummaryReport/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CRMYearSummaryReport.Response> POST_YEAR_SUMMARY_REPORT(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    /**
     * The method name starts with POS_ rather than POST_, but the request is still a POST.
     */
    @POST("api/OAWorkGrp/v1/GrpChangeImage/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}")
    Call<WorkGrpChangeImg.Response> POS_GRP_CHANGE_IMAGE(
            @Path("sessionKey") String sessionKey,
            @Path("companyID") int companyID,
            @Path("docEntry") long docEntry,
            @Path("timeStamp") long timeStamp,
            @Path("token") String token,
            @Body RequestBody body
    );


    @Streaming
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlAsyncs(@Url String fileUrl);
}
