/*
 * Builds and queues asynchronous Retrofit calls to endpoints whose path templates start with
 * API/MobilePay/V1 or api/MobilePay/v1, with one static method per endpoint. Every method follows
 * the same order. NetParamUtils.getPram turns a path template, the path values and a body string
 * into a Param carrying id, sessionKey, timeStamp and token. NetUtils.get(param.id) then yields
 * the service whose matching method builds the Call from those fields, and the Call is enqueued
 * and then handed to the call manager from ActivityCallUtils. Results arrive only through the
 * enqueued callback, and the class itself keeps no state.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.internet.pay.GetAgentInfo;
import com.selrador.mobile.module.internet.pay.GetAgentInfoByCode;
import com.selrador.mobile.module.internet.pay.GetAlipayUrl;
import com.selrador.mobile.module.internet.pay.GetDftRate;
import com.selrador.mobile.module.internet.pay.GetLookAgentMain;
import com.selrador.mobile.module.internet.pay.GetLookTransDetailByTransCode;
import com.selrador.mobile.module.internet.pay.GetMerchantInfo;
import com.selrador.mobile.module.internet.pay.GetReqStatus;
import com.selrador.mobile.module.internet.pay.MerchantModel;
import com.selrador.mobile.module.internet.pay.PostAgentAddMerchant;
import com.selrador.mobile.module.internet.pay.PostAlipayMicropay;
import com.selrador.mobile.module.internet.pay.PostLookAgentProfitDayMerchantSum;
import com.selrador.mobile.module.internet.pay.PostLookAgentProfitReport;
import com.selrador.mobile.module.internet.pay.PostLookMyAgent;
import com.selrador.mobile.module.internet.pay.PostLookMyMerchant;
import com.selrador.mobile.module.internet.pay.PostLookTransDetail;
import com.selrador.mobile.module.internet.pay.PostLookTransDetailByUser;
import com.selrador.mobile.module.internet.pay.PostLookTransReport;
import com.selrador.mobile.module.internet.pay.PostMerchantConfirm;
import com.selrador.mobile.module.internet.pay.PostSaveAgentInfo;
import com.selrador.mobile.module.internet.pay.PostSaveMerchantInfo;
import com.selrador.mobile.module.internet.pay.PostSearchBank;
import com.selrador.mobile.module.internet.pay.PostWechatMicropay;
import com.selrador.mobile.module.internet.pay.PostWechatOrder;
import com.selrador.mobile.module.knowledge.OACollectionFile;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Holds only static request starters and has no fields. None of its methods return a value, so a
 * caller learns the outcome only through the callback each method enqueues: a NetZCallbackCommon
 * built here, or a Callback the caller passes in.
 */
public class NetPayControl {

    // 获取请求状态
    public static void GET_REQ_STATUS(int cID, int idx) {

        // The array lists the values for the template segments between {sessionKey} and
        // {timeStamp}, in the same order: cID for {cID}, then idx for {readType}. Each int becomes
        // text by appending "", so cID 12 and idx 3 give "12" and "3". The body string is empty
        // because this GET has no request object.
        NetParamUtils.Param param =
                NetParamUtils.getPram("API/MobilePay/V1/GetReqStatus/{sessionKey}/{cID}/{readType}/{timeStamp}/{token}",
                        new String[]{cID + "", idx + ""}, "");
        // This line must follow getPram because it reads sessionKey, timeStamp and token from the
        // Param just built. The raw int cID and idx are passed again here, beside the text copies
        // given to getPram.
        Call<GetReqStatus.Response> call = NetUtils.get(param.id)
                .GET_REQ_STATUS(param.sessionKey, cID, idx, param.timeStamp, param.token);

        // enqueue starts the request asynchronously and returns at once. The NetZCallbackCommon
        // gets only the response class, which is the form used by most methods in this class.
        call.enqueue(new NetZCallbackCommon<GetReqStatus.Response>(
                GetReqStatus.Response.class));

        // Registration with the call manager comes after enqueue, and every method in this class
        // ends this way, including the two that take a caller's callback.
        ActivityCallUtils.getCallManager().addCall(call);
    }

