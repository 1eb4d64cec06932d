/*
 * Sends the IM module's friend, friend-request, blacklist and friend-group requests over Retrofit.
 * There is one static method per endpoint, and the class keeps no state. Each method follows the
 * same steps. NetParamUtils.getPram builds a Param from the route template, the values for its
 * path placeholders and the body. NetUtils.get(param.id) supplies the service whose method creates
 * the Call, the Call is enqueued asynchronously, and it is then registered with the call manager
 * from ActivityCallUtils. Overloads taking api_fun let the caller supply the route, while
 * overloads taking a Callback fix the route and send the response to that Callback instead of to
 * NetZCallbackCommon.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.internet.im.IMFriendAdd;
import com.selrador.mobile.module.internet.im.IMFriendBlack;
import com.selrador.mobile.module.internet.im.IMFriendBlackMod;
import com.selrador.mobile.module.internet.im.IMFriendDeleteFriend;
import com.selrador.mobile.module.internet.im.IMFriendDeleteGroup;
import com.selrador.mobile.module.internet.im.IMFriendDeleteRequest;
import com.selrador.mobile.module.internet.im.IMFriendGroupList;
import com.selrador.mobile.module.internet.im.IMFriendGroupModify;
import com.selrador.mobile.module.internet.im.IMFriendInfo;
import com.selrador.mobile.module.internet.im.IMFriendMatch;
import com.selrador.mobile.module.internet.im.IMFriendModifyName;
import com.selrador.mobile.module.internet.im.IMFriendModifyStatus;
import com.selrador.mobile.module.internet.im.IMFriendMoveToGroup;
import com.selrador.mobile.module.internet.im.IMFriendNew;
import com.selrador.mobile.module.internet.im.ModifyFriendInfo;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class NetIMFriendControl {
    /**
     * The request object is used twice: getPram receives it along with the route, and
     * createNotEncode turns it into the body argument that the service sends. Both must be given
     * the same object.
     */
    public static void POST_USER_FRIEND_ADD_FRIEND(String api_fun, IMFriendAdd.Request mquest) {
        NetParamUtils.Param param = NetParamUtils.getPram(api_fun, null, mquest);
        Call<IMFriendAdd.Response> call = NetUtils.get(param.id).POST_USER_FRIEND_ADD_FRIEND(param.sessionKey, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        // enqueue returns at once and nothing is returned to the caller. The outcome reaches only
        // the NetZCallbackCommon built here, which is given IMFriendAdd.Response as the type to
        // expect.
        call.enqueue(new NetZCallbackCommon<>(IMFriendAdd.Response.class));
        // Registration comes after enqueue, so every Call handed to the call manager has already
        // been started. A Retrofit Call can run only once, so this object must not be enqueued
        // again.
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void GET_USER_FRIEND_NEW_FRIEND(String api_fun) {
        // A GET carries no body, so an empty string stands in for the request in getPram, and the
        // service method takes no body argument.
        NetParamUtils.Param param = NetParamUtils.getPram(api_fun, null, "");
        Call<IMFriendNew.Response> call = NetUtils.get(param.id).GET_USER_FRIEND_NEW_FRIEND(param.sessionKey, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(IMFriendNew.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void POST_USER_FRIEND_MODIFY_STATES(String api_fun, IMFriendModifyStatus.Request mquest) {
        NetParamUtils.Param param = NetParamUtils.getPram(api_fun, null, mquest);
        Call<IMFriendModifyStatus.Response> call = NetUtils.get(param.id).POST_USER_FRIEND_MODIFY_STATES(param.sessionKey, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(IMFriendModifyStatus.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * This callback overload fixes the route here. The caller's Callback receives the response or
     * failure in place of NetZCallbackCommon.
     */
    public static void POST_USER_FRIEND_MODIFY_STATES(IMFriendModifyStatus.Request mquest, Callback<IMFriendModifyStatus.Response> callback) {
        // The template has no placeholders besides sessionKey, timeStamp and token, so the
        // path-value array is null.
        NetParamUtils.Param param = NetParamUtils.getPram("api/UserFriend/v1/ModifyRequestStatus/{sessionKey}/{timeStamp}/{token}", null, mquest);
        Call<IMFriendModifyStatus.Response> call = NetUtils.get(param.id).POST_USER_FRIEND_MODIFY_STATES(param.sessionKey, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Here the body is a list of strings rather than a request object. The same list goes both to
     * getPram and to createNotEncode.
     */
    public static void POST_USER_FRIEND_MATCHING(String api_fun, List<String> mquest) {
        NetParamUtils.Param param = NetParamUtils.getPram(api_fun, null, mquest);
        Call<IMFriendMatch.Response> call = NetUtils.get(param.id).POST_USER_FRIEND_MATCHING(param.sessionKey, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(IMFriendMatch.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void GET_USER_FRIEND_BLACK_LIST(String api_fun) {
        NetParamUtils.Param param = NetParamUtils.getPram(api_fun, null, "");
        Call<IMFriendBlack.Response> call = NetUtils.get(param.id).GET_USER_FRIEND_BLACK_LIST(param.sessionKey, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(IMFriendBlack.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void POST_USER_FRIEND_BLACK_MODIFY(String api_fun, int isadd, List<Long> mquest) {
        // isadd + "" turns the int flag into decimal text, so 1 becomes {"1"} for getPram. The
        // same int goes unconverted to the service, so both come from one variable.
        NetParamUtils.Param param = NetParamUtils.getPram(api_fun, new String[]{isadd + ""}, mquest);
        Call<IMFriendBlackMod.Response> call = NetUtils.get(param.id).POST_USER_FRIEND_BLACK_MODIFY(param.sessionKey, isadd, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(IMFriendBlackMod.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void POST_USER_FRIEND_BLACK_MODIFY(int isadd, List<Long> mquest, Callback<IMFriendBlackMod.Response> callback) {
        // The single array value fills {isAdd}, which is the only placeholder between {sessionKey}
        // and {timeStamp} in this template.
        NetParamUtils.Param param = NetParamUtils.getPram("api/UserFriend/v1/BlackListModify/{sessionKey}/{isAdd}/{timeStamp}/{token}", new String[]{isadd + ""}, mquest);
        Call<IMFriendBlackMod.Response> call = NetUtils.get(param.id).POST_USER_FRIEND_BLACK_MODIFY(param.sessionKey, isadd, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void POST_USER_FRIEND_REMARK_NAME(String api_fun, long friendUser, String mquest) {
        // friendUser becomes text for getPram, so 1024L gives "1024", while the long itself goes
        // to the service. The String mquest is the body and is sent through createNotEncode.
        NetParamUtils.Param param = NetParamUtils.getPram(api_fun, new String[]{friendUser + ""}, mquest);
        Call<IMFriendModifyName.Response> call = NetUtils.get(param.id).POST_USER_FRIEND_REMARK_NAME(param.sessionKey, friendUser, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(IMFriendModifyName.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void DELETE_USER_FRIEND_DELETE_REQUEST(String api_fun, long requestUser) {
        // This DELETE sends only path values. The request user's ID becomes text as the single
        // path value, and the body passed to getPram is empty.
        NetParamUtils.Param param = NetParamUtils.getPram(api_fun, new String[]{requestUser + ""}, "");
        Call<IMFriendDeleteRequest.Response> call = NetUtils.get(param.id).DELETE_USER_FRIEND_DELETE_REQUEST(param.sessionKey, requestUser, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(IMFriendDeleteRequest.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void DELETE_USER_FRIEND_DELETE_REQUEST(long requestUser, Callback<IMFriendDeleteRequest.Response> callback) {
        // {requestUser} is the only placeholder besides the three common ones, matching the
        // one-element array.
        NetParamUtils.Param param = NetParamUtils.getPram("api/UserFriend/v1/DeleteRequest/{sessionKey}/{requestUser}/{timeStamp}/{token}", new String[]{requestUser + ""}, "");
        Call<IMFriendDeleteRequest.Response> call = NetUtils.get(param.id).DELETE_USER_FRIEND_DELETE_REQUEST(param.sessionKey, requestUser, param.timeStamp, param.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void DELETE_USER_FRIEND_DELETE_FRIEND(String api_fun, long friendUser) {
        NetParamUtils.Param param = NetParamUtils.getPram(api_fun, new String[]{friendUser + ""}, "");
        Call<IMFriendDeleteFriend.Response> call = NetUtils.get(param.id).DELETE_USER_FRIEND_DELETE_FRIEND(param.sessionKey, friendUser, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(IMFriendDeleteFriend.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void DELETE_USER_FRIEND_DELETE_FRIEND(long friendUser, Callback<IMFriendDeleteFriend.Response> callback) {
        // This has the same shape as the request deletion above, with {friendUser} filled from the
        // one-element array.
        NetParamUtils.Param param = NetParamUtils.getPram("api/UserFriend/v1/DeleteFriend/{sessionKey}/{friendUser}/{timeStamp}/{token}", new String[]{friendUser + ""}, "");
        Call<IMFriendDeleteFriend.Response> call = NetUtils.get(param.id).DELETE_USER_FRIEND_DELETE_FRIEND(param.sessionKey, friendUser, param.timeStamp, param.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void POST_GROUP_MODITY(String api_fun, List<IMFriendGroupModify.Request> mquest) {
        // The whole list of IMFriendGroupModify.Request entries goes out as one body, so every
        // entry travels in a single request.
        NetParamUtils.Param param = NetParamUtils.getPram(api_fun, null, mquest);
        Call<IMFriendGroupModify.Response> call = NetUtils.get(param.id).POST_GROUP_MODITY(param.sessionKey, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(IMFriendGroupModify.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    @Deprecated
    public static void DELETE_DELETE_GROUP(String api_fun, long groupCode) {
        // groupCode, as text, is the only path value, and the body is empty.
        NetParamUtils.Param param = NetParamUtils.getPram(api_fun, new String[]{groupCode + ""}, "");
        Call<IMFriendDeleteGroup.Response> call = NetUtils.get(param.id).DELETE_DELETE_GROUP(param.sessionKey, groupCode, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(IMFriendDeleteGroup.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    @Deprecated
    public static void DELETE_DELETE_GROUP(String api_fun, long groupCode, int sortID) {
        // There are two path values, groupCode then sortID, in the same order as they are passed
        // to the service method.
        NetParamUtils.Param param = NetParamUtils.getPram(api_fun, new String[]{groupCode + "", sortID + ""}, "");
        Call<IMFriendBlack.Response> call = NetUtils.get(param.id).GET_GROUP_SORT_MODITY(param.sessionKey, groupCode, sortID, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(IMFriendBlack.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void POST_MOVE_TO_GROUP(String api_fun, long groupCode, List<String> mquest) {
        // groupCode goes into the path as text, while the list of strings is the body.
        NetParamUtils.Param param = NetParamUtils.getPram(api_fun, new String[]{groupCode + ""}, mquest);
        Call<IMFriendMoveToGroup.Response> call = NetUtils.get(param.id).POST_MOVE_TO_GROUP(param.sessionKey, groupCode, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(IMFriendMoveToGroup.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void GET_GROUP_LIST(String api_fun) {
        // This takes no path values and no body, like the other GETs that pass null and an empty
        // string.
        NetParamUtils.Param param = NetParamUtils.getPram(api_fun, null, "");
        Call<IMFriendGroupList.Response> call = NetUtils.get(param.id).GET_GROUP_LIST(param.sessionKey, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(IMFriendGroupList.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }



    /**
     * There is no route or callback parameter. The template is fixed, userSign fills {userSign},
     * and the result always goes to a NetZCallbackCommon typed for IMFriendInfo.Response.
     */
    public static void GET_FRIEND_INFO(long userSign) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/UserFriend/v1/GetInfoByID/{sessionKey}/{userSign}/{timeStamp}/{token}", new String[]{userSign + ""}, "");
        Call<IMFriendInfo.Response> call = NetUtils.get(param.id).GET_FRIEND_INFO(param.sessionKey, userSign, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(IMFriendInfo.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }



    public static void POST_FRIEND_INFO_EDIT(ModifyFriendInfo.Request request) {
        // The route is fixed and has only the three common placeholders, so the path array is
        // null. The request object is both given to getPram and serialized as the body.
        NetParamUtils.Param param = NetParamUtils.getPram("api/UserFriend/v1/ModifyFriendInfo/{sessionKey}/{timeStamp}/{token}", null, request);
        Call<ModifyFriendInfo.Response> call = NetUtils.get(param.id).POST_FRIEND_INFO_EDIT(param.sessionKey, param.timeStamp, param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon<>(ModifyFriendInfo.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }
}
