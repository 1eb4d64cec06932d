package com.selrador.mobile.frame.interfaces;
import com.selrador.mobile.module.internet.account.AccountInfoGetLayout;
import com.selrador.mobile.module.internet.account.AccountPushConfig;
import com.selrador.mobile.module.internet.account.AccountSig;
import com.selrador.mobile.module.internet.approve.ApprovePrintTemplate;
import com.selrador.mobile.module.internet.company.CompanyFlag;
import com.selrador.mobile.module.internet.company.CompanyRequestList;
import com.selrador.mobile.module.internet.company.CompanySupperUser;
import com.selrador.mobile.module.internet.contactgroup.RecentContacts;
import com.selrador.mobile.module.internet.crm.partner.CRMRelationOrders;
import com.selrador.mobile.module.internet.icquery.GetQuotePriceDeal;
import com.selrador.mobile.module.internet.im.IMTribeDetail;
import com.selrador.mobile.module.internet.mywork.MineWorkNember;
import com.selrador.mobile.module.internet.oa.OADetail;
import com.selrador.mobile.module.internet.oa.OAList;
import com.selrador.mobile.module.internet.oa.OAPlatformMarkRead;
import com.selrador.mobile.module.internet.oa.OAPraise;
import com.selrador.mobile.module.internet.oa.OATemplateGet;
import com.selrador.mobile.module.internet.oa.OATemplateList;
import com.selrador.mobile.module.internet.oa.OATemplateManager;
import com.selrador.mobile.module.internet.oa.OAUserLayoutGet;
import com.selrador.mobile.module.internet.oa.WorkGrpDetail;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackDetail;
import com.selrador.mobile.module.internet.outsign.LookShiftByUserSign;
import com.selrador.mobile.module.internet.pay.GetReqStatus;
import com.selrador.mobile.module.internet.reportforms.ReportFormList;
import com.selrador.mobile.module.internet.scantask.ScanTaskClose;
import com.selrador.mobile.module.internet.scantask.ScanTaskHomeCategroy;
import com.selrador.mobile.module.internet.schedule.ReadScheduleDayItems;
import com.selrador.mobile.module.internet.score.ScoreInputListById;
import com.selrador.mobile.module.internet.score.ScoreProjectById;
import com.selrador.mobile.module.internet.score.ScoreType;
import com.selrador.mobile.module.internet.synchro.TemplateListAllCustomer;
import com.selrador.mobile.module.internet.target.net.TargetPlanUserDetail_Net;
import com.selrador.mobile.module.internet.target.net.TargetProjectLineMine_Net;
import com.selrador.mobile.module.internet.target.net.TargetSolutionChange_Net;
import com.selrador.mobile.module.internet.target.net.TargetSplitNodeData_Net;
import com.selrador.mobile.module.internet.target.net.TargetSplitProjectData_Net;
import com.selrador.mobile.module.internet.target.net.TargetSplit_Net;
import com.selrador.mobile.module.internet.todo.PersonalTodoNotCount;
import com.selrador.mobile.module.internet.todo.TodoNotCount;
import com.selrador.mobile.module.internet.units.GroupUnitList;
import com.selrador.mobile.module.internet.updown.DownLoadBean;
import com.selrador.mobile.oadesign.module.internet.OADesignProjectMain;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Declares the client's GET endpoints in Retrofit. Each method maps to one URL template, and every
 * value travels as a path segment, so no method has query or body parameters. Nearly all templates
 * start with {sessionKey} and end with {timeStamp}/{token}. Keep that order if you add a method so
 * callers can build all of them the same way.
 */
public interface Sap360APIService {
    @GET("api/UserCompany/v1/MyWorkCount/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<MineWorkNember.Response> GET_MY_WORK_COUNT(@Path("sessionKey") String sessionKey,
                                                    @Path("companyID") int companyID,
                                                    @Path("timeStamp") long timeStamp,
                                                    @Path("token") String token);

