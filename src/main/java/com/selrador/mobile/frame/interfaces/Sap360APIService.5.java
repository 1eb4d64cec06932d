package com.selrador.mobile.frame.interfaces;
import com.selrador.mobile.module.internet.account.AccountLoginEnterBack;
import com.selrador.mobile.module.internet.account.AccountLoginOut;
import com.selrador.mobile.module.internet.account.AccountUserCompanyInfo;
import com.selrador.mobile.module.internet.account.AccountUserInfo;
import com.selrador.mobile.module.internet.approve.AddCounterSign;
import com.selrador.mobile.module.internet.approve.ApproveOrder;
import com.selrador.mobile.module.internet.approve.BackPrevious;
import com.selrador.mobile.module.internet.attention.AddAttention;
import com.selrador.mobile.module.internet.attention.AddFriendAttention;
import com.selrador.mobile.module.internet.attention.AttentionRequestList;
import com.selrador.mobile.module.internet.company.CompanyAddCoupon;
import com.selrador.mobile.module.internet.company.CompanyAddDept;
import com.selrador.mobile.module.internet.company.CompanyAddRole;
import com.selrador.mobile.module.internet.company.CompanyAddUser;
import com.selrador.mobile.module.internet.company.CompanyBlackModify;
import com.selrador.mobile.module.internet.company.CompanyColleagueLinkDetail;
import com.selrador.mobile.module.internet.contactgroup.ContactGroupAddUpdate;
import com.selrador.mobile.module.internet.crm.CRMBPartnerSelectContact;
import com.selrador.mobile.module.internet.crm.partner.BPartnerRecordAddCall;
import com.selrador.mobile.module.internet.crm.partner.BPartnerRecordList;
import com.selrador.mobile.module.internet.crm.partner.CRMAddContactShareUser;
import com.selrador.mobile.module.internet.crm.partner.CRMUpdateContactOwnerCode;
import com.selrador.mobile.module.internet.crm.partner.CRMUpdatePartnerOwnerCode;
import com.selrador.mobile.module.internet.fag.FagListAdd;
import com.selrador.mobile.module.internet.icquery.AddIcShopCar;
import com.selrador.mobile.module.internet.icquery.BatchImportItems;
import com.selrador.mobile.module.internet.icquery.ICQueryBaseData;
import com.selrador.mobile.module.internet.icquery.InquiryCommonDescAdd;
import com.selrador.mobile.module.internet.im.IMFriendBlack;
import com.selrador.mobile.module.internet.im.IMFriendNew;
import com.selrador.mobile.module.internet.im.IMTribeAdd;
import com.selrador.mobile.module.internet.im.IMTribeFileSend;
import com.selrador.mobile.module.internet.im.TimUserAddGroup;
import com.selrador.mobile.module.internet.mywork.GetUserAuths;
import com.selrador.mobile.module.internet.mywork.GetUserInfo;
import com.selrador.mobile.module.internet.netlog.NetLogUp;
import com.selrador.mobile.module.internet.oa.OAAddTag;
import com.selrador.mobile.module.internet.oa.WorkGrpQuit;
import com.selrador.mobile.module.internet.oa.WorkGrpUserNotify;
import com.selrador.mobile.module.internet.outsign.AddShiftRecord;
import com.selrador.mobile.module.internet.outsign.AddShiftRecordRemark;
import com.selrador.mobile.module.internet.pay.PostAgentAddMerchant;
import com.selrador.mobile.module.internet.pay.PostAlipayMicropay;
import com.selrador.mobile.module.internet.pay.PostWechatOrder;
import com.selrador.mobile.module.internet.scantask.ScanTaskAddDetail;
import com.selrador.mobile.module.internet.scantask.ScanTaskAddDetailLog;
import com.selrador.mobile.module.internet.synchro.MyImportantUser;
import com.selrador.mobile.module.knowledge.OAUserLog;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentAdd;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 主要接口
 * 使用Retrofit2
 * 这部分获取/POST
 */
public interface Sap360APIService {
    /***************** 获取 **********************/
    /**
     * 修改联系人主负责人
     */
    @GET("api/Company/MasterData/v1/UpdateContactOwnerCode/{sessionKey}/{companyID}/{id}/{ownerCode}/{timeStamp}/{token}")
    Call<CRMUpdateContactOwnerCode.Response> GET_UPDATE_CONTACT_OWNER_CODE(@Path("sessionKey") String sessionKey,
                                                                           @Path("companyID") int compyID,
                                                                           @Path("id") long id,
                                                                           @Path("ownerCode") long ownerCode,
                                                                           @Path("timeStamp") long timeStamp,
                                                                           @Path("token") String token);


