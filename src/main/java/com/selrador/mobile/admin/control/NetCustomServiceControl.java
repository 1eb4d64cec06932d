/*
 * Static entry points that start asynchronous Retrofit requests for the customer-service chat
 * endpoints, covering the agent's session and work status, user lists and message history. Apart
 * from login, each method builds a Param with NetParamUtils.getPram, selects the service by its id
 * and enqueues the Call. It then registers that Call with the shared call manager. Results go
 * either to a caller-supplied Callback or to a NetZCallbackCommon built from the response class.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.admin.constants.UrlConstants;
import com.selrador.mobile.module.internet.account.AccountLoginOut;
import com.selrador.mobile.module.internet.account.AccountLoginUser;
import com.selrador.mobile.module.internet.customerservice.CustomerServiceGetServiceToUserLogList;
import com.selrador.mobile.module.internet.customerservice.CustomerServiceGetServiceUserList;
import com.selrador.mobile.module.internet.customerservice.CustomerServiceGetSettingMenu;
import com.selrador.mobile.module.internet.customerservice.CustomerServiceGetUserToService;
import com.selrador.mobile.module.internet.customerservice.CustomerServiceGetUserToServiceLogList;
import com.selrador.mobile.module.internet.customerservice.CustomerServiceMessage;
import com.selrador.mobile.module.internet.customerservice.CustomerServiceSaveUserAndServiceLog;
import com.selrador.mobile.module.internet.customerservice.CustomerServiceSetStatus;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * 客服控制类
 */
public class NetCustomServiceControl {