    /**
     * id and code are both long and go in that order. GET_SPLIT_ITEM uses the same parameter shape
     * on a different path.
     */
    @GET("api/TargetOpr/v1/NodeDetail/{sessionKey}/{companyID}/{id}/{code}/{timeStamp}/{token}")
    Call<TargetSplitNodeData_Net.Response> GET_NODE_DETAIL(@Path("sessionKey") String sessionKey,
                                                           @Path("companyID") int companyID,
                                                           @Path("id") long id,
                                                           @Path("code") long code,
                                                           @Path("timeStamp") long timeStamp,
                                                           @Path("token") String token);

    @GET("api/OAWorkGrp/v1/Get/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}")
    Call<WorkGrpDetail.Response> GET_OAWORKGRP_DETAIL(@Path("sessionKey") String sessionKey,
                                                      @Path("companyID") int companyID,
                                                      @Path("docEntry") long docEntry,
                                                      @Path("timeStamp") long timeStamp,
                                                      @Path("token") String token);

    /**
     * orderType comes before docEntry. The company segment is companyID, whereas the platform
     * variants call it cID.
     */
    @GET("api/OA/v1/Detail/{sessionKey}/{companyID}/{orderType}/{docEntry}/{timeStamp}/{token}")
    Call<OADetail.Response> GET_OA_DETAIL(@Path("sessionKey") String sessionKey,
                                          @Path("companyID") int companyID,
                                          @Path("orderType") int orderType,
                                          @Path("docEntry") long docEntry,
                                          @Path("timeStamp") long timeStamp,
                                          @Path("token") String token);

    /**
     * Same URL template as GET_TEST_LAYOUT. The two methods differ only in the response class the
     * JSON is bound to.
     */
    @GET("api/teamwork/v1/userlayout/{sessionKey}/{companyID}/{lastTimeStamp}/{timeStamp}/{token}")
    Call<OAUserLayoutGet.Response> GET_OA_GET_USERLAYOUT(@Path("sessionKey") String sessionKey,
                                                         @Path("companyID") int companyID,
                                                         @Path("lastTimeStamp") long lastTimeStamp,
                                                         @Path("timeStamp") long timeStamp,
                                                         @Path("token") String token);

    /**
     * optType comes before docEntry, and orderType after it. GET_PERSONAL_OA_PRAISE places
     * orderType before docEntry instead, so argument order is not uniform across the praise
     * endpoints.
     */
    @GET("api/oa/v1/Praise/{sessionKey}/{companyID}/{optType}/{docEntry}/{orderType}/{timeStamp}/{token}")
    Call<OAPraise.Response> GET_OA_PRAISE(@Path("sessionKey") String sessionKey,
                                          @Path("companyID") int companyID,
                                          @Path("optType") int optType,
                                          @Path("docEntry") long docEntry,
                                          @Path("orderType") int orderType,
                                          @Path("timeStamp") long timeStamp,
                                          @Path("token") String token);

    /**
     * flowDocEntry is a long and formID is a String. A String formID goes into the URL as given,
     * after default path encoding.
     */
    @GET("api/Approve/v1/OrderPrintTemplate/{sessionKey}/{companyID}/{flowDocEntry}/{formID}/{timeStamp}/{token}")
    Call<ApprovePrintTemplate.Response> GET_ORDER_PRINT_TEMPLATE(@Path("sessionKey") String sessionKey,
                                                                 @Path("companyID") int companyID,
                                                                 @Path("flowDocEntry") long flowDocEntry,
                                                                 @Path("formID") String formID,
                                                                 @Path("timeStamp") long timeStamp,
                                                                 @Path("token") String token);

    /**
     * Unlike the other detail calls, docEntry comes before the company id here, and that id is
     * named currCompanyID. Callers must pass the arguments in the order this signature declares,
     * not the order used elsewhere.
     */
    @GET("api/OrderTrack/V1/Detail/{sessionKey}/{docEntry}/{currCompanyID}/{timeStamp}/{token}")
    Call<OrderTrackDetail.Response> GET_ORDER_TRACK_DETAIL(@Path("sessionKey") String sessionKey,
                                                     @Path("docEntry") long docEntry,
                                                     @Path("currCompanyID") int currCompanyID,
                                                     @Path("timeStamp") long timeStamp,
                                                     @Path("token") String token);

