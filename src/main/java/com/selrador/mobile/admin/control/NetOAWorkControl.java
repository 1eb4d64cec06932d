/*
 * Issues the user-company requests for work counts, work lists, permissions and user details, with
 * one static method per endpoint. Each method builds a Param from a fixed template with
 * NetParamUtils.getPram and calls the matching NetUtils service with that Param's sessionKey,
 * timeStamp and token. It then enqueues the call with a NetZCallbackCommon bound to the response
 * class. The constructor form differs by method: an event tag, an event tag with the company ID, a
 * false flag, or the class alone. None of these methods takes a caller callback.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.internet.company.CompanyUserDetail;
import com.selrador.mobile.module.internet.mywork.GetUserAuths;
import com.selrador.mobile.module.internet.mywork.GetUserInfo;
import com.selrador.mobile.module.internet.mywork.MineWorkList;
import com.selrador.mobile.module.internet.mywork.MineWorkNember;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import retrofit2.Call;

public class NetOAWorkControl {

    /**
     * 查看我的工作信息
     */
    public static void GET_MY_WORK_COUNT(final long eventTag, final int companyID) {
        // companyID is the only path value. The method itself does not use eventTag except to pass
        // it to the callback below.
        NetParamUtils.Param pram = NetParamUtils.getPram(
                "api/UserCompany/v1/MyWorkCount/{sessionKey}/{companyID}/{timeStamp}/{token}",
                new String[]{"" + companyID}, "");

        Call<MineWorkNember.Response> call = NetUtils.get(pram.id)
                .GET_MY_WORK_COUNT(pram.sessionKey, companyID, pram.timeStamp,
                        pram.token);

        // eventTag goes into NetZCallbackCommon along with the response class.
        call.enqueue(new NetZCallbackCommon(MineWorkNember.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);

    }

    /**
     * 查看我的工作列表
     */
    public static void POST_MY_WORK_LIST(int companyID, MineWorkList.Request mquest) {
        // The MineWorkList.Request goes to getPram and then through createNotEncode as the POST
        // body, with companyID as the only path value.
        NetParamUtils.Param pram = NetParamUtils.getPram(
                "api/UserCompany/v1/MyWorkList/{sessionKey}/{companyID}/{timeStamp}/{token}",
                new String[]{"" + companyID}, mquest);
        Call<MineWorkList.Response> call = NetUtils
                .get(pram.id)
                .POST_MY_WORK_LIST(pram.sessionKey, companyID,
                        pram.timeStamp, pram.token,
                        NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon(MineWorkList.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取用户权限列表
     */
    public static void GET_USER_AUTHS(final long eventTag, final int companyID) {
        NetParamUtils.Param pram = NetParamUtils.getPram(
                "api/UserCompany/v1/GetUserAuths/{sessionKey}/{companyID}/{timeStamp}/{token}",
                new String[]{"" + companyID}, "");
        Call<GetUserAuths.Response> call = NetUtils.get(pram.id)
                .GET_USER_AUTHS(pram.sessionKey, companyID,
                        pram.timeStamp, pram.token);
        // NetZCallbackCommon is built here with both the eventTag and the companyID.
        call.enqueue(new NetZCallbackCommon(GetUserAuths.Response.class, eventTag, companyID));
    }

    /**
     * 查看用户信息
     */
    public static void GET_USER_INFO(int companyID, long targetUser) {
        // targetUser is a long and fills the {targetUser} slot after companyID, so company 2 and
        // user 90001 give {"2","90001"}.
        NetParamUtils.Param pram = NetParamUtils.getPram(
                "api/UserCompany/v1/GetUserInfo/{sessionKey}/{companyID}/{targetUser}/{timeStamp}/{token}",
                new String[]{"" + companyID, "" + targetUser}, "");
        Call<GetUserInfo.Response> call = NetUtils.get(pram.id)
                .GET_USER_INFO(pram.sessionKey, companyID, targetUser,
                        pram.timeStamp, pram.token);
        call.enqueue(new NetZCallbackCommon(GetUserInfo.Response.class, false));
        ActivityCallUtils.getCallManager().addCall(call);

    }

    /**
     * 查看用户信息by userID
     */
    public static void GET_COLLEAGUE_DETAIL(int companyID, long targetUser) {
        // Uses the same path values as GET_USER_INFO, but a different endpoint and a
        // CompanyUserDetail.Response result.
        NetParamUtils.Param pram = NetParamUtils.getPram("api/UserCompany/v1/ColleagueDetail/{sessionKey}/{companyID}/{targetUser}/{timeStamp}/{token}", new String[]{"" + companyID, "" + targetUser}, "");
        Call<CompanyUserDetail.Response> call = NetUtils.get(pram.id).GET_COLLEAGUE_DETAIL(pram.sessionKey, companyID, targetUser, pram.timeStamp, pram.token);
        call.enqueue(new NetZCallbackCommon(CompanyUserDetail.Response.class, false));
        ActivityCallUtils.getCallManager().addCall(call);
    }

}
