/*
 * Wraps each company-administration endpoint of the backend in a static method that starts one
 * asynchronous Retrofit request and returns nothing. The endpoints cover departments, roles,
 * users, requests, blacklists, administrators, colleague links, groups, expense types, tags,
 * custom fields, units, coupons and invoices. Every method takes the same path:
 * NetParamUtils.getPram receives the endpoint template, the extra path values as strings and the
 * body, and returns a Param. The Param's id selects the service through NetUtils.get, and its
 * sessionKey, timeStamp and token fill the fixed path slots. The Call is enqueued and, in all but
 * POST_CHILD_COMPANYS, registered with ActivityCallUtils' call manager. Results arrive later
 * through NetZCallbackCommon, built from the response class and sometimes an event tag, or through
 * a Callback the caller passes in.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.entity.CustomFieldBean;
import com.selrador.mobile.module.internet.company.CompanyAddCoupon;
import com.selrador.mobile.module.internet.company.CompanyAddDept;
import com.selrador.mobile.module.internet.company.CompanyAddRole;
import com.selrador.mobile.module.internet.company.CompanyAddUser;
import com.selrador.mobile.module.internet.company.CompanyBlack;
import com.selrador.mobile.module.internet.company.CompanyBlackModify;
import com.selrador.mobile.module.internet.company.CompanyCash;
import com.selrador.mobile.module.internet.company.CompanyCashDel;
import com.selrador.mobile.module.internet.company.CompanyCashModify;
import com.selrador.mobile.module.internet.company.CompanyChild;
import com.selrador.mobile.module.internet.company.CompanyColleagueLink;
import com.selrador.mobile.module.internet.company.CompanyColleagueLinkAdd;
import com.selrador.mobile.module.internet.company.CompanyColleagueLinkCanOrder;
import com.selrador.mobile.module.internet.company.CompanyColleagueLinkDetail;
import com.selrador.mobile.module.internet.company.CompanyColleagueLinkDetailDel;
import com.selrador.mobile.module.internet.company.CompanyCoupon;
import com.selrador.mobile.module.internet.company.CompanyCouponList;
import com.selrador.mobile.module.internet.company.CompanyCreate;
import com.selrador.mobile.module.internet.company.CompanyDeleteDept;
import com.selrador.mobile.module.internet.company.CompanyDeleteDeptUser;
import com.selrador.mobile.module.internet.company.CompanyDeleteRequest;
import com.selrador.mobile.module.internet.company.CompanyDeleteRole;
import com.selrador.mobile.module.internet.company.CompanyDeleteRoleUser;
import com.selrador.mobile.module.internet.company.CompanyFlag;
import com.selrador.mobile.module.internet.company.CompanyFlagDel;
import com.selrador.mobile.module.internet.company.CompanyFlagModify;
import com.selrador.mobile.module.internet.company.CompanyGetCouponByCode;
import com.selrador.mobile.module.internet.company.CompanyGetDept;
import com.selrador.mobile.module.internet.company.CompanyHeadUser;
import com.selrador.mobile.module.internet.company.CompanyHeadUserModify;
import com.selrador.mobile.module.internet.company.CompanyIndstryList;
import com.selrador.mobile.module.internet.company.CompanyInfo;
import com.selrador.mobile.module.internet.company.CompanyInfoByCode;
import com.selrador.mobile.module.internet.company.CompanyInfoModify;
import com.selrador.mobile.module.internet.company.CompanyInvoice;
import com.selrador.mobile.module.internet.company.CompanyModifyDept;
import com.selrador.mobile.module.internet.company.CompanyModifyRequestStatus;
import com.selrador.mobile.module.internet.company.CompanyModityRole;
import com.selrador.mobile.module.internet.company.CompanyNameByCode;
import com.selrador.mobile.module.internet.company.CompanyPartner;
import com.selrador.mobile.module.internet.company.CompanyPartnerDel;
import com.selrador.mobile.module.internet.company.CompanyPartnerModify;
import com.selrador.mobile.module.internet.company.CompanyQuit;
import com.selrador.mobile.module.internet.company.CompanyRequestList;
import com.selrador.mobile.module.internet.company.CompanySupperUser;
import com.selrador.mobile.module.internet.company.CompanySupperUserModify;
import com.selrador.mobile.module.internet.company.CompanyUseCoupon;
import com.selrador.mobile.module.internet.company.CompanyUserModify;
import com.selrador.mobile.module.internet.company.CusomFieldDeleteTable;
import com.selrador.mobile.module.internet.company.CusomFieldSaveField;
import com.selrador.mobile.module.internet.company.CusomFieldTable;
import com.selrador.mobile.module.internet.company.CustomFieldTableList;
import com.selrador.mobile.module.internet.company.DissolveCompany;
import com.selrador.mobile.module.internet.company.GetModifyRegister;
import com.selrador.mobile.module.internet.company.JoinCompany;
import com.selrador.mobile.module.internet.units.GroupUnitList;
import com.selrador.mobile.module.internet.units.UnitMainBean;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Holds only static request builders and declares no fields, so calls made through it do not
 * depend on one another here; any state they share lives in the utility classes it calls.
 */
public class NetCompanyControl {