    /**
     * No company segment in this template. The detail is looked up by orderType and docEntry
     * alone, unlike GET_OA_DETAIL.
     */
    @GET("api/OA/v1/PersonaDetail/{sessionKey}/{orderType}/{docEntry}/{timeStamp}/{token}")
    Call<OADetail.Response> GET_PERSONAL_OA_DETAIL(@Path("sessionKey") String sessionKey,
                                          @Path("orderType") int orderType,
                                          @Path("docEntry") long docEntry,
                                          @Path("timeStamp") long timeStamp,
                                          @Path("token") String token);

    /**
     * orderType precedes docEntry here, which is the reverse of GET_OA_PRAISE and
     * GET_PLATFORM_PRAISE. This method also has no company segment.
     */
    @GET("api/oa/v1/PersonaPraise/{sessionKey}/{optType}/{orderType}/{docEntry}/{timeStamp}/{token}")
    Call<OAPraise.Response> GET_PERSONAL_OA_PRAISE(@Path("sessionKey") String sessionKey,
                                          @Path("optType") int optType,
                                          @Path("orderType") int orderType,
                                          @Path("docEntry") long docEntry,
                                          @Path("timeStamp") long timeStamp,
                                          @Path("token") String token);

    /**
     * Only the session key, timestamp and token are sent. No company id is part of this request,
     * unlike GET_TODONOTCOUNT.
     */
    @GET("api/oa/v1/PersonalTodoNotCount/{sessionKey}/{timeStamp}/{token}")
    Call<PersonalTodoNotCount.Response> GET_PERSONAL_TODONOTCOUNT(@Path("sessionKey") String sessionKey,
                                                           @Path("timeStamp") long timeStamp,
                                                           @Path("token") String token);

    /**
     * Same parameter order as GET_PLATFORM_MARKREAD. Both put orderType before docEntry, after the
     * cID segment.
     */
    @GET("api/OA/v1/PlatformDetail/{sessionKey}/{cID}/{orderType}/{docEntry}/{timeStamp}/{token}")
    Call<OADetail.Response> GET_PLATFORM_DETAIL(@Path("sessionKey") String sessionKey,
                                          @Path("cID") int cID,
                                          @Path("orderType") int orderType,
                                          @Path("docEntry") long docEntry,
                                          @Path("timeStamp") long timeStamp,
                                          @Path("token") String token);

    @GET("api/OA/v1/PlatformMarkRead/{sessionKey}/{cID}/{orderType}/{docEntry}/{timeStamp}/{token}")
    Call<OAPlatformMarkRead.Response> GET_PLATFORM_MARKREAD(@Path("sessionKey") String sessionKey,
                                                  @Path("cID") int cID,
                                                  @Path("orderType") int orderType,
                                                  @Path("docEntry") long docEntry,
                                                  @Path("timeStamp") long timeStamp,
                                                  @Path("token") String token);

    /**
     * The order matches GET_OA_PRAISE (optType, docEntry, orderType) but the company id is named
     * cID.
     */
    @GET("api/oa/v1/PlatformPraise/{sessionKey}/{cID}/{optType}/{docEntry}/{orderType}/{timeStamp}/{token}")
    Call<OAPraise.Response> GET_PLATFORM_PRAISE(@Path("sessionKey") String sessionKey,
                                          @Path("cID") int cID,
                                          @Path("optType") int optType,
                                          @Path("docEntry") long docEntry,
                                          @Path("orderType") int orderType,
                                          @Path("timeStamp") long timeStamp,
                                          @Path("token") String token);

    /**
     * This template begins with "API/MobileForm" in upper case, while most others use "api". The
     * case is sent as written. Whether the server treats the two the same is not decided here, so
     * keep the casing unchanged.
     */
    @GET("API/MobileForm/V1/GetProjectByCode/{sessionKey}/{companyID}/{projectID}/{lastSyncTime}/{timeStamp}/{token}")
    Call<OADesignProjectMain.Response> GET_PROJECT_BY_CODE(@Path("sessionKey") String sessionKey,
                                                           @Path("companyID") int companyID,
                                                           @Path("projectID") int projectID,
                                                           @Path("lastSyncTime") long lastSyncTime,
                                                           @Path("timeStamp") long timeStamp,
                                                           @Path("token") String token);

