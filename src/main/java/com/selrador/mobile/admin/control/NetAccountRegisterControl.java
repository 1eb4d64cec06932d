/*
 * Starts account requests: looking up a user name by phone, sending and checking validation codes,
 * registering, changing password, user name or phone, logging out an account, checking a password
 * and checking whether a phone exists. Each method gets a Retrofit service from NetUtils.get,
 * builds a call, enqueues it and then registers it with the call manager from ActivityCallUtils.
 * The first six methods use the service keyed by UrlConstants.SAP_API_ID and wrap the request with
 * NetParamUtils.create. The rest take the service id, session key, time stamp and token from a
 * path template through NetParamUtils.getPram and send the body through createNotEncode. Results
 * reach either a NetZCallbackCommon built from the response class or a callback the caller
 * supplies.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.admin.constants.UrlConstants;
import com.selrador.mobile.module.internet.account.AccountRegisterAddUser;
import com.selrador.mobile.module.internet.account.AccountRegisterChangPassword;
import com.selrador.mobile.module.internet.account.AccountRegisterChangerUserName;
import com.selrador.mobile.module.internet.account.AccountRegisterCheckVailidate;
import com.selrador.mobile.module.internet.account.AccountRegisterGetUserName;
import com.selrador.mobile.module.internet.account.AccountRegisterSendValidate;
import com.selrador.mobile.module.internet.account.ChangeMobilePhone;
import com.selrador.mobile.module.internet.account.CheckPassword;
import com.selrador.mobile.module.internet.account.MobilePhoneExists;
import com.selrador.mobile.module.internet.account.UserUnRegistedAccount;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;

public class NetAccountRegisterControl {

    /**
     * Nothing is returned; the reply goes to a NetZCallbackCommon built for
     * AccountRegisterGetUserName.Response, so callers handle the result wherever that callback
     * delivers it rather than through this method.
     */
    public static void POST_GET_USER_NAME_BYPHON(AccountRegisterGetUserName.Request mquest) {
        Call<AccountRegisterGetUserName.Response> call = NetUtils.get(UrlConstants.SAP_API_ID).POST_GET_USER_NAME_BYPHONE(NetParamUtils.create(mquest));
        call.enqueue(new NetZCallbackCommon(AccountRegisterGetUserName.Response.class));
        // The call is handed to the call manager only after enqueue, so the manager receives a
        // call that is already scheduled.
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void POST_SEND_VALIDATE_CODE(AccountRegisterSendValidate.Request mquest) {
        Call<AccountRegisterSendValidate.Response> call = NetUtils.get(UrlConstants.SAP_API_ID).POST_SEND_VALIDATE_CODE(NetParamUtils.create(mquest));
        call.enqueue(new NetZCallbackCommon(AccountRegisterSendValidate.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void POST_CHECK_VALIDATE_CODE(AccountRegisterCheckVailidate.Request mquest) {
        Call<AccountRegisterCheckVailidate.Response> call = NetUtils.get(UrlConstants.SAP_API_ID).POST_CHECK_VALIDATE_CODE(NetParamUtils.create(mquest));
        call.enqueue(new NetZCallbackCommon(AccountRegisterCheckVailidate.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void POST_CHANGE_PASSS_WORD(AccountRegisterChangPassword.Request mquest) {
        Call<AccountRegisterChangPassword.Response> call = NetUtils.get(UrlConstants.SAP_API_ID).POST_CHANGE_PASSSWORD(NetParamUtils.create(mquest));
        call.enqueue(new NetZCallbackCommon(AccountRegisterChangPassword.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void POST_USER_REGISTER_ADD_USER(AccountRegisterAddUser.Request mquest) {
        Call<AccountRegisterAddUser.Response> call = NetUtils.get(UrlConstants.SAP_API_ID).POST_USER_REGISTER_ADD_USER(NetParamUtils.create(mquest));
        call.enqueue(new NetZCallbackCommon(AccountRegisterAddUser.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void POST_CHANGE_USER_NAME(AccountRegisterChangerUserName.Request mquest) {
        Call<AccountRegisterChangerUserName.Response> call = NetUtils.get(UrlConstants.SAP_API_ID).POST_CHANGE_USER_NAME(NetParamUtils.create(mquest));
        call.enqueue(new NetZCallbackCommon(AccountRegisterChangerUserName.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Unlike the methods above, the caller supplies the Retrofit callback, so success and failure
     * handling stay with the caller and no NetZCallbackCommon is used; getPram gets no extra path
     * values (null) and the same request object that later becomes the body.
     */
    public static void POST_CHANGE_MOBILE_PHONE(ChangeMobilePhone.Request request, Callback<ChangeMobilePhone.Response> callBack) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/User/v1/ChangeMobilePhone/{sessionKey}/{timeStamp}/{token}", null, request);
        Call<ChangeMobilePhone.Response> call = NetUtils.get(param.id).POST_CHANGE_MOBILE_PHONE(param.sessionKey, param.timeStamp, param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(callBack);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void POST_MODIFY_USER_MOBILEPHONE(int companyID, HashMap dic, Callback<ChangeMobilePhone.Response> callBack) {
        // companyID is used twice: as text in getPram's path values, matching the {companyID}
        // placeholder, and as an int passed to the service method; the body is the raw HashMap,
        // and the reply is typed as ChangeMobilePhone.Response.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Company/v1/ModifyUserMobilePhone/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, dic);
        Call<ChangeMobilePhone.Response> call = NetUtils.get(param.id).POST_MODIFY_USER_MOBILEPHONE(param.sessionKey, companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(dic));
        call.enqueue(callBack);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 注销用户
     */
    public static void POST__UserLogin_LogoutAccount(UserUnRegistedAccount.Request postDic, Callback<UserUnRegistedAccount.Response> callBack) {
        // This follows the same template flow as the phone change: there are no extra path values,
        // the request object both feeds getPram and becomes the body, and the caller's callback
        // receives the result.
        NetParamUtils.Param param = NetParamUtils.getPram("api/UserLogin/v1/LogoutAccount/{sessionKey}/{timeStamp}/{token}", null, postDic);
        Call<UserUnRegistedAccount.Response> call = NetUtils.get(param.id).POST_USERLOGIN_LOGOUTACCOUNT(param.sessionKey, param.timeStamp, param.token, NetParamUtils
                .createNotEncode(postDic));
        call.enqueue(callBack);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * It is built from a template like the methods above, but the result goes to a
     * NetZCallbackCommon for CheckPassword.Response instead of to a caller's callback.
     */
    public static void POST_CHECK_PASSWORD(CheckPassword.Request request) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/User/v1/CheckPassword/{sessionKey}/{timeStamp}/{token}", null, request);
        Call<CheckPassword.Response> call = NetUtils.get(param.id).POST_CHECK_PASSWORD(param.sessionKey, param.timeStamp, param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon(CheckPassword.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * This matches POST_CHECK_PASSWORD except for the MobilePhoneExists template and response
     * class.
     */
    public static void POST_MOBILE_PHONE_EXISTS(MobilePhoneExists.Request request) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/User/v1/MobilePhoneExists/{sessionKey}/{timeStamp}/{token}", null, request);
        Call<MobilePhoneExists.Response> call = NetUtils.get(param.id).POST_MOBILE_PHONE_EXISTS(param.sessionKey, param.timeStamp, param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon(MobilePhoneExists.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }
}
