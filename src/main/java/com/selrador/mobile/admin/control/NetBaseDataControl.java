/*
 * Requests the area list and uploads client network logs, each through getPram, NetUtils.get,
 * enqueue and addCall in that order.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.internet.basedata.AreaList;
import com.selrador.mobile.module.internet.netlog.NetLogUp;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import retrofit2.Call;
import retrofit2.Callback;

public class NetBaseDataControl {

//    地区列表
public static void GET_AREA_LIST(){
    // The area list sends no body, so an empty string is given as getPram's body argument. The
    // service method takes only the three path values.
    NetParamUtils.Param param = NetParamUtils.getPram("API/Platform/BaseData/V1/AreaList/{sessionKey}/{timeStamp}/{token}", null, "");
    Call<AreaList.Response> call = NetUtils.get(param.id).GET_AREA_LIST(param.sessionKey, param.timeStamp, param.token);
    call.enqueue(new NetZCallbackCommon<AreaList.Response>(AreaList.Response.class));
    ActivityCallUtils.getCallManager().addCall(call);
}

    //    上传网络请求日志
    public static void POST_NET_LOG(NetLogUp.Request mquest, Callback callback){
        NetParamUtils.Param param = NetParamUtils.getPram("api/User/v1/UploadClientLog/{sessionKey}/{timeStamp}/{token}", null, mquest);
        Call<NetLogUp.Response> call = NetUtils.get(param.id).POSTNET_LOG(param.sessionKey, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        // The log upload hands the response to the caller's raw Callback, so handling it is left
        // to the caller. Its path lies under api/User rather than the BaseData prefix used above.
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }
}
