/*
 * Static entry points that start asynchronous Retrofit requests against the company master-data
 * CRM endpoints, keeping no state of their own. Every method follows the same three steps. First,
 * NetParamUtils.getPram receives the endpoint path template, the path values as strings and a
 * body, which is an empty string for GET-style calls. It returns a Param whose id picks the
 * service from NetUtils.get and whose sessionKey, timeStamp and token fill the remaining path
 * arguments. The Call is then enqueued and afterwards registered with the shared call manager from
 * ActivityCallUtils. Results reach either a caller-supplied Callback or a NetZCallbackCommon built
 * from the response class, sometimes with an event tag.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.internet.crm.CRMBPartnerSelectContact;
import com.selrador.mobile.module.internet.crm.CRMClientHomeList;
import com.selrador.mobile.module.internet.crm.CRMContactHomeList;
import com.selrador.mobile.module.internet.crm.CRMProjectHomeList;
import com.selrador.mobile.module.internet.crm.partner.BPartnerRecordAddCall;
import com.selrador.mobile.module.internet.crm.partner.BPartnerRecordList;
import com.selrador.mobile.module.internet.crm.partner.BPartnerRecordSaveRemark;
import com.selrador.mobile.module.internet.crm.partner.CRMAddContactShareUser;
import com.selrador.mobile.module.internet.crm.partner.CRMAddPartnerShareUser;
import com.selrador.mobile.module.internet.crm.partner.CRMBPartnerHome;
import com.selrador.mobile.module.internet.crm.partner.CRMClientNearby;
import com.selrador.mobile.module.internet.crm.partner.CRMDelContactShareUser;
import com.selrador.mobile.module.internet.crm.partner.CRMDelPartnerShareUser;
import com.selrador.mobile.module.internet.crm.partner.CRMRelationOrders;
import com.selrador.mobile.module.internet.crm.partner.CRMUpdateContactOwnerCode;
import com.selrador.mobile.module.internet.crm.partner.CRMUpdatePartnerOwnerCode;
import com.selrador.mobile.module.internet.crm.partner.CRMYearSummaryReport;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * NetCrmControl for  CRM
 */
public class NetCrmControl {

