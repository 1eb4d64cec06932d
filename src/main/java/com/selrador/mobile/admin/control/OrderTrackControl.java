/*
 * Static request helpers for document comments and order tracks, all following one pattern.
 * NetParamUtils.getPram takes a path template, the path values and the body, and returns the
 * sessionKey, timeStamp, token and id. NetUtils.get(pram.id) supplies the Retrofit service whose
 * method issues the call, and the call is enqueued and then added to ActivityCallUtils' call
 * manager. Results go either to a NetZCallbackCommon built for the response class or to a Callback
 * the caller passes in. Request bodies are passed through NetParamUtils.createNotEncode.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.internet.ordertrack.DocCommentCreate;
import com.selrador.mobile.module.internet.ordertrack.DocCommentDelete;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackBean;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackCreate;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackDelete;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackDetail;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackListForCompanyUser;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackModify;
import com.selrador.mobile.module.internet.ordertrack.OrderTrackProcessRemindDate;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import retrofit2.Call;
import retrofit2.Callback;

@SuppressWarnings("ALL")
public class OrderTrackControl {
    /**
     * 创建单据评论
     *
     * @param mquest
     */
    public static void POST_DOC_COMMENT_CREATE(long docEntry, String formId, long baseCode, OACommentBean mquest) {
        // The array holds the path values in template order after sessionKey (docEntry, formId,
        // baseCode). The session key, time stamp and token come back from getPram in pram.
        NetParamUtils.Param pram = NetParamUtils.getPram("api/DocComment/v1/Create/{sessionKey}/{docEntry}/{formId}/{baseCode}/{timeStamp}/{token}", new String[]{docEntry + "", formId + "", baseCode + ""}, mquest);
        // The service is chosen by pram.id, and the same values from pram feed the path so they
        // match what getPram was given.
        Call<DocCommentCreate.Response> call = NetUtils.get(pram.id).POST_DOC_COMMENT_CREATE(pram.sessionKey,
                docEntry, formId, baseCode, pram.timeStamp, pram.token, NetParamUtils.createNotEncode(mquest));
        // The result goes to a NetZCallbackCommon keyed on the response class, so callers of this
        // method pass no callback.
        call.enqueue(new NetZCallbackCommon<>(DocCommentCreate.Response.class));
        // Every method here adds its call to the call manager only after enqueuing it.
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 删除单据评论
     *
     * @param code
     */
    public static void DELETE_DOC_COMMENT_DELETE(long code, Callback<DocCommentDelete.Response> callback) {
        // There is no request body, so an empty string stands in for the body argument, and code
        // is the only path value.
        NetParamUtils.Param pram = NetParamUtils.getPram("api/DocComment/v1/Delete/{sessionKey}/{code}/{timeStamp}/{token}", new String[]{code + ""}, "");
        Call<DocCommentDelete.Response> call =NetUtils.get(pram.id).DELETE_DOC_COMMENT_DELETE(pram.sessionKey,
                code, pram.timeStamp, pram.token);
        // The caller's callback receives the response directly, unlike the comment create above.
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 新增单据追踪
     *
     * @param cID
     */
    public static void POST_ORDER_TRACK_CREATE(int cID, OrderTrackBean mquest) {
        NetParamUtils.Param pram = NetParamUtils.getPram("api/OrderTrack/v1/Create/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{cID + ""}, mquest);
        Call<OrderTrackCreate.Response> call = NetUtils.get(pram.id).POST_ORDER_TRACK_CREATE(pram.sessionKey,
                cID, pram.timeStamp, pram.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(OrderTrackCreate.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 修改单据追踪
     *
     * @param cID
     */
    public static void POST_ORDER_TRACK_MODIFY(int cID, long docEntry, OrderTrackBean mquest) {
        NetParamUtils.Param pram = NetParamUtils.getPram("api/OrderTrack/v1/Modify/{sessionKey}/{cID}/{docEntry}/{timeStamp}/{token}", new String[]{cID + "", docEntry + ""}, mquest);
        Call<OrderTrackModify.Response> call = NetUtils.get(pram.id).POST_ORDER_TRACK_MODIFY(pram.sessionKey,
                cID, docEntry, pram.timeStamp, pram.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(OrderTrackModify.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 删除单据追踪
     *
     * @param cID
     * @param docEntry
     */
    public static void DELETE_ORDER_TRACK_DELETE(int cID, long docEntry) {
        // This overload hands the result to NetZCallbackCommon; the overload below sends the same
        // request but returns the result to the caller's callback.
        NetParamUtils.Param pram = NetParamUtils.getPram("api/OrderTrack/v1/Delete/{sessionKey}/{cID}/{docEntry}/{timeStamp}/{token}", new String[]{cID + "", docEntry + ""}, "");
        Call<OrderTrackDelete.Response> call = NetUtils.get(pram.id).DELETE_ORDER_TRACK_DELETE(pram.sessionKey,
                cID, docEntry, pram.timeStamp, pram.token);
        call.enqueue(new NetZCallbackCommon<>(OrderTrackDelete.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /***
     * 删除单据追踪，结果交给调用方回调
     *
     * @param cID
     * @param docEntry
     * @param callback
     */
    public static void DELETE_ORDER_TRACK_DELETE(int cID, long docEntry, Callback<OrderTrackDelete.Response> callback) {
        // Same path and values as the overload above; only the result handling differs.
        NetParamUtils.Param pram = NetParamUtils.getPram("api/OrderTrack/v1/Delete/{sessionKey}/{cID}/{docEntry}/{timeStamp}/{token}", new String[]{cID + "", docEntry + ""}, "");
        Call<OrderTrackDelete.Response> call = NetUtils.get(pram.id).DELETE_ORDER_TRACK_DELETE(pram.sessionKey,
                cID, docEntry, pram.timeStamp, pram.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取公司用户的单据追踪列表
     *
     * @param cID
     */
    public static void POST_ORDER_TRACK_LIST_FOR_COMPANY_USER(long eventTag, int cID, OrderTrackListForCompanyUser.Request mquest) {
        NetParamUtils.Param pram = NetParamUtils.getPram("api/OrderTrack/V1/ListForCompanyUser/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{cID + ""}, mquest);
        Call<OrderTrackListForCompanyUser.Response> call = NetUtils.get(pram.id).POST_ORDER_TRACK_LIST_FOR_COMPANY_USER(pram.sessionKey, cID, pram.timeStamp, pram.token, NetParamUtils.createNotEncode(mquest));
        // This is the only method here that gives NetZCallbackCommon an eventTag, so the caller
        // can tag this list request.
        call.enqueue(new NetZCallbackCommon<>(OrderTrackListForCompanyUser.Response.class,eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取详细单据追踪
     *
     * @param currCompanyID
     * @param docEntry
     */
    public static void GET_ORDER_TRACK_DETAIL(int currCompanyID, long docEntry) {
        // The template puts docEntry before currCompanyID, the reverse of the parameter order, and
        // the array follows the template.
        NetParamUtils.Param pram = NetParamUtils.getPram("api/OrderTrack/V1/Detail/{sessionKey}/{docEntry}/{currCompanyID}/{timeStamp}/{token}", new String[]{docEntry + "", currCompanyID + ""}, "");
        Call<OrderTrackDetail.Response> call = NetUtils.get(pram.id).GET_ORDER_TRACK_DETAIL(pram.sessionKey, docEntry, currCompanyID, pram.timeStamp, pram.token);
        call.enqueue(new NetZCallbackCommon<>(OrderTrackDetail.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 修改订单中的提醒日期
     *
     * @param cID
     * @param processNum
     * @param docEntry
     * @param mquest
     */
    public static void POST_ORDER_TRACK_PROCESS_REMIND_DATE(int cID, long docEntry, int processNum, OrderTrackProcessRemindDate.Request mquest, Callback<OrderTrackProcessRemindDate.Response> callback) {
        // Three path values (cID, docEntry, processNum) in template order. The response goes to
        // the caller's callback.
        NetParamUtils.Param pram = NetParamUtils.getPram("api/OrderTrack/v1/ProcessRemindDate/{sessionKey}/{cID}/{docEntry}/{processNum}/{timeStamp}/{token}", new String[]{cID + "", docEntry + "", processNum + ""}, mquest);
        Call<OrderTrackProcessRemindDate.Response> call = NetUtils.get(pram.id).POST_ORDER_TRACK_PROCESS_REMIND_DATE(pram.sessionKey, cID, docEntry, processNum, pram.timeStamp, pram.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 报告进度
     *
     * @param docEntry
     * @param processNum
     * @param mquest
     */
    public static void POST_ORDER_TRACK_PROCESS_REPORT(long docEntry, int processNum, OACommentBean mquest) {
        NetParamUtils.Param pram = NetParamUtils.getPram("api/OrderTrack/v1/ProcessReport/{sessionKey}/{docEntry}/{processNum}/{timeStamp}/{token}", new String[]{docEntry + "", processNum + ""}, mquest);
        // A progress report takes an OACommentBean and returns a DocCommentCreate.Response, the
        // same types that comment creation uses.
        Call<DocCommentCreate.Response> call = NetUtils.get(pram.id).POST_ORDER_TRACK_PROCESS_REPORT(pram.sessionKey, docEntry, processNum, pram.timeStamp, pram.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(DocCommentCreate.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }
}
