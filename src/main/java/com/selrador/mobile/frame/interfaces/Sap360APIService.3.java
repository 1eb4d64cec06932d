package com.selrador.mobile.frame.interfaces;
import com.selrador.mobile.module.internet.account.AccountInfoGet;
import com.selrador.mobile.module.internet.account.AccountInfoGetIcon;
import com.selrador.mobile.module.internet.company.CompanyAddDept;
import com.selrador.mobile.module.internet.company.CompanyHeadUser;
import com.selrador.mobile.module.internet.company.CompanyIndstryList;
import com.selrador.mobile.module.internet.company.CompanyInvoice;
import com.selrador.mobile.module.internet.company.GetModifyRegister;
import com.selrador.mobile.module.internet.company.JoinCompany;
import com.selrador.mobile.module.internet.fag.TagList;
import com.selrador.mobile.module.internet.fm.MyChannelMain;
import com.selrador.mobile.module.internet.iconLibrary.IconList;
import com.selrador.mobile.module.internet.icquery.GetIcInquireCancel;
import com.selrador.mobile.module.internet.icquery.GetIcInquireClose;
import com.selrador.mobile.module.internet.icquery.GetIcShopCarList;
import com.selrador.mobile.module.internet.icquery.GetMyCanAuthorizedImportCompany;
import com.selrador.mobile.module.internet.im.IMFriendBlack;
import com.selrador.mobile.module.internet.im.IMFriendGroupList;
import com.selrador.mobile.module.internet.im.IMFriendInfo;
import com.selrador.mobile.module.internet.im.IMGroupChange;
import com.selrador.mobile.module.internet.im.IMInitGroupID;
import com.selrador.mobile.module.internet.im.IMTribeFile;
import com.selrador.mobile.module.internet.logistics.GetLogisticsDetail;
import com.selrador.mobile.module.internet.message.MessageMainList;
import com.selrador.mobile.module.internet.oa.MemoDoTop;
import com.selrador.mobile.module.internet.oa.MemoDoTopCancel;
import com.selrador.mobile.module.internet.oa.MemoSync;
import com.selrador.mobile.module.internet.oa.OAMarkRead;
import com.selrador.mobile.module.internet.oa.OAModuleList;
import com.selrador.mobile.module.internet.oa.WorkGrpDismiss;
import com.selrador.mobile.module.internet.oa.WorkGrpLocation;
import com.selrador.mobile.module.internet.oa.WorkMsgDocTypeList;
import com.selrador.mobile.module.internet.ordertrack.DocCommentCreate;
import com.selrador.mobile.module.internet.pay.GetLookAgentMain;
import com.selrador.mobile.module.internet.pay.GetLookTransDetailByTransCode;
import com.selrador.mobile.module.internet.pay.GetMerchantInfo;
import com.selrador.mobile.module.internet.synchro.IncSyncData;
import com.selrador.mobile.module.internet.synchro.MyImportantUser;
import com.selrador.mobile.module.internet.synchro.SynSeeDept;
import com.selrador.mobile.module.internet.synchro.SynSeeUser;
import com.selrador.mobile.module.internet.synchro.SynchroCompany;
import com.selrador.mobile.module.internet.synchro.SynchroFriends;
import com.selrador.mobile.module.internet.synchro.SynchroMobieIncrAll;
import com.selrador.mobile.module.internet.synchro.SynchroMobileForm;
import com.selrador.mobile.module.internet.synchro.SynchroMobileProject;
import com.selrador.mobile.module.internet.synchro.SynchroMobileUi;
import com.selrador.mobile.module.internet.synchro.SynchroSeeRole;
import com.selrador.mobile.module.knowledge.OALogUsers;
import com.selrador.mobile.module.knowledge.OALookFolder;
import com.selrador.mobile.oadesign.module.internet.columninfo.ColumnViewMainBean;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentFormatQueryBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * Retrofit service interface: GET endpoints, each mapping a path template to a typed response call.
 */
public interface Sap360APIService {

    /**
     * 获取我的图标库
     */
    @GET("api/IconLibrary/v1/List/{sessionKey}/{cID}/{iconType}/{timeStamp}/{token}")
    Call<IconList.Response> GET_ICONLIBRARY_LIST(@Path("sessionKey") String sessionKey,
                                                 @Path("cID") int cID,
                                                 @Path("iconType") int iconType,
                                                 @Path("timeStamp") long timeStamp,
                                                 @Path("token") String token);