    // 获取商户信息
    public static void GET_MERCHANT_INFO(long uniqueIdentificationCode, int cID,
                                         int targetCompanyId) {

        // The template names {targetCID} after {cID}, so the array holds cID then targetCompanyId;
        // for example, 7 and 42 become "7" and "42".
        NetParamUtils.Param param =
                NetParamUtils.getPram("API/MobilePay/V1/GetMerchantInfo/{sessionKey}/{cID}/{targetCID}/{timeStamp}/{token}",
                        new String[]{cID + "", targetCompanyId + ""}, "");
        Call<GetMerchantInfo.Response> call =
                NetUtils.get(param.id).GET_MERCHANT_INFO(param.sessionKey, cID,
                        targetCompanyId, param.timeStamp, param.token);

        // uniqueIdentificationCode plays no part in the request. It is only handed to
        // NetZCallbackCommon along with the response class, as in GET_AGENTINFO.
        call.enqueue(new NetZCallbackCommon<GetMerchantInfo.Response>(
                GetMerchantInfo.Response.class, uniqueIdentificationCode));

        ActivityCallUtils.getCallManager().addCall(call);
    }

    // 通过代理商编号得到代理商信息
    public static void GET_AGENTINFO_BY_CODE(int cID, String code) {

        // code is a String, so code + "" leaves a non-null value unchanged but turns null into the
        // text "null" in the array, while the service call below receives code itself.
        NetParamUtils.Param param =
                NetParamUtils.getPram("API/MobilePay/V1/GetAgentInfoByCode/{sessionKey}/{cID}/{code}/{timeStamp}/{token}",
                        new String[]{cID + "", code + ""}, "");
        Call<GetAgentInfoByCode.Response> call =
                NetUtils.get(param.id).GET_AGENTINFO_BY_CODE(param.sessionKey, cID, code,
                        param.timeStamp, param.token);

        // Built with the response class only, so unlike GET_MERCHANT_INFO and GET_AGENTINFO, no
        // caller-supplied identifier reaches the callback.
        call.enqueue(new NetZCallbackCommon<GetAgentInfoByCode.Response>(GetAgentInfoByCode.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    //获取代理商信息
    public static void GET_AGENTINFO(long uniqueIdentificationCode, int cID, int targetId) {

        // Two values are given to getPram, cID then targetId, for the {cID} and {targetCID}
        // placeholders, as in GET_MERCHANT_INFO.
        NetParamUtils.Param param =
                NetParamUtils.getPram("API/MobilePay/V1/GetAgentInfo/{sessionKey}/{cID}/{targetCID}/{timeStamp}/{token}",
                        new String[]{cID + "", targetId + ""}, "");
        // targetId is passed as the int matching {targetCID}. Apart from the endpoint and response
        // type, this mirrors GET_MERCHANT_INFO.
        Call<GetAgentInfo.Response> call =
                NetUtils.get(param.id).GET_AGENTINFO(param.sessionKey, cID, targetId,
                        param.timeStamp, param.token);

        // As with GET_MERCHANT_INFO, the long identifier goes to the callback and not into the URL
        // or the service call.
        call.enqueue(new NetZCallbackCommon<GetAgentInfo.Response>(GetAgentInfo.Response.class, uniqueIdentificationCode));

        ActivityCallUtils.getCallManager().addCall(call);
    }

    // 保存代理商信息
    public static void POST_SAVE_AGENTINFO(int clientCompanyId, MerchantModel mquest) {

        // The request object is serialized to JSON here only to be given to getPram as the body
        // string. The service call receives a separate value built from mquest by
        // NetParamUtils.createNotEncode, not this string.
        String request = GsonUtils.toJson(mquest);

        // The only path value is clientCompanyId for {cID}. Each POST template in this class has
        // no other path placeholder, so each POST array has exactly one element.
        NetParamUtils.Param param =
                NetParamUtils.getPram("api/MobilePay/v1/SaveAgentInfo/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{clientCompanyId + ""}, request);
        // MerchantModel is also the request type of POST_SAVE_MERCHANT_INFO, so a change to that
        // model affects the requests of both methods. Only the endpoint and the response type
        // differ between them.
        Call<PostSaveAgentInfo.Response> call =
                NetUtils.get(param.id).POST_SAVE_AGENTINFO(param.sessionKey, clientCompanyId,
                        param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));

        call.enqueue(new NetZCallbackCommon<PostSaveAgentInfo.Response>(PostSaveAgentInfo.Response.class));

        ActivityCallUtils.getCallManager().addCall(call);
    }

    // 代理商添加商户
    public static void POST_AGENT_ADD_MERCHANT(int clientCompanyId,
                                               PostAgentAddMerchant.Request mquest) {

        // Like every POST method here, mquest is used twice: once as the JSON string for getPram
        // and once through createNotEncode for the service call.
        String request = GsonUtils.toJson(mquest);

        NetParamUtils.Param param =
                NetParamUtils.getPram("api/MobilePay/v1/AgentAddMerchant/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{clientCompanyId + ""}, request);
        Call<PostAgentAddMerchant.Response> call =
                NetUtils.get(param.id).POST_AGENT_ADD_MERCHANT(param.sessionKey,
                        clientCompanyId, param.timeStamp, param.token,
                        NetParamUtils.createNotEncode(mquest));

        // Uses the plain single-argument callback, so handling of the add-merchant result lies
        // wholly in NetZCallbackCommon.
        call.enqueue(new NetZCallbackCommon<PostAgentAddMerchant.Response>(PostAgentAddMerchant.Response.class));

        ActivityCallUtils.getCallManager().addCall(call);
    }

    // 查询银行
    public static void POST_MOBILEPAY(int clientCompanyId, PostSearchBank.Request mquest) {

        // The method name POST_MOBILEPAY does not carry the endpoint name. The template and the
        // PostSearchBank types show it targets SearchBank, while the service method keeps the name
        // POST_MOBILEPAY, so trace a bank lookup by the path string.
        String request = GsonUtils.toJson(mquest);

        NetParamUtils.Param param =
                NetParamUtils.getPram("api/MobilePay/v1/SearchBank/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{clientCompanyId + ""}, request);
        Call<PostSearchBank.Response> call =
                NetUtils.get(param.id).POST_MOBILEPAY(param.sessionKey, clientCompanyId,
                        param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));

        call.enqueue(new NetZCallbackCommon<PostSearchBank.Response>(PostSearchBank.Response.class));

        ActivityCallUtils.getCallManager().addCall(call);
    }

    // 获取默认的费率
    public static void GET_DFTRATE(int clientCompanyId) {

        // This GET has only {cID} in its template, so the array holds just the company id and the
        // body string is empty.
        NetParamUtils.Param param =
                NetParamUtils.getPram("API/MobilePay/V1/GetDftRate/{sessionKey}/{cID}/{timeStamp}/{token}",
                        new String[]{clientCompanyId + ""}, "");
        Call<GetDftRate.Response> call =
                NetUtils.get(param.id).GET_DFTRATE(param.sessionKey, clientCompanyId,
                        param.timeStamp, param.token);

        call.enqueue(new NetZCallbackCommon<GetDftRate.Response>(GetDftRate.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    // 查询交易统计
    public static void POST_LOOKTRANS_REPORT(int clientCompanyId,
                                             PostLookTransReport.Request mquest) {
        String request = GsonUtils.toJson(mquest);

        NetParamUtils.Param param =
                NetParamUtils.getPram("api/MobilePay/V1/LookTransReport/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{clientCompanyId + ""}, request);
        Call<PostLookTransReport.Response> call =
                NetUtils.get(param.id).POST_LOOKTRANS_REPORT(param.sessionKey,
                        clientCompanyId, param.timeStamp, param.token,
                        NetParamUtils.createNotEncode(mquest));

        // The extra false argument sets this callback apart from the single-argument form. Within
        // this class, only this method and POST_LOOKTRANS_DETAIL pass it, so both reports depend
        // on how NetZCallbackCommon treats that flag.
        call.enqueue(new NetZCallbackCommon<PostLookTransReport.Response>(PostLookTransReport.Response.class, false));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    // 查询一天的交易明细
    public static void POST_LOOKTRANS_DETAIL(int clientCompanyId,
                                             PostLookTransDetail.Request mquest) {
        String request = GsonUtils.toJson(mquest);

        // The path segment is LookDayTransDetail, while the method and types are named
        // LookTransDetail. The template string decides which endpoint is reached.
        NetParamUtils.Param param =
                NetParamUtils.getPram("API/MobilePay/V1/LookDayTransDetail/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{clientCompanyId + ""}, request);
        Call<PostLookTransDetail.Response> call =
                NetUtils.get(param.id).POST_LOOKTRANS_DETAIL(param.sessionKey,
                        clientCompanyId, param.timeStamp, param.token,
                        NetParamUtils.createNotEncode(mquest));

        // Carries the same extra false argument as POST_LOOKTRANS_REPORT.
        call.enqueue(new NetZCallbackCommon<PostLookTransDetail.Response>(PostLookTransDetail.Response.class, false));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    // 获取代理商首页信息
    public static void GET_LOOK_AGENT_MAIN(int clientCompanyId) {

        // Needs only the company id; cID 5 gives the array {"5"} and an empty body.
        NetParamUtils.Param param =
                NetParamUtils.getPram("API/MobilePay/V1/LookAgentMain/{sessionKey}/{cID}/{timeStamp}/{token}",
                        new String[]{clientCompanyId + ""}, "");
        Call<GetLookAgentMain.Response> call = NetUtils.get(param.id)
                .GET_LOOK_AGENT_MAIN(param.sessionKey, clientCompanyId, param.timeStamp,
                        param.token);

        call.enqueue(new NetZCallbackCommon<GetLookAgentMain.Response>(
                GetLookAgentMain.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    // 查询商户
    public static void POST_LOOK_MY_MERCHANT(int clientCompanyId,
                                             PostLookMyMerchant.Request mquest) {
        String request = GsonUtils.toJson(mquest);

        // Same POST pattern with the LookMyMerchant path. The request fields come only from
        // mquest, since the path carries just {cID}.
        NetParamUtils.Param param =
                NetParamUtils.getPram("API/MobilePay/V1/LookMyMerchant/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{clientCompanyId + ""}, request);
        Call<PostLookMyMerchant.Response> call =
                NetUtils.get(param.id).POST_LOOK_MY_MERCHANT(param.sessionKey,
                        clientCompanyId, param.timeStamp, param.token,
                        NetParamUtils.createNotEncode(mquest));

        call.enqueue(new NetZCallbackCommon<PostLookMyMerchant.Response>(PostLookMyMerchant.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    // 查询代理商
    public static void POST_LOOK_MY_AGENT(int clientCompanyId,
                                          PostLookMyAgent.Request mquest) {
        String request = GsonUtils.toJson(mquest);

        // Same shape as POST_LOOK_MY_MERCHANT, differing only in path, request type and response
        // type.
        NetParamUtils.Param param =
                NetParamUtils.getPram("API/MobilePay/V1/LookMyAgent/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{clientCompanyId + ""}, request);
        Call<PostLookMyAgent.Response> call =
                NetUtils.get(param.id).POST_LOOK_MY_AGENT(param.sessionKey,
                        clientCompanyId, param.timeStamp, param.token,
                        NetParamUtils.createNotEncode(mquest));

        call.enqueue(new NetZCallbackCommon<PostLookMyAgent.Response>(PostLookMyAgent.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    // 编辑商户
    public static void POST_SAVE_MERCHANT_INFO(int clientCompanyId,
                                               MerchantModel mquest) {
        // Shares MerchantModel with POST_SAVE_AGENTINFO but posts to SaveMerchantInfo and expects
        // PostSaveMerchantInfo.Response.
        String request = GsonUtils.toJson(mquest);

        NetParamUtils.Param param =
                NetParamUtils.getPram("api/MobilePay/v1/SaveMerchantInfo/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{clientCompanyId + ""}, request);
        Call<PostSaveMerchantInfo.Response> call =
                NetUtils.get(param.id).POST_SAVE_MERCHANT_INFO(param.sessionKey,
                        clientCompanyId, param.timeStamp, param.token,
                        NetParamUtils.createNotEncode(mquest));

        call.enqueue(new NetZCallbackCommon<PostSaveMerchantInfo.Response>(PostSaveMerchantInfo.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    // 查询代理商收益统计
    public static void POST_LOOK_AGENTPROFIT_REPORT(int clientCompanyId,
                                                    PostLookAgentProfitReport.Request mquest) {
        String request = GsonUtils.toJson(mquest);

        NetParamUtils.Param param =
                NetParamUtils.getPram("API/MobilePay/V1/LookAgentProfitReport/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{clientCompanyId + ""}, request);
        Call<PostLookAgentProfitReport.Response> call =
                NetUtils.get(param.id).POST_LOOK_AGENTPROFIT_REPORT(param.sessionKey,
                        clientCompanyId, param.timeStamp, param.token,
                        NetParamUtils.createNotEncode(mquest));

        // Unlike the two transaction-report methods, this profit report's callback gets no false
        // flag.
        call.enqueue(new NetZCallbackCommon<PostLookAgentProfitReport.Response>(PostLookAgentProfitReport.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    // 查询每天收益汇总
    public static void POST_LOOK_AGENTPROFITDAY_MERCHANT_SUM(int clientCompanyId,
                                                             PostLookAgentProfitDayMerchantSum.Request mquest) {
        String request = GsonUtils.toJson(mquest);

        NetParamUtils.Param param =
                NetParamUtils.getPram("API/MobilePay/V1/LookAgentProfitDayMerchantSum/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{clientCompanyId + ""}, request);
        Call<PostLookAgentProfitDayMerchantSum.Response> call =
                NetUtils.get(param.id).POST_LOOK_AGENTPROFITDAY_MERCHANT_SUM(
                        param.sessionKey, clientCompanyId, param.timeStamp, param.token,
                        NetParamUtils.createNotEncode(mquest));

        // Also uses the single-argument callback, matching POST_LOOK_AGENTPROFIT_REPORT rather
        // than the transaction reports.
        call.enqueue(new NetZCallbackCommon<PostLookAgentProfitDayMerchantSum.Response>(PostLookAgentProfitDayMerchantSum.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    // 商户审核
    public static void POST_MERCHANT_CONFIRM(int clientCompanyId,
                                             PostMerchantConfirm.Request mquest) {
        String request = GsonUtils.toJson(mquest);

        // The MerchantConfirm path carries only {cID}, so everything identifying the merchant
        // under review must be in mquest.
        NetParamUtils.Param param =
                NetParamUtils.getPram("API/MobilePay/V1/MerchantConfirm/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{clientCompanyId + ""}, request);
        Call<PostMerchantConfirm.Response> call =
                NetUtils.get(param.id).POST_MERCHANT_CONFIRM(param.sessionKey,
                        clientCompanyId, param.timeStamp, param.token,
                        NetParamUtils.createNotEncode(mquest));

        call.enqueue(new NetZCallbackCommon<PostMerchantConfirm.Response>(PostMerchantConfirm.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    // 微信下单
    public static void POST_WECHAT_ORDER(int clientCompanyId,
                                         PostWechatOrder.Request mquest, Callback<PostWechatOrder.Response> callbackCommon) {
        // The caller supplies its own Callback, which is enqueued as given. The caller, not
        // NetZCallbackCommon, decides what happens with the response or a failure.
        String request = GsonUtils.toJson(mquest);

        NetParamUtils.Param param =
                NetParamUtils.getPram("API/MobilePay/V1/WechatOrder/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{clientCompanyId + ""}, request);
        Call<PostWechatOrder.Response> call =
                NetUtils.get(param.id).POST_WECHAT_ORDER(param.sessionKey,
                        clientCompanyId, param.timeStamp, param.token,
                        NetParamUtils.createNotEncode(mquest));

        call.enqueue(callbackCommon);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    // 支付宝下单
    public static void POST_ALIPAY_ORDER(int clientCompanyId,
                                         PostWechatOrder.Request mquest, Callback<PostWechatOrder.Response> callbackCommon) {
        // Reuses PostWechatOrder.Request and PostWechatOrder.Response. Only the template and the
        // service method POST_ALIPAY_ORDER differ from POST_WECHAT_ORDER, so a
        // Callback<PostWechatOrder.Response> written for one fits the other.
        String request = GsonUtils.toJson(mquest);

        NetParamUtils.Param param =
                NetParamUtils.getPram("API/MobilePay/V1/AlipayOrder/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{clientCompanyId + ""}, request);
        Call<PostWechatOrder.Response> call =
                NetUtils.get(param.id).POST_ALIPAY_ORDER(param.sessionKey,
                        clientCompanyId, param.timeStamp, param.token,
                        NetParamUtils.createNotEncode(mquest));
        // The caller's callback is enqueued unchanged, as in POST_WECHAT_ORDER, and the call is
        // still registered with the manager afterwards.
        call.enqueue(callbackCommon);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    //微信付款码下单
    public static void POST_WECHAT_MICROPAY(int clientCompanyId,
                                            PostWechatMicropay.Request mquest) {
        // Unlike the two order methods, the two micropay methods take no callback parameter and
        // enqueue a NetZCallbackCommon instead.
        String request = GsonUtils.toJson(mquest);

        NetParamUtils.Param param =
                NetParamUtils.getPram("API/MobilePay/V1/WechatMicropay/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{clientCompanyId + ""}, request);
        Call<PostWechatMicropay.Response> call =
                NetUtils.get(param.id).POST_WECHAT_MICROPAY(param.sessionKey,
                        clientCompanyId, param.timeStamp, param.token,
                        NetParamUtils.createNotEncode(mquest));

        call.enqueue(new NetZCallbackCommon<PostWechatMicropay.Response>(PostWechatMicropay.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    //支付宝付款码下单
    public static void POST_ALIPAY_MICROPAY(int clientCompanyId,
                                            PostAlipayMicropay.Request mquest) {
        // Same shape as POST_WECHAT_MICROPAY, with the Alipay types and the AlipayMicropay path.
        String request = GsonUtils.toJson(mquest);

        NetParamUtils.Param param =
                NetParamUtils.getPram("API/MobilePay/V1/AlipayMicropay/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{clientCompanyId + ""}, request);
        Call<PostAlipayMicropay.Response> call =
                NetUtils.get(param.id).POST_ALIPAY_MICROPAY(param.sessionKey,
                        clientCompanyId, param.timeStamp, param.token,
                        NetParamUtils.createNotEncode(mquest));

        call.enqueue(new NetZCallbackCommon<PostAlipayMicropay.Response>(PostAlipayMicropay.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    // 查询用户交易明细
    public static void POST_LOOK_TRANSDETAIL_BYUSER(int clientCompanyId,
                                                    PostLookTransDetailByUser.Request mquest) {
        // The path carries only {cID}, so the user whose transactions are listed has to be named
        // inside mquest.
        String request = GsonUtils.toJson(mquest);

        NetParamUtils.Param param =
                NetParamUtils.getPram("API/MobilePay/V1/LookTransDetailByUser/{sessionKey}/{cID}/{timeStamp}/{token}", new String[]{clientCompanyId + ""}, request);
        Call<PostLookTransDetailByUser.Response> call =
                NetUtils.get(param.id).POST_LOOK_TRANSDETAIL_BYUSER(param.sessionKey,
                        clientCompanyId, param.timeStamp, param.token,
                        NetParamUtils.createNotEncode(mquest));

        call.enqueue(new NetZCallbackCommon<PostLookTransDetailByUser.Response>(PostLookTransDetailByUser.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    // 通过交易号查询交易信息
    public static void GET_LOOK_TRANSDETAIL_BYTRANS_CODE(int clientCompanyId,
                                                         long transCode) {

        // transCode is a long, so values beyond the int range still appear in full as text; for
        // example, 3000000000 gives "3000000000". It sits second in the array, matching
        // {transCode} after {cID}.
        NetParamUtils.Param param =
                NetParamUtils.getPram("API/MobilePay/V1/LookTransDetailByTransCode/{sessionKey}/{cID}/{transCode}/{timeStamp}/{token}",
                        new String[]{clientCompanyId + "", transCode + ""}, "");
        // The service call receives transCode as the long itself, not the text copy built for
        // getPram.
        Call<GetLookTransDetailByTransCode.Response> call =
                NetUtils.get(param.id).GET_LOOK_TRANSDETAIL_BYTRANS_CODE(
                        param.sessionKey, clientCompanyId, transCode, param.timeStamp,
                        param.token);

        call.enqueue(new NetZCallbackCommon<GetLookTransDetailByTransCode.Response>(
                GetLookTransDetailByTransCode.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    // 获取图片url
    public static void GET_ALIPAY_GET_IMAGEURL(int clientCompanyId) {

        // The type is named GetAlipayUrl, but the template path is AlipayGetImageUrl. Like the
        // other single-id GETs, it needs only the company id and an empty body.
        NetParamUtils.Param param = NetParamUtils.getPram(
                "API/MobilePay/V1/AlipayGetImageUrl/{sessionKey}/{cID}/{timeStamp}/{token}",
                new String[]{clientCompanyId + ""}, "");
        Call<GetAlipayUrl.Response> call =
                NetUtils.get(param.id).GET_ALIPAY_GET_IMAGEURL(param.sessionKey,
                        clientCompanyId, param.timeStamp, param.token);

        // Uses the single-argument callback, so the returned URL reaches the app only through
        // NetZCallbackCommon's handling of GetAlipayUrl.Response.
        call.enqueue(new NetZCallbackCommon<GetAlipayUrl.Response>(
                GetAlipayUrl.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }
}