    /**
     * 转移客户
     */
    @GET("api/Company/MasterData/v1/UpdatePartnerOwnerCode/{sessionKey}/{companyID}/{cardCode}/{ownerCode}/{timeStamp}/{token}")
    Call<CRMUpdatePartnerOwnerCode.Response> GET_UPDATE_PARTNER_OWNER_CODE(@Path("sessionKey") String sessionKey,
                                                                            @Path("companyID") int compyID,
                                                                            @Path("cardCode") String cardCode,
                                                                            @Path("ownerCode") long id,
                                                                            @Path("timeStamp") long timeStamp,
                                                                            @Path("token") String token);

    /**
     * 用户权限
     */
    @GET("api/UserCompany/v1/GetUserAuths/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<GetUserAuths.Response> GET_USER_AUTHS(@Path("sessionKey") String sessionKey,
                                               @Path("companyID") int compyID,
                                               @Path("timeStamp") long timeStamp,
                                               @Path("token") String token);

    /**
     * 获取用户公司信息
     */
    @GET("api/UserCompany/v1/GetUserInfo/{sessionKey}/{companyID}/{targetUser}/{timeStamp}/{token}")
    Call<AccountUserCompanyInfo.Response> GET_USER_COMPANY_INFO(@Path("sessionKey") String sessionKey,
                                                                 @Path("companyID") int compyID,
                                                                 @Path("targetUser") long targetUser,
                                                                 @Path("timeStamp") long timeStamp,
                                                                 @Path("token") String token);

    /**
     * 用户进入后台
     */
    @GET("api/UserEnterBackground/{sessionKey}/{timeStamp}/{token}")
    Call<AccountLoginEnterBack.Response> GET_USER_ENTER_BACK(@Path("sessionKey") String sessionKey,
                                                              @Path("timeStamp") long timeStamp,
                                                              @Path("token") String token);

    /**
     * 获取黑名单
     */
    @GET("api/UserFriend/v1/MyBlackList/{sessionKey}/{timeStamp}/{token}")
    Call<IMFriendBlack.Response> GET_USER_FRIEND_BLACK_LIST(@Path("sessionKey") String sessionKey,
                                                             @Path("timeStamp") long timeStamp,
                                                             @Path("token") String token);

    /**
     * 获取新朋友
     */
    @GET("api/UserFriend/v1/NewFriends/{sessionKey}/{timeStamp}/{token}")
    Call<IMFriendNew.Response> GET_USER_FRIEND_NEW_FRIEND(@Path("sessionKey") String sessionKey,
                                                           @Path("timeStamp") long timeStamp,
                                                           @Path("token") String token);

    /**
     * 获取用户公司信息
     */
    @GET("api/UserCompany/v1/GetUserInfo/{sessionKey}/{companyID}/{targetUser}/{timeStamp}/{token}")
    Call<GetUserInfo.Response> GET_USER_INFO(@Path("sessionKey") String sessionKey,
                                             @Path("companyID") int compyID,
                                             @Path("targetUser") long targetUser,
                                             @Path("timeStamp") long timeStamp,
                                             @Path("token") String token);

    /**
     * 通过用户Id获取信息
     */
    @GET("api/User/v1/GetInfoByID/{sessionKey}/{userSign}/{timeStamp}/{token}")
    Call<AccountUserInfo.Response> GET_USER_INFO(@Path("sessionKey") String sessionKey,
                                                 @Path("userSign") long userSign,
                                                 @Path("timeStamp") long timeStamp,
                                                 @Path("token") String token);

    /**
     * 查询用户所有领导、秘书
     */
    @GET("api/UserCompany/V1/UserLeader/{sessionKey}/{companyID}/{userSign}/{timeStamp}/{token}")
    Call<MyImportantUser.Response> GET_USER_LEADER_ASSISTANT(@Path("sessionKey") String sessionKey,
                                                              @Path("companyID") int compyID,
                                                              @Path("userSign") long userSign,
                                                              @Path("timeStamp") long timeStamp,
                                                              @Path("token") String token);