    /**
     * 获取用户头像地址
     */
    @GET("api/User/v1/IconUrl/{sessionKey}/{userSign}/{timeStamp}/{token}")
    Call<AccountInfoGetIcon.Response> GET_ICON_URL(@Path("sessionKey") String account,
                                                   @Path("userSign") long userSign,
                                                   @Path("timeStamp") long timeStamp,
                                                   @Path("token") String token);


    /**
     * 取消询价
     */
    @GET("api/IC/v1/InquireCancel/{sessionKey}/{cID}/{docEntry}/{timeStamp}/{token}")
    Call<GetIcInquireCancel.Response> GET_INQUIRE_CANCEL(@Path("sessionKey") String account,
                                                         @Path("cID") int cID,
                                                         @Path("docEntry") long docEntry,
                                                         @Path("timeStamp") long timeStamp,
                                                         @Path("token") String token);

    /**
     * 关闭询价
     */
    @GET("api/IC/v1/InquireClosed/{sessionKey}/{cID}/{docEntry}/{timeStamp}/{token}")
    Call<GetIcInquireClose.Response> GET_INQUIRE_CLOSED(@Path("sessionKey") String account,
                                                        @Path("cID") int cID,
                                                        @Path("docEntry") long docEntry,
                                                        @Path("timeStamp") long timeStamp,
                                                        @Path("token") String token);

    /**
     * 获取購物车商品列表
     */
    @GET("api/ICShoppingCart/V1/GetAll/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<GetIcShopCarList.Response> GET_IC_SHOPCAR_LIST(@Path("sessionKey") String account,
                                                        @Path("cID") int cID,
                                                        @Path("timeStamp") long timeStamp,
                                                        @Path("token") String token);

    /**
     * 获取我可以授权导入的公司
     */
    @GET("api/ICManage/v1/GetMyCanAuthorizedImportCompany/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<GetMyCanAuthorizedImportCompany.Response> GET_MYCANAUTHORIZED_IMPORTCOMPANY(@Path("sessionKey") String account,
                                                                                     @Path("cID") int cID,
                                                                                     @Path("timeStamp") long timeStamp,
                                                                                     @Path("token") String token);


    /**
     * 物流——获取物流单详情
     */
    @GET("api/Logistics/v1/DetailForOptUser2/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}")
    Call<GetLogisticsDetail.Response> GET_LOGISTICS_DETAIL(@Path("sessionKey") String account,
                                                           @Path("companyID") int companyID,
                                                           @Path("docEntry") long docEntry,
                                                           @Path("timeStamp") long timeStamp,
                                                           @Path("token") String token);


    /**
     * 获取我的频道主页数据
     */
    @GET("api/fm/v1/MyChannelMain/{sessionKey}/{timeStamp}/{token}")
    Call<MyChannelMain.Response> GET_MYCHANNELMAIN(@Path("sessionKey") String account,
                                                   @Path("timeStamp") long timeStamp,
                                                   @Path("token") String token);


    /**
     * 查看代理商首页数据
     */
    @GET("API/MobilePay/V1/LookAgentMain/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<GetLookAgentMain.Response> GET_LOOK_AGENT_MAIN(@Path("sessionKey") String account,
                                                        @Path("cID") int cID,
                                                        @Path("timeStamp") long timeStamp,
                                                        @Path("token") String token);

    /**
     * 根据交易码查看交易详情
     */
    @GET("API/MobilePay/V1/LookTransDetailByTransCode/{sessionKey}/{cID}/{transCode}/{timeStamp}/{token}")
    Call<GetLookTransDetailByTransCode.Response> GET_LOOK_TRANSDETAIL_BYTRANS_CODE(@Path("sessionKey") String account,
                                                                                   @Path("cID") int cID,
                                                                                   @Path("transCode") long transCode,
                                                                                   @Path("timeStamp") long timeStamp,
                                                                                   @Path("token") String token);

    /**
     * 获得商家信息
     */
    @GET("API/MobilePay/V1/GetMerchantInfo/{sessionKey}/{cID}/{targetCID}/{timeStamp}/{token}")
    Call<GetMerchantInfo.Response> GET_MERCHANT_INFO(@Path("sessionKey") String account,
                                                     @Path("cID") int cID,
                                                     @Path("targetCID") int targetCID,
                                                     @Path("timeStamp") long timeStamp,
                                                     @Path("token") String token);


