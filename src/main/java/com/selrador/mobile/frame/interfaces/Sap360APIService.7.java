package com.selrador.mobile.frame.interfaces;

import com.selrador.mobile.frame.fragment.msg.ui.MsgItemFragment;
import com.selrador.mobile.module.internet.account.AccountForceChangePwd;
import com.selrador.mobile.module.internet.account.AccountRegisterGetUserName;
import com.selrador.mobile.module.internet.company.CompanyDeleteDept;
import com.selrador.mobile.module.internet.company.CompanyGetDept;
import com.selrador.mobile.module.internet.company.CompanyHeadUserModify;
import com.selrador.mobile.module.internet.crm.partner.CRMDelContactShareUser;
import com.selrador.mobile.module.internet.iconLibrary.IconCreate;
import com.selrador.mobile.module.internet.iconLibrary.IconList;
import com.selrador.mobile.module.internet.iconLibrary.IconModify;
import com.selrador.mobile.module.internet.icquery.BusinessCardDetailsBean;
import com.selrador.mobile.module.internet.icquery.BusinessCardListBean;
import com.selrador.mobile.module.internet.icquery.InquiryCommonDescEdit;
import com.selrador.mobile.module.internet.icquery.InquiryCreate;
import com.selrador.mobile.module.internet.icquery.LookICContactList;
import com.selrador.mobile.module.internet.icquery.LookICItemList;
import com.selrador.mobile.module.internet.icquery.LookICReportList;
import com.selrador.mobile.module.internet.im.IMFriendGroupModify;
import com.selrador.mobile.module.internet.im.ModifyFriendInfo;
import com.selrador.mobile.module.internet.logistics.PostLogisticsItemComplete;
import com.selrador.mobile.module.internet.logistics.PostLogisticsItemConfirm;
import com.selrador.mobile.module.internet.logistics.PostLogisticsList;
import com.selrador.mobile.module.internet.message.MessageDelete;
import com.selrador.mobile.module.internet.message.MessageGroupReaded;
import com.selrador.mobile.module.internet.mywork.GetUserInfo;
import com.selrador.mobile.module.internet.oa.MemoCreate;
import com.selrador.mobile.module.internet.oa.MemoDelete;
import com.selrador.mobile.module.internet.oa.OADetail;
import com.selrador.mobile.module.internet.oa.OAList;
import com.selrador.mobile.module.internet.oa.WorkGrpRename;
import com.selrador.mobile.module.internet.ordertrack.DocCommentCreate;
import com.selrador.mobile.module.internet.pay.PostLookAgentProfitDayMerchantSum;
import com.selrador.mobile.module.internet.pay.PostLookAgentProfitReport;
import com.selrador.mobile.module.internet.pay.PostLookMyAgent;
import com.selrador.mobile.module.internet.pay.PostLookMyMerchant;
import com.selrador.mobile.module.internet.pay.PostLookTransDetail;
import com.selrador.mobile.module.internet.pay.PostLookTransDetailByUser;
import com.selrador.mobile.module.internet.pay.PostLookTransReport;
import com.selrador.mobile.module.internet.pay.PostMerchantConfirm;
import com.selrador.mobile.module.internet.scantask.ScanTaskGetAddOrderDetail;
import com.selrador.mobile.module.internet.schedule.DelteleCalendar;
import com.selrador.mobile.module.internet.schedule.ImportOSSchdule;
import com.selrador.mobile.module.internet.synchro.ListUserCompanyInfo;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface Sap360APIService {

    /********************************************************* 图标服务 **********************************************************/

    /**
     * 修改图标
     *
     * @param sessionKey 凭证号
     * @param iconID 图标ID
     * @param cID 公司ID
     * @param timeStamp 时间戳
     * @param token 签名
     * @param body 请求实体，序列化成JSON
     */
    @POST("api/IconLibrary/v1/Modify/{sessionKey}/{iconID}/{cID}/{timeStamp}/{token}")
    Call<IconModify.Response> POST_ICONLIBRARY_MODIFY(@Path("sessionKey") String sessionKey,
                                                      @Path("iconID") long iconID,
                                                      @Path("cID") int cID,
                                                      @Path("timeStamp") long timeStamp,
                                                      @Path("token") String token,
                                                      @Body RequestBody body);

    /**
     * 常用图标组合列表
     *
     * @param sessionKey 凭证号
     * @param timeStamp 时间戳
     * @param token 签名
     * @param body 请求实体，序列化成JSON
     */
    @POST("api/IconLibrary/v1/ListByIds2/{sessionKey}/{timeStamp}/{token}")
    Call<IconList.Response> POST_IMAGE_INDEX_URL(@Path("sessionKey") String sessionKey,
                                                 @Path("timeStamp") long timeStamp,
                                                 @Path("token") String token,
                                                 @Body RequestBody body);

    /**
     * 新建图标
     *
     * @param sessionKey 凭证号
     * @param cID 公司ID
     * @param timeStamp 时间戳
     * @param token 签名
     * @param body 请求实体，序列化成JSON
     */
    @POST("api/IconLibrary/v1/Create/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<IconCreate.Response> POST_ICONLIBRARY_CREATE(@Path("sessionKey") String sessionKey,
                                                      @Path("cID") int cID,
                                                      @Path("timeStamp") long timeStamp,
                                                      @Path("token") String token,
                                                      @Body RequestBody body);

    /********************************************************* 用户服务 **********************************************************/

    /**
     * 用户首次登录后强制修改密码接口
     *
     * @param sessionKey    凭证号
     * @param timeStamp     时间戳
     * @param token         签名
     * @param body          请求实体，序列化成JSON
     * @return 修改结果
     */
    @POST("api/UserLogin/v1/FirstLoginChangePwd/{sessionKey}/{timeStamp}/{token}")
    Call<AccountForceChangePwd.Response> POST_FIRST_LOGIN_CHANGE_PWD(@Path("sessionKey") String sessionKey,
                                                                            @Path("timeStamp") long timeStamp,
                                                                            @Path("token") String token,
                                                                            @Body RequestBody body);


    /**
     * Unlike almost every other endpoint here, this one takes no sessionKey, timeStamp or token
     * path segments. The request consists of the body alone, so it can be called without a
     * session, for example during registration when no signature can be computed yet. Everything
     * the server needs must be in the body, since the URL carries nothing else.
     */
    @POST("api/UserRegister/v1/GetUserName")
    Call<AccountRegisterGetUserName.Response> POST_GET_USER_NAME_BYPHONE(@Body RequestBody body);

    /********************************************************* 物流服务 **********************************************************/
    /**
     * 已完成物流列表
     */
    @POST("api/Logistics/v1/ListForHandled/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<PostLogisticsList.Response> POST_LOGISTICS_FINISHED_LIST(@Path("sessionKey") String sessionKey,
                                                                         @Path("companyID") int companyID,
                                                                         @Path("timeStamp") long timeStamp,
                                                                         @Path("token") String token,
                                                                         @Body RequestBody body);

    /**
     * 物流列表
     */
    @POST("api/Logistics/v1/ListForDeptPendding2/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<PostLogisticsList.Response> POST_LOGISTICS_LIST(@Path("sessionKey") String sessionKey,
                                                                @Path("companyID") int companyID,
                                                                @Path("timeStamp") long timeStamp,
                                                                @Path("token") String token,
                                                                @Body RequestBody body);

    /**
     * 物流确认接口
     */
    @POST("api/Logistics/v1/ItemConfirm2/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}")
    Call<PostLogisticsItemConfirm.Response> POST_LOGISTICS_ITEMCONFIRM(@Path("sessionKey") String sessionKey,
                                                                               @Path("companyID") int companyID,
                                                                               @Path("docEntry") int docEntry,
                                                                               @Path("timeStamp") long timeStamp,
                                                                               @Path("token") String token,
                                                                               @Body RequestBody body);
    /**
     * 指定人员物流事项确认接口
     *
     * @param sessionKey 凭证号
     * @param companyID  公司ID
     * @param docEntry   物流单据号
     * @param optUser    用户ID
     * @param timeStamp  时间戳
     * @param token      签名
     * @param body       请求实体，序列化成JSON
     */
    @POST("api/Logistics/v1/ItemConfirmByRecorder2/{sessionKey}/{companyID}/{docEntry}/{optUser}/{timeStamp}/{token}")
    Call<PostLogisticsItemConfirm.Response> POST_LOGISTICS_ITEMCONFIRM_BYRECORDER(@Path("sessionKey") String sessionKey,
                                                                                          @Path("companyID") int companyID,
                                                                                          @Path("docEntry") int docEntry,
                                                                                          @Path("optUser") long optUser,
                                                                                          @Path("timeStamp") long timeStamp,
                                                                                          @Path("token") String token,
                                                                                          @Body RequestBody body);

    /**
     * 物流事项完成接口
     *
     * @param sessionKey 凭证号
     * @param companyID  公司ID
     * @param docEntry   物流单据号
     * @param timeStamp  时间戳
     * @param token      签名
     * @param body       请求实体，序列化成JSON
     */
    @POST("api/Logistics/v1/ItemComplete2/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}")
    Call<PostLogisticsItemComplete.Response> POST_LOGISTICS_ITEMCOMPLETE(@Path("sessionKey") String sessionKey,
                                                                                 @Path("companyID") int companyID,
                                                                                 @Path("docEntry") int docEntry,
                                                                                 @Path("timeStamp") long timeStamp,
                                                                                 @Path("token") String token,
                                                                                 @Body RequestBody body);
    /**
     * 指定记录人完成物流事项
     */
    @POST("api/Logistics/v1/ItemCompleteByRecorder2/{sessionKey}/{companyID}/{docEntry}/{optUser}/{timeStamp}/{token}")
    Call<PostLogisticsItemComplete.Response> POST_LOGISTICS_ITEMCOMPLETE_BYRECORDER(@Path("sessionKey") String sessionKey,
                                                                                             @Path("companyID") int companyID,
                                                                                             @Path("docEntry") int docEntry,
                                                                                             @Path("optUser") long optUser,
                                                                                             @Path("timeStamp") long timeStamp,
                                                                                             @Path("token") String token,
                                                                                             @Body RequestBody body);

    /**
     * 物流包裹变更接口
     *
     * @param sessionKey 凭证号
     * @param companyID  公司ID
     * @param timeStamp  时间戳
     * @param token      签名
     * @param body       请求实体，序列化成JSON
     */
    @POST("api/Logistics/v1/ItemModify/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<MessageGroupReaded.Response> POST_LOGISTICS_ChHANGE_VMN_ITEM(@Path("sessionKey") String sessionKey,
                                                                              @Path("companyID") int companyID,
                                                                              @Path("timeStamp") long timeStamp,
                                                                              @Path("token") String token,
                                                                              @Body RequestBody body);
    /**
     * 申请增加配单
     */
    @POST("api/Logistics/v1/PackingNumAdd/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}")
    Call<MessageGroupReaded.Response> POST_LOGISTICS_PACKINFNUMADD(@Path("sessionKey") String sessionKey,
                                                                           @Path("companyID") int companyID,
                                                                           @Path("docEntry") String docEntry,
                                                                           @Path("timeStamp") long timeStamp,
                                                                           @Path("token") String token,
                                                                           @Body RequestBody body);

    /********************************************************* 流程服务 **********************************************************/

    /**
     * 获取单据详情
     *
     * @param sessionKey   凭证号
     * @param cID          公司ID
     * @param timeStamp    时间戳
     * @param formID       单据类型ID
     * @param docEntry     单据ID
     * @param token        签名
     */
    @GET("api/DocBase/v1/Detail/{sessionKey}/{cID}/{formID}/{docEntry}/{timeStamp}/{token}")
    Call<OADetail.Response> POST_INQUIRE_DETAIL(@Path("sessionKey") String sessionKey,
                                                                                @Path("cID") int cID,
                                                                                @Path("formID") String formID,
                                                                                @Path("docEntry") long docEntry,
                                                                                @Path("timeStamp") long timeStamp,
                                                                                @Path("token") String token);
    /**
     * 预采购流程
     */
    @POST("api/DocBase/v1/List/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<OAList.Response> POST_INQUIRE_LIST(@Path("sessionKey") String sessionKey,
                                                @Path("cID") int cID,
                                                @Path("timeStamp") long timeStamp,
                                                @Path("token") String token,
                                                @Body RequestBody body);

    /**
     * 工作组重命名
     */
    @POST("api/OAWorkGrp/v1/GrpRename/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}")
    Call<WorkGrpRename.Response> POST_GRP_RENAME(@Path("sessionKey") String sessionKey,
                                                 @Path("companyID") int companyID,
                                                 @Path("docEntry") long docEntry,
                                                 @Path("timeStamp") long timeStamp,
                                                 @Path("token") String token,
                                                 @Body RequestBody body);


    /********************************************************* 操作外勤服务 **********************************************************/

    /**
     * 用户创建操作外勤
     *
     * @param sessionKey    凭证号
     * @param orderType     任务类型
     * @param timeStamp     时间戳
     * @param token         签名
     * @param body          请求实体，序列化成JSON
     */
    @POST("api/OA/v1/MemoCreate/{sessionKey}/{orderType}/{timeStamp}/{token}")
    Call<MemoCreate.Response> POST_MEMO_CREATE(@Path("sessionKey") String sessionKey,
                                               @Path("orderType") int orderType,
                                               @Path("timeStamp") long timeStamp,
                                               @Path("token") String token,
                                               @Body RequestBody body);

    /**
     * 操作外勤修改
     *
     * @param sessionKey  凭证号
     * @param timeStamp   时间戳
     * @param token       签名
     * @param body        请求实体，序列化成JSON
     */
    @POST("api/OA/v1/MemoModify/{sessionKey}/{orderType}/{timeStamp}/{token}")
    Call<MemoCreate.Response> POST_MEMO_MODIFY(@Path("sessionKey") String sessionKey,
                                               @Path("orderType") int orderType,
                                               @Path("timeStamp") long timeStamp,
                                               @Path("token") String token,
                                               @Body RequestBody body);

    /**
     * 操作外勤删除
     *
     * @param sessionKey   凭证号
     * @param timeStamp    时间戳
     * @param memoDocEntry 任务ID
     * @param token        签名
     */
    @DELETE("api/OA/v1/MemoDelete/{sessionKey}/{orderType}/{docEntry}/{timeStamp}/{token}")
    Call<MemoDelete.Response> POST_MEMO_DELETE(@Path("sessionKey") String sessionKey,
                                                     @Path("orderType") int orderType,
                                                     @Path("docEntry") long memoDocEntry,
                                                     @Path("timeStamp") long timeStamp,
                                                     @Path("token") String token);

    /********************************************************* 消息服务 **********************************************************/
    /**
     * 消息删除（带公司ID）
     *
     * @param sessionKey   凭证号
     * @param cID          公司ID
     * @param timeStamp    时间戳
     * @param token        签名
     * @param body         请求实体  消息组类型
     */
    @POST("api/Message/v1/GroupDelete2/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<MessageDelete.Response> POST_MESSAGE_DELETE(@Path("sessionKey") String sessionKey,
                                                     @Path("cID") int cID,
                                                     @Path("timeStamp") long timeStamp,
                                                     @Path("token") String token,
                                                     @Body RequestBody body);

    /**
     * 消息删除
     *
     * @param sessionKey  凭证号
     * @param timeStamp   时间戳
     * @param token       签名
     * @param body        请求实体  消息组类型
     */
    @POST("api/Message/v1/GroupDelete/{sessionKey}/{timeStamp}/{token}")
    Call<MessageDelete.Response> POST_MESSAGE_DELETE2(@Path("sessionKey") String sessionKey,
                                                      @Path("timeStamp") long timeStamp,
                                                      @Path("token") String token,
                                                      @Body RequestBody body);

    /**
     * 消息组中获取信息实体
     *
     * @param sessionKey  凭证号
     * @param timeStamp   时间戳
     * @param cID         公司ID
     * @param token       签名
     * @param body        请求实体  消息组类型
     */
    @POST("api/Message/v1/ItemList2/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<MsgItemFragment.MsgItemBean> POST_MESSAGE_ITEM2_LIST_STRING(@Path("sessionKey") String sessionKey,
                                                                     @Path("cID") int cID,
                                                                     @Path("timeStamp") long timeStamp,
                                                                     @Path("token") String token,
                                                                     @Body RequestBody body);
    /**
     * 消息组中获取信息实体
     *
     * @param sessionKey  凭证号
     * @param timeStamp   时间戳
     * @param cID          公司ID
     * @param token       签名
     * @param body        请求实体  消息组类型
     */
    @POST("api/Message/v1/ItemList2/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<OAList.Response> POST_MESSAGE_ITEM2_LIST(@Path("sessionKey") String sessionKey,
                                                                   @Path("cID") int cID,
                                                                   @Path("timeStamp") long timeStamp,
                                                                   @Path("token") String token,
                                                                   @Body RequestBody body);

    /********************************************************* 报价服务 **********************************************************/

    /**
     * 报价创建接口
     *
     * @param sessionKey  凭证号
     * @param cID        公司ID
     * @param timeStamp     时间戳
     * @param token         签名
     * @param body          请求实体，序列化成JSON
     */
    @POST("api/IC/v1/InquireCreate/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<InquiryCreate.Response> POST_INQUIRE_CREATE(@Path("sessionKey") String sessionKey,
                                                         @Path("cID") int cID,
                                                         @Path("timeStamp") long timeStamp,
                                                         @Path("token") String token,
                                                         @Body RequestBody body);

    /**
     * 用户信息列表
     */
    @POST("api/User/v1/GetUserInfo/{sessionKey}/{timeStamp}/{token}")
    Call<com.selrador.mobile.module.internet.icquery.GetUserInfo.Response> POST_GETUSERINFO(@Path("sessionKey") String sessionKey,
                                                           @Path("timeStamp") long timeStamp,
                                                           @Path("token") String token,
                                                           @Body RequestBody body);
    /********************************************************* 好友信息 **********************************************************/
    /**
     * 好友修改接口  任何修改
     *
     * @param sessionKey 凭证号
     * @param timeStamp  时间戳
     * @param token      签名
     * @param body       请求实体，序列化成JSON
     */

    @POST("api/UserFriend/v1/ModifyFriendInfo/{sessionKey}/{timeStamp}/{token}")
    Call<ModifyFriendInfo.Response> POST_FRIEND_INFO_EDIT(@Path("sessionKey") String sessionKey,
                                 @Path("timeStamp") long timeStamp,
                                 @Path("token") String token,
                                 @Body RequestBody body);
    /********************************************************* 通讯组服务 **********************************************************/
    /**
     * 修改通讯组
     */

    @POST("api/UserFriend/v1/GroupModify/{sessionKey}/{timeStamp}/{token}")
    Call<IMFriendGroupModify.Response> POST_GROUP_MODITY(@Path("sessionKey") String sessionKey,
                                                              @Path("timeStamp") long timeStamp,
                                                              @Path("token") String token,
                                                              @Body RequestBody body);

    /********************************************************* 业务名片服务 **********************************************************/

    /**
     * 业务名片列表
     */
    @POST("api/IC/v1/LookBusinessCardList/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<BusinessCardListBean.Response> POST_LOOK_BUSINESS_CARDLIST(@Path("sessionKey") String sessionKey,
                                                             @Path("cID") int cID,
                                                             @Path("timeStamp") long timeStamp,
                                                             @Path("token") String token,
                                                             @Body RequestBody body);

    /**
     * 我的业务名片
     */
    @POST("api/IC/v1/LookMyBusinessCard/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<BusinessCardDetailsBean.Response> POST_LOOK_MY_BUSINESSCARD(@Path("sessionKey") String sessionKey,
                                                                @Path("cID") int cID,
                                                                @Path("timeStamp") long timeStamp,
                                                                @Path("token") String token,
                                                                @Body RequestBody body);

    /**
     * 我的项目名片
     */
    @POST("api/IC/v1/LookICItemList/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<LookICItemList.Response> POST_LOOKICITEMLIST(@Path("sessionKey") String sessionKey,
                                                       @Path("cID") int cID,
                                                       @Path("timeStamp") long timeStamp,
                                                       @Path("token") String token,
                                                       @Body RequestBody body);
    /**
     * 我的项目报表
     */
    @POST("api/IC/v1/LookICReportList/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<LookICReportList.Response> POST_LOOK_ICREPORTLIST(@Path("sessionKey") String sessionKey,
                                                            @Path("cID") int cID,
                                                            @Path("timeStamp") long timeStamp,
                                                            @Path("token") String token,
                                                            @Body RequestBody body);

    /**
     * 我的客户
     */
    @POST("api/IC/v1/LookICContactList/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<LookICContactList.Response> POST_LOOK_ICCONTACTLIST(@Path("sessionKey") String sessionKey,
                                                              @Path("cID") int cID,
                                                              @Path("timeStamp") long timeStamp,
                                                              @Path("token") String token,
                                                              @Body RequestBody body);

    @POST("api/ICManage/V1/ModifyCommonDesc/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<InquiryCommonDescEdit.Response> POST_EDIT_INQUIRY_DESC(@Path("sessionKey") String sessionKey,
                                                                    @Path("cID") int cID,
                                                                    @Path("timeStamp") long timeStamp,
                                                                    @Path("token") String token,
                                                                    @Body RequestBody body);

    /********************************************************* 钱包 **********************************************************/

    /**
     * 钱包进出流水明细
     */
    @POST("API/MobilePay/V1/LookDayTransDetail/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<PostLookTransDetail.Response> POST_LOOKTRANS_DETAIL(@Path("sessionKey") String sessionKey,
                                                                             @Path("cID") int cID,
                                                                             @Path("timeStamp") long timeStamp,
                                                                             @Path("token") String token,
                                                                             @Body RequestBody body);
    /**
     * 钱包进出账统计
     */
    @POST("api/MobilePay/V1/LookTransReport/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<PostLookTransReport.Response> POST_LOOKTRANS_REPORT(@Path("sessionKey") String sessionKey,
                                                                             @Path("cID") int cID,
                                                                             @Path("timeStamp") long timeStamp,
                                                                             @Path("token") String token,
                                                                             @Body RequestBody body);

    /**
     * 获取 分省 分城市分机构分代理人的利润
     */
    @POST("API/MobilePay/V1/LookAgentProfitDayMerchantSum/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<PostLookAgentProfitDayMerchantSum.Response> POST_LOOK_AGENTPROFITDAY_MERCHANT_SUM(@Path("sessionKey") String sessionKey,
                                                                                            @Path("cID") int cID,
                                                                                            @Path("timeStamp") long timeStamp,
                                                                                            @Path("token") String token,
                                                                                            @Body RequestBody body);

    /**
     * 获取 级代理人的利润
     */
    @POST("API/MobilePay/V1/LookAgentProfitReport/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<PostLookAgentProfitReport.Response> POST_LOOK_AGENTPROFIT_REPORT(@Path("sessionKey") String sessionKey,
                                                                     @Path("cID") int cID,
                                                                     @Path("timeStamp") long timeStamp,
                                                                     @Path("token") String token,
                                                                     @Body RequestBody body);

/********************************************************* 商户邦 **********************************************************/
    /**
     * 列出我的代理人下级
     */
    @POST("API/MobilePay/V1/LookMyAgent/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<PostLookMyAgent.Response> POST_LOOK_MY_AGENT(@Path("sessionKey") String sessionKey,
                                                                  @Path("cID") int cID,
                                                                  @Path("timeStamp") long timeStamp,
                                                                  @Path("token") String token,
                                                                  @Body RequestBody body);

    /**
     * 列出我的商户下级
     */
    @POST(value = "API/MobilePay/V1/LookMyMerchant/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<PostLookMyMerchant.Response> POST_LOOK_MY_MERCHANT(@Path("sessionKey") String sessionKey,
                                                            @Path("cID") int cID,
                                                            @Path("timeStamp") long timeStamp,
                                                            @Path("token") String token,
                                                            @Body RequestBody body);

    /**
     * 根据编号 获取流水明细
     */
    @POST("API/MobilePay/V1/LookTransDetailByUser/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<PostLookTransDetailByUser.Response> POST_LOOK_TRANSDETAIL_BYUSER(@Path("sessionKey") String sessionKey,
                                                                            @Path("cID") int cID ,
                                                                            @Path("timeStamp") long timeStamp,
                                                                            @Path("token") String token,
                                                                            @Body RequestBody body);

    /**
     * (消息待办)商户修改资料确认
     */
    @POST("API/MobilePay/V1/MerchantConfirm/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<PostMerchantConfirm.Response> POST_MERCHANT_CONFIRM(@Path("sessionKey") String sessionKey,
                                                             @Path("cID") int cID,
                                                             @Path("timeStamp") long timeStamp,
                                                             @Path("token") String token,
                                                             @Body RequestBody body);
/********************************************************* 提醒服务 **********************************************************/
    /**
     * 日程服务
     */
    @POST("api/Schedule/v2/ImportOSSchdule/{sessionKey}/{timeStamp}/{token}")
    Call<ImportOSSchdule.Response> POST_IMPORT_OS_SCHDULE(@Path("sessionKey") String sessionKey,
                                                               @Path("timeStamp") long timeStamp,
                                                               @Path("token") String token,
                                                               @Body RequestBody body);
    /**
     * 删除日程
     */
    @POST("api/Schedule/v2/DelteleCalendar/{sessionKey}/{timeStamp}/{token}")
    Call<DelteleCalendar.Response> POST_DELTELE_CALENDAR(@Path("sessionKey") String sessionKey,
                                                      @Path("timeStamp") long timeStamp,
                                                      @Path("token") String token,
                                                      @Body RequestBody body);

    /********************************************************* 扫描信息服务 **********************************************************/

    @POST("api/Scan/v1/GetAddScanOrderDetail/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScanTaskGetAddOrderDetail.Response> POST_GET_ADD_SCAN_ORDER_DETAIL(@Path("sessionKey") String sessionKey,
                                                                             @Path("companyID") int companyID,
                                                                             @Path("timeStamp") long timeStamp,
                                                                             @Path("token") String token,
                                                                             @Body RequestBody body);

/********************************************************* 同步服务 **********************************************************/
    /**
     * 用户公司信息列表
     */
    @POST("api/User/v1/ListUserCompanyInfo/{sessionKey}/{timeStamp}/{token}")
    Call<ListUserCompanyInfo.Response> POST_LISTUSER_COMPANYINFO(@Path("sessionKey") String sessionKey,
                                                                 @Path("timeStamp") long timeStamp,
                                                                 @Path("token") String token,
                                                                 @Body RequestBody body);

/********************************************************* 公司服务 **********************************************************/
    /**
     * 删除部门
     */
    @POST("api/company/v1/deletedept/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyDeleteDept.Response> POST_DETELE_DEPT(@Path("sessionKey") String sessionKey,
                                                     @Path("companyID") int companyID,
                                                     @Path("timeStamp") long timeStamp,
                                                     @Path("token") String token,
                                                     @Body RequestBody body);


    /****************************************************** 订单轨迹信息 **************************************************************/
    /**
     * 文档评论 订单轨迹评论
     */
    @POST("api/DocComment/v1/Create/{sessionKey}/{docEntry}/{formId}/{baseCode}/{timeStamp}/{token}")
    Call<DocCommentCreate.Response> POST_DOC_COMMENT_CREATE(@Path("sessionKey") String sessionKey,
                                                            @Path("docEntry") long docEntry,
                                                            @Path("formId") String formId,
                                                            @Path("baseCode") long baseCode,
                                                            @Path("timeStamp") long timeStamp,
                                                            @Path("token") String token,
                                                            @Body RequestBody body);


    /****************************************************** 部门 **************************************************************/
    /**
     * 获取部门列表
     */
    @POST("api/company/v1/GetDept/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyGetDept.Response> POST_GET_DEPT(@Path("sessionKey") String sessionKey,
                                                @Path("companyID") int companyID,
                                                @Path("timeStamp") long timeStamp,
                                                @Path("token") String token,
                                                @Body RequestBody body);

/****************************************************** 公司 **************************************************************/

    /**
     * 部门负责人增加与修改接口
     */

    @POST("api/Company/v1/HeadUserModify/{sessionKey}/{companyID}/{isAdd}/{timeStamp}/{token}")
    Call<CompanyHeadUserModify.Response> POST_HEAD_USER_MODIFY(@Path("sessionKey") String sessionKey,
                                                                @Path("companyID") int companyID,
                                                                @Path("isAdd") int isAdd,
                                                                @Path("timeStamp") long timeStamp,
                                                                @Path("token") String token,
                                                                @Body RequestBody body);

    /****************************************************** 主数据共享 **************************************************************/


    /**
     * 客户 / 联系人删除共享人员
     */
    @POST("api/Company/MasterData/v1/DelContactShareUser/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CRMDelContactShareUser.Response> POST_DEL_CONTACT_SHAREUSER(@Path("sessionKey") String sessionKey,
                                                                      @Path("companyID") int companyID,
                                                                      @Path("timeStamp") long timeStamp,
                                                                      @Path("token") String token,
                                                                      @Body RequestBody body);

    /**
     * 业务伙伴/经销商 删除共享人员
     */
    @POST("api/Company/MasterData/v1/DelPartnerShareUser/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CRMDelContactShareUser.Response> POST_DEL_PARTNER_SHAREUSER(@Path("sessionKey") String sessionKey,
                                                                      @Path("companyID") int companyID,
                                                                      @Path("timeStamp") long timeStamp,
                                                                      @Path("token") String token,
                                                                      @Body RequestBody body);

}
