package com.selrador.mobile.frame.interfaces;
import com.selrador.mobile.module.internet.account.AccountInfoModifyPwd;
import com.selrador.mobile.module.internet.account.AccountLoginUser;
import com.selrador.mobile.module.internet.account.AccountRegisterChangPassword;
import com.selrador.mobile.module.internet.account.AccountRegisterChangerUserName;
import com.selrador.mobile.module.internet.account.AccountRegisterCheckVailidate;
import com.selrador.mobile.module.internet.account.ChangeMobilePhone;
import com.selrador.mobile.module.internet.account.CheckPassword;
import com.selrador.mobile.module.internet.approve.Create;
import com.selrador.mobile.module.internet.attention.AttentionList;
import com.selrador.mobile.module.internet.attention.CancelAttention;
import com.selrador.mobile.module.internet.company.CompanyCashModify;
import com.selrador.mobile.module.internet.company.CompanyChild;
import com.selrador.mobile.module.internet.company.CompanyCreate;
import com.selrador.mobile.module.internet.company.CompanyDeleteDeptUser;
import com.selrador.mobile.module.internet.company.CompanyDeleteRoleUser;
import com.selrador.mobile.module.internet.company.CompanyFlagModify;
import com.selrador.mobile.module.internet.company.CompanyPartnerModify;
import com.selrador.mobile.module.internet.company.CusomFieldSaveField;
import com.selrador.mobile.module.internet.crm.CRMClientHomeList;
import com.selrador.mobile.module.internet.crm.CRMContactHomeList;
import com.selrador.mobile.module.internet.crm.partner.BPartnerRecordSaveRemark;
import com.selrador.mobile.module.internet.crm.partner.CRMClientNearby;
import com.selrador.mobile.module.internet.customerservice.CustomerServiceGetUserToServiceLogList;
import com.selrador.mobile.module.internet.customerservice.CustomerServiceSaveUserAndServiceLog;
import com.selrador.mobile.module.internet.fm.ChannelContentList;
import com.selrador.mobile.module.internet.fm.ChannelDownLoadList;
import com.selrador.mobile.module.internet.fm.ChannelList;
import com.selrador.mobile.module.internet.fm.ChannelList2;
import com.selrador.mobile.module.internet.fm.ChannelLogList;
import com.selrador.mobile.module.internet.fm.ChannelSubMeList;
import com.selrador.mobile.module.internet.fm.ChannelUploadList;
import com.selrador.mobile.module.internet.icquery.CallAddRecord;
import com.selrador.mobile.module.internet.icquery.ConcernCheckPhone;
import com.selrador.mobile.module.internet.icquery.ConcernCreateCompany;
import com.selrador.mobile.module.internet.icquery.DeleteIcShopCar;
import com.selrador.mobile.module.internet.icquery.DeleteIcShopCarList;
import com.selrador.mobile.module.internet.icquery.PostICCreateRemind;
import com.selrador.mobile.module.internet.im.IMCreateUserImgUrl;
import com.selrador.mobile.module.internet.im.IMSyncTribeCreate;
import com.selrador.mobile.module.internet.im.IMTribeBuilder;
import com.selrador.mobile.module.internet.oa.OAChangeSixEventStata;
import com.selrador.mobile.module.internet.oa.OACreateRemind;
import com.selrador.mobile.module.internet.oa.OADeleteTag;
import com.selrador.mobile.module.internet.oa.OAList;
import com.selrador.mobile.module.internet.outsign.LookDayShiftStatistics;
import com.selrador.mobile.module.internet.scantask.ScanTaskCheckOrder;
import com.selrador.mobile.module.internet.scantask.ScanTaskClose;
import com.selrador.mobile.module.internet.scantask.ScanTaskDeleteBarCode;
import com.selrador.mobile.module.internet.scantask.ScanTaskDeleteDetail;
import com.selrador.mobile.module.internet.scantask.ScanTaskDeleteDetailLog;
import com.selrador.mobile.module.internet.todo.TodoChangeState;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentCheck;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface Sap360APIService {

    //更新往来单位备注
    @POST("api/Company/MasterData/v1/BPartnerRecordSaveRemark/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<BPartnerRecordSaveRemark.Response> POST_BPARTNERRECORDSAVEREMARK(@Path("sessionKey") String sessionKey,@Path("companyID")int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //创建群
    @POST("api/Discussion/v1/Builder/{sessionKey}/{timeStamp}/{token}")
    Call<IMTribeBuilder.Response> POST_BUILDER(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //保存通话记录
    @POST("api/IC/v1/CallAddRecord/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<CallAddRecord.Response> POST_CALL_ADDRECORD(@Path("sessionKey") String sessionKey, @Path("cID") int cID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //费用类型
    @POST("api/Company/v1/ExpType/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyCashModify.Response> POST_CASH_EXPTYPE(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //修改账号 重新绑定手机
    @POST("api/User/v1/ChangeMobilePhone/{sessionKey}/{timeStamp}/{token}")
    Call<ChangeMobilePhone.Response> POST_CHANGE_MOBILE_PHONE(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //找回密码
    @POST("api/UserRegister/v1/ChangePassword")
    Call<AccountRegisterChangPassword.Response>POST_CHANGE_PASSSWORD(@Body RequestBody params);

    //修改账号密码
    @POST("api/User/v1/ChangePwd/{sessionKey}/{timeStamp}/{token}")
    Call<AccountInfoModifyPwd.Response> POST_CHANGE_PWD(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //更新六大事务状态
    @POST("api/OA/v1/ChangeSixEventStatus/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<OAChangeSixEventStata.Response> POST_CHANGE_SIXEVENT_STATUS(@Path("sessionKey") String sessionKey,@Path("companyID")int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //更新待办状态接口
    @POST("api/OA/v1/ChangeTodoStatus/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<TodoChangeState.Response> POST_CHANGE_TODO_STATUS(@Path("sessionKey") String sessionKey, @Path("companyID") long companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //找回密码 修改用户名
    @POST("api/UserRegister/v1/ChangeUserName")
    Call<AccountRegisterChangerUserName.Response>POST_CHANGE_USER_NAME(@Body RequestBody params);

    //扫码看资料内容列表 CRM内容文件列表
    @POST("api/fm/v1/ChannelContentList/{sessionKey}/{timeStamp}/{token}")
    Call<ChannelContentList.Response> POST_CHANNEL_CONTENTLIST(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //扫码看资料下载列表
    @POST("api/fm/v1/ChannelDownLoadList/{sessionKey}/{timeStamp}/{token}")
    Call<ChannelDownLoadList.Response> POST_CHANNEL_DOWNLOADLIST(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //扫码看资料操作文件浏览记录
    @POST("api/fm/v1/ChannelLogList/{sessionKey}/{timeStamp}/{token}")
    Call<ChannelLogList.Response> POST_CHANNEL_LOGLIST(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //扫码看资料子频道列表
    @POST("api/fm/v1/ChannelSubMeList/{sessionKey}/{timeStamp}/{token}")
    Call<ChannelSubMeList.Response> POST_CHANNEL_SUBMELIST(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //扫码看资料上传列表
    @POST("api/fm/v1/ChannelUploadList/{sessionKey}/{timeStamp}/{token}")
    Call<ChannelUploadList.Response> POST_CHANNEL_UPLOADLIST(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //扫码看资料频道列表
    @POST("api/fm/v1/ChannelList/{sessionKey}/{timeStamp}/{token}")
    Call<ChannelList.Response> POST_CHANNE_LLIST(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //扫码看资料子频道列表（ChannelSubList）
    @POST("api/fm/v1/ChannelSubList/{sessionKey}/{timeStamp}/{token}")
    Call<ChannelList2.Response> POST_CHANNE_LLIST2(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);
    
    //单据状态检查
    @POST("api/Form/v1/OrderCheck/{sessionKey}/{companyID}/{formID}/{timeStamp}/{token}")
    Call<OADocumentCheck.Response> POST_CHECK_DOCUMENT(@Path("sessionKey") String sessionKey, @Path("companyID")int companyID,@Path("formID")String formID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //用于手机号绑定 检测密码
    @POST("api/User/v1/CheckPassword/{sessionKey}/{timeStamp}/{token}")
    Call<CheckPassword.Response> POST_CHECK_PASSWORD(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //检查订单是否已存在
    @POST("api/Scan/v1/GetCheckScanOrderDetail/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScanTaskCheckOrder.Response> POST_CHECK_SCAN_ORDER_DETAIL(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //找回密码 验证验证码
    @POST("api/UserRegister/v1/CheckValidateCode")
    Call<AccountRegisterCheckVailidate.Response>POST_CHECK_VALIDATE_CODE(@Body RequestBody params);

    //获取公司下面的子公司
    @POST("api/company/v1/ChildCompanys/{sessionKey}/{timeStamp}/{token}")
    Call<CompanyChild.Response> POST_CHILD_COMPANYS(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //新版客户数据列表
    @POST("api/Company/MasterData/v1/BPartnerList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CRMClientHomeList.Response> POST_CLIENT_LIST2(@Path("sessionKey") String sessionKey,@Path("companyID") String companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    // 获取CRM附近的客户
    @POST(" api/Company/MasterData/v1/NearbyBPartnerList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CRMClientNearby.Response> POST_CLIENT_NEARBY_LIST2(@Path("sessionKey") String sessionKey,@Path("companyID") String companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //分组
    @POST("api/Company/v1/PartnerGroup/{sessionKey}/{companyID}/{type}/{timeStamp}/{token}")
    Call<CompanyPartnerModify.Response> POST_CLIENT_OR_PARTNER_GROUP(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("type") int type, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //任务结束接口
    @POST("api/Scan/v1/CloseScanOrder/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScanTaskClose.Response> POST_CLOSE_SCAN_ORDER(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //标记
    @POST("api/Company/v1/Tag/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyFlagModify.Response> POST_COMPANY_TAG(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //免登检查手机号
    @POST("api/IC/v1/ConcernCheckPhone/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<ConcernCheckPhone.Response> POST_CONCERNCHECKPHONE(@Path("sessionKey") String sessionKey, @Path("cID") int cID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //免登一键注册
    @POST("api/IC/v1/ConcernCreateCompany/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<ConcernCreateCompany.Response> POST_CONCERNCREATECOMPANY(@Path("sessionKey") String sessionKey, @Path("cID") int cID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    /**
     * Same endpoint as POST_CONCERNCREATECOMPANY, with an extra {code} segment between cID and
     * timeStamp. The server returns the same ConcernCreateCompany.Response for both. For example,
     * cID 5 and code 3 give .../ConcernCreateCompany/{sessionKey}/5/3/{timeStamp}/{token}. Pick
     * this variant only when a code is sent; the plain method leaves the segment out entirely
     * rather than sending an empty or zero value.
     */
    @POST("api/IC/v1/ConcernCreateCompany/{sessionKey}/{cID}/{code}/{timeStamp}/{token}")
    Call<ConcernCreateCompany.Response> POST_CONCERNCREATECOMPANY_CODE(@Path("sessionKey") String sessionKey, @Path("cID") int cID, @Path("code") int code, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //根据公司ID查询用户关注列表
    @POST("api/OA/v1/ConcernList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<OAList.Response> POST_CONCERN_LIST(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //根据用户查询公司
    @POST("api/User/v1/ConcernList/{sessionKey}/{timeStamp}/{token}")
    Call<AttentionList.Response> POST_CONCERN_LIST(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //获取公司的联系人列表
    @POST("api/Company/MasterData/v1/ContactList/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CRMContactHomeList.Response> POST_CONTACT_LIST2(@Path("sessionKey") String sessionKey, @Path("companyID") String companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //保存自定义字段
    @POST("api/CusomField/v1/SaveTableField/{sessionKey}/{companyID}/{tableName}/{timeStamp}/{token}")
    Call<CusomFieldSaveField.Response> POST_CONTACT_SAVE_TABLE_FIELD(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("tableName") String tableName, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //新建办公事务接口
    @POST("api/Approve/v1/Create/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<Create.Response> POST_CREATE(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //创建提醒接口
    @POST("api/OA/v1/CreateRemind/{sessionKey}/{companyID}/{orderType}/{docEntry}/{timeStamp}/{token}")
    Call<OACreateRemind.Response> POST_CREATEREMIND(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("orderType") int orderType, @Path("docEntry") long docEntry, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //一键创建公司
    @POST("api/company/v1/createcompany/{sessionKey}/{timeStamp}/{token}")
    Call<CompanyCreate.Response> POST_CREATE_COMPANY(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //创建提醒
    @POST("api/DocBase/v1/CreateRemind/{sessionKey}/{cID}/{formID}/{docEntry}/{timeStamp}/{token}")
    Call<PostICCreateRemind.Response> POST_CREATE_REMIND(@Path("sessionKey") String sessionKey, @Path("cID") int cID, @Path("formID") String formID, @Path("docEntry") long docEntry, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //IM创建群
    @POST("api/Discussion/v1/SyncBuilder/{sessionKey}/{docEntry}/{timeStamp}/{token}")
    Call<IMSyncTribeCreate.Response> POST_CREATE_TRIBE(@Path("sessionKey") String sessionKey,@Path("docEntry") String docEntry, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //获取IM的图片路径
    @POST("api/Discussion/v1/CreateUserImgUrl/{sessionKey}/{timeStamp}/{token}")
    Call<IMCreateUserImgUrl.Response> POST_CREATE_USER_IMAGE_URL(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //客服获取客服在线支持人员列表
    @POST("api/CustomerService/v1/GetUserToServiceLogList/{sessionKey}/{timeStamp}/{token}")
    Call<CustomerServiceGetUserToServiceLogList.Response> POST_CUSTOMER_SERVICE_GET_USER_TO_SERVICE_LOG_LIST(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //客服登录
    @POST("api/CustomerService/v1/Login")
    Call<AccountLoginUser.Response> POST_CUSTOMER_SERVICE_LOGIN(@Body RequestBody params);

    //客服添加咨询用户记录（只能发模块编码及订单id）
    @POST("api/CustomerService/v1/SaveUserAndServiceLog/{sessionKey}/{timeStamp}/{token}")
    Call<CustomerServiceSaveUserAndServiceLog.Response> POST_CUSTOMER_SERVICE_SAVE_USER_AND_SERVICE_LOG(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //判断当前班次
    @POST("api/wifisign/v1/LookDayShiftStatistics/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<LookDayShiftStatistics.Response> POST_DAY_SHIFT_STATISTICS(@Path("sessionKey") String sessionKey,@Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //根据DocEntry批量删除购物车
    @POST("api/ICShoppingCart/V1/BatchDelete/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<DeleteIcShopCarList.Response> POST_DELETE_CAR_LIST(@Path("sessionKey") String sessionKey, @Path("cID") int cID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody params);

    //删除关注
    @POST("api/User/v1/DeleteConcern/{sessionKey}/{timeStamp}/{token}")
    Call<CancelAttention.Response> POST_DELETE_CONCERN(@Path("sessionKey") String sessionKey, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //部门删除用户
    @POST("api/Company/v1/DeptDelUser/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyDeleteDeptUser.Response> POST_DELETE_DEPT_USER(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //根据DocEntry删除购物车
    @POST("api/ICShoppingCart/V1/Delete/{sessionKey}/{cID}/{timeStamp}/{token}")
    Call<DeleteIcShopCar.Response> POST_DELETE_FORM_SHOPCAR(@Path("sessionKey") String sessionKey, @Path("cID") int cID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //角色删除用户
    @POST("api/Company/v1/RoleDelUser/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<CompanyDeleteRoleUser.Response> POST_DELETE_ROLE_USER(@Path("sessionKey") String sessionKey,@Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //删除扫码单据中的一个条码
    @POST("/api/Scan/v1/DeleteScanBarCodeLog/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScanTaskDeleteBarCode.Response> POST_DELETE_SCAN_BAR_CODELOG(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //删除扫码任务中的一个行项
    @POST("api/Scan/v1/DeleteScanOrderDetail/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScanTaskDeleteDetail.Response> POST_DELETE_SCAN_ORDER_DETAIL(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //删除扫码任务中的一条扫码记录
    @POST("api/Scan/v1/DeleteScanOrderDetailLog/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<ScanTaskDeleteDetailLog.Response> POST_DELETE_SCAN_ORDER_DETAIL2(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

    //删除标签接口
    @POST("api/OA/v1/DeleteTag/{sessionKey}/{companyID}/{timeStamp}/{token}")
    Call<OADeleteTag.Response> POST_DELETE_TAG(@Path("sessionKey") String sessionKey, @Path("companyID") int companyID, @Path("timeStamp") long timeStamp, @Path("token") String token, @Body RequestBody body);

}