    /**
     * 查看共同同事
     */
    @GET("api/Company/v1/UserLinkColleagueList/{sessionKey}/{companyID}/{queryUser}/{timeStamp}/{token}")
    Call<CompanyColleagueLinkDetail.Response> GET_USER_LINK_COLLEAGUE_LIST(@Path("sessionKey") String sessionKey,
                                                                            @Path("companyID") int companyID,
                                                                            @Path("queryUser") long queryUser,
                                                                            @Path("timeStamp") long timeStamp,
                                                                            @Path("token") String token);

    /**
     * 注销
     */
    @GET("api/UserLogin/v1/loginOut/{sessionKey}/{timeStamp}/{token}")
    Call<AccountLoginOut.Response> GET_USER_LOGOUT(@Path("sessionKey") String sessionKey,
                                                   @Path("timeStamp") long timeStamp,
                                                   @Path("token") String token);


    /* 退出工作群 */
    @GET("api/OAWorkGrp/v1/UserQuit/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}")
    Call<WorkGrpQuit.Response> GET_USER_QUIT(@Path("sessionKey") String sessionKey,
                                              @Path("companyID") int companyID,
                                              @Path("docEntry") long docEntry,
                                              @Path("timeStamp") long timeStamp,
                                              @Path("token") String token);

    /* 设置消息免打扰 */
    @GET("api/OAWorkGrp/v1/UserSetNotify/{sessionKey}/{companyID}/{docEntry}/{notify}/{timeStamp}/{token}")
    Call<WorkGrpUserNotify.Response> GET_USER_SET_NOTIFY(@Path("sessionKey") String sessionKey,
                                                          @Path("companyID") int companyID,
                                                          @Path("docEntry") long docEntry,
                                                          @Path("notify") int notify,
                                                          @Path("timeStamp") long timeStamp,
                                                          @Path("token") String token);

    /* 查询知识库用户日志 */
    @GET("api/KnowledgeBase/v1/UserLog/{sessionKey}/{companyID}/{fileId}/{logType}/{timeStamp}/{token}")
    Call<OAUserLog.Response> GET_UserLog(@Path("sessionKey") String sessionKey,
                                         @Path("companyID") int companyID,
                                         @Path("fileId") int fileId,
                                         @Path("logType") int logType,
                                         @Path("timeStamp") long timeStamp,
                                         @Path("token") String token);



    /****************  POST  **********************/

    /**
     * 上传客户端日志
     */
    @POST("api/User/v1/UploadClientLog/{sessionKey}/{timeStamp}/{token}")
    Call<NetLogUp.Response> POSTNET_LOG(@Path("sessionKey") String sessionKey,
                                        @Path("timeStamp") long timeStamp,
                                        @Path("token") String token,
                                        @Body RequestBody body);

    /**
     * 添加加签请求
     */
    @POST("api/Approve/v1/AddCountersign/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<AddCounterSign.Response> POST_ADDCOUNTERSIGN(@Path("sessionKey") String sessionKey,
                                                       @Path("companyID") int compyID,
                                                       @Path("timeStamp") long timeStamp,
                                                       @Path("token") String token,
                                                       @Body RequestBody body);

    /**
     * 添加标签
     */
    @POST("api/OA/v1/AddTag/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<OAAddTag.Response> POST_ADDTAG(@Path("sessionKey") String sessionKey,
                                         @Path("companyID") int compyID,
                                         @Path("timeStamp") long timeStamp,
                                         @Path("token") String token,
                                         @Body RequestBody body);

    /**
     * 多用户添加关注
     */
    @POST("api/User/v1/AddAtention/{sessionKey}/{timeStamp}/{token}")
    Call<AddAttention.Response> POST_ADD_ATENTION(@Path("sessionKey") String sessionKey,
                                                   @Path("timeStamp") long timeStamp,
                                                   @Path("token") String token,
                                                   @Body RequestBody body);

    /**
     * 添加联系人共享
     */
    @POST("api/Company/MasterData/v1/AddContactShareUser/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CRMAddContactShareUser.Response> POST_ADD_CONTACT_SHAREUSER(@Path("sessionKey") String sessionKey,
                                                                      @Path("companyID") int compyID,
                                                                      @Path("timeStamp") long timeStamp,
                                                                      @Path("token") String token,
                                                                      @Body RequestBody body);