    /**
     * 根据userSign获取用户信息
     */
    @Deprecated
    @GET("api/User/v1/GetInfoByID/{sessionKey}/{userSign}/{timeStamp}/{token}")
    Call<AccountInfoGet.Response> GET_INFO_BY_ID(@Path("sessionKey") String account,
                                                 @Path("userSign") long userSign,
                                                 @Path("timeStamp") long timeStamp,
                                                 @Path("token") String token);


    /**
     * 获取单据评论列表
     */
    @GET("api/DocComment/v1/List/{sessionKey}/{docEntry}/{formId}/{timeStamp}/{token}")
    Call<DocCommentCreate.OACommentBeanResponse> GET_MESSAGE_SERVER_CODE_MAINTAIN(@Path("sessionKey") String sessionKey,
                                                                                  @Path("docEntry") String lastIncrTime,
                                                                                  @Path("formId") String type,
                                                                                  @Path("timeStamp") long timeStamp,
                                                                                  @Path("token") String token);

    /**
     * 从指定数据点起获取单据评论列表
     */
    @GET("api/DocComment/v1/List/{sessionKey}/{docEntry}/{formId}/{lastDataPoint}/{timeStamp}/{token}")
    Call<DocCommentCreate.OACommentBeanResponse> GET_MESSAGE_SERVER_CODE_MAINTAIN_UPDATA(@Path("sessionKey") String sessionKey,
                                                                                         @Path("docEntry") String lastIncrTime,
                                                                                         @Path("formId") String type,
                                                                                         @Path("lastDataPoint") String lastDataPoint,
                                                                                         @Path("timeStamp") long timeStamp,
                                                                                         @Path("token") String token);


    /**
     * 获取新的信息列表
     */
    @GET("api/Message/v2/ListMainSync/{sessionKey}/{lastModifyTime}/{timeStamp}/{token}")
    Call<MessageMainList.ResponseNew> GET_MESSAGE_NEW_LIST(@Path("sessionKey") String sessionKey,
                                                           @Path("lastModifyTime") long lastModifyTime,
                                                           @Path("timeStamp") long timeStamp,
                                                           @Path("token") String token);


    /**
     * 获取用户文件列表
     */
    @GET("api/User/v1/MyFile/{sessionKey}/{type}/{currentPage}/{timeStamp}/{token}")
    Call<IMTribeFile.Response> GET_FILE_LIST(@Path("sessionKey") String sessionKey,
                                             @Path("type") String type,
                                             @Path("currentPage") String currentPage,
                                             @Path("timeStamp") long timeStamp,
                                             @Path("token") String token);

    /**
     * 获取好友分组列表
     */
    @GET("api/UserFriend/v1/GroupList/{sessionKey}/{timeStamp}/{token}")
    Call<IMFriendGroupList.Response> GET_GROUP_LIST(@Path("sessionKey") String sessionKey,
                                                    @Path("timeStamp") long timeStamp,
                                                    @Path("token") String token);


    /**
     * 获取公司负责人列表
     */
    @GET("api/Company/v1/HeadUser/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyHeadUser.Response> GET_HEADUSER_LIST(@Path("sessionKey") String sessionKey,
                                                     @Path("companyID") int companyID,
                                                     @Path("timeStamp") long timeStamp,
                                                     @Path("token") String token);


    /**
     * 获取我的标签
     */
    @GET("api/user/v1/Tag/{sessionKey}/{timeStamp}/{token}")
    Call<TagList.Response> GET_MY_FAG_LIST(@Path("sessionKey") String sessionKey,
                                           @Path("timeStamp") long timeStamp,
                                           @Path("token") String token);

    /**
     * 同步好友列表
     */
    @GET("api/DataSync/v1/MyFriends/{sessionKey}/{lastSyncTime}/{timeStamp}/{token}")
    Call<SynchroFriends.Response> GET_MY_FIEND(@Path("sessionKey") String sessionKey,
                                               @Path("lastSyncTime") long lastSyncTime,
                                               @Path("timeStamp") long timeStamp,
                                               @Path("token") String token);

    /**
     * 同步我的公司
     */
    @GET("api/DataSync/v1/MyCompany/{sessionKey}/{lastSyncTime}/{timeStamp}/{token}")
    Call<SynchroCompany.Response> GET_MY_COMPANY(@Header("SecretCode") String secretCode,
                                                 @Path("sessionKey") String sessionKey,
                                                 @Path("lastSyncTime") long lastSyncTime,
                                                 @Path("timeStamp") long timeStamp,
                                                 @Path("token") String token);

