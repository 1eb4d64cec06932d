/*
 * Starts login-related HTTP requests: normal and private-cloud login, a private-cloud password
 * check, logout, returning to the app, a forced password change on first login, country codes and
 * the IM signature. The login requests skip getPram. They pick a service directly, either by
 * UrlConstants.SAP_API_DECRYPT_ID or by the company ID with a true flag, and send
 * NetParamUtils.create(request). They receive a raw String, which NetZCallbackCommon handles with
 * the response class and UrlConstants.SAP_API_DECRYPT. The other requests follow the session
 * pattern: getPram, service lookup, enqueue, then registration with the call manager.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.admin.constants.UrlConstants;
import com.selrador.mobile.module.internet.account.AccountCountry;
import com.selrador.mobile.module.internet.account.AccountForceChangePwd;
import com.selrador.mobile.module.internet.account.AccountLoginEnterBack;
import com.selrador.mobile.module.internet.account.AccountLoginOut;
import com.selrador.mobile.module.internet.account.AccountLoginUser;
import com.selrador.mobile.module.internet.account.AccountPrivateCloud;
import com.selrador.mobile.module.internet.account.AccountPrivateUserCheck;
import com.selrador.mobile.module.internet.account.AccountSig;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import retrofit2.Call;
import retrofit2.Callback;

public class NetAccountLoginControl {

	public static void POST_USER_LOGIN(AccountLoginUser.Request request) {
		// No sessionKey, timestamp or token is passed here, and the body goes through create
		// rather than createNotEncode.
		Call<String> call = NetUtils.get(UrlConstants.SAP_API_DECRYPT_ID).POST_USER_LOGIN(NetParamUtils.create(request));
		NetZCallbackCommon<String> loginCallBack = new NetZCallbackCommon<>(AccountLoginUser.Response.class,
				UrlConstants.SAP_API_DECRYPT);
		// eventTag is copied from the request onto the callback after construction so the result
		// can be matched to the caller.
		loginCallBack.eventTag = request.eventTag;
		call.enqueue(loginCallBack);
		ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * 私有云登录
	 * 
	 * @param request
	 */
	public static void POST_PRIVATE_CLOUD_LOGIN(AccountPrivateCloud.Request request) {
		// The service is chosen by the company ID as a string with the flag true, rather than by a
		// fixed id.
		Call<String> call = NetUtils.get(request.CompanyID + "", true).POST_PRIVATE_CLOUD_LOGIN(NetParamUtils.create(request));
		NetZCallbackCommon<String> loginCallBack = new NetZCallbackCommon<>(AccountPrivateCloud.Response.class,
				UrlConstants.SAP_API_DECRYPT);
		loginCallBack.eventTag = request.eventTag;
		call.enqueue(loginCallBack);
		ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * 私有云用户是否需要校验密码
	 * 
	 * @param request
	 */
	public static void POST_PRIVATE_CLOUD_USER_NEED_CHECK_PWD(AccountPrivateUserCheck.Request request) {
		Call<String> call = NetUtils.get(request.CompanyID + "", true)
				.POST_PRIVATE_CLOUD_USER_NEED_CHECK_PWD(NetParamUtils.create(request));
		// No eventTag is set on this callback, unlike the two login methods above.
		NetZCallbackCommon<String> loginCallBack = new NetZCallbackCommon<>(AccountPrivateUserCheck.Response.class,
				UrlConstants.SAP_API_DECRYPT);
		call.enqueue(loginCallBack);
		ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * 退出登录
	 */
	public static void GET_USER_LOGOUT(String url, Callback<AccountLoginOut.Response> callback) {
		// The template comes from the caller and has no path values beyond the session fields; the
		// result goes to the supplied callback.
		NetParamUtils.Param param = NetParamUtils.getPram(url, null, "");

		Call<AccountLoginOut.Response> call = NetUtils.get(param.id).GET_USER_LOGOUT(param.sessionKey, param.timeStamp,
				param.token);
		call.enqueue(callback);
		ActivityCallUtils.getCallManager().addCall(call);
	}

	public static void GET_USER_ENTER_BACK(String url) {
		NetParamUtils.Param param = NetParamUtils.getPram(url, null, "");

		Call<AccountLoginEnterBack.Response> call = NetUtils.get(param.id).GET_USER_ENTER_BACK(param.sessionKey,
				param.timeStamp, param.token);
		call.enqueue(new NetZCallbackCommon<AccountLoginEnterBack.Response>(AccountLoginEnterBack.Response.class));
		ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * 登录时，修改密码（需要主动修改时，使用modifyPwd）
	 */
	public static void POST_FIRST_LOGIN_CHANGE_PWD(AccountForceChangePwd.Request request) {
		NetParamUtils.Param param = NetParamUtils.getPram("api/UserLogin/v1/FirstLoginChangePwd/{sessionKey}/{timeStamp}/{token}", null, request);

		Call<AccountForceChangePwd.Response> call = NetUtils.get(param.id).POST_FIRST_LOGIN_CHANGE_PWD(param.sessionKey, param.timeStamp,
				param.token, NetParamUtils.createNotEncode(request));
		call.enqueue(new NetZCallbackCommon<AccountForceChangePwd.Response>(AccountForceChangePwd.Response.class));
		ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * 获取国家代码(注册接口)
	 */
	public static void GET_COUNTRY_CODE() {
		// A fixed service id is used and no session fields are sent, which fits its use during
		// registration.
		Call<AccountCountry.Response> call = NetUtils.get(UrlConstants.SAP_API_ID).GET_COUNTRY_CODE();
		call.enqueue(new NetZCallbackCommon<AccountCountry.Response>(AccountCountry.Response.class));
		ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * 获取IM登录sig
	 * 
	 * @param callback
	 */
	public static void GET_TIM_SIG(Callback callback) {
		// The callback parameter is a raw Callback, so its type is not checked against
		// AccountSig.Response at compile time.
		NetParamUtils.Param param = NetParamUtils.getPram("api/UserLogin/v1/ReGenerateImSig/{sessionKey}/{timeStamp}/{token}", null, "");
		Call<AccountSig.Response> call = NetUtils.get(param.id).GET_TIM_SIG(param.sessionKey, param.timeStamp, param.token);
		call.enqueue(callback);
		ActivityCallUtils.getCallManager().addCall(call);
	}

}
