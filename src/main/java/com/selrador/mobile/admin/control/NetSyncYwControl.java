/*
 * Sends three sync requests for a discussion identified by docEntry, using the same getPram,
 * service, enqueue and call-manager steps as NetScoreControl. Each request first clears the two
 * global AppConstants flags, and nothing here sets them back, so they stay false afterwards until
 * other code changes them. Replies go to a NetZCallbackCommon given 0L and false besides the
 * response class.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.admin.constants.AppConstants;
import com.selrador.mobile.module.internet.im.IMSyncTribeChange;
import com.selrador.mobile.module.internet.im.IMSyncTribeCreate;
import com.selrador.mobile.module.internet.im.IMSyncTribeDissolution;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import retrofit2.Call;

public class NetSyncYwControl {

    public static void POST_CREATE_TRIBE(String docEntry, IMSyncTribeCreate.Request mquest) {
        // Both flags are cleared before the Call is built and queued, so they are already false
        // when the request starts.
        AppConstants.OPEN_Net_Tips = false;
        AppConstants.OPEN_Net_Tips_switch = false;
        NetParamUtils.Param param = NetParamUtils.getPram("api/Discussion/v1/SyncBuilder/{sessionKey}/{docEntry}/{timeStamp}/{token}", new String[]{docEntry}, mquest);
        Call<IMSyncTribeCreate.Response> call = NetUtils.get(param.id).POST_CREATE_TRIBE(param.sessionKey, docEntry, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        // The same 0L and false arguments appear in all three methods, so changing them in one
        // leaves the sync calls behaving differently.
        call.enqueue(new NetZCallbackCommon<>(IMSyncTribeCreate.Response.class, 0L, false));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Both the path key and docEntry come from the caller. docEntry is the only path value and is
     * also passed separately to the service, so the two must agree.
     */
    public static void POST_SYNC_USER_CHANGE(String url, String docEntry, IMSyncTribeChange.Request mquest) {
        AppConstants.OPEN_Net_Tips = false;
        AppConstants.OPEN_Net_Tips_switch = false;
        NetParamUtils.Param param = NetParamUtils.getPram(url, new String[]{docEntry}, mquest);
        Call<IMSyncTribeChange.Response> call = NetUtils.get(param.id).POST_SYNC_USER_CHANGE(param.sessionKey, docEntry, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(IMSyncTribeChange.Response.class, 0L, false));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void DELETE_SYNC_DISCUSSION(String url,String docEntry) {
        AppConstants.OPEN_Net_Tips = false;
        AppConstants.OPEN_Net_Tips_switch = false;
        // An empty string is the request argument here, and the delete call below sends no body.
        NetParamUtils.Param param = NetParamUtils.getPram(url, new String[]{docEntry}, "");
        Call<IMSyncTribeDissolution.Response> call = NetUtils.get(param.id).DELETE_SYNC_DISCUSSION(param.sessionKey, docEntry, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(IMSyncTribeDissolution.Response.class, 0L, false));
        ActivityCallUtils.getCallManager().addCall(call);
    }

}