    /**
     * 获取分组会话id
     */
    @GET("api/IM/V1/InitGroupID/{sessionKey}/{timeStamp}/{token}")
    Call<IMInitGroupID.Response> GET_INIT_GROUP_ID(@Path("sessionKey") String sessionKey,
                                                   @Path("timeStamp") long timeStamp,
                                                   @Path("token") String token);


    /**
     * 变更群组
     */
    @GET("API/IM/V1/GroupChange/{sessionKey}/{groupID}/{optType}/{timeStamp}/{token}")
    Call<IMGroupChange.Response> GET_GROUP_CHANGE(@Path("sessionKey") String sessionKey,
                                                  @Path("groupID") String groupId,
                                                  @Path("optType") int type,
                                                  @Path("timeStamp") long timeStamp,
                                                  @Path("token") String token);


    /**
     * 同步UI界面
     */
    @GET("api/DataSync/v1/CompanyMobileUILayout/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}")
    Call<SynchroMobileUi.Response> GET_MOBLIE_UI_LAYOUT(@Path("sessionKey") String sessionKey,
                                                        @Path("companyID") String companyId,
                                                        @Path("lastSyncTime") String lastSyncTime,
                                                        @Path("timeStamp") long timeStamp,
                                                        @Path("token") String token);


    /**
     * 分页同步移动端设计项目
     */
    @GET("api/DataSync/v1/CompanyMobileDesignProject/{sessionKey}/{companyID}/{currentPage}/{pageSize}/{timeStamp}/{token}")
    Call<SynchroMobileProject.Response> GET_MOBILE_DESIGIN_PROJECT(@Path("sessionKey") String sessionKey,
                                                                    @Path("companyID") String companyId,
                                                                    @Path("currentPage") String currentPage,
                                                                    @Path("pageSize") String pageSize,
                                                                    @Path("timeStamp") long timeStamp,
                                                                    @Path("token") String token);


    /**
     * 分页同步移动端设计表单
     */
    @GET("api/DataSync/v1/CompanyMobileDesignForm/{sessionKey}/{companyID}/{currentPage}/{pageSize}/{timeStamp}/{token}")
    Call<SynchroMobileForm.Response> GET_MOIBLE_DESIGN_FORM(@Path("sessionKey") String sessionKey,
                                                            @Path("companyID") String companyId,
                                                            @Path("currentPage") String currentPage,
                                                            @Path("pageSize") String pageSize,
                                                            @Path("timeStamp") long timeStamp,
                                                            @Path("token") String token);

    /**
     * 修改分组排序
     */
    @GET("api/UserFriend/v1/GroupSortModify/{sessionKey}/{groupCode}/{sortID}/{timeStamp}/{token}")
    Call<IMFriendBlack.Response> GET_GROUP_SORT_MODITY(@Path("sessionKey") String sessionKey,
                                                       @Path("groupCode") long groupCode,
                                                       @Path("sortID") int sortID,
                                                       @Path("timeStamp") long timeStamp,
                                                       @Path("token") String token);

    /**
     * 获取好友个人资料
     */
    @GET("api/UserFriend/v1/GetInfoByID/{sessionKey}/{userSign}/{timeStamp}/{token}")
    Call<IMFriendInfo.Response> GET_FRIEND_INFO(@Path("sessionKey") String sessionKey,
                                                @Path("userSign") long userSign,
                                                @Path("timeStamp") long timeStamp,
                                                @Path("token") String token);

    /**
     * 获取协作模块列表
     */
    @GET("api/teamwork/v1/ModuleList/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}")
    Call<OAModuleList.Response> GET_MODULE_LIST(@Path("sessionKey") String sessionKey,
                                                @Path("companyID") int companyId,
                                                @Path("lastSyncTime") long lastSyncTime,
                                                @Path("timeStamp") long timeStamp,
                                                @Path("token") String token);

    /**
     * 加入公司
     */
    @GET("api/company/v1/JoinCompany/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<JoinCompany.Response> GET_JOIN_COMPANY(@Path("sessionKey") String sessionKey,
                                                @Path("companyID") int compamyId,
                                                @Path("timeStamp") long timeStamp,
                                                @Path("token") String token);

    /**
     * 获取公司发票信息
     */
    @GET("api/company/v1/GetInvoice/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<CompanyInvoice.Response> GET_INVOICE(@Path("sessionKey") String sessionKey,
                                              @Path("cID") int cID,
                                              @Path("timeStamp") long timeStamp,
                                              @Path("token") String token);


