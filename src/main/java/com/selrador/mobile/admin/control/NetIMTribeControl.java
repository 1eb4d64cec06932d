/*
 * Sends the IM module's group and discussion requests over Retrofit. There is one static method
 * per endpoint, and the class keeps no state. As in NetIMFriendControl, each method builds a Param
 * with NetParamUtils.getPram from a route template, the path values and the body. It then creates
 * the Call on the service from NetUtils.get(param.id), enqueues it, and registers it with the call
 * manager from ActivityCallUtils. Methods taking a Callback pass the result to the caller; the
 * others hand it to a NetZCallbackCommon built for the response class.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.internet.im.IMCreateUserImgUrl;
import com.selrador.mobile.module.internet.im.IMGroupChange;
import com.selrador.mobile.module.internet.im.IMInitGroupID;
import com.selrador.mobile.module.internet.im.IMTribeAdd;
import com.selrador.mobile.module.internet.im.IMTribeBuilder;
import com.selrador.mobile.module.internet.im.IMTribeDetail;
import com.selrador.mobile.module.internet.im.IMTribeDissolution;
import com.selrador.mobile.module.internet.im.IMTribeExit;
import com.selrador.mobile.module.internet.im.IMTribeFile;
import com.selrador.mobile.module.internet.im.IMTribeFileSend;
import com.selrador.mobile.module.internet.im.IMTribeList;
import com.selrador.mobile.module.internet.im.IMTribeSubject;
import com.selrador.mobile.module.internet.im.Pinyin;
import com.selrador.mobile.module.internet.im.TimModGroupUrl;
import com.selrador.mobile.module.internet.im.TimUserAddGroup;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class NetIMTribeControl {
    public static void POST_BUILDER(String api_fun, IMTribeBuilder.Request mquest) {
        NetParamUtils.Param param = NetParamUtils.getPram(api_fun, null, mquest);
        Call<IMTribeBuilder.Response> call = NetUtils.get(param.id).POST_BUILDER(param.sessionKey, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(IMTribeBuilder.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void POST_ADD_TRIBE_USER(String api_fun, String docEntry, List<IMTribeAdd.Request> mquest) {
        // docEntry is already a String, so docEntry + "" changes it only when it is null, which
        // Java turns into the text "null". The body is the IMTribeAdd.Request list.
        NetParamUtils.Param param = NetParamUtils.getPram(api_fun, new String[]{docEntry + ""}, mquest);
        Call<IMTribeAdd.Response> call = NetUtils.get(param.id).POST_ADD_TRIBE_USER(param.sessionKey, docEntry, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(IMTribeAdd.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void DELETE_EXIT_USER(String api_fun, String docEntry, long userSign) {
        // There are two path values, docEntry then userSign as text, in the order they are passed
        // to the service.
        NetParamUtils.Param param = NetParamUtils.getPram(api_fun, new String[]{docEntry + "", userSign + ""}, "");
        Call<IMTribeExit.Response> call = NetUtils.get(param.id).DELETE_EXIT_USER(param.sessionKey, docEntry, userSign, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(IMTribeExit.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void POST_MODITY_SUBJECT(String api_fun, long docEntry, String mquest) {
        NetParamUtils.Param param = NetParamUtils.getPram(api_fun, new String[]{docEntry + ""}, mquest);
        // The subject is a plain String, so it goes through createNotEncodeString rather than
        // createNotEncode, while getPram still receives the raw String.
        Call<IMTribeSubject.Response> call = NetUtils.get(param.id).POST_MODITY_SUBJECT(param.sessionKey, docEntry, param.timeStamp, param.token, NetParamUtils.createNotEncodeString(mquest));
        call.enqueue(new NetZCallbackCommon<>(IMTribeSubject.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void DELETE_DISCUSSION(String api_fun, String docEntry) {
        NetParamUtils.Param param = NetParamUtils.getPram(api_fun, new String[]{docEntry + ""}, "");
        Call<IMTribeDissolution.Response> call = NetUtils.get(param.id).DELETE_DISCUSSION(param.sessionKey, docEntry, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(IMTribeDissolution.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void GET_TRIBE_DETAIL(String api_fun, String docEntry) {
        // Unlike the methods above, docEntry goes into the array as is, so a null docEntry stays
        // null here rather than becoming "null".
        NetParamUtils.Param param = NetParamUtils.getPram(api_fun, new String[]{docEntry}, "");
        Call<IMTribeDetail.Response> call = NetUtils.get(param.id).GET_TRIBE_DETAIL(param.sessionKey, docEntry, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(IMTribeDetail.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    @Deprecated
    public static void POST_TRIBE_LIST(String api_fun, int companyID, String[] mquest) {
        // companyID, as text, is the path value, and the String array is serialized with
        // createNotEncode as the body.
        NetParamUtils.Param param = NetParamUtils.getPram(api_fun, new String[]{companyID + ""}, mquest);
        Call<IMTribeList.Response> call = NetUtils.get(param.id).POST_TRIBE_LIST(param.sessionKey, companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(IMTribeList.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void GET_FILE_LIST(String api_fun, String type, String currentPage) {
        // type and currentPage are both Strings, placed in the path in that order. A page number
        // is therefore passed as text, such as "2".
        NetParamUtils.Param param = NetParamUtils.getPram(api_fun, new String[]{type, currentPage}, "");
        Call<IMTribeFile.Response> call = NetUtils.get(param.id).GET_FILE_LIST(param.sessionKey, type, currentPage, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(IMTribeFile.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void GET_FILE_LIST(String api_fun, String type, String currentPage, Callback<IMTribeFile.Response> callback) {
        // This sends the same request as the overload above. Only the response handling differs:
        // it goes to the caller's Callback.
        NetParamUtils.Param param = NetParamUtils.getPram(api_fun, new String[]{type, currentPage}, "");
        Call<IMTribeFile.Response> call = NetUtils.get(param.id).GET_FILE_LIST(param.sessionKey, type, currentPage, param.timeStamp, param.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void POST_ADD_SEND_FILE(String api_fun, int companyID, String reciveType, String reciveObjID, IMTribeFileSend.Request mquest) {
        // There are three path values, in this order: companyID as text, then reciveType and
        // reciveObjID. The service gets companyID as an int and the two Strings unchanged.
        NetParamUtils.Param param = NetParamUtils.getPram(api_fun, new String[]{companyID + "", reciveType, reciveObjID}, mquest);
        Call<IMTribeFileSend.Response> call = NetUtils.get(param.id).POST_ADD_SEND_FILE(param.sessionKey, companyID, reciveType, reciveObjID, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(IMTribeFileSend.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void POST_NAME_PINYIN(String api_fun, List<String> mquest) {
        NetParamUtils.Param param = NetParamUtils.getPram(api_fun, null, mquest);
        Call<Pinyin.Response> call = NetUtils.get(param.id).POST_NAME_PINYIN(param.sessionKey, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(Pinyin.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void GET_INIT_GROUP_ID(Callback<IMInitGroupID.Response> callback) {
        // The route is fixed, with no path values beyond the three common ones and no body. The
        // response goes only to the given callback, so the caller sees it only through that
        // callback.
        NetParamUtils.Param param = NetParamUtils.getPram("api/IM/V1/InitGroupID/{sessionKey}/{timeStamp}/{token}", null, "");
        Call<IMInitGroupID.Response> call = NetUtils.get(param.id).GET_INIT_GROUP_ID(param.sessionKey, param.timeStamp, param.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void POST_CREATE_USER_IMAGE_URL(List<Long> mquest, Callback<IMCreateUserImgUrl.Response> callback) {
        // The body is the list of longs serialized by createNotEncode, and the same list goes to
        // getPram. The result reaches only the caller's callback.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Discussion/v1/CreateUserImgUrl/{sessionKey}/{timeStamp}/{token}", null, mquest);
        Call<IMCreateUserImgUrl.Response> call = NetUtils.get(param.id).POST_CREATE_USER_IMAGE_URL(param.sessionKey, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }
    public static void POST_ADD_TO_GROUP(String gruopid, List<TimUserAddGroup.Request> mquest) {
        // gruopid fills {groupID} in the fixed route, and the list of TimUserAddGroup.Request
        // entries is the body.
        NetParamUtils.Param param = NetParamUtils.getPram("api/IM/v1/GroupAddMember/{sessionKey}/{groupID}/{timeStamp}/{token}", new String[]{gruopid}, mquest);
        Call<TimUserAddGroup.Response> call = NetUtils.get(param.id).POST_ADD_TO_GROUP(param.sessionKey, gruopid, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(TimUserAddGroup.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void POST_SET_GROUP_URL(String gruopid, TimModGroupUrl.Request mquest) {
        // The route has the same shape as the method above, with {groupID} filled by gruopid and a
        // single TimModGroupUrl.Request as the body.
        NetParamUtils.Param param = NetParamUtils.getPram("api/IM/v1/GroupInfoChangFaceUrl/{sessionKey}/{groupID}/{timeStamp}/{token}", new String[]{gruopid}, mquest);
        Call<TimModGroupUrl.Response> call = NetUtils.get(param.id).POST_SET_GROUP_URL(param.sessionKey, gruopid, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(TimModGroupUrl.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void GET_GROUP_CHANGE(String groupID, int optType, Callback<IMGroupChange.Response> callback) {
        // This is the only method in this class that passes null rather than an empty string as
        // getPram's body. optType is converted with String.valueOf, so 3 becomes "3", and fills
        // {optType} after {groupID}.
        NetParamUtils.Param param = NetParamUtils.getPram("API/IM/V1/GroupChange/{sessionKey}/{groupID}/{optType}/{timeStamp}/{token}", new String[]{groupID, String.valueOf(optType)}, null);
        Call<IMGroupChange.Response> call = NetUtils.get(param.id).GET_GROUP_CHANGE(param.sessionKey, groupID, optType, param.timeStamp, param.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }
}