    /**
     * 添加电子券
     */
    @POST("api/Coupon/v1/AddCoupon/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<CompanyAddCoupon.Response> POST_ADD_COUPON(@Path("sessionKey") String sessionKey,
                                                     @Path("cID") int compyID,
                                                     @Path("timeStamp") long timeStamp,
                                                     @Path("token") String token,
                                                     @Body RequestBody body);

    /**
     * 公司新增部门
     */
    @POST("api/company/v1/adddept/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyAddDept.Response> POST_ADD_DEPT(@Path("sessionKey") String sessionKey,
                                                 @Path("companyID") int compyID,
                                                 @Path("timeStamp") long timeStamp,
                                                 @Path("token") String token,
                                                 @Body RequestBody body);

    /**
     * 新增文档
     */
    @POST("api/Document/v1/Add/{sessionKey}/{companyID}/{formID}/{timeStamp}/{token}")
    Call<OADocumentAdd.Response> POST_ADD_DOCUMENT(@Path("sessionKey") String sessionKey,
                                                    @Path("companyID") int compyID,
                                                    @Path("formID") String formID,
                                                    @Path("timeStamp") long timeStamp,
                                                    @Path("token") String token,
                                                    @Body RequestBody body);

    /**
     * 通过好友添加关注
     */
    @POST("api/User/v1/AddFriendAtention/{sessionKey}/{timeStamp}/{token}")
    Call<AddFriendAttention.Response> POST_ADD_FRIEND_ATENTION(@Path("sessionKey") String sessionKey,
                                                                @Path("timeStamp") long timeStamp,
                                                                @Path("token") String token,
                                                                @Body RequestBody body);

    /**
     * 添加询价 描述
     */
    @POST("api/ICManage/V1/AddCommonDesc/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<InquiryCommonDescAdd.Response> POST_ADD_INQUIRY_DESC(@Path("sessionKey") String sessionKey,
                                                               @Path("cID") int compyID,
                                                               @Path("timeStamp") long timeStamp,
                                                               @Path("token") String token,
                                                               @Body RequestBody body);

    /**
     * 添加标签
     */
    @POST("api/user/v1/Tag/{sessionKey}/{timeStamp}/{token}")
    Call<FagListAdd.Response> POST_ADD_MY_FAG(@Path("sessionKey") String sessionKey,
                                               @Path("timeStamp") long timeStamp,
                                               @Path("token") String token,
                                               @Body RequestBody body);

    /**
     * 添加联系人
     */
    @POST("api/Company/MasterData/v1/BPartnerSelectContact/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CRMBPartnerSelectContact.Response> POST_ADD_NOW_CONTACT2(@Path("sessionKey") String sessionKey,
                                                                   @Path("companyID") int compyID,
                                                                   @Path("timeStamp") long timeStamp,
                                                                   @Path("token") String token,
                                                                   @Body RequestBody body);

    /**
     * 添加客户共享
     */
    @POST("api/Company/MasterData/v1/AddPartnerShareUser/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CRMAddContactShareUser.Response> POST_ADD_PARTNER_SHAREUSER(@Path("sessionKey") String sessionKey,
                                                                      @Path("companyID") int compyID,
                                                                      @Path("timeStamp") long timeStamp,
                                                                      @Path("token") String token,
                                                                      @Body RequestBody body);

    /**
     * 公司新增角色
     */
    @POST("api/company/v1/addrole/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyAddRole.Response> POST_ADD_ROLE(@Path("sessionKey") String sessionKey,
                                                 @Path("companyID") int compyID,
                                                 @Path("timeStamp") long timeStamp,
                                                 @Path("token") String token,
                                                 @Body RequestBody body);

    /**
     * 新增扫描单据明细
     */
    @POST("api/Scan/v1/AddScanOrderDetail/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScanTaskAddDetail.Response> POST_ADD_SCAN_ORDER_DETAIL(@Path("sessionKey") String sessionKey,
                                                                 @Path("companyID") int companyID,
                                                                 @Path("timeStamp") long timeStamp,
                                                                 @Path("token") String token,
                                                                 @Body RequestBody body);