    /**
     * 建企
     * @param mquest
     */
    public static void POST_CREATE_COMPANY(CompanyCreate.Request mquest){
        // The template keeps {sessionKey}, {timeStamp} and {token} for values that come back in
        // the Param. The null array means it has no other placeholders. The same request object
        // goes to getPram and, through createNotEncode, becomes the request body.
        NetParamUtils.Param param = NetParamUtils.getPram("api/company/v1/createcompany/{sessionKey}/{timeStamp}/{token}", null, mquest);
        // NetUtils.get(param.id) yields the Retrofit service. Its POST_CREATE_COMPANY method takes
        // the three Param values in the order the template lists them, then the body.
        Call<CompanyCreate.Response> call = NetUtils.get(param.id).POST_CREATE_COMPANY(param.sessionKey,
                param.timeStamp,param.token, NetParamUtils.createNotEncode(mquest));
        // enqueue returns at once; NetZCallbackCommon is given the response class so it can handle
        // a typed CompanyCreate.Response when the request completes.
        call.enqueue(new NetZCallbackCommon<>(CompanyCreate.Response.class));
        // Registering the Call lets the call manager track it after it has been enqueued. The
        // methods below repeat this step right after enqueueing, except POST_CHILD_COMPANYS.
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取行业列表
     */
    public static void GET_INDUSTRY_LIST(){
        // A request without a body still passes an empty string as the body argument to getPram,
        // while the service method itself takes no body parameter.
        NetParamUtils.Param param = NetParamUtils.getPram("api/company/v1/industrylist/{sessionKey}/{timeStamp}/{token}", null, "");
        Call<CompanyIndstryList.Response> call = NetUtils.get(param.id).GET_INDUSTRY_LIST(
                param.sessionKey,  param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(CompanyIndstryList.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 添加部门
     * @param companyID
     * @param mquest
     */
    public static void POST_ADD_DEPT(int companyID, CompanyAddDept.Request mquest){
        // companyID becomes text through companyID + "", so 12 becomes "12". The string array
        // feeds getPram while the int is passed again to the service method, so both must name the
        // same company.
        NetParamUtils.Param param = NetParamUtils.getPram("api/company/v1/adddept/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, mquest);
        Call<CompanyAddDept.Response> call = NetUtils.get(param.id).POST_ADD_DEPT(param.sessionKey,
                companyID, param.timeStamp,param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(CompanyAddDept.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }
    /**
     * Calls the ForceExitCompany endpoint for company cid with no body. The caller's Callback,
     * typed on CompanyAddDept.Response, receives the result in place of NetZCallbackCommon. The
     * Call is still registered with the call manager.
     */
    public static void GET_ForceExitCompany(int cid , Callback<CompanyAddDept.Response> callBack){
        NetParamUtils.Param param = NetParamUtils.getPram("api/company/v1/ForceExitCompany/{sessionKey}/{cid}/{timeStamp}/{token}", new String[]{cid + ""}, "");
        Call<CompanyAddDept.Response> call = NetUtils.get(param.id).GET_FORCEEXITCOMPANY(param.sessionKey,
                cid, param.timeStamp, param.token);
        // The caller's Callback must handle both the response and the failure path itself, since
        // no common callback wraps it here.
        call.enqueue(callBack);
        ActivityCallUtils.getCallManager().addCall(call);
    }
    /**
     * 获取部门列表
     * @param mquest
     */
    public static void POST_GET_DEPT(int companyID, String mquest) {
        // mquest is already a String here: getPram receives its Gson JSON form, and
        // createNotEncode wraps the string itself as the body.
        NetParamUtils.Param param = NetParamUtils.getPram("api/company/v1/GetDept/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, GsonUtils.getInstance().toJson(mquest));
        Call<CompanyGetDept.Response> call = NetUtils.get(param.id).POST_GET_DEPT(param.sessionKey,
                companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(CompanyGetDept.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 编辑部门
     * @param companyID
     * @param mquest
     */
    public static void POST_MODIFY_DEPT(int companyID, CompanyModifyDept.Request mquest){
        // Same path shape as adddept; only the template segment and the request and response types
        // differ, so the companyID slot and the companyID argument must still match.
        NetParamUtils.Param param = NetParamUtils.getPram("api/company/v1/modifydept/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, mquest);
        Call<CompanyModifyDept.Response> call = NetUtils.get(param.id).POST_MODIFY_DEPT(param.sessionKey,
                companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(CompanyModifyDept.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 删除部门
     * @param companyID
     * @param mquest
     */
    public static void POST_DETELE_DEPT(int companyID, String mquest){
        // As in POST_GET_DEPT the body arrives as a String; this method converts it for getPram
        // with the static GsonUtils.toJson instead of GsonUtils.getInstance().toJson.
        NetParamUtils.Param param = NetParamUtils.getPram("api/company/v1/deletedept/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, GsonUtils.toJson(mquest));
        Call<CompanyDeleteDept.Response> call = NetUtils.get(param.id).POST_DETELE_DEPT(param.sessionKey,
                companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(CompanyDeleteDept.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 添加角色
     * @param companyID
     * @param mquest
     */
    public static void POST_ADD_ROLE(int companyID, CompanyAddRole.Request mquest){
        // Role creation uses the department pattern: one companyID path value, a typed request
        // that is also the body, and NetZCallbackCommon typed on CompanyAddRole.Response.
        NetParamUtils.Param param = NetParamUtils.getPram("api/company/v1/addrole/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, mquest);
        Call<CompanyAddRole.Response> call = NetUtils.get(param.id).POST_ADD_ROLE(param.sessionKey,
                companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(CompanyAddRole.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 修改角色
     * @param companyID
     * @param mquest
     */
    public static void POST_MODITY_ROLE(int companyID, CompanyModityRole.Request mquest){
        // Posts the edited role under the same companyID path shape; the typed
        // CompanyModityRole.Response is handled by NetZCallbackCommon.
        NetParamUtils.Param param = NetParamUtils.getPram("api/company/v1/modifyrole/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, mquest);
        Call<CompanyModityRole.Response> call = NetUtils.get(param.id).POST_MODITY_ROLE(param.sessionKey,
                companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(CompanyModityRole.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 删除角色
     * @param companyID
     * @param roleID
     */
    public static void DELETE_DELETE_ROLE(int companyID, long roleID){
        // Two path values in template order, companyID then roleID. Company 12 and role 9000000001
        // give {"12", "9000000001"}; roleID is a long, so its text keeps every digit. No body is
        // sent, so an empty string is passed.
        NetParamUtils.Param param = NetParamUtils.getPram("api/company/v1/deleterole/{sessionKey}/{companyID}/{roleID}/{timeStamp}/{token}", new String[]{companyID + "", roleID + ""}, "");
        Call<CompanyDeleteRole.Response> call = NetUtils.get(param.id).DELETE_DELETE_ROLE(param.sessionKey,
                companyID, roleID, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(CompanyDeleteRole.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 添加用户
     * @param companyID
     * @param mquest
     */
    public static void POST_ADD_USER(int companyID, List<CompanyAddUser.Request> mquest){
        // The body is a list of CompanyAddUser.Request, so one call can carry several users;
        // getPram and createNotEncode both receive the whole list.
        NetParamUtils.Param param = NetParamUtils.getPram("api/company/v1/adduser/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, mquest);
        Call<CompanyAddUser.Response> call = NetUtils.get(param.id).POST_ADD_USER(param.sessionKey, companyID,
                param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(CompanyAddUser.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取申请列表
     * @param companyID
     * @param status
     */
    public static void GET_REQUEST_LIST(String url, int companyID, int status){
        // The template comes from the caller, so its placeholders must line up with the two values
        // passed here, companyID then status, for example {"12", "0"}. The service method gets the
        // same two values as ints.
        NetParamUtils.Param param = NetParamUtils.getPram(url, new String[]{companyID + "", status + ""}, "");
        Call<CompanyRequestList.Response> call = NetUtils.get(param.id).GET_REQUEST_LIST(param.sessionKey,
                companyID, status, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(CompanyRequestList.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 确认申请
     * @param companyID
     * @param mquest
     */
    public static void POST_MODIFY_REQUEST_STATUS(String url, int companyID, CompanyModifyRequestStatus.Request mquest){
        // Also uses a caller-supplied template; only companyID is a path value, and the request
        // object doubles as the body.
        NetParamUtils.Param param = NetParamUtils.getPram(url, new String[]{companyID + ""}, mquest);
        Call<CompanyModifyRequestStatus.Response> call = NetUtils.get(param.id).POST_MODIFY_REQUEST_STATUS(param.sessionKey,
                companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(CompanyModifyRequestStatus.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 删除申请
     * @param companyID
     * @param requestUser
     * @param inviteUser
     */
    public static void GET_DELETE_ERQUEST(String url, int companyID, long requestUser, long inviteUser){
        // Three path values in this order: companyID, requestUser, inviteUser. The caller's
        // template has to place its placeholders in the same order, as every fixed template in
        // this class does.
        NetParamUtils.Param param = NetParamUtils.getPram(url,
                new String[]{companyID + "", requestUser + "", inviteUser + ""}, "");
        Call<CompanyDeleteRequest.Response> call = NetUtils.get(param.id).GET_DELETE_ERQUEST(param.sessionKey,
                companyID, requestUser, inviteUser, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(CompanyDeleteRequest.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取黑名单列表
     * @param companyID
     */
    public static void GET_BLACK_LIST(String url, int companyID){
        // Caller-supplied template with companyID as its only extra value and no body.
        NetParamUtils.Param param = NetParamUtils.getPram(url, new String[]{companyID + ""}, "");
        Call<CompanyBlack.Response> call = NetUtils.get(param.id).GET_BLACK_LIST(param.sessionKey,
                companyID, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(CompanyBlack.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 修改黑名单列表
     * @param companyID
     * @param isAdd
     * @param mquest
     */
    public static void POST_BLACK_LIST_MODIFY(String url, int companyID, int isAdd, Object mquest){
        // isAdd joins companyID as a second path value, e.g. {"12", "1"}. mquest is typed Object,
        // so any object can be passed; it goes both to getPram and to createNotEncode.
        NetParamUtils.Param param = NetParamUtils.getPram(url, new String[]{companyID + "", isAdd + ""}, mquest);
        Call<CompanyBlackModify.Response> call = NetUtils.get(param.id).POST_BLACK_LIST_MODIFY(param.sessionKey,
                companyID, isAdd, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(CompanyBlackModify.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 编辑最高管理员
     * isAdd = 0 删除  1 添加
     * @param companyID
     * @param isAdd
     * @param mquest
     */
    public static void POST_HEAD_USER_MODIFY(int companyID, int isAdd, Object mquest){
        // Fixed template under api/Company with isAdd as the second path value. The int is sent
        // exactly as given; nothing here restricts it to the two values the note lists.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/v1/HeadUserModify/{sessionKey}/{companyID}/{isAdd}/{timeStamp}/{token}", new String[]{companyID + "", isAdd + ""}, mquest);
        Call<CompanyHeadUserModify.Response> call = NetUtils.get(param.id).POST_HEAD_USER_MODIFY(param.sessionKey,
                companyID, isAdd, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(CompanyHeadUserModify.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 编辑副管理员
     * isAdd = 0 删除  1 添加
     * @param companyID
     * @param isAdd
     * @param mquest
     */
    public static void POST_SUPPER_USER_MODIFY(int companyID, int isAdd, Object mquest){
        // Mirrors POST_HEAD_USER_MODIFY with the SupperUserModify endpoint and response type;
        // isAdd is likewise passed through unchecked.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/v1/SupperUserModify/{sessionKey}/{companyID}/{isAdd}/{timeStamp}/{token}", new String[]{companyID + "", isAdd + ""}, mquest);
        Call<CompanySupperUserModify.Response> call = NetUtils.get(param.id).POST_SUPPER_USER_MODIFY(param.sessionKey,
                companyID, isAdd, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(CompanySupperUserModify.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 修改用户资料
     * @param companyID
     * @param mquest
     */
    public static void POST_MODIFY_USER(int companyID, CompanyUserModify.Request mquest){
        // One companyID path value; the CompanyUserModify request is both the input to getPram and
        // the body.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/v1/ModifyUser/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, mquest);
        Call<CompanyUserModify.Response> call = NetUtils.get(param.id).POST_MODIFY_USER(param.sessionKey,
                companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(CompanyUserModify.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 移出本企业
     * @param companyID
     * @param targetUser
     */
    public static void DELETE_QUIT_COMPANY(int companyID, long targetUser){
        // targetUser fills the {delUser} placeholder, so the array lists companyID then targetUser
        // to follow the template. No body is sent.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/v1/QuitCompany/{sessionKey}/{companyID}/{delUser}/{timeStamp}/{token}", new String[]{companyID + "", targetUser + ""}, "");
        Call<CompanyQuit.Response> call = NetUtils.get(param.id).DELETE_QUIT_COMPANY(param.sessionKey,
                companyID, targetUser, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(CompanyQuit.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 设置同事关联列表
     * @param companyID
     */
    public static void GET_COLLEAGUE_LINKLIST(int companyID){
        // Requests the UserSetLinkList endpoint for companyID with no body; NetZCallbackCommon
        // handles the typed CompanyColleagueLink.Response.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/v1/UserSetLinkList/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, "");
        Call<CompanyColleagueLink.Response> call = NetUtils.get(param.id).GET_COLLEAGUE_LINKLIST(param.sessionKey,
                companyID, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(CompanyColleagueLink.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 查询同事关联详情
     * @param companyID
     * @param queryUserSign
     */
    public static void GET_USER_LINK_COLLEAGUE_LIST(int companyID, long queryUserSign){
        // queryUserSign fills the {queryUser} placeholder as the second path value after
        // companyID.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/v1/UserLinkColleagueList/{sessionKey}/{companyID}/{queryUser}/{timeStamp}/{token}", new String[]{companyID + "", queryUserSign + ""}, "");
        Call<CompanyColleagueLinkDetail.Response> call = NetUtils.get(param.id).GET_USER_LINK_COLLEAGUE_LIST(param.sessionKey,
                companyID, queryUserSign, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(CompanyColleagueLinkDetail.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 修改同事关联资料
     * @param companyID
     * @param setUser
     * @param postBean
     */
    public static void POST_SET_USER_LINK_COLLEAGUE(int companyID, long setUser, List<CompanyColleagueLinkAdd.Request> postBean){
        // setUser is the second path value, and the list of CompanyColleagueLinkAdd requests is
        // the body, so several entries for one user travel in a single request.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/v1/SetUserLinkColleague/{sessionKey}/{companyID}/{setUser}/{timeStamp}/{token}", new String[]{companyID + "", setUser + ""}, postBean);
        Call<CompanyColleagueLinkAdd.Response> call = NetUtils.get(param.id).POST_SET_USER_LINK_COLLEAGUE(param.sessionKey,
                companyID, setUser, param.timeStamp, param.token, NetParamUtils.createNotEncode(postBean));
        call.enqueue(new NetZCallbackCommon<>(CompanyColleagueLinkAdd.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 删除同事人员关联
     * @param companyID
     * @param delUser
     * @param delTargetUser
     */
    public static void DELETE_DELETE_USER_LINK_COLLEAGUE(int companyID, long delUser, long delTargetUser){
        // Three path values: companyID, then delUser for {delUser} and delTargetUser for
        // {delLinkUser}. Swapping the two longs changes which user fills which placeholder.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/v1/DeleteUserLinkColleague/{sessionKey}/{companyID}/{delUser}/{delLinkUser}/{timeStamp}/{token}", new String[]{companyID + "", delUser + "", delTargetUser + ""}, "");
        Call<CompanyColleagueLinkDetailDel.Response> call = NetUtils.get(param.id).DELETE_DELETE_USER_LINK_COLLEAGUE(param.sessionKey,
                companyID, delUser, delTargetUser,param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(CompanyColleagueLinkDetailDel.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获得客户分组，伙伴分组
     * @param companyID
     * @param type 类型，0）客户分组 1）伙伴分组
     */
    public static void GET_CLIENT_OR_PARTNER_GROUP(long eventTag, int companyID, int type){
        // eventTag is not part of the URL. It reaches only NetZCallbackCommon, alongside the
        // response class. type fills {type} and is sent without a range check.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/v1/PartnerGroup/{sessionKey}/{companyID}/{type}/{timeStamp}/{token}", new String[]{companyID + "", type + ""}, "");
        Call<CompanyPartner.Response> call = NetUtils.get(param.id).GET_CLIENT_OR_PARTNER_GROUP(param.sessionKey,
                companyID, type, param.timeStamp, param.token);
        // The two-argument NetZCallbackCommon constructor carries the caller's tag with the
        // response class. Methods without an eventTag parameter use the one-argument form.
        call.enqueue(new NetZCallbackCommon<>(CompanyPartner.Response.class,eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 修改客户分组，伙伴分组
     * @param companyID
     * @param type 类型，0）客户分组 1）伙伴分组
     * @param postBean
     */
    public static void POST_CLIENT_OR_PARTNER_GROUP(int companyID, int type, CompanyPartnerModify.Request postBean){
        // Same template as the GET variant. It differs in the service method called and in
        // carrying postBean as the body, and it passes no event tag to its callback.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/v1/PartnerGroup/{sessionKey}/{companyID}/{type}/{timeStamp}/{token}", new String[]{companyID + "", type + ""}, postBean);
        Call<CompanyPartnerModify.Response> call = NetUtils.get(param.id).POST_CLIENT_OR_PARTNER_GROUP(param.sessionKey,
                companyID, type, param.timeStamp, param.token, NetParamUtils.createNotEncode(postBean));
        call.enqueue(new NetZCallbackCommon<>(CompanyPartnerModify.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 删除客户分组，伙伴分组
     * @param companyID
     * @param code
     */
    public static void DELETE_CLIENT_OR_PARTNER_GROUP(int companyID, long code){
        // The PartnerGroup path here carries {code} in the slot where the GET and POST carry
        // {type}. A group code of 55 is sent as "55".
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/v1/PartnerGroup/{sessionKey}/{companyID}/{code}/{timeStamp}/{token}", new String[]{companyID + "", code + ""}, "");
        Call<CompanyPartnerDel.Response> call = NetUtils.get(param.id).DELETE_CLIENT_OR_PARTNER_GROUP(param.sessionKey,
                companyID, code, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(CompanyPartnerDel.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取费用类型
     * @param companyID
     */
    public static void GET_CASH_EXPTYPE(int companyID){
        // The ExpType template holds only companyID. POST_CASH_EXPTYPE reuses it unchanged, and
        // DELETE_CASH extends it with {code}.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/v1/ExpType/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, "");
        Call<CompanyCash.Response> call = NetUtils.get(param.id).GET_CASH_EXPTYPE(param.sessionKey,
                companyID, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(CompanyCash.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 修改费用类型
     * @param companyID
     * @param postBean
     */
    public static void POST_CASH_EXPTYPE(int companyID, CompanyCashModify.Request postBean){
        // Same template as GET_CASH_EXPTYPE; the request goes out through a different service
        // method and carries postBean as the body.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/v1/ExpType/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, postBean);
        Call<CompanyCashModify.Response> call = NetUtils.get(param.id).POST_CASH_EXPTYPE(param.sessionKey,
                companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(postBean));
        call.enqueue(new NetZCallbackCommon<>(CompanyCashModify.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 删除费用类型
     * @param companyID
     * @param code
     */
    public static void DELETE_CASH(int companyID, long code){
        // code is a long appended after companyID, giving two path values and no body.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/v1/ExpType/{sessionKey}/{companyID}/{code}/{timeStamp}/{token}", new String[]{companyID + "", code + ""}, "");
        Call<CompanyCashDel.Response> call = NetUtils.get(param.id).DELETE_CASH(param.sessionKey,
                companyID, code, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(CompanyCashDel.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取企业标签
     * @param companyID
     */
    public static void GET_TAGLIST(int companyID){
        // This overload reports through NetZCallbackCommon. The overload below sends the same
        // request but hands the response to the caller's Callback.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/v1/TagList/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, "");
        Call<CompanyFlag.Response> call = NetUtils.get(param.id).GET_TAGLIST(param.sessionKey,
                companyID, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(CompanyFlag.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取企业标签
     * @param companyID
     */
    public static void GET_TAGLIST(int companyID, Callback<CompanyFlag.Response> callback){
        // Same template and service method as the overload above; only the callback differs, and
        // the Call is registered in both.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/v1/TagList/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, "");
        Call<CompanyFlag.Response> call = NetUtils.get(param.id).GET_TAGLIST(param.sessionKey,
                companyID, param.timeStamp, param.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 标签编辑修改
     * @param companyID
     * @param postBean
     */
    public static void POST_COMPANY_TAG(int companyID, CompanyFlagModify.Request postBean){
        // Posts tag edits to the Tag endpoint, which DELETE_COMPANY_TAG extends with a {tagID}
        // slot.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/v1/Tag/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, postBean);
        Call<CompanyFlagModify.Response> call = NetUtils.get(param.id).POST_COMPANY_TAG(param.sessionKey,
                companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(postBean));
        call.enqueue(new NetZCallbackCommon<>(CompanyFlagModify.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 标签删除
     * @param companyID
     * @param tabId
     */
    public static void DELETE_COMPANY_TAG(long eventTag,int companyID, int tabId){
        // tabId fills the {tagID} placeholder after companyID. eventTag goes only to the callback,
        // not into the URL.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/v1/Tag/{sessionKey}/{companyID}/{tagID}/{timeStamp}/{token}", new String[]{companyID + "", tabId + ""}, "");
        Call<CompanyFlagDel.Response> call = NetUtils.get(param.id).DELETE_COMPANY_TAG(param.sessionKey,
                companyID, tabId, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(CompanyFlagDel.Response.class,eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取企业资料
     * @param companyId
     */
    public static void GET_COMPANY_INFO(int companyId){
        // The template names the company slot {cID} rather than {companyID}; the value placed
        // there is companyId all the same.
        NetParamUtils.Param param = NetParamUtils.getPram("api/company/v1/CompanyInfo/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{companyId + ""}, "");
        Call<CompanyInfo.Response> call = NetUtils.get(param.id).GET_COMPANY_INFO(param.sessionKey,
                companyId, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(CompanyInfo.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取公司名字
     * @param url
     * @param companyCode
     */
    public static void GET_COMPANY_NAME(String url, String companyCode){
        // companyCode is already a String and is used unchanged as the only path value; the caller
        // chooses the template.
        NetParamUtils.Param param = NetParamUtils.getPram(url, new String[]{companyCode}, "");
        Call<CompanyNameByCode.Response> call = NetUtils.get(param.id).GET_COMPANY_NAME(param.sessionKey,
                companyCode, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(CompanyNameByCode.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 编辑企业资料
     * @param companyID
     * @param postBean
     */
    public static void POST_MODIFY_COMPANY_INFO(int companyID, CompanyInfoModify.Request postBean){
        // Uses the ModifyCompanyInfo template, whose {cID} slot is filled from companyID. postBean
        // is both getPram input and body.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/v1/ModifyCompanyInfo/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{companyID + ""}, postBean);
        Call<CompanyInfoModify.Response> call = NetUtils.get(param.id).POST_MODIFY_COMPANY_INFO(param.sessionKey,
                companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(postBean));
        call.enqueue(new NetZCallbackCommon<>(CompanyInfoModify.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 部门删除用户
     * @param companyID
     * @param postBean
     */
    public static void POST_DELETE_DEPT_USER(int companyID, CompanyDeleteDeptUser.Request postBean){
        // DeptDelUser takes companyID as its only path value; the CompanyDeleteDeptUser request is
        // the body.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/v1/DeptDelUser/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, postBean);
        Call<CompanyDeleteDeptUser.Response> call = NetUtils.get(param.id).POST_DELETE_DEPT_USER(param.sessionKey,
                companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(postBean));
        call.enqueue(new NetZCallbackCommon<>(CompanyDeleteDeptUser.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 角色删除用户
     * @param companyID
     * @param postBean
     */
    public static void POST_DELETE_ROLE_USER(int companyID, CompanyDeleteRoleUser.Request postBean){
        // RoleDelUser has the same shape as DeptDelUser: companyID path value, typed request as
        // body, typed response to NetZCallbackCommon.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/v1/RoleDelUser/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, postBean);
        Call<CompanyDeleteRoleUser.Response> call = NetUtils.get(param.id).POST_DELETE_ROLE_USER(param.sessionKey,
                companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(postBean));
        call.enqueue(new NetZCallbackCommon<>(CompanyDeleteRoleUser.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取最高管理员列表
     * @param companyID
     */
    public static void GET_HEADUSER_LIST(int companyID){
        // No body; companyID is the single path value and CompanyHeadUser.Response is handled by
        // NetZCallbackCommon.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/v1/HeadUser/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, "");
        Call<CompanyHeadUser.Response> call = NetUtils.get(param.id).GET_HEADUSER_LIST(param.sessionKey,
                companyID, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(CompanyHeadUser.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取副管理员列表
     * @param companyID
     */
    public static void GET_SUPPERUSER_LIST(int companyID){
        // Same shape as GET_HEADUSER_LIST against the SupperUser endpoint, with
        // CompanySupperUser.Response as the result type.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/v1/SupperUser/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, "");
        Call<CompanySupperUser.Response> call = NetUtils.get(param.id).GET_SUPPERUSER_LIST(param.sessionKey,
                companyID, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(CompanySupperUser.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 同事单据关联可关联单据
     * @param companyID
     */
    public static void GET_CAN_LINK_ORDERS(int companyID){
        // CanLinkOrders takes only companyID and no body; the typed
        // CompanyColleagueLinkCanOrder.Response goes to NetZCallbackCommon.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/v1/CanLinkOrders/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, "");
        Call<CompanyColleagueLinkCanOrder.Response> call = NetUtils.get(param.id).GET_CAN_LINK_ORDERS(param.sessionKey,
                companyID, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(CompanyColleagueLinkCanOrder.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取单位组列表
     * @param companyID
     * @param category 0：计量单位组 1：税率单位组
     */
    public static void GET_UNIT_GROUP_LIST(long eventTag ,int companyID, int category){
        // Unit endpoints live under api/UnitOpr. category is the second path value, e.g. {"12",
        // "1"}, and eventTag reaches only the callback.
        NetParamUtils.Param param = NetParamUtils.getPram("api/UnitOpr/v1/GroupList/{sessionKey}/{companyID}/{category}/{timeStamp}/{token}", new String[]{companyID + "", category + ""}, "");
        Call<GroupUnitList.Response> call = NetUtils.get(param.id).GET_UNIT_GROUP_LIST(param.sessionKey,
                companyID, category, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(GroupUnitList.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取自定义列表
     * @param companyID
     */
    public static void GET_CONTACT_TABLE_LIST(int companyID){
        // CusomField endpoints take companyID as their first path value; this one needs nothing
        // else and sends no body.
        NetParamUtils.Param param = NetParamUtils.getPram("api/CusomField/v1/TableList/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, "");
        Call<CusomFieldTable.Response> call = NetUtils.get(param.id).GET_CONTACT_TABLE_LIST(param.sessionKey,
                companyID, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(CusomFieldTable.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取自定义列（项）表字段
     * @param companyID
     * @param tableName ENUM: user（客户） linkman（联系人） product（货品）
     * warehouse（仓库） expenseInfo（费用）
     */
    public static void GET_CONTACT_TABLE_FIELD_LIST(int companyID, String tableName){
        // tableName is a String used verbatim as the second path value, e.g. {"12", "product"}.
        // Nothing here checks it against the names listed in the javadoc.
        NetParamUtils.Param param = NetParamUtils.getPram("api/CusomField/v1/TableFieldList/{sessionKey}/{companyID}/{tableName}/{timeStamp}/{token}", new String[]{companyID + "", tableName}, "");
        Call<CustomFieldTableList.Response> call = NetUtils.get(param.id).GET_CONTACT_TABLE_FIELD_LIST(param.sessionKey,
                companyID, tableName, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(CustomFieldTableList.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Sends the same request as the two-argument overload. The only difference is the eventTag
     * handed to NetZCallbackCommon with the response class.
     */
    public static void GET_CONTACT_TABLE_FIELD_LIST(long eventTag, int companyID, String tableName){
        NetParamUtils.Param param = NetParamUtils.getPram("api/CusomField/v1/TableFieldList/{sessionKey}/{companyID}/{tableName}/{timeStamp}/{token}", new String[]{companyID + "", tableName}, "");
        Call<CustomFieldTableList.Response> call = NetUtils.get(param.id).GET_CONTACT_TABLE_FIELD_LIST(param.sessionKey,
                companyID, tableName, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(CustomFieldTableList.Response.class , eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 保存自定义字段表字段（仅自定义字段）
     * @param companyID
     * @param tableName ENUM: user（客户） linkman（联系人） product（货品）
     * warehouse（仓库） expenseInfo（费用）
     * @param postBean
     */
    public static void POST_CONTACT_SAVE_TABLE_FIELD(int companyID, String tableName, List<CustomFieldBean> postBean){
        // Path values are companyID then tableName; the list of CustomFieldBean is the body, so
        // several fields are saved in one request.
        NetParamUtils.Param param = NetParamUtils.getPram("api/CusomField/v1/SaveTableField/{sessionKey}/{companyID}/{tableName}/{timeStamp}/{token}", new String[]{companyID + "", tableName}, postBean);
        Call<CusomFieldSaveField.Response> call = NetUtils.get(param.id).POST_CONTACT_SAVE_TABLE_FIELD(param.sessionKey,
                companyID, tableName, param.timeStamp, param.token, NetParamUtils.createNotEncode(postBean));
        call.enqueue(new NetZCallbackCommon<>(CusomFieldSaveField.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 删除自定义字段
     * @param companyID
     * @param tableName ENUM: user（客户） linkman（联系人） product（货品）
     * warehouse（仓库） expenseInfo（费用）
     * @param fieldID  仅自定字段(0为公共字段）
     */
    public static void DELETE_CONTACT_TABLE_FIELD(int companyID, String tableName, String fieldID){
        // Three path values: companyID as text, then tableName and fieldID as given. fieldID is
        // already a String, so unlike the numeric ids elsewhere it is not converted.
        NetParamUtils.Param param = NetParamUtils.getPram("api/CusomField/v1/DeleteTableField/{sessionKey}/{companyID}/{tableName}/{fieldID}/{timeStamp}/{token}", new String[]{companyID + "", tableName, fieldID}, "");
        Call<CusomFieldDeleteTable.Response> call = NetUtils.get(param.id).DELETE_CONTACT_TABLE_FIELD(param.sessionKey,
                companyID, tableName, fieldID, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(CusomFieldDeleteTable.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取所有单位信息
     * @param companyId
     * @param lastTime   最后更新日期  0 返回全部，0 > 返回更新数据
     */
    public static void GET_ALL_UNNIT_INFO(int companyId, long lastTime, Callback<UnitMainBean.Response> callback) {
        // lastTime is a long path value after companyId; a lastTime of 0 gives {"12", "0"}. The
        // result goes to the caller's Callback rather than NetZCallbackCommon.
        NetParamUtils.Param param = NetParamUtils.getPram("api/UnitOpr/v1/AllUnitInfo/{sessionKey}/{companyID}/{lastTime}/{timeStamp}/{token}", new String[]{companyId + "", lastTime + ""}, "");
        Call<UnitMainBean.Response> call = NetUtils.get(param.id).GET_ALL_UNNIT_INFO(param.sessionKey,
                companyId, lastTime, param.timeStamp, param.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Looks up a company by its code. companyCode is the only path value, sent as given, with no
     * body. The typed CompanyInfoByCode.Response goes to NetZCallbackCommon.
     */
    public static void GET_COMPANY_INFO_BY_CODE(String companyCode) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/company/v1/CompanyInfoByCode/{sessionKey}/{companyCode}/{timeStamp}/{token}", new String[]{companyCode}, "");
        Call<CompanyInfoByCode.Response> call = NetUtils.get(param.id).GET_COMPANY_INFO_BY_CODE(param.sessionKey,
                companyCode, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(CompanyInfoByCode.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }


    /**
     * Sends the JoinCompany request for companyID with no body; NetZCallbackCommon handles the
     * typed JoinCompany.Response.
     */
    public static void GET_JOIN_COMPANY(int companyID) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/company/v1/JoinCompany/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, "");
        Call<JoinCompany.Response> call = NetUtils.get(param.id).GET_JOIN_COMPANY(param.sessionKey,
                companyID, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(JoinCompany.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取子公司
     * @param postBean
     * @param callback
     */
    public static void POST_CHILD_COMPANYS(CompanyChild.Request postBean, Callback<CompanyChild.Response> callback){
        // The null array means the ChildCompanys template has only the fixed slots; postBean is
        // the body.
        NetParamUtils.Param param = NetParamUtils.getPram("api/company/v1/ChildCompanys/{sessionKey}/{timeStamp}/{token}", null, postBean);
        Call<CompanyChild.Response> call = NetUtils.get(param.id).POST_CHILD_COMPANYS(param.sessionKey,
                param.timeStamp, param.token, NetParamUtils.createNotEncode(postBean));
        // The Call goes only to the caller's Callback and is not passed to the call manager's
        // addCall, so the manager has no record of this request.
        call.enqueue(callback);
    }

    //企业解散
    public static void DELETE_DISSOLVE_COMPANY(int cID) {
        // cID fills {cID} with no body; NetZCallbackCommon handles the typed
        // DissolveCompany.Response.
        NetParamUtils.Param param = NetParamUtils.getPram("api/company/v1/Dissolution/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{cID+""}, "");
        Call<DissolveCompany.Response> call = NetUtils.get(param.id).DELETE_DISSOLVE_COMPANY(param.sessionKey,
                cID, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(DissolveCompany.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    //获取修改注册资料
    public static void GET_MODIFY_REGISTER(int cID, long targetUser) {
        // Two path values, cID then targetUser, matching {cID} and {targetUser} in the template;
        // no body is sent.
        NetParamUtils.Param param = NetParamUtils.getPram("api/company/v1/ModifyRegister/{sessionKey}/{cID}/{targetUser}/{timeStamp}/{token}", new String[]{cID+"",targetUser+""}, "");
        Call<GetModifyRegister.Response> call = NetUtils.get(param.id).GET_MODIFY_REGISTER(param.sessionKey,
                cID,targetUser, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(GetModifyRegister.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 添加优惠券
     * @param cID
     * @param companyCoupon
     */
    public static void POST_ADD_COUPON(int cID, CompanyCoupon companyCoupon){
        // Coupon endpoints live under api/Coupon. The CompanyCoupon object itself, not a nested
        // Request type, is both the getPram input and the body.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Coupon/v1/AddCoupon/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{cID+""}, companyCoupon);
        Call<CompanyAddCoupon.Response> call = NetUtils.get(param.id).POST_ADD_COUPON(param.sessionKey,
                cID,param.timeStamp, param.token, NetParamUtils.createNotEncode(companyCoupon));
        call.enqueue(new NetZCallbackCommon<>(CompanyAddCoupon.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 根据优惠券号码查询优惠券
     * @param cID
     * @param couponCode
     */
    public static void GET_COUPON_BYCODE(int cID, String couponCode){
        // Writes the coupon code to the log under the tag "coupon_debug" before the request is
        // built.
        LogUtils.I("coupon_debug", "couponCode " + couponCode);
        // The coupon code is the body, not a path value. getPram receives the string itself, and
        // the body is built with createNotEncodeString rather than createNotEncode.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Coupon/v1/GetCouponByCode/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{cID+""}, couponCode);
        Call<CompanyGetCouponByCode.Response> call = NetUtils.get(param.id).GET_COUPON_BYCODE(param.sessionKey,
                cID,param.timeStamp, param.token, NetParamUtils.createNotEncodeString(couponCode));
        call.enqueue(new NetZCallbackCommon<>(CompanyGetCouponByCode.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 使用优惠券
     * @param cID
     * @param request
     */
    public static void POST_USE_COUPON(int cID, List<String> request){
        // The whole list of String values is passed to getPram and becomes the body; cID is the
        // only path value.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Coupon/v1/UseCoupon/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{cID+""}, request);
        Call<CompanyUseCoupon.Response> call = NetUtils.get(param.id).POST_USE_COUPON(param.sessionKey,
                cID,param.timeStamp, param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon<>(CompanyUseCoupon.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取公司优惠券列表
     * @param cID
     */
    public static void GET_COMPANY_COUPONLIST(int cID){
        // CompanyCouponList takes cID as its only path value and sends no body; NetZCallbackCommon
        // handles the typed response.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Coupon/v1/CompanyCouponList/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{cID+""}, "");
        Call<CompanyCouponList.Response> call = NetUtils.get(param.id).GET_COMPANY_COUPONLIST(param.sessionKey,
                cID,param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(CompanyCouponList.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取发票信息
     * @param cID
     */
    public static void GET_INVOICE(int cID, Callback<CompanyInvoice.Response> callback){
        // The invoice data for cID goes straight to the caller's Callback. The Call is still
        // registered with the call manager like the others.
        NetParamUtils.Param param = NetParamUtils.getPram("api/company/v1/GetInvoice/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{cID+""}, "");
        Call<CompanyInvoice.Response> call = NetUtils.get(param.id).GET_INVOICE(param.sessionKey,
                cID,param.timeStamp, param.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

}