    /**
     * 获取主页数据信息
     */
    public static void GET_BPARTNER_HOME(int companyID, String CardCode, Callback<CRMBPartnerHome.Response> callback) {
        // The path values array follows the template placeholders after sessionKey, in order. For
        // example, company id 12 and card code "C001" become {"12", "C001"}. An empty string is
        // given as the body, and the call below sends no request body.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/MasterData/v1/BPartnerHome/{sessionKey}/{companyID}/{cardCode}/{timeStamp}/{token}", new String[]{companyID + "", CardCode}, "");
        // The same company id and card code go to the service method again as typed arguments, so
        // they must match the strings given to getPram in value and order. sessionKey, timeStamp
        // and token come from the Param, not from the caller.
        Call<CRMBPartnerHome.Response> call = NetUtils.get(param.id).GET_BPARTNER_HOME(param.sessionKey, companyID, CardCode, param.timeStamp, param.token);
        // enqueue runs the request asynchronously, so this method returns before any response
        // arrives and the caller's callback receives the outcome.
        call.enqueue(callback);
        // Once enqueued, the in-flight call is registered with the shared call manager; every
        // method in this class repeats this step last.
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取主页数据信息 联系人主页
     */
    public static void GET_CONTACT_HOME(int companyID, long contactID, Callback<CRMBPartnerHome.Response> callback) {
        // contactID is a long and becomes its decimal string for the path values, so 5001 becomes
        // "5001". The response type is the same one the partner home request uses.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/MasterData/v1/ContactHome/{sessionKey}/{companyID}/{contactID}/{timeStamp}/{token}", new String[]{companyID + "", contactID + ""}, "");
        Call<CRMBPartnerHome.Response> call = NetUtils.get(param.id).GET_CONTACT_HOME(param.sessionKey, companyID, contactID, param.timeStamp, param.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 商业伙伴年度汇总报表
     */
    public static void POST_YEAR_SUMMARY_REPORT(int comapnyId, CRMYearSummaryReport.Request mquest) {
        // Unlike the GET-style calls, the request object itself is passed to getPram as the body,
        // which is the same object createNotEncode wraps below.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/MasterData/v1/YearSummaryReport/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{comapnyId + ""}, mquest);
        Call<CRMYearSummaryReport.Response> call = NetUtils.get(param.id).POST_YEAR_SUMMARY_REPORT(param.sessionKey,comapnyId, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        // There is no callback parameter here, so the result is handled only by a
        // NetZCallbackCommon that is given the response class and no event tag.
        call.enqueue(new NetZCallbackCommon<>(CRMYearSummaryReport.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }



    /**
     * 获取 关系单据
     */
    public static void GET_RELATION_ORDERS(int companyID, String formID) {
        // formID is already a String, so appending "" changes nothing except turning null into
        // "null" in the path values.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/MasterData/v1/RelationOrders/{sessionKey}/{companyID}/{formID}/{timeStamp}/{token}", new String[]{companyID + "", formID + ""}, "");
        Call<CRMRelationOrders.Response> call = NetUtils.get(param.id).GET_RELATION_ORDERS(param.sessionKey, companyID, formID, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(CRMRelationOrders.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取客户  列表
     */
    public static void POST_CLIENT_LIST(long eventTag, int companyId, CRMClientHomeList.Request request) {
        // eventTag is not part of the URL. It is only passed to NetZCallbackCommon together with
        // the response class.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/MasterData/v1/BPartnerList/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyId + ""}, request);
        // Here the company id reaches the service method as a String (12 becomes "12"), whereas
        // the home, report and share-user requests pass it as an int.
        Call<CRMClientHomeList.Response> call = NetUtils.get(param.id).POST_CLIENT_LIST2(param.sessionKey, companyId + "", param.timeStamp, param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon<>(CRMClientHomeList.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    //附近的客户
    public static void POST_CLIENT_NEARBY_LIST(long eventTag, int companyId, CRMClientNearby.Request request) {
        NetParamUtils.Param param = NetParamUtils.getPram(" api/Company/MasterData/v1/NearbyBPartnerList/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyId + ""}, request);
        Call<CRMClientNearby.Response> call = NetUtils.get(param.id).POST_CLIENT_NEARBY_LIST2(param.sessionKey, companyId + "", param.timeStamp, param.token, NetParamUtils.createNotEncode(request));
        // As with the client list, the eventTag travels with the response class into
        // NetZCallbackCommon.
        call.enqueue(new NetZCallbackCommon<>(CRMClientNearby.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    //获取联系人列表
    public static void POST_CONTACT_LIST(long eventTag, int companyId, CRMContactHomeList.Request request) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/MasterData/v1/ContactList/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyId + ""}, request);
        // Same shape as the client list: request object as both getPram body and createNotEncode
        // body, company id passed as a string.
        Call<CRMContactHomeList.Response> call = NetUtils.get(param.id).POST_CONTACT_LIST2(param.sessionKey, companyId + "", param.timeStamp, param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon<>(CRMContactHomeList.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    //CRM获取项目列表
    public static void POST_PROGRAM_LIST(long eventTag, int companyId, CRMProjectHomeList.Request request) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/MasterData/v1/ProjectList/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyId + ""}, request);
        // The project list uses the same string company id and eventTag handling as the client and
        // contact lists.
        Call<CRMProjectHomeList.Response> call = NetUtils.get(param.id).POST_PROGRAM_LIST2(param.sessionKey, companyId + "", param.timeStamp, param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon<>(CRMProjectHomeList.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 修改客户负责人
     */
    public static void GET_UPDATE_PARTNER_OWNER_CODE(int companyID, String CardCode, long OwnerCode, Callback<CRMUpdatePartnerOwnerCode.Response> callback) {
        // Three path values are listed in template order: company id, card code, then owner code.
        // For owner 7 this gives {"12", "C001", "7"}, and all three are also passed typed to the
        // service method.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/MasterData/v1/UpdatePartnerOwnerCode/{sessionKey}/{companyID}/{cardCode}/{ownerCode}/{timeStamp}/{token}", new String[]{companyID + "", CardCode, OwnerCode + ""}, "");
        Call<CRMUpdatePartnerOwnerCode.Response> call = NetUtils.get(param.id).GET_UPDATE_PARTNER_OWNER_CODE(param.sessionKey, companyID, CardCode, OwnerCode, param.timeStamp, param.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 添加客户分享员工
     */
    public static void POST_ADD_PARTNER_SHAREUSER(int comapnyId, CRMAddPartnerShareUser.Request mquest, Callback<CRMAddContactShareUser.Response> callback) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/MasterData/v1/AddPartnerShareUser/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{comapnyId + ""}, mquest);
        // The request goes both to getPram and, through createNotEncode, to the call. The callback
        // passed in must accept the response type declared in this signature.
        Call<CRMAddContactShareUser.Response> call = NetUtils.get(param.id).POST_ADD_PARTNER_SHAREUSER(param.sessionKey,comapnyId, param.timeStamp, param.token,NetParamUtils.createNotEncode(mquest));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 删除客户分享员工
     */
    public static void POST_DEL_PARTNER_SHAREUSER(int comapnyId, CRMDelPartnerShareUser.Request mquest, Callback<CRMDelContactShareUser.Response> callback) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/MasterData/v1/DelPartnerShareUser/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{comapnyId + ""}, mquest);
        // Removal mirrors the add request: the request body carries the details, and the path
        // holds only the company id besides sessionKey, timeStamp and token.
        Call<CRMDelContactShareUser.Response> call = NetUtils.get(param.id).POST_DEL_PARTNER_SHAREUSER(param.sessionKey,comapnyId, param.timeStamp, param.token,NetParamUtils.createNotEncode(mquest));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 修改联系人负责人
     */
    public static void GET_UPDATE_CONTACT_OWNER_CODE(int companyID, long id, long OwnerCode, Callback<CRMUpdateContactOwnerCode.Response> callback) {
        // The contact is identified by a numeric id rather than a card code. id and OwnerCode
        // become the second and third path values, after the company id.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/MasterData/v1/UpdateContactOwnerCode/{sessionKey}/{companyID}/{id}/{ownerCode}/{timeStamp}/{token}", new String[]{companyID + "", id + "", OwnerCode + ""}, "");
        Call<CRMUpdateContactOwnerCode.Response> call = NetUtils.get(param.id).GET_UPDATE_CONTACT_OWNER_CODE(param.sessionKey,companyID, id,OwnerCode, param.timeStamp, param.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 添加联系人分享员工
     */
    public static void POST_ADD_CONTACT_SHAREUSER(int comapnyId, CRMAddContactShareUser.Request mquest, Callback<CRMAddContactShareUser.Response> callback) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/MasterData/v1/AddContactShareUser/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{comapnyId + ""}, mquest);
        // The request object is both the getPram body and the createNotEncode body, and the
        // caller's callback receives the response.
        Call<CRMAddContactShareUser.Response> call = NetUtils.get(param.id).POST_ADD_CONTACT_SHAREUSER(param.sessionKey,comapnyId, param.timeStamp, param.token,NetParamUtils.createNotEncode(mquest));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 删除联系人分享员工
     */
    public static void POST_DEL_CONTACT_SHAREUSER(int comapnyId, CRMDelContactShareUser.Request mquest, Callback<CRMDelContactShareUser.Response> callback) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/MasterData/v1/DelContactShareUser/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{comapnyId + ""}, mquest);
        // Same flow as adding a contact share user, with the delete request and its response type.
        Call<CRMDelContactShareUser.Response> call = NetUtils.get(param.id).POST_DEL_CONTACT_SHAREUSER(param.sessionKey,comapnyId, param.timeStamp, param.token,NetParamUtils.createNotEncode(mquest));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    //客户选择现有联系人
    public static void POST_ADD_NOW_CONTACT(long eventTag, int companyId, CRMBPartnerSelectContact.Request request) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/MasterData/v1/BPartnerSelectContact/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyId + ""}, request);
        // Unlike the other eventTag methods, this one passes companyId to the service method as an
        // int rather than a string.
        Call<CRMBPartnerSelectContact.Response> call = NetUtils.get(param.id).POST_ADD_NOW_CONTACT2(param.sessionKey, companyId, param.timeStamp, param.token, NetParamUtils.createNotEncode(request));
        // The eventTag is handed to NetZCallbackCommon so the result is delivered with the tag the
        // caller supplied.
        call.enqueue(new NetZCallbackCommon<>(CRMBPartnerSelectContact.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 联系历史列表
     */
    public static void POST_BPARTNERRECORDLIST(int comapnyId, BPartnerRecordList.Request mquest) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/MasterData/v1/BPartnerRecordList/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{comapnyId + ""}, mquest);
        // The contact-history list, save-remark and add-call requests share one shape: the request
        // object as body, and a NetZCallbackCommon without an event tag.
        Call<BPartnerRecordList.Response> call = NetUtils.get(param.id).POST_BPARTNERRECORDLIST(param.sessionKey,comapnyId, param.timeStamp, param.token,NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(BPartnerRecordList.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 保存联系历史内容
     */
    public static void POST_BPARTNERRECORDSAVEREMARK(int comapnyId, BPartnerRecordSaveRemark.Request mquest) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/MasterData/v1/BPartnerRecordSaveRemark/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{comapnyId + ""}, mquest);
        // Saving a remark carries its content only in the request body; the path holds just the
        // company id besides the Param values.
        Call<BPartnerRecordSaveRemark.Response> call = NetUtils.get(param.id).POST_BPARTNERRECORDSAVEREMARK(param.sessionKey,comapnyId, param.timeStamp, param.token,NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(BPartnerRecordSaveRemark.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 联系历史添加通话记录
     */
    public static void POST_BPARTNERRECORDADDCALL(int comapnyId, BPartnerRecordAddCall.Request mquest) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/MasterData/v1/BPartnerRecordAddCall/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{comapnyId + ""}, mquest);
        // Adding a call record also has no callback parameter, so its outcome is seen only through
        // NetZCallbackCommon.
        Call<BPartnerRecordAddCall.Response> call = NetUtils.get(param.id).POST_BPARTNERRECORDADDCALL(param.sessionKey,comapnyId, param.timeStamp, param.token,NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(BPartnerRecordAddCall.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }
}
