/*
 * Sends the logistics requests: the pending and handled lists, adding plate numbers, modifying an
 * item, the detail, the unconfirmed plate list, and confirming and completing. Confirm and
 * complete each come in two forms, one for the user and one for a recorder acting for a chosen
 * operator. Every method builds a Param from an endpoint template, its path values in placeholder
 * order, and the JSON of its body. It then calls the service picked by p.id with p's session key,
 * time stamp and token. The list, add, modify and detail results go to NetZCallbackCommon, while
 * confirm and complete hand their reply to a callback that the caller supplies.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.frame.fragment.work.logistics.LogisticsPlateNumberFragment;
import com.selrador.mobile.module.internet.logistics.GetLogisticsDetail;
import com.selrador.mobile.module.internet.logistics.PostLogisticsItemComplete;
import com.selrador.mobile.module.internet.logistics.PostLogisticsItemConfirm;
import com.selrador.mobile.module.internet.logistics.PostLogisticsList;
import com.selrador.mobile.module.internet.logistics.PostVNListForUnConfirm;
import com.selrador.mobile.module.internet.message.MessageGroupReaded;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class NetLogisticsControl {

    /**
     * 获取待处理的物流列表
     */
    public static void POST_LOGISTICS_LIST(int companyID, PostLogisticsList.Request request) {
        // getPram gets the request already turned into JSON by GsonUtils, while the body that is
        // sent is built from the request object by createNotEncode.
        NetParamUtils.Param p = NetParamUtils.getPram("api/Logistics/v1/ListForDeptPendding2/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, GsonUtils.toJson(request));

        Call<PostLogisticsList.Response> call = NetUtils.get(p.id).
                POST_LOGISTICS_LIST(p.sessionKey, companyID, p.timeStamp, p.token, NetParamUtils.createNotEncode(request));

        // The call is enqueued and then registered with the call manager; the closing steps are
        // the same in the handled list, add and modify methods.
        call.enqueue(new NetZCallbackCommon<>(PostLogisticsList.Response.class, false));

        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取已处理的物流列表
     */
    public static void POST_LOGISTICS_FINISHED_LIST(int companyID, PostLogisticsList.Request request) {
        // This uses the same request and response types as the pending list; only the endpoint
        // differs.
        NetParamUtils.Param p = NetParamUtils.getPram("api/Logistics/v1/ListForHandled/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, GsonUtils.toJson(request));

        Call<PostLogisticsList.Response> call = NetUtils.get(p.id).
                POST_LOGISTICS_FINISHED_LIST(p.sessionKey, companyID, p.timeStamp, p.token, NetParamUtils.createNotEncode(request));

        call.enqueue(new NetZCallbackCommon<>(PostLogisticsList.Response.class, false));

        ActivityCallUtils.getCallManager().addCall(call);
    }
    /**
     * 添加车牌号
     */
    public static void POST_LOGISTICS_PACKINFNUMADD(int companyID,String docEntry,List<Map> map) {
        // docEntry is a String here and goes into the path unchanged, after companyID as the
        // template requires; the list of maps is the body.
        NetParamUtils.Param p = NetParamUtils.getPram("api/Logistics/v1/PackingNumAdd/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}", new String[]{companyID + "",docEntry}, GsonUtils.toJson(map));

        Call<MessageGroupReaded.Response> call = NetUtils.get(p.id).
                POST_LOGISTICS_PACKINFNUMADD(p.sessionKey, companyID,docEntry, p.timeStamp, p.token, NetParamUtils.createNotEncode(map));

        // The reply is parsed as MessageGroupReaded.Response, the same type that the item modify
        // call below uses.
        call.enqueue(new NetZCallbackCommon<>(MessageGroupReaded.Response.class, false));

        ActivityCallUtils.getCallManager().addCall(call);
    }
    /**
     * 修改车牌上的物流项
     */
    public static void POST_LOGISTICS_ChHANGE_VMN_ITEM(int companyID,Map map) {
        // Only companyID is in the path; everything about the item is carried in the map body.
        NetParamUtils.Param p = NetParamUtils.getPram("api/Logistics/v1/ItemModify/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, GsonUtils.toJson(map));

        Call<MessageGroupReaded.Response> call = NetUtils.get(p.id).
                POST_LOGISTICS_ChHANGE_VMN_ITEM(p.sessionKey, companyID, p.timeStamp, p.token, NetParamUtils.createNotEncode(map));

        call.enqueue(new NetZCallbackCommon<>(MessageGroupReaded.Response.class, false));

        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取物流详细信息
     */
    public static void GET_LOGISTICS_DETAIL(int companyID, long docEntry) {
        // The detail request has no body, so an empty string stands in for it in getPram; docEntry
        // is a long and is turned to text along with companyID.
        NetParamUtils.Param p = NetParamUtils.getPram("api/Logistics/v1/DetailForOptUser2/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}", new String[]{companyID + "", docEntry + ""}, "");

        Call<GetLogisticsDetail.Response> call = NetUtils.get(p.id).
                GET_LOGISTICS_DETAIL(p.sessionKey, companyID, docEntry, p.timeStamp, p.token);

        // NetZCallbackCommon is built with the response class alone, unlike the list calls, which
        // also pass false.
        call.enqueue(new NetZCallbackCommon<>(GetLogisticsDetail.Response.class));

        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取未确认的车牌列表
     */
    public static void POST_VNLIST_FORUNCONFIRM2(long eventTag, int companyID, long docEntry, PostVNListForUnConfirm.Request request) {
        // Path values are companyID and then docEntry; the request travels as the body.
        NetParamUtils.Param p = NetParamUtils.getPram("api/Logistics/v1/VNListForUnConfirm2/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}", new String[]{companyID + "", docEntry + ""}, GsonUtils.toJson(request));

        Call<PostVNListForUnConfirm.Response> call = NetUtils.get(p.id).
                POST_VNLIST_FORUNCONFIRM2(p.sessionKey, companyID, docEntry, p.timeStamp, p.token, NetParamUtils.createNotEncode(request));

        // The caller's eventTag is passed on to the callback, as in the icon list call.
        call.enqueue(new NetZCallbackCommon<>(PostVNListForUnConfirm.Response.class, eventTag));

        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 确认物流
     */
    public static void POST_LOGISTICS_ITEMCONFIRM(int companyID, int docEntry, List<String> request, Callback<PostLogisticsItemConfirm.Response> callback) {
        // docEntry is an int here, while the detail and unconfirmed-list calls take a long.
        NetParamUtils.Param p = NetParamUtils.getPram("api/Logistics/v1/ItemConfirm2/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}", new String[]{companyID + "", docEntry + ""}, GsonUtils.toJson(request));

        Call<PostLogisticsItemConfirm.Response> call = NetUtils.get(p.id).
                POST_LOGISTICS_ITEMCONFIRM(p.sessionKey, companyID, docEntry, p.timeStamp, p.token, NetParamUtils.createNotEncode(request));

        // The caller's callback gets the reply directly; this method ends after enqueue, with no
        // call-manager registration, unlike the two complete methods below.
        call.enqueue(callback);
    }

    /**
     * 确认物流(由记录人为指定操作人确认)
     */
    public static void POST_LOGISTICS_ITEMCONFIRM_BYRECORDER(int companyID, int docEntry, long optUser, List<String> request, Callback<PostLogisticsItemConfirm.Response> callback) {
        // optUser is the third path value, after companyID and docEntry, matching the
        // ItemConfirmByRecorder2 template.
        NetParamUtils.Param p = NetParamUtils.getPram("api/Logistics/v1/ItemConfirmByRecorder2/{sessionKey}/{companyID}/{docEntry}/{optUser}/{timeStamp}/{token}", new String[]{companyID + "", docEntry + "", optUser + ""}, GsonUtils.toJson(request));

        Call<PostLogisticsItemConfirm.Response> call = NetUtils.get(p.id).
                POST_LOGISTICS_ITEMCONFIRM_BYRECORDER(p.sessionKey, companyID, docEntry, optUser, p.timeStamp, p.token, NetParamUtils.createNotEncode(request));

        // As with the plain confirm, only the caller's callback sees the reply, and the call is
        // not registered.
        call.enqueue(callback);
    }

    /**
     * 物流完成
     */
    public static void POST_LOGISTICS_ITEMCOMPLETE(int companyID, int docEntry, List<LogisticsPlateNumberFragment.PostPlateNumberModel> request, Callback<PostLogisticsItemComplete.Response> callback) {
        // The body is the list of PostPlateNumberModel entries from LogisticsPlateNumberFragment,
        // serialized the same way as the other bodies.
        NetParamUtils.Param p = NetParamUtils.getPram("api/Logistics/v1/ItemComplete2/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}", new String[]{companyID + "", docEntry + ""}, GsonUtils.toJson(request));

        Call<PostLogisticsItemComplete.Response> call = NetUtils.get(p.id).
                POST_LOGISTICS_ITEMCOMPLETE(p.sessionKey, companyID, docEntry, p.timeStamp, p.token, NetParamUtils.createNotEncode(request));

        // The caller's callback receives the reply, and the call is then registered with the call
        // manager.
        call.enqueue(callback);

        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 物流完成(由记录人为指定操作人完成)
     */
    public static void POST_LOGISTICS_ITEMCOMPLETE_BYRECORDER(int companyID, int docEntry, long optUser, List<LogisticsPlateNumberFragment.PostPlateNumberModel> request, Callback<PostLogisticsItemComplete.Response> callback) {
        // Path values are companyID, docEntry and optUser in that order, matching the
        // ItemCompleteByRecorder2 template.
        NetParamUtils.Param p = NetParamUtils.getPram("api/Logistics/v1/ItemCompleteByRecorder2/{sessionKey}/{companyID}/{docEntry}/{optUser}/{timeStamp}/{token}", new String[]{companyID + "", docEntry + "", optUser + ""}, GsonUtils.toJson(request));

        Call<PostLogisticsItemComplete.Response> call = NetUtils.get(p.id).
                POST_LOGISTICS_ITEMCOMPLETE_BYRECORDER(p.sessionKey, companyID, docEntry, optUser, p.timeStamp, p.token, NetParamUtils.createNotEncode(request));

        call.enqueue(callback);

        ActivityCallUtils.getCallManager().addCall(call);
    }

}