    /**
     * Upper-case "API" prefix, kept as written, as in GET_PROJECT_BY_CODE. objType and objValue
     * are both ints and are placed in that order before lastSyncTime.
     */
    @GET("API/MobileForm/V1/GetProjectByType/{sessionKey}/{companyID}/{objType}/{objValue}/{lastSyncTime}/{timeStamp}/{token}")
    Call<OADesignProjectMain.Response> GET_PROJECT_BY_TYPE(@Path("sessionKey") String sessionKey,
                                                           @Path("companyID") int companyID,
                                                           @Path("objType") int objType,
                                                           @Path("objValue") int objValue,
                                                           @Path("lastSyncTime") long lastSyncTime,
                                                           @Path("timeStamp") long timeStamp,
                                                           @Path("token") String token);

    /**
     * Fetches by a single long id. The node, split and subtask variants add a second code segment
     * after id.
     */
    @GET("api/TargetOpr/v1/Detail/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}")
    Call<TargetSplitProjectData_Net.Response> GET_PROJECT_DETAIL(@Path("sessionKey") String sessionKey,
                                                                 @Path("companyID") int companyID,
                                                                 @Path("id") long id,
                                                                 @Path("timeStamp") long timeStamp,
                                                                 @Path("token") String token);

    @GET("api/TargetOpr/v1/ListRelatMe/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<TargetProjectLineMine_Net.Response> GET_PROJECT_LIST_RELAT_ME(@Path("sessionKey") String sessionKey,
                                                                       @Path("companyID") int companyID,
                                                                       @Path("timeStamp") long timeStamp,
                                                                       @Path("token") String token);

    /**
     * pushSetValue is the only argument besides the session key, timestamp and token. No company
     * id is sent.
     */
    @GET("api/User/v1/PushConfig/{sessionKey}/{pushSetValue}/{timeStamp}/{token}")
    Call<AccountPushConfig.Response> GET_PUSH_CONFIG(@Path("sessionKey") String sessionKey,
                                                     @Path("pushSetValue") int pushSetValue,
                                                     @Path("timeStamp") long timeStamp,
                                                     @Path("token") String token);

    /**
     * docEntry comes before baseEntry. Both are long, so keep that order when calling.
     */
    @GET("api/IC/v1/QuotePriceDeal/{sessionKey}/{cID}/{docEntry}/{baseEntry}/{timeStamp}/{token}")
    Call<GetQuotePriceDeal.Response> GET_QUOTE_PRICEDEAL(@Path("sessionKey") String sessionKey,
                                                         @Path("cID") int cID,
                                                         @Path("docEntry") long docEntry,
                                                         @Path("baseEntry") long baseEntry,
                                                         @Path("timeStamp") long timeStamp,
                                                         @Path("token") String token);

    /**
     * The reply is bound to OAList.Response, the same class used for OA lists, not to a
     * quote-specific class.
     */
    @GET("api/IC/v1/QuotePriceListForInquire/{sessionKey}/{cID}/{baseEntry}/{timeStamp}/{token}")
    Call<OAList.Response> GET_QUOTE_PRICE_LIST_FORINQUIRE(@Path("sessionKey") String sessionKey,
                                                          @Path("cID") int cID,
                                                          @Path("baseEntry") long baseEntry,
                                                          @Path("timeStamp") long timeStamp,
                                                          @Path("token") String token);

    /**
     * Year, month and day are sent as three separate int segments. Their range and base, such as
     * whether month starts at 0 or 1, are set by the callers and the server, not by this method.
     */
    @GET("api/Schedule/v1/ReadScheduleDayItems/{sessionKey}/{year}/{month}/{day}/{timeStamp}/{token}")
    Call<ReadScheduleDayItems.Response> GET_READ_SCHEDULE_DAY_ITEMS(@Path("sessionKey") String sessionKey,
                                                                    @Path("year") int year,
                                                                    @Path("month") int month,
                                                                    @Path("day") int day,
                                                                    @Path("timeStamp") long timeStamp,
                                                                    @Path("token") String token);

