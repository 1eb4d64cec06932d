/*
 * Sends each follow and friend request of the attention feature to the server asynchronously.
 * Every method follows one sequence: getPram resolves the path template and body into a Param,
 * NetUtils.get(param.id) picks the service interface, the Retrofit call is enqueued, and then the
 * call is registered with the call manager. Results go to a NetZCallbackCommon built with the
 * expected response class. The one exception is the concern list, whose callback the caller
 * supplies.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.internet.attention.AddAttention;
import com.selrador.mobile.module.internet.attention.AddFriendAttention;
import com.selrador.mobile.module.internet.attention.AttentionList;
import com.selrador.mobile.module.internet.attention.AttentionRequestList;
import com.selrador.mobile.module.internet.attention.AttentionSet;
import com.selrador.mobile.module.internet.attention.CancelAttention;
import com.selrador.mobile.module.internet.attention.ModifyRequestStatus;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Holds only static methods and keeps no state, so each request gets its Param from getPram anew.
 */
public class NetAttentionControl {

//    添加关注
    public static void POST_ADD_ATTENTION(String addAccount){
        // No extra path values are passed (null) because this template has only the sessionKey,
        // timeStamp and token placeholders, unlike templates that carry a value such as companyID.
        // The third argument is the same value that is sent as the body.
        NetParamUtils.Param param = NetParamUtils.getPram("api/User/v1/AddAtention/{sessionKey}/{timeStamp}/{token}", null, addAccount);
        // A plain String body goes through createNotEncodeString, while the request objects in the
        // other methods go through createNotEncode. The three Param fields are passed in the order
        // of the template's placeholders.
        Call<AddAttention.Response> call = NetUtils.get(param.id).POST_ADD_ATENTION(param.sessionKey, param.timeStamp, param.token, NetParamUtils.createNotEncodeString(addAccount));
        // The shared callback is given the response class so it knows which type it handles. This
        // method returns before the server answers, so callers get no result from it.
        call.enqueue(new NetZCallbackCommon<AddAttention.Response>(AddAttention.Response.class));
        // Registration happens only after enqueue, so the call manager receives a call that is
        // already in flight.
        ActivityCallUtils.getCallManager().addCall(call);
    }
//    好友设置
    public static void POST_SET_CONCERN(AttentionSet.Request mquest){
        NetParamUtils.Param param = NetParamUtils.getPram("api/User/v1/SetConcern/{sessionKey}/{timeStamp}/{token}", null, mquest);
        Call<AttentionSet.Response> call = NetUtils.get(param.id).POST_SET_CONCERN(param.sessionKey, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<AttentionSet.Response>(AttentionSet.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }
//    取消关注
    public static void POST_DELETE_CONCERN(CancelAttention.Request mquest){
        NetParamUtils.Param param = NetParamUtils.getPram("api/User/v1/DeleteConcern/{sessionKey}/{timeStamp}/{token}", null, mquest);
        Call<CancelAttention.Response> call = NetUtils.get(param.id).POST_DELETE_CONCERN(param.sessionKey, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<CancelAttention.Response>(CancelAttention.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }
//    关注列表
    public static void POST_CONCERN_LIST(AttentionList.Request mquest, Callback<AttentionList.Response> callback){
        NetParamUtils.Param param = NetParamUtils.getPram("api/User/v1/ConcernList/{sessionKey}/{timeStamp}/{token}", null, mquest);
        Call<AttentionList.Response> call = NetUtils.get(param.id).POST_CONCERN_LIST(param.sessionKey, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        // Unlike the other methods here, the result goes straight to the caller's callback, so the
        // caller handles both success and failure.
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }
//    添加好友关注
    public static void POST_ADD_FRIEND_ATTENTION(AddFriendAttention.Request mquest){
        NetParamUtils.Param param = NetParamUtils.getPram("api/User/v1/AddFriendAtention/{sessionKey}/{timeStamp}/{token}", null, mquest);
        Call<AddFriendAttention.Response> call = NetUtils.get(param.id).POST_ADD_FRIEND_ATENTION(param.sessionKey, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<AddFriendAttention.Response>(AddFriendAttention.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }
//    接受或拒绝好友申请
    public static void POST_MODIFY_REQUEST_STATUS(ModifyRequestStatus.Request mquest){
        NetParamUtils.Param param = NetParamUtils.getPram("api/User/v1/ModifyRequestStatus/{sessionKey}/{timeStamp}/{token}", null, mquest);
        Call<ModifyRequestStatus.Response> call = NetUtils.get(param.id).POST_MODIFY_REQUEST_STATUS(param.sessionKey, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<ModifyRequestStatus.Response>(ModifyRequestStatus.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }
    //    获取关注申请列表
    public static void POST_ATTENTION_REQUEST_LIST(AttentionRequestList.Request mquest){
        // The template's ConcernRequestList segment, not the method name, decides which endpoint
        // is hit.
        NetParamUtils.Param param = NetParamUtils.getPram("api/User/v1/ConcernRequestList/{sessionKey}/{timeStamp}/{token}", null, mquest);
        Call<AttentionRequestList.Response> call = NetUtils.get(param.id).POST_ATTENTION_REQUEST_LIST(param.sessionKey, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<AttentionRequestList.Response>(AttentionRequestList.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }
}