    /**
     * 同步备忘录
     */
    @GET("api/OA/v1/MemoSync/{sessionKey}/{lastModifyTime}/{timeStamp}/{token}")
    Call<MemoSync.Response> GET_MEMO_SYNC(@Path("sessionKey") String sessionKey,
                                          @Path("lastModifyTime") long lastModifyTime,
                                          @Path("timeStamp") long timeStamp,
                                          @Path("token") String token);

    /**
     * 备忘录置顶
     */
    @GET("api/OA/v1/MemoDoTop/{sessionKey}/{docEntry}/{timeStamp}/{token}")
    Call<MemoDoTop.Response> GET_MEMO_DOTOP(@Path("sessionKey") String sessionKey,
                                            @Path("docEntry") long docEntry,
                                            @Path("timeStamp") long timeStamp,
                                            @Path("token") String token);

    /**
     * 取消备忘录置顶
     */
    @GET("api/OA/v1/MemoDoTopCancel/{sessionKey}/{docEntry}/{timeStamp}/{token}")
    Call<MemoDoTopCancel.Response> GET_MEMO_DOTOPCANCEL(@Path("sessionKey") String sessionKey,
                                                        @Path("docEntry") long docEntry,
                                                        @Path("timeStamp") long timeStamp,
                                                        @Path("token") String token);

    //获取工作群消息单据类型列表
    @GET("api/OAWorkGrp/v1/MsgDocTypeList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<WorkMsgDocTypeList.Response> GET_MSG_DOC_TYPE_LIST(@Path("sessionKey") String sessionKey,
                                                            @Path("companyID") int companyID,
                                                            @Path("timeStamp") long timeStamp,
                                                            @Path("token") String token);


    //获取表单控件信息
    @GET("api/Form/v1/FormControlInfo/{sessionKey}/{companyID}/{formID}/{timeStamp}/{token}")
    Call<ColumnViewMainBean.Response> GET_FORM_CONTROL_INFO(@Path("sessionKey") String sessionKey,
                                                            @Path("companyID") int companyID,
                                                            @Path("formID") String formID,
                                                            @Path("timeStamp") long timeStamp,
                                                            @Path("token") String token);

    //知识库
    //查看文件夹
    @GET("api/KnowledgeBase/v1/LookFolder/{sessionKey}/{companyID}/{folderId}/{timeStamp}/{token}")
    Call<OALookFolder.Response> GET_LOOK_FOLDER(@Path("sessionKey") String sessionKey,
                                                @Path("companyID") int companyID,
                                                @Path("folderId") long folderId,
                                                @Path("timeStamp") long timeStamp,
                                                @Path("token") String token);

    //知识库 log user
    @GET("api/KnowledgeBase/v1/LogUsers/{sessionKey}/{companyID}/{fileId}/{logType}/{timeStamp}/{token}")
    Call<OALogUsers.Response> GET_LogUsers(@Path("sessionKey") String sessionKey,
                                          @Path("companyID") int companyID,
                                          @Path("fileId") int folderId,
                                          @Path("logType") int logType,
                                          @Path("timeStamp") long timeStamp,
                                          @Path("token") String token);

    //查询表单格式
    @GET("api/Form/v1/FormatSearch/{sessionKey}/{companyID}/{formID}/{timeStamp}/{token}")
    Call<OADocumentFormatQueryBean.Response> GET_FORMAT_SEARCH_DOCUMENT(@Path("sessionKey") String sessionKey,
                                                                        @Path("companyID") int companyID,
                                                                        @Path("formID") String formID,
                                                                        @Path("timeStamp") long timeStamp,
                                                                        @Path("token") String token);


    //强制退出公司
    @GET("api/company/v1/ForceExitCompany/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<CompanyAddDept.Response> GET_FORCEEXITCOMPANY(@Path("sessionKey") String sessionKey,
                                                       @Path("cID") int documentID,
                                                       @Path("timeStamp") long timeStamp,
                                                       @Path("token") String token);

    //修改用户注册信息
    @GET("api/company/v1/ModifyRegister/{sessionKey}/{cID}/{targetUser}/{timeStamp}/{token}")
    Call<GetModifyRegister.Response> GET_MODIFY_REGISTER(@Path("sessionKey") String sessionKey,
                                                         @Path("cID") int cID,
                                                         @Path("targetUser") long targetUser,
                                                         @Path("timeStamp") long timeStamp,
                                                         @Path("token") String token);


