/*
 * Wraps the score (Integral) endpoints of the remote API as static requests that return nothing.
 * Each method runs the same four steps. First, NetParamUtils.getPram combines a URL template or
 * caller-supplied key, the path values and the request into a Param. Next, NetUtils.get(param.id)
 * returns the service whose matching method builds a retrofit Call from the Param's session key,
 * time stamp and token plus the request body. The Call is then queued asynchronously and
 * registered with the shared call manager. Results reach either a callback the caller passes or a
 * NetZCallbackCommon built from the response class.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.internet.score.ScoreAdd;
import com.selrador.mobile.module.internet.score.ScoreApplyList;
import com.selrador.mobile.module.internet.score.ScoreCountRequest;
import com.selrador.mobile.module.internet.score.ScoreCountResponse;
import com.selrador.mobile.module.internet.score.ScoreDelete;
import com.selrador.mobile.module.internet.score.ScoreDetailList;
import com.selrador.mobile.module.internet.score.ScoreFixedDate;
import com.selrador.mobile.module.internet.score.ScoreInputList;
import com.selrador.mobile.module.internet.score.ScoreInputListById;
import com.selrador.mobile.module.internet.score.ScoreProject;
import com.selrador.mobile.module.internet.score.ScoreProjectById;
import com.selrador.mobile.module.internet.score.ScoreRank;
import com.selrador.mobile.module.internet.score.ScoreRecord;
import com.selrador.mobile.module.internet.score.ScoreType;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Every member is static and the class keeps no fields, so requests are made without an instance
 * and share no state here.
 */
public class NetScoreControl {