    /**
     * 新增扫描单据明细日志
     */
    @POST("api/Scan/v1/AddScanOrderDetailLog/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScanTaskAddDetailLog.Response> POST_ADD_SCAN_ORDER_DETAIL_LOG(@Path("sessionKey") String sessionKey,
                                                                        @Path("companyID") int compyID,
                                                                        @Path("timeStamp") long timeStamp,
                                                                        @Path("token") String token,
                                                                        @Body RequestBody body);

    /**
     * 发送文件
     */
    @POST("api/im/v1/AddSendFile/{sessionKey}/{srcCompanyID}/{reciveType}/{reciveObjID}/{timeStamp}/{token}")
    Call<IMTribeFileSend.Response> POST_ADD_SEND_FILE(@Path("sessionKey") String sessionKey,
                                                       @Path("srcCompanyID") int compyID,
                                                       @Path("reciveType") String reciveType,
                                                       @Path("reciveObjID") String reciveObjID,
                                                       @Path("timeStamp") long timeStamp,
                                                       @Path("token") String token,
                                                       @Body RequestBody body);

    /**WIFI记录考勤记录
     */
    @POST("api/wifisign/v1/AddShiftRecord/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<AddShiftRecord.Response> POST_ADD_SHIFT_RECORD(@Path("sessionKey") String sessionKey,
                                                         @Path("companyID") int companyID,
                                                         @Path("timeStamp") long timeStamp,
                                                         @Path("token") String token,
                                                         @Body RequestBody body);

    /**
     *  补充上下班打卡信息
     */
    @POST("api/wifisign/v1/AddShiftRecordRemark/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<AddShiftRecordRemark.Response> POST_ADD_SHIFT_RECORDRE_MARK(@Path("sessionKey") String sessionKey,
                                                                      @Path("companyID") int companyID,
                                                                      @Path("timeStamp") long timeStamp,
                                                                      @Path("token") String token,
                                                                      @Body RequestBody body);

    /**
     * 加入购物车
     */
    @POST("api/ICShoppingCart/V1/Add/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<AddIcShopCar.Response> POST_ADD_SHOPCAR(@Path("sessionKey") String sessionKey,
                                                  @Path("cID") int compyID,
                                                  @Path("timeStamp") long timeStamp,
                                                  @Path("token") String token,
                                                  @Body RequestBody body);

    /**
     * 往群添加人员
     */
    @POST("api/IM/v1/GroupAddMember/{sessionKey}/{groupID}/{timeStamp}/{token}")
    Call<TimUserAddGroup.Response> POST_ADD_TO_GROUP(@Path("sessionKey") String sessionKey,
                                                      @Path("groupID") String groupID,
                                                      @Path("timeStamp") long timeStamp,
                                                      @Path("token") String token,
                                                      @Body RequestBody body);

    /**
     * 添加人到部落
     */
    @POST("api/Discussion/v1/AddUsers/{sessionKey}/{docEntry}/{timeStamp}/{token}")
    Call<IMTribeAdd.Response> POST_ADD_TRIBE_USER(@Path("sessionKey") String sessionKey,
                                                   @Path("docEntry") String docEntry,
                                                   @Path("timeStamp") long timeStamp,
                                                   @Path("token") String token,
                                                   @Body RequestBody body);

    /**
     * 添加/更新商务圈
     */
    @POST("api/UserCompany/v1/ContactGroup/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ContactGroupAddUpdate.Response> POST_ADD_UPDATE_CONTACT_GROUP(@Path("sessionKey") String sessionKey,
                                                                        @Path("companyID") int compyID,
                                                                        @Path("timeStamp") long timeStamp,
                                                                        @Path("token") String token,
                                                                        @Body RequestBody body);

    /**
     * 公司新增用户
     */
    @POST("api/company/v1/adduser/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyAddUser.Response> POST_ADD_USER(@Path("sessionKey") String sessionKey,
                                                 @Path("companyID") int compyID,
                                                 @Path("timeStamp") long timeStamp,
                                                 @Path("token") String token,
                                                 @Body RequestBody body);

    /**
     * 代理商添加商户
     */
    @POST("api/MobilePay/v1/AgentAddMerchant/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<PostAgentAddMerchant.Response> POST_AGENT_ADD_MERCHANT(@Path("sessionKey") String sessionKey,
                                                                 @Path("cID") int compyID,
                                                                 @Path("timeStamp") long timeStamp,
                                                                 @Path("token") String token,
                                                                 @Body RequestBody body);