    /**
     * lastTime is a String, so the caller's text goes into the path as is. Retrofit URL-encodes
     * path values by default, so characters such as "/" or spaces are escaped rather than
     * splitting the path.
     */
    @GET("api/UserCompany/v1/GetRecentContacts/{sessionKey}/{companyID}/{lastTime}/{timeStamp}/{token}")
    Call<RecentContacts.Response> GET_RECENT_CONTACTS(@Path("sessionKey") String sessionKey,
                                                      @Path("companyID") int companyID,
                                                      @Path("lastTime") String lastTime,
                                                      @Path("timeStamp") long timeStamp,
                                                      @Path("token") String token);

    @GET("api/Company/MasterData/v1/RelationOrders/{sessionKey}/{companyID}/{formID}/{timeStamp}/{token}")
    Call<CRMRelationOrders.Response> GET_RELATION_ORDERS(@Path("sessionKey") String sessionKey,
                                                         @Path("companyID") int companyID,
                                                         @Path("formID") String formID,
                                                         @Path("timeStamp") long timeStamp,
                                                         @Path("token") String token);

    /**
     * md5 is sent as a path segment. Default encoding applies, so a value containing reserved
     * characters gets escaped instead of altering the route.
     */
    @GET("file/GetRemoteFileName/{sessionKey}/{companyID}/{md5}/{timeStamp}/{token}")
    Call<DownLoadBean.Response> GET_REMOTE_FILE_NAME(@Path("sessionKey") String sessionKey,
                                                     @Path("companyID") int companyID,
                                                     @Path("md5") String md5,
                                                     @Path("timeStamp") long timeStamp,
                                                     @Path("token") String token);

    /**
     * qType is declared as a long, though other type-like arguments here are int.
     */
    @GET("api/Query/v1/ReportList/{sessionKey}/{companyID}/{qType}/{timeStamp}/{token}")
    Call<ReportFormList.Response> GET_REPORT_LIST(@Path("sessionKey") String sessionKey,
                                                  @Path("companyID") int companyID,
                                                  @Path("qType") long qType,
                                                  @Path("timeStamp") long timeStamp,
                                                  @Path("token") String token);

    @GET("api/company/v1/RequestList/{sessionKey}/{companyID}/{status}/{timeStamp}/{token}")
    Call<CompanyRequestList.Response> GET_REQUEST_LIST(@Path("sessionKey") String sessionKey,
                                                       @Path("companyID") int companyID,
                                                       @Path("status") int status,
                                                       @Path("timeStamp") long timeStamp,
                                                       @Path("token") String token);

    /**
     * The path starts with "API/MobilePay/V1" and is sent with that casing. The company parameter
     * is named cID here rather than companyID.
     */
    @GET("API/MobilePay/V1/GetReqStatus/{sessionKey}/{cID}/{readType}/{timeStamp}/{token}")
    Call<GetReqStatus.Response> GET_REQ_STATUS(@Path("sessionKey") String sessionKey,
                                               @Path("cID") int cID,
                                               @Path("readType") int readType,
                                               @Path("timeStamp") long timeStamp,
                                               @Path("token") String token);

    /**
     * This template starts with "/" and the one below does too. Retrofit resolves a leading slash
     * against the host root, not against the base URL's path. If the base URL has a path prefix,
     * these two requests drop it while the others keep it. Adding or removing the slash changes
     * the final URL.
     */
    @GET("/api/Document/v1/CancelOrder/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}")
    Call<ScanTaskClose.Response> GET_SCAN_CANCELL_ORDER(@Path("sessionKey") String sessionKey,
                                                      @Path("companyID") int companyID,
                                                      @Path("formID") String formID,
                                                      @Path("docEntry") long docEntry,
                                                      @Path("timeStamp") long timeStamp,
                                                      @Path("token") String token);

    /**
     * Leading slash, as above. The path is resolved from the host root, so any base-URL path
     * prefix is not applied.
     */
    @GET("/api/Scan/v1/LookScanOrderCategoryList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScanTaskHomeCategroy.Response> GET_SCAN_CATEGROY_TYPE(@Path("sessionKey") String sessionKey,
                                                               @Path("companyID") int companyID,
                                                               @Path("timeStamp") long timeStamp,
                                                               @Path("token") String token);