    //获取行业列表
    @GET("api/company/v1/industrylist/{sessionKey}/{timeStamp}/{token}")
    Call<CompanyIndstryList.Response> GET_INDUSTRY_LIST(@Path("sessionKey") String sessionKey,
                                                        @Path("timeStamp") long timeStamp,
                                                        @Path("token") String token);


    //获取我的重要用户
    @GET("api/UserCompany/V1/MyImportantUser/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<MyImportantUser.Response> GET_MYIMPORTANTUSER(@Path("sessionKey") String sessionKey,
                                                       @Path("companyID") int companyID,
                                                       @Path("timeStamp") long timeStamp,
                                                       @Path("token") String token);

    //解散工作群
    @GET("api/OAWorkGrp/v1/GrpDismiss/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}")
    Call<WorkGrpDismiss.Response> GET_GRP_DISMISS(@Path("sessionKey") String sessionKey,
                                                  @Path("companyID") int companyID,
                                                  @Path("docEntry") long docEntry,
                                                  @Path("timeStamp") long timeStamp,
                                                  @Path("token") String token);

    //标记单据已读
    @GET("api/OA/v1/MarkRead/{sessionKey}/{companyID}/{orderType}/{docEntry}/{timeStamp}/{token}")
    Call<OAMarkRead.Response> GET_MARK_READ(@Path("sessionKey") String sessionKey,
                                            @Path("companyID") int companyID,
                                            @Path("orderType") int orderType,
                                            @Path("docEntry") long docEntry,
                                            @Path("timeStamp") long timeStamp,
                                            @Path("token") String token);

    //获取定位到指定消息的工作群消息列表
    @GET("api/OAWorkGrp/v1/MsgListForLocation/{sessionKey}/{companyID}/{docEntry}/{code}/{timeStamp}/{token}")
    Call<WorkGrpLocation.Response> GET_MSG_LOCATION(@Path("sessionKey") String sessionKey,
                                                    @Path("companyID") int companyID,
                                                    @Path("docEntry") long docEntry,
                                                    @Path("code") long code,
                                                    @Path("timeStamp") long timeStamp,
                                                    @Path("token") String token);

    /**
     * 增量同步数据
     */
    @GET("api/DataSync/v1/IncrSyncData/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}")
    Call<IncSyncData.Response> GET_INCRSYNCDATA(@Path("sessionKey") String sessionKey,
                                                @Path("companyID") int companyId,
                                                @Path("lastSyncTime") long lastSyncTime,
                                                @Path("timeStamp") long timeStamp,
                                                @Path("token") String token);

    /**
     * 全量增量同步数据
     */
    @GET("api/DataSync/v1/IncrAll/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}")
    Call<SynchroMobieIncrAll.Response> GET_INCRALL(@Path("sessionKey") String sessionKey,
                                                @Path("companyID") String  companyId,
                                                @Path("lastSyncTime") String lastSyncTime,
                                                @Path("timeStamp") long timeStamp,
                                                @Path("token") String token);

    /**
     * 同步可见角色
     */
    @GET("api/UserCompany/v1/MySeeRoles/{sessionKey}/{companyID}/{lastModifyTime}/{timeStamp}/{token}")
    Call<SynchroSeeRole.Response> GET_MYSEE_ROLES(@Path("sessionKey") String sessionKey,
                                                  @Path("companyID") int companyID,
                                                  @Path("lastModifyTime") long lastSyncTime,
                                                  @Path("timeStamp") long timeStamp,
                                                  @Path("token") String token);

    /**
     * 同步可见的公司员工
     */
    @GET("api/UserCompany/v1/MySeeCompanyUsers/{sessionKey}/{companyID}/{currentPage}/{lastModifyTime}/{timeStamp}/{token}")
    Call<SynSeeUser.Response> GET_MYSEE_COMPANYUSERS(@Path("sessionKey") String sessionKey,
                                                  @Path("companyID") int companyID,
                                                  @Path("currentPage") int currentPage,
                                                  @Path("lastModifyTime") long lastSyncTime,
                                                  @Path("timeStamp") long timeStamp,
                                                  @Path("token") String token);
    /**
     * 同步可见部门
     */
    @GET("api/UserCompany/v1/MySeeDepts/{sessionKey}/{companyID}/{lastModifyTime}/{timeStamp}/{token}")
    Call<SynSeeDept.Response> GET_MYSEE_DEPTS(@Path("sessionKey") String sessionKey,
                                               @Path("companyID") int companyID,
                                               @Path("lastModifyTime") long lastSyncTime,
                                               @Path("timeStamp") long timeStamp,
                                               @Path("token") String token);
}
