/*
 * Sends the app's data-sync and user-company requests to the server, one asynchronous request per
 * static method, with nothing returned to the caller. Every method follows the same steps.
 * NetParamUtils.getPram takes a path template, the values for its non-session placeholders and a
 * body, and returns a Param holding id, sessionKey, timeStamp and token. NetUtils.get(param.id)
 * supplies the Retrofit service that builds the Call. The call is enqueued with a
 * NetZCallbackCommon typed to the expected response class, then registered with ActivityCallUtils'
 * call manager. The class keeps no state of its own, so calls can be made in any order.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.internet.synchro.AddressList;
import com.selrador.mobile.module.internet.synchro.IncSyncData;
import com.selrador.mobile.module.internet.synchro.ListUserCompanyInfo;
import com.selrador.mobile.module.internet.synchro.MyImportantUser;
import com.selrador.mobile.module.internet.synchro.MyRelat;
import com.selrador.mobile.module.internet.synchro.SynMyFlag;
import com.selrador.mobile.module.internet.synchro.SynSeeDept;
import com.selrador.mobile.module.internet.synchro.SynSeeUser;
import com.selrador.mobile.module.internet.synchro.SynUser;
import com.selrador.mobile.module.internet.synchro.SynchroCompany;
import com.selrador.mobile.module.internet.synchro.SynchroDeleteUser;
import com.selrador.mobile.module.internet.synchro.SynchroDept;
import com.selrador.mobile.module.internet.synchro.SynchroDeptUser;
import com.selrador.mobile.module.internet.synchro.SynchroFriends;
import com.selrador.mobile.module.internet.synchro.SynchroMobieIncrAll;
import com.selrador.mobile.module.internet.synchro.SynchroMobileForm;
import com.selrador.mobile.module.internet.synchro.SynchroMobileProject;
import com.selrador.mobile.module.internet.synchro.SynchroMobileUi;
import com.selrador.mobile.module.internet.synchro.SynchroMyFlagPrivate;
import com.selrador.mobile.module.internet.synchro.SynchroRole;
import com.selrador.mobile.module.internet.synchro.SynchroRoleUser;
import com.selrador.mobile.module.internet.synchro.SynchroSeeRole;
import com.selrador.mobile.module.internet.synchro.TemplateListAllCustomer;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import java.util.List;

import retrofit2.Call;

/**
 * 同步相关，包括个人、公司、部门、表单、与网页版相关的同步
 */
public class NetSynchroControl {