    @GET("api/Integral/v1/InputById/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}")
    Call<ScoreInputListById.Response> GET_SCORE_INPUT_LIST_BY_ID(@Path("sessionKey") String sessionKey,
                                                                 @Path("companyID") int companyID,
                                                                 @Path("id") long id,
                                                                 @Path("timeStamp") long timeStamp,
                                                                 @Path("token") String token);

    @GET("api/Integral/v1/RuleById/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}")
    Call<ScoreProjectById.Response> GET_SCORE_PROGECT_BY_ID(@Path("sessionKey") String sessionKey,
                                                            @Path("companyID") int companyID,
                                                            @Path("id") long id,
                                                            @Path("timeStamp") long timeStamp,
                                                            @Path("token") String token);

    @GET("api/Integral/v1/InputCategoryList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScoreType.Response> GET_SCORE_TYPE_LIST(@Path("sessionKey") String sessionKey,
                                                 @Path("companyID") int companyID,
                                                 @Path("timeStamp") long timeStamp,
                                                 @Path("token") String token);

    @GET("api/wifisign/v1/LookShiftByUserSign/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<LookShiftByUserSign.Response> GET_SHIFT_BY_USERSIGN(@Path("sessionKey") String sessionKey,
                                                             @Path("companyID") int companyID,
                                                             @Path("timeStamp") long timeStamp,
                                                             @Path("token") String token);

    /**
     * optType comes after id. The meaning of its values is set by the server.
     */
    @GET("api/TargetOpr/v1/SolutionViewChange/{sessionKey}/{companyID}/{id}/{optType}/{timeStamp}/{token}")
    Call<TargetSolutionChange_Net.Response> GET_SOLUTION_VIEW_CHANGE(@Path("sessionKey") String sessionKey,
                                                                     @Path("companyID") int companyID,
                                                                     @Path("id") long id,
                                                                     @Path("optType") int optType,
                                                                     @Path("timeStamp") long timeStamp,
                                                                     @Path("token") String token);

    @GET("api/TargetOpr/v1/GetSplitItem/{sessionKey}/{companyID}/{id}/{code}/{timeStamp}/{token}")
    Call<TargetSplit_Net.Response> GET_SPLIT_ITEM(@Path("sessionKey") String sessionKey,
                                                  @Path("companyID") int companyID,
                                                  @Path("id") long id,
                                                  @Path("code") long code,
                                                  @Path("timeStamp") long timeStamp,
                                                  @Path("token") String token);

    /**
     * subTaskCode is a long, placed after id.
     */
    @GET("api/TargetOpr/v1/SubTaskGet/{sessionKey}/{companyID}/{id}/{subTaskCode}/{timeStamp}/{token}")
    Call<TargetPlanUserDetail_Net.Response> GET_SUBTASK_DETAIL(@Path("sessionKey") String sessionKey,
                                                               @Path("companyID") int companyID,
                                                               @Path("id") long id,
                                                               @Path("subTaskCode") long subTaskCode,
                                                               @Path("timeStamp") long timeStamp,
                                                               @Path("token") String token);

    @GET("api/Company/v1/SupperUser/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanySupperUser.Response> GET_SUPPERUSER_LIST(@Path("sessionKey") String sessionKey,
                                                         @Path("companyID") int companyID,
                                                         @Path("timeStamp") long timeStamp,
                                                         @Path("token") String token);

    @GET("api/Company/v1/TagList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyFlag.Response> GET_TAGLIST(@Path("sessionKey") String sessionKey,
                                           @Path("companyID") int companyID,
                                           @Path("timeStamp") long timeStamp,
                                           @Path("token") String token);

    @GET("api/OA/v1/TemplateGet/{sessionKey}/{companyID}/{templateID}/{timeStamp}/{token}")
    Call<OATemplateGet.Response> GET_TEMPLATEGET(@Path("sessionKey") String sessionKey,
                                                 @Path("companyID") int companyID,
                                                 @Path("templateID") long templateID,
                                                 @Path("timeStamp") long timeStamp,
                                                 @Path("token") String token);