    /**
     *  C3公海:获取我的积分
     * @param mquest
     * @param callback
     */
    public static void POST_SCORE_MY_SCORE_FIXED_DATE(int companyID,ScoreFixedDate.Request mquest, Callback<ScoreFixedDate.Response> callback) {

        // The template names sessionKey, companyID, timeStamp and token, but only companyID is
        // supplied, as text in the array. The other three are read back from the Param below.
        // companyID is passed again as an int to the service, so both uses must carry the same
        // value.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Integral/v1/MyIntegral/{sessionKey}/{companyID}/{timeStamp}/{token}",new String[]{"" + companyID}, mquest);
        // createNotEncode turns the request object into the body that the service method sends,
        // and param.id picks the service instance that NetUtils.get returns.
        Call<ScoreFixedDate.Response> call = NetUtils.get(param.id).POST_SCORE_MY_SCORE_FIXED_DATE(param.sessionKey, companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        // enqueue returns at once and the callback runs later, so callers must not expect data
        // when this method returns.
        call.enqueue(callback);
        // The same Call object that was just queued is handed to the shared call manager, so the
        // manager tracks a request already in flight.
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     *  C3公海:获取积分记录
     * @param mquest
     */
    public static void POST_SCORE_RECORD(String netKey, int companyID, ScoreRecord.Request mquest) {
        // The path key comes from the caller instead of a fixed template, while the service method
        // below is fixed; companyID is still the only extra path value.
        NetParamUtils.Param param = NetParamUtils.getPram(netKey,new String[]{"" + companyID}, mquest);
        Call<ScoreRecord.Response> call = NetUtils.get(param.id).POST_SCORE_RECORD(param.sessionKey, companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        // No callback is taken. The outcome goes to a NetZCallbackCommon created with
        // ScoreRecord.Response.class, so the reply reaches the app through that class and not
        // through this method.
        call.enqueue(new NetZCallbackCommon<>(ScoreRecord.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     *  C3公海:获取积分排行榜
     * @param mquest
     * @param callback
     */
    public static void POST_SCORE_RANK(String netKey, int companyID, ScoreRank.Request mquest, Callback<ScoreRank.Response> callback) {
        // This has the same shape as POST_SCORE_RECORD, but the caller's callback receives the
        // ranking reply directly.
        NetParamUtils.Param param = NetParamUtils.getPram(netKey, new String[]{"" + companyID}, mquest);
        Call<ScoreRank.Response> call = NetUtils.get(param.id).POST_SCORE_RANK(param.sessionKey, companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     *  C3公海:获取可选积分分类列表
     */
    public static void GET_SCORE_TYPE_LIST(String netKey, int companyID) {

        // getPram gets an empty string as its request argument, and the service call below sends
        // no body; only path values travel.
        NetParamUtils.Param param = NetParamUtils.getPram(netKey,new String[]{"" + companyID}, "");
        Call<ScoreType.Response> call = NetUtils.get(param.id).GET_SCORE_TYPE_LIST(param.sessionKey, companyID, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(ScoreType.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     *  C3公海:获取可选规则列表
     * @param mquest
     */
    public static void POST_SCORE_PROJECT(String netKey, int companyID, ScoreProject.Request mquest) {

        // A caller-chosen key is used again, and the reply is handled by NetZCallbackCommon
        // instead of a caller callback.
        NetParamUtils.Param param = NetParamUtils.getPram(netKey,new String[]{"" + companyID}, mquest);
        Call<ScoreProject.Response> call = NetUtils.get(param.id).POST_SCORE_PROJECT(param.sessionKey, companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(ScoreProject.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     *  C3公海:根据ID获取可选规则
     * @param id
     */
    public static void GET_SCORE_PROGECT_BY_ID(int companyID, long id) {
        // There are two path values, companyID then id, in the same order as {companyID} and {id}
        // in the template. id is a long turned into text by concatenation, so 42L becomes "42".
        // null is the request argument because nothing goes in the body.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Integral/v1/RuleById/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}",new String[]{"" + companyID,""+id}, null);
        // id is also passed as a long to the service, so it must equal the text placed in the
        // array above.
        Call<ScoreProjectById.Response> call = NetUtils.get(param.id).GET_SCORE_PROGECT_BY_ID(param.sessionKey, companyID, id, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(ScoreProjectById.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }
    /**
     *  C3公海:提交积分录入
     * @param mquest
     */
    public static void POST_SCORE_ADD(String netKey,int companyID, ScoreInputListById.Result mquest) {

        // The body type is ScoreInputListById.Result, not a request class of ScoreAdd, while the
        // reply is parsed as ScoreAdd.Response.
        NetParamUtils.Param param = NetParamUtils.getPram(netKey,new String[]{"" + companyID}, mquest);
        Call<ScoreAdd.Response> call = NetUtils.get(param.id).POST_SCORE_ADD(param.sessionKey, companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(ScoreAdd.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     *  C3公海:根据条件获取积分记录列表
     * @param mquest
     */
    public static void POST_SCORE_INPUT_LIST(String netKey,int companyID, ScoreInputList.Request mquest) {
        NetParamUtils.Param param = NetParamUtils.getPram(netKey,new String[]{"" + companyID}, mquest);
        Call<ScoreInputList.Response> call = NetUtils.get(param.id).POST_SCORE_INPUT_LIST(param.sessionKey, companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(ScoreInputList.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     *  C3公海:根据ID获取积分记录详情列表
     * @param id
     */
    public static void GET_SCORE_INPUT_LIST_BY_ID(int companyID, long id) {
        // The path layout matches GET_SCORE_PROGECT_BY_ID: companyID then id, with null as the
        // request argument and no body sent.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Integral/v1/InputById/{sessionKey}/{companyID}/{id}/{timeStamp}/{token}",new String[]{"" + companyID,""+id}, null);
        Call<ScoreInputListById.Response> call = NetUtils.get(param.id).GET_SCORE_INPUT_LIST_BY_ID(param.sessionKey, companyID, id, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(ScoreInputListById.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     *  C3公海:根据ID删除积分记录
     * @param id
     */
    public static void DELETE_SCORE_LIST(String netKey,int companyID, long id) {
        // The key comes from the caller, and the array lists companyID before id, the same order
        // the service call below takes them.
        NetParamUtils.Param param = NetParamUtils.getPram(netKey,new String[]{"" + companyID,""+id}, null);
        Call<ScoreDelete.Response> call = NetUtils.get(param.id).DELETE_SCORE_LIST(param.sessionKey, companyID, id, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<>(ScoreDelete.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     *  C3公海:获取正式积分排名
     * @param mquest
     * @param callback
     */
    public static void POST_SCORE_RANKED(int companyID,ScoreCountRequest mquest, Callback<ScoreCountResponse> callback) {

        // This method and the two category and input rankings below share ScoreCountRequest and
        // ScoreCountResponse. Only the template and the service method differ, so one callback
        // type serves all three.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Integral/v1/IntegralRanked/{sessionKey}/{companyID}/{timeStamp}/{token}",new String[]{"" + companyID}, mquest);
        Call<ScoreCountResponse> call = NetUtils.get(param.id).POST_SCORE_RANKED(param.sessionKey, companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     *  C3公海:获取正式积分分类排名
     * @param mquest
     * @param callback
     */
    public static void POST_SCORE_CATEGORY_RANKED(int companyID,ScoreCountRequest mquest, Callback<ScoreCountResponse> callback) {

        NetParamUtils.Param param = NetParamUtils.getPram("api/Integral/v1/IntegralCategoryRanked/{sessionKey}/{companyID}/{timeStamp}/{token}",new String[]{"" + companyID}, mquest);
        Call<ScoreCountResponse> call = NetUtils.get(param.id).POST_SCORE_CATEGORY_RANKED(param.sessionKey, companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     *  C3公海:获取积分录入排名
     * @param mquest
     * @param callback
     */
    public static void POST_SCORE_INPUT_RANKED(int companyID,ScoreCountRequest mquest, Callback<ScoreCountResponse> callback) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/Integral/v1/IntegralInputRanked/{sessionKey}/{companyID}/{timeStamp}/{token}",new String[]{"" + companyID}, mquest);
        Call<ScoreCountResponse> call = NetUtils.get(param.id).POST_SCORE_INPUT_RANKED(param.sessionKey, companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     *  C3公海:个人积分明细查询
     * @param mquest
     */
    public static void POST_SCORE_DETAIL(int companyID, ScoreDetailList.Request mquest) {

        // The reply goes to NetZCallbackCommon with ScoreDetailList.Response.class, and the caller
        // passes no callback.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Integral/v1/IntegralUserDetail/{sessionKey}/{companyID}/{timeStamp}/{token}",new String[]{"" + companyID}, mquest);
        Call<ScoreDetailList.Response> call = NetUtils.get(param.id).POST_SCORE_DETAIL(param.sessionKey, companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(ScoreDetailList.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     *  C3公海:兑换申请积分列表查询
     * @param mquest
     */
    public static void POST_SCORE_APPLY_LIST(int companyID, ScoreApplyList.Request mquest, Callback<ScoreApplyList.Response> callback) {

        // Unlike POST_SCORE_DETAIL and POST_SCORE_INPUT_LIST, this list query takes a callback, so
        // the caller handles the reply itself.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Integral/v1/ApplyList/{sessionKey}/{companyID}/{timeStamp}/{token}",new String[]{"" + companyID}, mquest);
        Call<ScoreApplyList.Response> call = NetUtils.get(param.id).POST_SCORE_APPLY_LIST(param.sessionKey, companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        // A null callback would reach enqueue unchanged, since nothing here checks it.
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }
}