    /**
     * Fetches the company data changed since lastSyncTime; the reply reaches listeners through the
     * callback tagged with eventTag.
     */
    public static void GET_MY_COMPANY(long eventTag, long lastSyncTime) {
        // The only path value is lastSyncTime as text, so 1500 becomes "1500". The empty-string
        // last argument fills the body slot, which GET methods here leave empty while POST methods
        // pass their request object.
        NetParamUtils.Param param = NetParamUtils.getPram("api/DataSync/v1/MyCompany/{sessionKey}/{lastSyncTime}/{timeStamp}/{token}",
                new String[]{"" + lastSyncTime}, "");
        // Only this method hands param.SecretCode to the service, as its first argument. The
        // service gets lastSyncTime as a long, while getPram received its string form.
        Call<SynchroCompany.Response> call = NetUtils.get(param.id).GET_MY_COMPANY(param.SecretCode, param.sessionKey,
                lastSyncTime, param.timeStamp, param.token);
        // enqueue returns at once. NetZCallbackCommon receives the response class so it can type
        // the reply, and eventTag so listeners can tell this reply apart from others of the same
        // type.
        call.enqueue(new NetZCallbackCommon<>(SynchroCompany.Response.class, eventTag));
        // Registration comes after enqueue, so the call is already in flight when the call manager
        // receives it.
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * The caller supplies the path instead of a fixed template, so url must contain the
     * placeholders getPram fills; lastSyncTime is the only extra path value.
     */
    public static void GET_MY_FIEND(String url, long lastSyncTime) {
        NetParamUtils.Param param = NetParamUtils.getPram(url, new String[]{"" + lastSyncTime}, "");
        Call<SynchroFriends.Response> call = NetUtils.get(param.id).GET_MY_FIEND(param.sessionKey, lastSyncTime,
                param.timeStamp, param.token);
        // No eventTag is given to this callback, unlike the other methods, so its reply can be
        // picked out only by its type, SynchroFriends.Response.
        call.enqueue(new NetZCallbackCommon<>(SynchroFriends.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /*    api/DataSync/v1/CompanyDept/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}
         *
         *	类型	GET
         */
    @Deprecated
    public static void GET_COMPANY_DEPT(long eventTag, int companyID, String lastSyncTime) {
        // Path values follow the order their placeholders appear in the template: companyID 12
        // with lastSyncTime "0" gives {"12", "0"}. lastSyncTime is already a String, so the
        // concatenation changes only a null, which becomes the text "null".
        NetParamUtils.Param param = NetParamUtils.getPram("api/DataSync/v1/CompanyDept/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}",
                new String[]{"" + companyID, "" + lastSyncTime}, "");
        // companyID goes to the service as a string here, while several later methods, such as
        // GET_INCRSYNCDATA, pass it as an int.
        Call<SynchroDept.Response> call = NetUtils.get(param.id).GET_COMPANY_DEPT(param.sessionKey, "" + companyID,
                lastSyncTime, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(SynchroDept.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    @Deprecated
    public static void GET_COMPANY_USER(long eventTag, int companyID, String currentPage, String pageSize) {
        // This is a paged request: company 12 with page "1" and size "20" gives path values {"12",
        // "1", "20"}. The page strings are forwarded unchanged, so their format is up to the
        // caller.
        NetParamUtils.Param param = NetParamUtils.getPram("api/DataSync/v1/CompanyUser/{sessionKey}/{companyID}/{currentPage}/{pageSize}/{timeStamp}/{token}",
                new String[]{"" + companyID, currentPage, pageSize}, "");
        Call<SynUser.Response> call = NetUtils.get(param.id).GET_COMPANY_USER(param.sessionKey,
                "" + companyID, currentPage, pageSize, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(SynUser.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    @Deprecated
    public static void GET_COMPANY_DEPT_USER(long eventTag, int companyID, String lastSyncTime) {
        // Same company-plus-timestamp shape as the department request, for department membership;
        // the reply type is SynchroDeptUser.Response.
        NetParamUtils.Param param = NetParamUtils.getPram("api/DataSync/v1/CompanyDeptUser/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}",
                new String[]{"" + companyID, "" + lastSyncTime}, "");
        Call<SynchroDeptUser.Response> call = NetUtils.get(param.id).GET_COMPANY_DEPT_USER(param.sessionKey,
                "" + companyID, lastSyncTime, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(SynchroDeptUser.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    @Deprecated
    public static void GET_COMPANY_ROLE(long eventTag, int companyID, String lastSyncTime) {
        // Role sync follows the same two-value path order, companyID then lastSyncTime.
        NetParamUtils.Param param = NetParamUtils.getPram("api/DataSync/v1/CompanyRole/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}",
                new String[]{"" + companyID, "" + lastSyncTime}, "");
        Call<SynchroRole.Response> call = NetUtils.get(param.id).GET_COMPANY_ROLE(param.sessionKey,
                "" + companyID, lastSyncTime, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(SynchroRole.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    @Deprecated
    public static void GET_COMPANY_ROLE_USER(long eventTag, int companyID, String lastSyncTime) {
        // Role membership uses the same two path values; the reply is typed as
        // SynchroRoleUser.Response.
        NetParamUtils.Param param = NetParamUtils.getPram("api/DataSync/v1/CompanyRoleUser/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}",
                new String[]{"" + companyID, "" + lastSyncTime}, "");
        Call<SynchroRoleUser.Response> call = NetUtils.get(param.id).GET_COMPANY_ROLE_USER(param.sessionKey,
                "" + companyID, lastSyncTime, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(SynchroRoleUser.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Mobile UI layout sync still takes lastSyncTime as a String and companyID as text for the
     * service, matching the older company calls above.
     */
    public static void GET_MOBLIE_UI_LAYOUT(long eventTag, int companyID, String lastSyncTime) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/DataSync/v1/CompanyMobileUILayout/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}",
                new String[]{"" + companyID, "" + lastSyncTime}, "");
        Call<SynchroMobileUi.Response> call = NetUtils.get(param.id).GET_MOBLIE_UI_LAYOUT(param.sessionKey,
                "" + companyID, lastSyncTime, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(SynchroMobileUi.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void GET_MOBILE_DESIGIN_PROJECT(long eventTag, int companyID, String currentPage,
                                                  String pageSize) {
        // Paged like GET_COMPANY_USER: currentPage and pageSize go verbatim into both the path
        // values and the service call, after companyID.
        NetParamUtils.Param param = NetParamUtils.getPram("api/DataSync/v1/CompanyMobileDesignProject/{sessionKey}/{companyID}/{currentPage}/{pageSize}/{timeStamp}/{token}",
                new String[]{"" + companyID, currentPage, pageSize}, "");
        Call<SynchroMobileProject.Response> call = NetUtils.get(param.id).GET_MOBILE_DESIGIN_PROJECT(param.sessionKey,
                "" + companyID, currentPage, pageSize, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(SynchroMobileProject.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void GET_MOIBLE_DESIGN_FORM(long eventTag, int companyID, String currentPage, String pageSize) {
        // Design forms are fetched page by page with the same three path values as design
        // projects; only the template and reply type differ.
        NetParamUtils.Param param = NetParamUtils.getPram("api/DataSync/v1/CompanyMobileDesignForm/{sessionKey}/{companyID}/{currentPage}/{pageSize}/{timeStamp}/{token}",
                new String[]{"" + companyID, currentPage, pageSize}, "");
        Call<SynchroMobileForm.Response> call = NetUtils.get(param.id).GET_MOIBLE_DESIGN_FORM(param.sessionKey,
                "" + companyID, currentPage, pageSize, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(SynchroMobileForm.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    @Deprecated
    public static void GET_INCRALL(long eventTag, int companyID, String lastSyncTime) {
        // Asks in one request for the company's incremental changes since lastSyncTime; the reply
        // is typed as SynchroMobieIncrAll.Response.
        NetParamUtils.Param param = NetParamUtils.getPram("api/DataSync/v1/IncrAll/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}",
                new String[]{"" + companyID, "" + lastSyncTime}, "");
        Call<SynchroMobieIncrAll.Response> call = NetUtils.get(param.id).GET_INCRALL(param.sessionKey, "" + companyID,
                lastSyncTime, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(SynchroMobieIncrAll.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    @Deprecated
    public static void GET_COMPANY_DELETE_USER(long eventTag, int companyID, int currentPage, int pageSize) {
        // Paging values are ints here. They are turned into text for getPram, so company 12, page
        // 2 and size 50 give {"12", "2", "50"}, but they reach the service as ints.
        NetParamUtils.Param param = NetParamUtils.getPram("api/DataSync/v1/CompanyDeletedUser/{sessionKey}/{companyID}/{currentPage}/{pageSize}/{timeStamp}/{token}",
                new String[]{"" + companyID, "" + currentPage, "" + pageSize}, "");
        Call<SynchroDeleteUser.Response> call = NetUtils.get(param.id).GET_COMPANY_DELETE_USER(param.sessionKey,
                companyID, currentPage, pageSize, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(SynchroDeleteUser.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void GET_TEMPLATELIST_ALLCUSTMOR(long eventTag, int companyID, long lastSyncTime) {

        // This template sits under the OA API rather than DataSync, yet it is built and sent the
        // same way.
        NetParamUtils.Param param = NetParamUtils.getPram("api/OA/v1/TemplateListAllCustmor/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}",
                new String[]{"" + companyID, "" + lastSyncTime}, "");
        Call<TemplateListAllCustomer.Response> call = NetUtils.get(param.id).GET_TEMPLATELIST_ALLCUSTMOR(param.sessionKey,
                "" + companyID, lastSyncTime, param.timeStamp, param.token);
        // The callback also receives companyID, so the reply handler knows which company the
        // template list belongs to; GET_INCRSYNCDATA does the same.
        call.enqueue(new NetZCallbackCommon<TemplateListAllCustomer.Response>(TemplateListAllCustomer.Response.class, eventTag, companyID));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 同步数据(us)2 -[c]-&gt; api/UserCompany/v1/MySeeRoles/{sessionKey}/{companyID}/{lastModifyTime}/{timeStamp}/{token}
     */
    @Deprecated
    public static void GET_MYSEE_DEPTS(long eventTag, int companyID, long lastSyncTime) {
        // The lastSyncTime argument fills the template's {lastModifyTime} placeholder, after
        // companyID.
        NetParamUtils.Param param = NetParamUtils.getPram("api/UserCompany/v1/MySeeRoles/{sessionKey}/{companyID}/{lastModifyTime}/{timeStamp}/{token}",
                new String[]{"" + companyID, "" + lastSyncTime}, "");
        Call<SynSeeDept.Response> call = NetUtils.get(param.id).GET_MYSEE_DEPTS(param.sessionKey, companyID, lastSyncTime,
                param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<SynSeeDept.Response>(SynSeeDept.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 同步数据(us)3 -[c]-&gt; api/UserCompany/v1/MySeeRoles/{sessionKey}/{companyID}/{lastModifyTime}/{timeStamp}/{token}
     */
    @Deprecated
    public static void GET_MYSEE_ROLES(long eventTag, int companyID, long lastSyncTime) {
        // companyID goes to the service as an int and lastSyncTime as a long; getPram receives
        // both as text.
        NetParamUtils.Param param = NetParamUtils.getPram("api/UserCompany/v1/MySeeRoles/{sessionKey}/{companyID}/{lastModifyTime}/{timeStamp}/{token}",
                new String[]{"" + companyID, "" + lastSyncTime}, "");
        Call<SynchroSeeRole.Response> call = NetUtils.get(param.id).GET_MYSEE_ROLES(param.sessionKey, companyID, lastSyncTime,
                param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(SynchroSeeRole.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 同步数据(us)4 -[c]-&gt; api/UserCompany/v1/MySeeCompanyUsers/{sessionKey}/{companyID}/{currentPage}/{lastModifyTime}/{timeStamp}/{token}
     */
    @Deprecated
    public static void GET_MYSEE_COMPANYUSERS(long eventTag, int companyID, int currentPage, long lastSyncTime) {
        // There are three path values, in the order companyID, currentPage, lastModifyTime:
        // company 12, page 3 and time 1500 give {"12", "3", "1500"}.
        NetParamUtils.Param param = NetParamUtils.getPram("api/UserCompany/v1/MySeeCompanyUsers/{sessionKey}/{companyID}/{currentPage}/{lastModifyTime}/{timeStamp}/{token}",
                new String[]{"" + companyID, "" + currentPage, "" + lastSyncTime}, "");
        Call<SynSeeUser.Response> call = NetUtils.get(param.id).GET_MYSEE_COMPANYUSERS(param.sessionKey, companyID, currentPage,
                lastSyncTime, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(SynSeeUser.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 同步数据(us)5 -[p]-&gt; api/DataSync/v1/MyFlag/{sessionKey}/{timeStamp}/{token}
     */
    public static void POST_MYFLAG(long eventTag, SynMyFlag.Request request) {
        // A POST with no extra path placeholders, so the path values are null. The request object
        // is given to getPram as the body and is also converted by createNotEncode into the body
        // argument the service sends.
        NetParamUtils.Param param = NetParamUtils.getPram("api/DataSync/v1/MyFlag/{sessionKey}/{timeStamp}/{token}",
                null, request);
        // createNotEncode receives the same request object that was given to getPram, so the body
        // sent matches the one getPram received.
        Call<SynMyFlag.Response> call = NetUtils.get(param.id).POST_MYFLAG(param.sessionKey, param.timeStamp, param.token,
                NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon<>(SynMyFlag.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 同步数据6 -[p]-&gt; api/DataSync/v1/MyFlagPrivate/{sessionKey}/{companyID}/{timeStamp}/{token}
     */
    public static void POST_MYFLAGPRIVATE(long eventTag, int companyID, SynchroMyFlagPrivate.Request mquest) {

        // companyID is the single path value; the request travels as the body through both getPram
        // and createNotEncode.
        NetParamUtils.Param param = NetParamUtils.getPram("api/DataSync/v1/MyFlagPrivate/{sessionKey}/{companyID}/{timeStamp}/{token}",
                new String[]{"" + companyID}, mquest);
        Call<SynchroMyFlagPrivate.Response> call = NetUtils.get(param.id).POST_MYFLAGPRIVATE(param.sessionKey, companyID,
                param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(SynchroMyFlagPrivate.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 同步数据(us)6 -[c]-&gt; api/DataSync/v1/IncrSyncData/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}
     */
    public static void GET_INCRSYNCDATA(long eventTag, int companyID, long lastSyncTime) {
        // Incremental sync for one company since lastSyncTime; company 12 and time 1500 give path
        // values {"12", "1500"}.
        NetParamUtils.Param param = NetParamUtils.getPram("api/DataSync/v1/IncrSyncData/{sessionKey}/{companyID}/{lastSyncTime}/{timeStamp}/{token}",
                new String[]{"" + companyID, "" + lastSyncTime}, "");
        Call<IncSyncData.Response> call = NetUtils.get(param.id).GET_INCRSYNCDATA(param.sessionKey, companyID, lastSyncTime,
                param.timeStamp, param.token);
        // Passing companyID to the callback lets the handler tie the incremental data to the right
        // company when several companies sync at once.
        call.enqueue(new NetZCallbackCommon<>(IncSyncData.Response.class, eventTag, companyID));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 同步数据(us)7 -[P]-&gt; api/DataSync/v1/MyRelat/{sessionKey}/{timeStamp}/{token}
     */
    public static void POST_MYRELAT(long eventTag, MyRelat.Request mquest) {
        // Same POST shape as POST_MYFLAG: null path values, with the request object as the body.
        NetParamUtils.Param param = NetParamUtils.getPram("api/DataSync/v1/MyRelat/{sessionKey}/{timeStamp}/{token}",
                null, mquest);
        Call<MyRelat.Response> call = NetUtils.get(param.id).POST_MYRELAT(param.sessionKey, param.timeStamp, param.token,
                NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(MyRelat.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void POST_LISTUSER_COMPANYINFO(long eventTag, List<ListUserCompanyInfo.RequestBean> beans) {
        // The body is a whole list of request beans, not a single object; the same list goes to
        // getPram and, through createNotEncode, to the service.
        NetParamUtils.Param param = NetParamUtils.getPram("api/User/v1/ListUserCompanyInfo/{sessionKey}/{timeStamp}/{token}",
                null, beans);
        Call<ListUserCompanyInfo.Response> call = NetUtils.get(param.id).POST_LISTUSER_COMPANYINFO(
                param.sessionKey, param.timeStamp, param.token, NetParamUtils.createNotEncode(beans));
        call.enqueue(new NetZCallbackCommon<>(ListUserCompanyInfo.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void GET_ADDRESSLIST(long eventTag, int companyID, long lastModifyTime) {
        // lastModifyTime fills the matching placeholder after companyID; with no earlier time a
        // caller can pass any long, such as 0, and it is sent as "0".
        NetParamUtils.Param param = NetParamUtils.getPram("api/DataSync/v1/AddressList/{sessionKey}/{companyID}/{lastModifyTime}/{timeStamp}/{token}",
                new String[]{"" + companyID, "" + lastModifyTime}, "");
        Call<AddressList.Response> call = NetUtils.get(param.id).GET_ADDRESSLIST(
                param.sessionKey, companyID, lastModifyTime, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(AddressList.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取重要联系人
     */
    public static void GET_MYIMPORTANTUSER(long eventTag, int companyID) {
        // Only companyID is added to the path; the template's "V1" segment is written with a
        // capital V and is sent as written.
        NetParamUtils.Param param = NetParamUtils.getPram("api/UserCompany/V1/MyImportantUser/{sessionKey}/{companyID}/{timeStamp}/{token}",
                new String[]{"" + companyID}, "");
        Call<MyImportantUser.Response> call = NetUtils.get(param.id).GET_MYIMPORTANTUSER(
                param.sessionKey, companyID, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(MyImportantUser.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取用户的上级和助理
     */
    public static void GET_USER_LEADER_ASSISTANT(long eventTag, int companyID, long userSign) {
        // userSign follows companyID among the path values, so company 12 and userSign 900 give
        // {"12", "900"}.
        NetParamUtils.Param param = NetParamUtils.getPram("api/UserCompany/V1/UserLeader/{sessionKey}/{companyID}/{userSign}/{timeStamp}/{token}",
                new String[]{"" + companyID, "" + userSign}, "");
        Call<MyImportantUser.Response> call = NetUtils.get(param.id).GET_USER_LEADER_ASSISTANT(
                param.sessionKey, companyID, userSign, param.timeStamp, param.token);
        // The reply is parsed as MyImportantUser.Response, the same type GET_MYIMPORTANTUSER uses,
        // so listeners must rely on eventTag to tell the two replies apart.
        call.enqueue(new NetZCallbackCommon<>(MyImportantUser.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }
}