    /**
     * The companyID here is a String, unlike most methods, which take an int. Retrofit inserts the
     * value's string form, so a String is sent exactly as given. The path segment
     * "TemplateListAllCustmor" is spelled differently from the response class
     * TemplateListAllCustomer. The segment must stay as written, because it is what the request
     * actually sends.
     */
    @GET("api/OA/v1/TemplateListAllCustmor/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}")
    Call<TemplateListAllCustomer.Response> GET_TEMPLATELIST_ALLCUSTMOR(@Path("sessionKey") String sessionKey,
                                                                       @Path("companyID") String companyID,
                                                                       @Path("lastSyncTime") long lastSyncTime,
                                                                       @Path("timeStamp") long timeStamp,
                                                                       @Path("token") String token);

    @GET("api/OA/v1/TemplateListBySystem/{sessionKey}/{cID}/{orderType}/{oAFormID}/{lastIndyCode}/{timeStamp}/{token}")
    Call<OATemplateList.Response> GET_TEMPLATELIST_BYSYSTEM(@Path("sessionKey") String sessionKey,
                                                         @Path("cID") int cID,
                                                         @Path("orderType") int orderType,
                                                         @Path("oAFormID") String oaFormID,
                                                         @Path("lastIndyCode") int lastIndyCode,
                                                         @Path("timeStamp") long timeStamp,
                                                         @Path("token") String token);

    /**
     * The {oAFormID} placeholder is bound by the annotation string, as in
     * GET_TEMPLATELIST_BYSYSTEM. The Java parameter name has no effect on the URL.
     */
    @GET("api/OA/v1/TemplateListByType/{sessionKey}/{companyID}/{orderType}/{oAFormID}/{lastSyncTime}/{timeStamp}/{token}")
    Call<OATemplateManager.Response> GET_TEMPLATELIST_BYTYPE(@Path("sessionKey") String sessionKey,
                                                             @Path("companyID") int companyID,
                                                             @Path("orderType") int orderType,
                                                             @Path("oAFormID") String oaFormID,
                                                             @Path("lastSyncTime") long lastSyncTime,
                                                             @Path("timeStamp") long timeStamp,
                                                             @Path("token") String token);

    /**
     * Same template and placeholders as GET_OA_GET_USERLAYOUT. Only the response type differs,
     * AccountInfoGetLayout instead of OAUserLayoutGet. Both methods send the identical request,
     * and the server's reply is parsed into whichever class the caller picked.
     */
    @GET("api/teamwork/v1/userlayout/{sessionKey}/{companyID}/{lastTimeStamp}/{timeStamp}/{token}")
    Call<AccountInfoGetLayout.Response> GET_TEST_LAYOUT(@Path("sessionKey") String sessionKey,
                                                        @Path("companyID") int companyID,
                                                        @Path("lastTimeStamp") long lastTimeStamp,
                                                        @Path("timeStamp") long timeStamp,
                                                        @Path("token") String token);

    /**
     * No company id is sent. The call is made with only the session key, timestamp and token.
     */
    @GET("api/UserLogin/v1/ReGenerateImSig/{sessionKey}/{timeStamp}/{token}")
    Call<AccountSig.Response> GET_TIM_SIG(@Path("sessionKey") String sessionKey,
                                          @Path("timeStamp") long timeStamp,
                                          @Path("token") String token);

    @GET("api/oa/v1/TodoNotCount/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<TodoNotCount.Response> GET_TODONOTCOUNT(@Path("sessionKey") String sessionKey,
                                                 @Path("companyID") int companyID,
                                                 @Path("timeStamp") long timeStamp,
                                                 @Path("token") String token);

    /**
     * docEntry is a String here, though other endpoints take it as a long.
     */
    @GET("api/Discussion/v1/Detail/{sessionKey}/{docEntry}/{timeStamp}/{token}")
    Call<IMTribeDetail.Response> GET_TRIBE_DETAIL(@Path("sessionKey") String sessionKey,
                                                  @Path("docEntry") String docEntry,
                                                  @Path("timeStamp") long timeStamp,
                                                  @Path("token") String token);

    @GET("api/UnitOpr/v1/GroupList/{sessionKey}/{companyID}/{category}/{timeStamp}/{token}")
    Call<GroupUnitList.Response> GET_UNIT_GROUP_LIST(@Path("sessionKey") String sessionKey,
                                                    @Path("companyID") int companyID,
                                                    @Path("category") int category,
                                                    @Path("timeStamp") long timeStamp,
                                                    @Path("token") String token);
}