    /**
     * 微信支付宝扫描支付
     */
    @POST("API/MobilePay/V1/AlipayMicropay/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<PostAlipayMicropay.Response> POST_ALIPAY_MICROPAY(@Path("sessionKey") String sessionKey,
                                                            @Path("cID") int compyID,
                                                            @Path("timeStamp") long timeStamp,
                                                            @Path("token") String token,
                                                            @Body RequestBody body);

    /**
     * 生成订单扫码支付二维码
     */
    @POST("API/MobilePay/V1/AlipayOrder/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<PostWechatOrder.Response> POST_ALIPAY_ORDER(@Path("sessionKey") String sessionKey,
                                                      @Path("cID") int compyID,
                                                      @Path("timeStamp") long timeStamp,
                                                      @Path("token") String token,
                                                      @Body RequestBody body);

    /**
     * 审批请求(同意驳回)
     */
    @POST("api/Approve/v1/ApproveOrder/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ApproveOrder.Response> POST_APPROVEORDER(@Path("sessionKey") String sessionKey,
                                                   @Path("companyID") int compyID,
                                                   @Path("timeStamp") long timeStamp,
                                                   @Path("token") String token,
                                                   @Body RequestBody body);


    /**
     * 获取关注人申请列表
     */
    @POST("api/User/v1/ConcernRequestList/{sessionKey}/{timeStamp}/{token}")
    Call<AttentionRequestList.Response> POST_ATTENTION_REQUEST_LIST(@Path("sessionKey") String sessionKey,
                                                                     @Path("timeStamp") long timeStamp,
                                                                     @Path("token") String token,
                                                                     @Body RequestBody body);


    /**
     * 审批流程驳回并指定任意节点
     */
    @POST("api/Approve/v1/BackPreviousApproveStage/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<BackPrevious.Response> POST_BACKPREVIOUSAPPROVESTAGE(@Path("sessionKey") String sessionKey,
                                                               @Path("companyID") int compyID,
                                                               @Path("timeStamp") long timeStamp,
                                                               @Path("token") String token,
                                                               @Body RequestBody body);

    /**
     * 获取汇率
     */
    @POST("api/ICManage/V1/BaseData/{sessionKey}/{timeStamp}/{token}")
    Call<ICQueryBaseData.Response> POST_BASE_CURRENCY_RATE(@Path("sessionKey") String sessionKey,
                                                      @Path("timeStamp") long timeStamp,
                                                      @Path("token") String token,
                                                      @Body RequestBody body);

    /**
     * 询价添加商品
     */
    @POST("api/ICManage/v1/BatchImportItems/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<BatchImportItems.Response> POST_BATCH_IMPORT_ITEMS(@Path("sessionKey") String sessionKey,
                                                             @Path("cID") int compyID,
                                                             @Path("timeStamp") long timeStamp,
                                                             @Path("token") String token,
                                                             @Body RequestBody body);

    /**
     * 修改黑名单
     */
    @POST("api/Company/v1/BlackListModify/{sessionKey}/{companyID}/{isAdd}/{timeStamp}/{token}")
    Call<CompanyBlackModify.Response> POST_BLACK_LIST_MODIFY(@Path("sessionKey") String sessionKey,
                                                              @Path("companyID") int compyID,
                                                              @Path("isAdd") int isAdd,
                                                              @Path("timeStamp") long timeStamp,
                                                              @Path("token") String token,
                                                              @Body RequestBody body);

    /**
     * 增加通话(到联系人)
     */
    @POST("api/Company/MasterData/v1/BPartnerRecordAddCall/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<BPartnerRecordAddCall.Response> POST_BPARTNERRECORDADDCALL(@Path("sessionKey") String sessionKey,
                                                                     @Path("companyID") int compyID,
                                                                     @Path("timeStamp") long timeStamp,
                                                                     @Path("token") String token,
                                                                     @Body RequestBody body);

    /**
     * 下载通话记录列表
     */
    @POST("api/Company/MasterData/v1/BPartnerRecordList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<BPartnerRecordList.Response> POST_BPARTNERRECORDLIST(@Path("sessionKey") String sessionKey,
                                                               @Path("companyID") int compyID,
                                                               @Path("timeStamp") long timeStamp,
                                                               @Path("token") String token,
                                                               @Body RequestBody body);


}