    /**
     * 客服登录
     */
    public static void POST_CUSTOMER_SERVICE_LOGIN(AccountLoginUser.Request mquest) {
        // Login skips getPram. It uses the fixed service id UrlConstants.SAP_API_DECRYPT_ID and
        // wraps the request with NetParamUtils.create instead of createNotEncode. It also hands
        // UrlConstants.SAP_API_DECRYPT to NetZCallbackCommon, so no sessionKey, timeStamp or token
        // is passed to this service method.
        Call<AccountLoginUser.Response> call = NetUtils.get(UrlConstants.SAP_API_DECRYPT_ID).POST_CUSTOMER_SERVICE_LOGIN(NetParamUtils.create(mquest));
        call.enqueue(new NetZCallbackCommon<>(AccountLoginUser.Response.class, UrlConstants.SAP_API_DECRYPT));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /** 客服注销 */
    public static void GET_CUSTOMER_SERVICE_LOGOUT() {

        // With no path values after sessionKey, null is passed instead of an array, together with
        // an empty string as the body.
        NetParamUtils.Param param = NetParamUtils.getPram("api/CustomerService/v1/loginOut/{sessionKey}/{timeStamp}/{token}", null, "");
        Call<AccountLoginOut.Response> call = NetUtils.get(param.id).GET_CUSTOMER_SERVICE_LOGOUT(param.sessionKey, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(AccountLoginOut.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 设置客服工作状态
     */
    public static void GET_CUSTOMER_SERVICE_SET_STATUS(int status) {
        // status is sent twice: as a string path value for getPram (1 becomes "1") and as the int
        // argument of the service method, in the same slot of the template.
        NetParamUtils.Param param = NetParamUtils.getPram("api/CustomerService/v1/SetStatus/{sessionKey}/{status}/{timeStamp}/{token}", new String[]{status + ""}, "");
        Call<CustomerServiceSetStatus.Response> call = NetUtils.get(param.id).GET_CUSTOMER_SERVICE_SET_STATUS(param.sessionKey, status, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(CustomerServiceSetStatus.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /** 获取客服账号列表 */
    public static void GET_CUSTOMER_SERVICE_GET_SERVICE_USER_LIST() {

        // Like logout, this GET has no path values, so getPram gets null and an empty body, and
        // the result goes to NetZCallbackCommon.
        NetParamUtils.Param param = NetParamUtils.getPram("api/CustomerService/v1/GetServiceUserList/{sessionKey}/{timeStamp}/{token}", null, "");
        Call<CustomerServiceGetServiceUserList.Response> call = NetUtils.get(param.id).GET_CUSTOMER_SERVICE_GET_SERVICE_USER_LIST(param.sessionKey, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(CustomerServiceGetServiceUserList.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /** 获取客户端 正在服务的客服 */
    public static void GET_CUSTOMER_SERVICE_GET_USER_TO_SERVICE(Callback<CustomerServiceGetUserToService.Response> callback) {

        // This is the only GET request in the class that reports to a caller-supplied callback
        // instead of NetZCallbackCommon.
        NetParamUtils.Param param = NetParamUtils.getPram("api/CustomerService/v1/GetUserToService/{sessionKey}/{timeStamp}/{token}", null, "");
        Call<CustomerServiceGetUserToService.Response> call = NetUtils.get(param.id).GET_CUSTOMER_SERVICE_GET_USER_TO_SERVICE(param.sessionKey, param.timeStamp, param.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /** 获取客服登陆 服务过得客户 */
    public static void GET_CUSTOMER_SERVICE_GET_SERVICE_TO_USER_LOG_LIST() {

        // The log list takes no arguments; only sessionKey, timeStamp and token from the Param
        // fill the path.
        NetParamUtils.Param param = NetParamUtils.getPram("api/CustomerService/v1/GetServiceToUserLogList/{sessionKey}/{timeStamp}/{token}", null, "");
        Call<CustomerServiceGetServiceToUserLogList.Response> call = NetUtils.get(param.id).GET_CUSTOMER_SERVICE_GET_SERVICE_TO_USER_LOG_LIST(param.sessionKey, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(CustomerServiceGetServiceToUserLogList.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /** 获取用户与客服的消息记录 */
    public static void POST_CUSTOMER_SERVICE_GET_USER_TO_SERVICE_LOG_LIST(CustomerServiceGetUserToServiceLogList.Request mRequest,Callback<CustomerServiceGetUserToServiceLogList.Response>callback) {

        // The path has no values beyond the Param ones, so null is given for them. The request
        // still goes to getPram as the body and is sent through createNotEncode.
        NetParamUtils.Param param = NetParamUtils.getPram("api/CustomerService/v1/GetUserToServiceLogList/{sessionKey}/{timeStamp}/{token}", null, mRequest);
        Call<CustomerServiceGetUserToServiceLogList.Response> call = NetUtils.get(param.id).POST_CUSTOMER_SERVICE_GET_USER_TO_SERVICE_LOG_LIST(param.sessionKey, param.timeStamp, param.token,NetParamUtils.createNotEncode(mRequest));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /** 客服系统 保存聊天消息*/
    public static void POST_CUSTOMER_SERVICE_SAVE_USER_AND_SERVICE_LOG(CustomerServiceMessage mquest,Callback<CustomerServiceSaveUserAndServiceLog.Response>callback) {

        // Saving a message takes a CustomerServiceMessage directly as its body, and the outcome
        // goes to the caller's callback.
        NetParamUtils.Param param = NetParamUtils.getPram("api/CustomerService/v1/SaveUserAndServiceLog/{sessionKey}/{timeStamp}/{token}", null, mquest);
        Call<CustomerServiceSaveUserAndServiceLog.Response> call = NetUtils.get(param.id).POST_CUSTOMER_SERVICE_SAVE_USER_AND_SERVICE_LOG(param.sessionKey, param.timeStamp, param.token,NetParamUtils.createNotEncode(mquest));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取企业号客服系统设置 菜单栏
     */
    public static void GET_CUSTOMER_SERVICE_GET_SETTING_MENU(){
        NetParamUtils.Param param = NetParamUtils.getPram("api/CustomerService/v1/GetSettingMenu/{sessionKey}/{timeStamp}/{token}", null, "");
        // Same GET shape as the user lists: only the Param values fill the path, and the result is
        // handled by NetZCallbackCommon with the menu response class.
        Call<CustomerServiceGetSettingMenu.Response> call = NetUtils.get(param.id).GET_CUSTOMER_SERVICE_GET_SETTING_MENU(param.sessionKey, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(CustomerServiceGetSettingMenu.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }
}
