package com.selrador.mobile.frame.interfaces;
import com.selrador.mobile.module.internet.account.AccountCountry;
import com.selrador.mobile.module.internet.account.AccountLoginOut;
import com.selrador.mobile.module.internet.alter.AlterList;
import com.selrador.mobile.module.internet.approve.ApproveOrderData;
import com.selrador.mobile.module.internet.approve.DocIsApproved;
import com.selrador.mobile.module.internet.basedata.AreaList;
import com.selrador.mobile.module.internet.company.CompanyBlack;
import com.selrador.mobile.module.internet.company.CompanyCash;
import com.selrador.mobile.module.internet.company.CompanyColleagueLink;
import com.selrador.mobile.module.internet.company.CompanyColleagueLinkCanOrder;
import com.selrador.mobile.module.internet.company.CompanyCouponList;
import com.selrador.mobile.module.internet.company.CompanyDeleteRequest;
import com.selrador.mobile.module.internet.company.CompanyGetCouponByCode;
import com.selrador.mobile.module.internet.company.CompanyInfo;
import com.selrador.mobile.module.internet.company.CompanyInfoByCode;
import com.selrador.mobile.module.internet.company.CompanyNameByCode;
import com.selrador.mobile.module.internet.company.CompanyPartner;
import com.selrador.mobile.module.internet.company.CompanyUserDetail;
import com.selrador.mobile.module.internet.company.CusomFieldTable;
import com.selrador.mobile.module.internet.company.CustomFieldTableList;
import com.selrador.mobile.module.internet.contactgroup.ContactGroupList;
import com.selrador.mobile.module.internet.crm.partner.CRMBPartnerHome;
import com.selrador.mobile.module.internet.customerservice.CustomerServiceGetServiceToUserLogList;
import com.selrador.mobile.module.internet.customerservice.CustomerServiceGetServiceUserList;
import com.selrador.mobile.module.internet.customerservice.CustomerServiceGetSettingMenu;
import com.selrador.mobile.module.internet.customerservice.CustomerServiceGetUserToService;
import com.selrador.mobile.module.internet.customerservice.CustomerServiceSetStatus;
import com.selrador.mobile.module.internet.fm.ChannelMainList;
import com.selrador.mobile.module.internet.fm.ChannelSub;
import com.selrador.mobile.module.internet.fm.GetChannelByCode;
import com.selrador.mobile.module.internet.icquery.AuthImportStockCompany;
import com.selrador.mobile.module.internet.icquery.ConcernChange;
import com.selrador.mobile.module.internet.icquery.ConcernChangeAll;
import com.selrador.mobile.module.internet.icquery.ConcernCreate;
import com.selrador.mobile.module.internet.icquery.ConcernList;
import com.selrador.mobile.module.internet.icquery.ConcernListForMe;
import com.selrador.mobile.module.internet.oa.OAApproveOrderList;
import com.selrador.mobile.module.internet.oa.OACommentCheck;
import com.selrador.mobile.module.internet.pay.GetDftRate;
import com.selrador.mobile.module.internet.synchro.SynUser;
import com.selrador.mobile.module.internet.synchro.SynchroDeleteUser;
import com.selrador.mobile.module.internet.synchro.SynchroDept;
import com.selrador.mobile.module.internet.synchro.SynchroDeptUser;
import com.selrador.mobile.module.internet.synchro.SynchroRole;
import com.selrador.mobile.module.internet.synchro.SynchroRoleUser;
import com.selrador.mobile.module.internet.units.UnitMainBean;
import com.selrador.mobile.module.knowledge.OACollectionFile;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface Sap360APIService {



  /**
     * 获取所有单位信息
     *
     */
    @GET("api/UnitOpr/v1/AllUnitInfo/{SessionKey}/{CompanyID}/{LastTime}/{TimeStamp}/{token}")
    Call<UnitMainBean.Response> GET_ALL_UNNIT_INFO(@Path("SessionKey") String SessionKey,
    @Path("CompanyID") int CompanyID,
    @Path("LastTime") long LastTime,
    @Path("TimeStamp") long TimeStamp,
    @Path("token") String token);
    /**
     * 标记消息已读
     *
     */
    @GET("API/Alter/V1/MarkRead/{SessionKey}/{CompanyID}/{Code}/{TimeStamp}/{Token}")
    Call<AlterList.ResponseRemark> GET_ALTER_ALREAY(@Path("SessionKey") String SessionKey,
    @Path("CompanyID") int CompanyID,
    @Path("Code") long Code,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 获取消息列表
     *
     */
    @GET("API/Alter/V1/List/{SessionKey}/{CompanyID}/{CurrentPage}/{PageSize}/{TimeStamp}/{Token}")
    Call<AlterList.Response> GET_ALTER_LIST(@Path("SessionKey") String SessionKey,
    @Path("CompanyID") int CompanyID,
    @Path("CurrentPage") int CurrentPage,
    @Path("PageSize") int PageSize,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 获取单据详情(单据审批)
     *
     */
    @GET("api/Approve/v1/ApproveOrderData/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}")
    Call<ApproveOrderData.Response> GET_APPROVE_ORDER_DATA(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("docEntry") long docEntry,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 获取单据详情(单据审批)
     *
     */
    @GET("api/Approve/v1/ApproveOrderDataEx/{SessionKey}/{CompanyID}/{DocEntry}/{ReportID}/{TimeStamp}/{Token}")
    Call<ApproveOrderData.Response> GET_APPROVE_ORDER_DATA2(@Path("SessionKey") String SessionKey,
    @Path("CompanyID") int CompanyID,
    @Path("DocEntry") long DocEntry,
    @Path("ReportID") long ReportID,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 获取单据列表(OA审批)
     *
     */
    @GET("api/OA/v1/ApproveOrderList/{sessionKey}/{companyID}/{calcWaitCount}/{timeStamp}/{token}")
    Call<OAApproveOrderList.Response> GET_APPROVE_ORDER_LIST(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("calcWaitCount") int calcWaitCount,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 地区列表
     *
     */
    @GET("API/Platform/BaseData/V1/AreaList/{SessionKey}/{TimeStamp}/{Token}")
    Call<AreaList.Response> GET_AREA_LIST(@Path("SessionKey") String SessionKey,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 备货
     *
     */
    @GET("api/ICManage/v1/GetAuthImportStockCompany/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<AuthImportStockCompany.Response> GET_AUTHIMPORT_STOCK(@Path("sessionKey") String sessionKey,
    @Path("cID") int cID,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 黑名单
     *
     */
    @GET("api/Company/v1/BlackList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyBlack.Response> GET_BLACK_LIST(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 伙伴主页
     *
     */
    @GET("api/Company/MasterData/v1/BPartnerHome/{sessionKey}/{companyID}/{cardCode}/{timeStamp}/{token}")
    Call<CRMBPartnerHome.Response> GET_BPARTNER_HOME(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("cardCode") String cardCode,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 可建关联的订单列表
     *
     */
    @GET("api/Company/v1/CanLinkOrders/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyColleagueLinkCanOrder.Response> GET_CAN_LINK_ORDERS(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 获取费用类型
     *
     */
    @GET("api/Company/v1/ExpType/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyCash.Response> GET_CASH_EXPTYPE(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 根据ID获取频道信息及频道分类
     *
     */
    @GET("api/fm/v1/GetChannelByCode/{SessionKey}/{Code}/{TimeStamp}/{Token}")
    Call<GetChannelByCode.Response> GET_CHANNELBYCODE(@Path("SessionKey") String SessionKey,
    @Path("Code") long Code,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 获取子频道分类
     *
     */
    @GET("api/fm/v1/ChannelSub/{SessionKey}/{ChannelCode}/{IsSub}/{TimeStamp}/{Token}")
    Call<ChannelSub.Response> GET_CHANNELSUB(@Path("SessionKey") String SessionKey,
    @Path("ChannelCode") long ChannelCode,
    @Path("IsSub") int IsSub,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 用户频道分类
     *
     */
    @GET("api/fm/v1/UserMain/{SessionKey}/{UserSign}/{TimeStamp}/{Token}")
    Call<ChannelMainList.Response> GET_CHANNEL_MAIN(@Path("SessionKey") String SessionKey,
    @Path("UserSign") long UserSign,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 客户或伙伴分组列表
     *
     */
    @GET("api/Company/v1/PartnerGroup/{sessionKey}/{companyID}/{type}/{timeStamp}/{token}")
    Call<CompanyPartner.Response> GET_CLIENT_OR_PARTNER_GROUP(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("type") int type,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 获取同事详细信息
     *
     */
    @GET("api/UserCompany/v1/ColleagueDetail/{sessionKey}/{companyID}/{targetUser}/{timeStamp}/{token}")
    Call<CompanyUserDetail.Response> GET_COLLEAGUE_DETAIL(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("targetUser") long targetUser,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 用户获取关联相关人员
     *
     */
    @GET("api/Company/v1/UserSetLinkList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyColleagueLink.Response> GET_COLLEAGUE_LINKLIST(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 收藏文件
     *
     */
    @GET("api/KnowledgeBase/v1/CollectionFile/{SessionKey}/{CompanyID}/{FileId}/{IsCancel}/{TimeStamp}/{Token}")
    Call<OACollectionFile.Response> GET_COLLECTION_FILE(@Path("SessionKey") String SessionKey,
    @Path("CompanyID") int CompanyID,
    @Path("FileId") long FileId,
    @Path("IsCancel") int IsCancel,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 评论验证接口
     *
     */
    @GET("api/OA/v1/CommentCheck/{SessionKey}/{CompanyID}/{FormID}/{DocEntry}/{TimeStamp}/{Token}")
    Call<OACommentCheck.Response> GET_COMMENT_CHECK(@Path("SessionKey") String SessionKey,
    @Path("CompanyID") int CompanyID,
    @Path("FormID") String FormID,
    @Path("DocEntry") String DocEntry,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 单位优惠券列表
     *
     */
    @GET("api/Coupon/v1/CompanyCouponList/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<CompanyCouponList.Response> GET_COMPANY_COUPONLIST(@Path("sessionKey") String sessionKey,
    @Path("cID") int cID,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 获取已删除用户列表
     *
     */
    @GET("api/DataSync/v1/CompanyDeletedUser/{sessionKey}/{companyID}/{currentPage}/{pageSize}/{timeStamp}/{token}")
    Call<SynchroDeleteUser.Response> GET_COMPANY_DELETE_USER(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("currentPage") int currentPage,
    @Path("pageSize") int pageSize,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 部门列表
     *
     */
    @GET("api/DataSync/v1/CompanyDept/{SessionKey}/{CompanyID}/{LastSyncTime}/{TimeStamp}/{Token}")
    Call<SynchroDept.Response> GET_COMPANY_DEPT(@Path("SessionKey") String SessionKey,
    @Path("CompanyID") String CompanyID,
    @Path("LastSyncTime") String LastSyncTime,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 部门成员列表
     *
     */
    @GET("api/DataSync/v1/CompanyDeptUser/{SessionKey}/{CompanyID}/{LastSyncTime}/{TimeStamp}/{Token}")
    Call<SynchroDeptUser.Response> GET_COMPANY_DEPT_USER(@Path("SessionKey") String SessionKey,
    @Path("CompanyID") String CompanyID,
    @Path("LastSyncTime") String LastSyncTime,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 获取单位信息
     *
     */
    @GET("api/company/v1/CompanyInfo/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<CompanyInfo.Response> GET_COMPANY_INFO(@Path("sessionKey") String sessionKey,
    @Path("cID") int cID,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 通过单位代码获取单位信息
     *
     */
    @GET("api/company/v1/CompanyInfoByCode/{SessionKey}/{CompanyCode}/{TimeStamp}/{Token}")
    Call<CompanyInfoByCode.Response> GET_COMPANY_INFO_BY_CODE(@Path("SessionKey") String SessionKey,
    @Path("CompanyCode") String CompanyCode,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 通过单位代码获取单位名称
     *
     */
    @GET("api/company/v1/CompanyName/{sessionKey}/{companyCode}/{timeStamp}/{token}")
    Call<CompanyNameByCode.Response> GET_COMPANY_NAME(@Path("sessionKey") String sessionKey,
    @Path("companyCode") String companyCode,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 职位列表
     *
     */
    @GET("api/DataSync/v1/CompanyRole/{SessionKey}/{CompanyID}/{LastSyncTime}/{TimeStamp}/{Token}")
    Call<SynchroRole.Response> GET_COMPANY_ROLE(@Path("SessionKey") String SessionKey,
    @Path("CompanyID") String CompanyID,
    @Path("LastSyncTime") String LastSyncTime,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 职位成员列表
     *
     */
    @GET("api/DataSync/v1/CompanyRoleUser/{SessionKey}/{CompanyID}/{LastSyncTime}/{TimeStamp}/{Token}")
    Call<SynchroRoleUser.Response> GET_COMPANY_ROLE_USER(@Path("SessionKey") String SessionKey,
    @Path("CompanyID") String CompanyID,
    @Path("LastSyncTime") String LastSyncTime,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 分页获取单位下的用户信息
     *
     */
    @GET("api/DataSync/v1/CompanyUser/{SessionKey}/{CompanyID}/{CurrentPage}/{PageSize}/{TimeStamp}/{Token}")
    Call<SynUser.Response> GET_COMPANY_USER(@Path("SessionKey") String SessionKey,
    @Path("CompanyID") String CompanyID,
    @Path("CurrentPage") String CurrentPage,
    @Path("PageSize") String PageSize,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 转让关注人
     *
     */
    @GET("api/IC/v1/ConcernChange/{sessionKey}/{cID}/{nextUser}/{sourceUser}/{targetCompanyID}/{targetUser}/{timeStamp}/{token}")
    Call<ConcernChange.Response> GET_CONCERN_CHANGE(@Path("sessionKey") String sessionKey,
    @Path("cID") int cID,
    @Path("nextUser") long nextUser,
    @Path("sourceUser") long sourceUser,
    @Path("targetCompanyID") int targetCompanyID,
    @Path("targetUser") long targetUser,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 转让所有关注人
     *
     */
    @GET("api/IC/v1/ConcernChangeAll/{sessionKey}/{cID}/{nextUser}/{sourceUser}/{timeStamp}/{token}")
    Call<ConcernChangeAll.Response> GET_CONCERN_CHANGEALL(@Path("sessionKey") String sessionKey,
    @Path("cID") int cID,
    @Path("nextUser") long nextUser,
    @Path("sourceUser") long sourceUser,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 创建关注人
     *
     */
    @GET("api/IC/v1/ConcernCreate/{sessionKey}/{cID}/{targetCompanyID}/{targetUser}/{timeStamp}/{token}")
    Call<ConcernCreate.Response> GET_CONCERN_CREATE(@Path("sessionKey") String sessionKey,
    @Path("cID") int cID,
    @Path("targetCompanyID") int targetCompanyID,
    @Path("targetUser") long targetUser,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 获取关注人列表
     *
     */
    @GET("api/IC/v1/ConcernList2/{sessionKey}/{cID}/{lastModifyTime}/{timeStamp}/{token}")
    Call<ConcernList.Response> GET_CONCERN_LIST(@Path("sessionKey") String sessionKey,
    @Path("cID") int cID,
    @Path("lastModifyTime") long lastModifyTime,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 获取我的关注人
     *
     */
    @GET("/api/IC/v1/ConcernListForMe/{sessionKey}/{timeStamp}/{token}")
    Call<ConcernListForMe.Response> GET_CONCERN_LISTFORME(@Path("sessionKey") String sessionKey,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 获取联系人分组
     *
     */
    @GET("api/UserCompany/v1/ContactGroup/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ContactGroupList.Response> GET_CONTACT_GROUP_LIST(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 获取联系人主页
     *
     */
    @GET("api/Company/MasterData/v1/ContactHome/{sessionKey}/{companyID}/{contactID}/{timeStamp}/{token}")
    Call<CRMBPartnerHome.Response> GET_CONTACT_HOME(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("contactID") long contactID,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 获取表字段内容
     *
     */
    @GET("api/CusomField/v1/TableFieldList/{sessionKey}/{companyID}/{tableName}/{timeStamp}/{token}")
    Call<CustomFieldTableList.Response> GET_CONTACT_TABLE_FIELD_LIST(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("tableName") String tableName,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 获取表
     *
     */
    @GET("api/CusomField/v1/TableList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CusomFieldTable.Response> GET_CONTACT_TABLE_LIST(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 获取国家码列表
     *
     */
    @GET("API/General/V1/CountryCode")
    Call<AccountCountry.Response> GET_COUNTRY_CODE();
    /**
     * 根据优惠码或者ID获取优惠券
     *
     */
    @POST("api/Coupon/v1/GetCouponByCode/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<CompanyGetCouponByCode.Response> GET_COUPON_BYCODE(@Path("sessionKey") String sessionKey,
    @Path("cID") int cID,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token,
    @Body RequestBody body);
    /**
     * 获取客服接待列表
     *
     */
    @GET("api/CustomerService/v1/GetServiceToUserLogList/{SessionKey}/{TimeStamp}/{Token}")
    Call<CustomerServiceGetServiceToUserLogList.Response> GET_CUSTOMER_SERVICE_GET_SERVICE_TO_USER_LOG_LIST(@Path("SessionKey") String SessionKey,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 获取客服列表
     *
     */
    @GET("api/CustomerService/v1/GetServiceUserList/{SessionKey}/{TimeStamp}/{Token}")
    Call<CustomerServiceGetServiceUserList.Response> GET_CUSTOMER_SERVICE_GET_SERVICE_USER_LIST(@Path("SessionKey") String SessionKey,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 获取客服设置栏菜单
     *
     */
    @GET("api/CustomerService/v1/GetSettingMenu/{SessionKey}/{TimeStamp}/{Token}")
    Call<CustomerServiceGetSettingMenu.Response> GET_CUSTOMER_SERVICE_GET_SETTING_MENU(@Path("SessionKey") String SessionKey,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 获取我供接待人
     *
     */
    @GET("api/CustomerService/v1/GetUserToService/{SessionKey}/{TimeStamp}/{Token}")
    Call<CustomerServiceGetUserToService.Response> GET_CUSTOMER_SERVICE_GET_USER_TO_SERVICE(@Path("SessionKey") String SessionKey,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 用户状态更改离线
     *
     */
    @GET("api/CustomerService/v1/loginOut/{sessionKey}/{timeStamp}/{token}")
    Call<AccountLoginOut.Response> GET_CUSTOMER_SERVICE_LOGOUT(@Path("sessionKey") String sessionKey,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 更改用户状态
     *
     */
    @GET("api/CustomerService/v1/SetStatus/{SessionKey}/{Status}/{TimeStamp}/{Token}")
    Call<CustomerServiceSetStatus.Response> GET_CUSTOMER_SERVICE_SET_STATUS(@Path("SessionKey") String SessionKey,
    @Path("Status") int Status,
    @Path("TimeStamp") long TimeStamp,
    @Path("Token") String Token);
    /**
     * 删除人脉请求
     *
     */
    @GET("api/Company/v1/DeleteRequest/{sessionKey}/{companyID}/{requestUser}/{inviteUser}/{timeStamp}/{token}")
    Call<CompanyDeleteRequest.Response> GET_DELETE_ERQUEST(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("requestUser") long requestUser,
    @Path("inviteUser") long inviteUser,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 获取默认利率
     *
     */
    @GET("API/MobilePay/V1/GetDftRate/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<GetDftRate.Response> GET_DFTRATE(@Path("sessionKey") String sessionKey,
    @Path("cID") int cID,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 单据是否已审批
     *
     */
    @GET("api/Approve/v1/DocIsApproved/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}")
    Call<DocIsApproved.Response> GET_DOCISAPPROVED(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("formID") String formID,
    @Path("docEntry") String docEntry,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
    /**
     * 文档详情
     *
     */
    @GET("api/Document/v1/GetData/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}")
    Call<OADocumentBean.Response> GET_DOCUMENT_DATA(@Path("sessionKey") String sessionKey,
    @Path("companyID") int companyID,
    @Path("formID") String formID,
    @Path("docEntry") String docEntry,
    @Path("timeStamp") long timeStamp,
    @Path("token") String token);
}
