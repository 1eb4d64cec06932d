/*
 * Starts account-related HTTP requests: reading user and user-in-company info, updating the
 * profile, password, avatar and a company layout, and setting push preferences. Every method
 * follows the same order. NetParamUtils.getPram builds a Param from a path template, the path
 * values and the body, yielding a service id, session key, timestamp and token.
 * NetUtils.get(param.id) supplies the Retrofit service that creates the Call, the call is enqueued
 * asynchronously, and it is then registered with the call manager from ActivityCallUtils. Results
 * arrive through a NetZCallbackCommon built with the expected response class, sometimes with an
 * eventTag, or through a callback the caller supplies.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.internet.account.AccountInfoGetIcon;
import com.selrador.mobile.module.internet.account.AccountInfoGetLayout;
import com.selrador.mobile.module.internet.account.AccountInfoModifyPwd;
import com.selrador.mobile.module.internet.account.AccountInfoPostLayout;
import com.selrador.mobile.module.internet.account.AccountInfoUpdate;
import com.selrador.mobile.module.internet.account.AccountInfoUpdateIcon;
import com.selrador.mobile.module.internet.account.AccountPushConfig;
import com.selrador.mobile.module.internet.account.AccountUserCompanyInfo;
import com.selrador.mobile.module.internet.account.AccountUserInfo;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import retrofit2.Call;
import retrofit2.Callback;

public class NetAccountInfoControl {

	public static void GET_USER_INFO(long eventTag, long userSign) {
		// The array holds the values for the placeholders between sessionKey and timeStamp, in
		// template order, and the same values go to the service method again; an empty string
		// stands in for the body on GET requests.
		NetParamUtils.Param param = NetParamUtils.getPram("api/User/v1/GetInfoByID/{sessionKey}/{userSign}/{timeStamp}/{token}", new String[] { userSign + "" }, "");

		Call<AccountUserInfo.Response> call = NetUtils.get(param.id).GET_USER_INFO(param.sessionKey, userSign,
				param.timeStamp, param.token);

		// The eventTag travels with the callback so the receiver can tell which request a response
		// answers.
		NetZCallbackCommon<AccountUserInfo.Response> callBack = new NetZCallbackCommon<>(
				AccountUserInfo.Response.class, eventTag);

		call.enqueue(callBack);
		// Registration happens after enqueue, so the request is already in flight when the manager
		// holds it.
		ActivityCallUtils.getCallManager().addCall(call);
	}

	public static void GET_USER_COMPANY_INFO(long userSign, int companyID,
			Callback<AccountUserCompanyInfo.Response> callback) {
		// Values are listed companyID first, then userSign, matching the {companyID}/{targetUser}
		// order in the template.
		NetParamUtils.Param param = NetParamUtils.getPram("api/UserCompany/v1/GetUserInfo/{sessionKey}/{companyID}/{targetUser}/{timeStamp}/{token}",
				new String[] { companyID + "", userSign + "" }, "");

		Call<AccountUserCompanyInfo.Response> call = NetUtils.get(param.id).GET_USER_COMPANY_INFO(param.sessionKey,
				companyID, userSign, param.timeStamp, param.token);

		// The caller's own Callback handles the result, so no NetZCallbackCommon is created here.
		call.enqueue(callback);
		ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * 修改个人信息
	 * 
	 */
	public static void POST_UPDATE_INFO(AccountInfoUpdate.Request mquest) {

		// For POSTs the request object is passed to getPram in place of path values, and the body
		// is sent through createNotEncode.
		NetParamUtils.Param param = NetParamUtils.getPram("api/User/v1/Update/{sessionKey}/{timeStamp}/{token}", null, mquest);

		Call<AccountInfoUpdate.Response> call = NetUtils.get(param.id).POST_UPDATE_INFO(param.sessionKey,
				param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
		call.enqueue(new NetZCallbackCommon<AccountInfoUpdate.Response>(AccountInfoUpdate.Response.class));
		ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * 修改密码
	 * 
	 */
	public static void POST_CHANG_PWD(AccountInfoModifyPwd.Request mquest) {
		NetParamUtils.Param param = NetParamUtils.getPram("api/User/v1/ChangePwd/{sessionKey}/{timeStamp}/{token}", null, mquest);

		Call<AccountInfoModifyPwd.Response> call = NetUtils.get(param.id).POST_CHANGE_PWD(param.sessionKey,
				param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
		call.enqueue(new NetZCallbackCommon<AccountInfoModifyPwd.Response>(AccountInfoModifyPwd.Response.class));
		ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * 获取头像地址
	 */
	public static void GET_ICON_URL(String url, long userSign) {

		// The template comes from the caller, and userSign is the only path value given.
		NetParamUtils.Param param = NetParamUtils.getPram(url, new String[] { userSign + "" }, "");

		Call<AccountInfoGetIcon.Response> call = NetUtils.get(param.id).GET_ICON_URL(param.sessionKey, userSign,
				param.timeStamp, param.token);
		call.enqueue(new NetZCallbackCommon<AccountInfoGetIcon.Response>(AccountInfoGetIcon.Response.class));
		ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * 修改头像地址
	 */
	public static void POST_SET_ICON_ULR(AccountInfoUpdateIcon.Request mquest) {

		NetParamUtils.Param param = NetParamUtils.getPram("api/User/v1/SetIconUrl/{sessionKey}/{timeStamp}/{token}", null, mquest);

		Call<AccountInfoUpdateIcon.Response> call = NetUtils.get(param.id).POST_SET_ICON_ULR(param.sessionKey,
				param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
		call.enqueue(new NetZCallbackCommon<AccountInfoUpdateIcon.Response>(AccountInfoUpdateIcon.Response.class));
		ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * 获取自定义布局
	 */
	public static void GET_TEST_LAYOUT(String url, int companyId, long lastTime) {

		// Two path values are passed, companyId then lastTime, in that order, and again as
		// separate arguments to the service method.
		NetParamUtils.Param param = NetParamUtils.getPram(url, new String[] { companyId + "", lastTime + "" }, "");

		Call<AccountInfoGetLayout.Response> call = NetUtils.get(param.id).GET_TEST_LAYOUT(param.sessionKey, companyId,
				lastTime, param.timeStamp, param.token);
		call.enqueue(new NetZCallbackCommon<AccountInfoGetLayout.Response>(AccountInfoGetLayout.Response.class));
		ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * 修改自定义布局
	 */
	public static void POST_TEST_LAYOUT(String url, int companyId, AccountInfoPostLayout.Request mquest) {

		// This request has both a path value, companyId, and a body, so both go to getPram.
		NetParamUtils.Param param = NetParamUtils.getPram(url, new String[] { companyId + "" }, mquest);

		Call<AccountInfoPostLayout.Response> call = NetUtils.get(param.id).POST_TEST_LAYOUT(param.sessionKey,
				companyId, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
		call.enqueue(new NetZCallbackCommon<AccountInfoPostLayout.Response>(AccountInfoPostLayout.Response.class));
		ActivityCallUtils.getCallManager().addCall(call);
	}

	/**
	 * 修改推送设置
	 */
	public static void GET_PUSH_CONFIG(int pushSetValue, long eventTag) {

		// A GET that changes a setting: the new pushSetValue travels as a path value, and the
		// response is tagged with eventTag.
		NetParamUtils.Param param = NetParamUtils.getPram("api/User/v1/PushConfig/{sessionKey}/{pushSetValue}/{timeStamp}/{token}", new String[] { pushSetValue + "" },
				"");

		Call<AccountPushConfig.Response> call = NetUtils.get(param.id).GET_PUSH_CONFIG(param.sessionKey, pushSetValue,
				param.timeStamp, param.token);
		NetZCallbackCommon<AccountPushConfig.Response> callBack = new NetZCallbackCommon<>(
				AccountPushConfig.Response.class, eventTag);
		call.enqueue(callBack);
		ActivityCallUtils.getCallManager().addCall(call);
	}

}
