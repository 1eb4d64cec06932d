/*
 * Sends the OA module's server requests: documents and their tags, templates, module lists,
 * comments, praise, follow-ups, reminders, tasks, memos and work groups. Each static method asks
 * NetParamUtils.getPram for a Param, handing it a path template, the values that fill that
 * template as strings, and the body (an object, a JSON string, or "" when nothing is sent). It
 * then calls the matching method on the service that NetUtils.get(param.id) returns, passing
 * param.sessionKey, param.timeStamp and param.token with the typed arguments. It enqueues the
 * Retrofit Call asynchronously and in most methods hands it to ActivityCallUtils' call manager.
 * Overloads differ only in whether a NetZCallbackCommon or the caller's Callback receives the
 * result.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.entity.OATimerRemindBean;
import com.selrador.mobile.module.entity.WorkHomeUIBean;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.oa.MemoCreate;
import com.selrador.mobile.module.internet.oa.MemoDelete;
import com.selrador.mobile.module.internet.oa.MemoDoTop;
import com.selrador.mobile.module.internet.oa.MemoDoTopCancel;
import com.selrador.mobile.module.internet.oa.MemoSync;
import com.selrador.mobile.module.internet.oa.OAAddTag;
import com.selrador.mobile.module.internet.oa.OAApproveOrderList;
import com.selrador.mobile.module.internet.oa.OAChangeSixEventStata;
import com.selrador.mobile.module.internet.oa.OACommend;
import com.selrador.mobile.module.internet.oa.OACommentCheck;
import com.selrador.mobile.module.internet.oa.OAConcern;
import com.selrador.mobile.module.internet.oa.OACreate;
import com.selrador.mobile.module.internet.oa.OACreateRemind;
import com.selrador.mobile.module.internet.oa.OADelete;
import com.selrador.mobile.module.internet.oa.OADeleteComment;
import com.selrador.mobile.module.internet.oa.OADeleteTag;
import com.selrador.mobile.module.internet.oa.OADetail;
import com.selrador.mobile.module.internet.oa.OAList;
import com.selrador.mobile.module.internet.oa.OAMarkRead;
import com.selrador.mobile.module.internet.oa.OAModifyRemind;
import com.selrador.mobile.module.internet.oa.OAModuleList;
import com.selrador.mobile.module.internet.oa.OAPraise;
import com.selrador.mobile.module.internet.oa.OAScore;
import com.selrador.mobile.module.internet.oa.OATaskDelay;
import com.selrador.mobile.module.internet.oa.OATaskStatusChange;
import com.selrador.mobile.module.internet.oa.OATemplateCreate;
import com.selrador.mobile.module.internet.oa.OATemplateDelete;
import com.selrador.mobile.module.internet.oa.OATemplateGet;
import com.selrador.mobile.module.internet.oa.OATemplateList;
import com.selrador.mobile.module.internet.oa.OATemplateManager;
import com.selrador.mobile.module.internet.oa.OATemplateModify;
import com.selrador.mobile.module.internet.oa.OAUserLayoutGet;
import com.selrador.mobile.module.internet.oa.OAUserLayoutSave;
import com.selrador.mobile.module.internet.oa.OAjouralWeek;
import com.selrador.mobile.module.internet.oa.WorkGrpChangeImg;
import com.selrador.mobile.module.internet.oa.WorkGrpCreate;
import com.selrador.mobile.module.internet.oa.WorkGrpDelete;
import com.selrador.mobile.module.internet.oa.WorkGrpDetail;
import com.selrador.mobile.module.internet.oa.WorkGrpDismiss;
import com.selrador.mobile.module.internet.oa.WorkGrpList;
import com.selrador.mobile.module.internet.oa.WorkGrpLocation;
import com.selrador.mobile.module.internet.oa.WorkGrpMsgCreate;
import com.selrador.mobile.module.internet.oa.WorkGrpMsgList;
import com.selrador.mobile.module.internet.oa.WorkGrpQuit;
import com.selrador.mobile.module.internet.oa.WorkGrpRename;
import com.selrador.mobile.module.internet.oa.WorkGrpUserAdd;
import com.selrador.mobile.module.internet.oa.WorkGrpUserNotify;
import com.selrador.mobile.module.internet.oa.WorkMsgDocTypeList;
import com.selrador.mobile.module.table.UserT;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetParamUtils.Param;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Holds no fields, so every helper is independent and returns as soon as its request is queued;
 * results arrive only through the callback given to enqueue, never as a return value.
 */
public class NetOAControl {

    /**
     * Requests the saved user layout for one company. The caller supplies the path template, and
     * companyID and lastModifyTime reach getPram as strings in the order they are passed to the
     * service: for example 7 and 1500L become {"7","1500"}.
     */
    public static void GET_OA_GET_USERLAYOUT(String path, int companyID, long lastModifyTime) {
        // The empty string is the body passed to getPram, since this request sends no payload.
        Param param = NetParamUtils.getPram(path, new String[]{companyID+"",lastModifyTime+""},"");
        // The session key, time stamp and token are taken from the same Param object that getPram
        // built from these values, so all three belong to this one request.
        Call<OAUserLayoutGet.Response> call = NetUtils.get(param.id).GET_OA_GET_USERLAYOUT(param.sessionKey, companyID, lastModifyTime,param.timeStamp,param.token);
        // This helper stops after enqueue and does not register the Call with the call manager as
        // most helpers below do.
        call.enqueue(new NetZCallbackCommon<OAUserLayoutGet.Response>(OAUserLayoutGet.Response.class));
    }


    /**
     * Saves the user layout. The Request object goes to getPram as it is, and createNotEncode
     * builds the request body from the same object.
     */
    public static void POST_OA_SAVE_USERLAYOUT(String path, int companyID, OAUserLayoutSave.Request request) {
        Param param = NetParamUtils.getPram(path, new String[]{companyID+""},request);
        Call<OAUserLayoutSave.Response> call = NetUtils.get(param.id).POST_OA_SAVE_USERLAYOUT(param.sessionKey, companyID,param.timeStamp,param.token, NetParamUtils.createNotEncode(request));
        // NetZCallbackCommon is built with the response class and the extra false argument, the
        // same pair used by the other save, create and tag helpers here.
        call.enqueue(new NetZCallbackCommon<OAUserLayoutSave.Response>(OAUserLayoutSave.Response.class,false));
        // Registration comes after enqueue, so the manager always receives a Call that has already
        // started.
        ActivityCallUtils.getCallManager().addCall(call);
    }
    /**
     * Same request as the path-taking overload, but the template is fixed and the caller's
     * Callback handles the reply instead of NetZCallbackCommon.
     */
    public static void POST_OA_SAVE_USERLAYOUT(int companyID, OAUserLayoutSave.Request request
            ,Callback<OAUserLayoutSave.Response> callback) {
        // The template holds only one caller value, {companyID}, between {sessionKey} and
        // {timeStamp}, so the string array has one element.
        Param param = NetParamUtils.getPram("api/teamwork/v1/userlayout/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID+""},request);
        Call<OAUserLayoutSave.Response> call = NetUtils.get(param.id).POST_OA_SAVE_USERLAYOUT(param.sessionKey, companyID,param.timeStamp,param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }


    //*************************oa创建************************
    public static void POST_OA_CREATE(int compamyID, int orderType, Object object) {
        // Creates an OA document of the given orderType. getPram receives the object already
        // turned into JSON by GsonUtils, while createNotEncode works on the raw object for the
        // body. Example: compamyID 12 and orderType 3 give {"12","3"}, which fill {companyID} and
        // {orderType}.
        Param param = NetParamUtils.getPram("api/OA/v1/Create/{sessionKey}/{companyID}/{orderType}/{timeStamp}/{token}",
                new String[]{compamyID + "", orderType + ""}, GsonUtils.toJson(object));
        Call<OACreate.Response> call = NetUtils.get(param.id).POST_OA_CREATE(param.sessionKey, compamyID,
                orderType, param.timeStamp, param.token, NetParamUtils.createNotEncode(object));
        call.enqueue(new NetZCallbackCommon<OACreate.Response>(OACreate.Response.class,false));
        // Registered through addOACreateCall rather than addCall. This helper and several memo and
        // work-group helpers below use that method.
        ActivityCallUtils.getCallManager().addOACreateCall(call);
    }


    //*************************oa删除************************
    public static void DELETE_DELETE(int compamyID, int orderType, long docEntry) {
        // Deletes one document. The array order follows the template,
        // {companyID}/{orderType}/{docEntry}: compamyID 5, orderType 2 and docEntry 100045L give
        // {"5","2","100045"}. No body is sent.
        Param param = NetParamUtils.getPram("api/OA/v1/Delete/{sessionKey}/{companyID}/{orderType}/{docEntry}/{timeStamp}/{token}",
                new String[]{compamyID + "", orderType + "", docEntry + ""}, "");
        Call<OADelete.Response> call = NetUtils.get(param.id).DELETE_DELETE(param.sessionKey, compamyID, orderType, docEntry, param.timeStamp, param.token);
        // NetZCallbackCommon is built with the response class alone, without the false argument
        // used by the create and save helpers.
        call.enqueue(new NetZCallbackCommon<OADelete.Response>(OADelete.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Sends the same delete request as the overload above, with the same path values and
     * registration; only the caller's Callback handles the reply.
     */
    public static void DELETE_DELETE(int compamyID, int orderType, long docEntry, Callback<OADelete.Response> callback) {
        Param param = NetParamUtils.getPram("api/OA/v1/Delete/{sessionKey}/{companyID}/{orderType}/{docEntry}/{timeStamp}/{token}",
                new String[]{compamyID + "", orderType + "", docEntry + ""}, "");
        Call<OADelete.Response> call = NetUtils.get(param.id).DELETE_DELETE(param.sessionKey, compamyID, orderType, docEntry, param.timeStamp, param.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Adds a tag. The caller supplies the template, and companyID is its only path value. The
     * Request is both given to getPram and serialized by createNotEncode as the body.
     */
    public static void POST_ADDTAG(String path, int companyID, OAAddTag.Request request) {
        Param param = NetParamUtils.getPram(path, new String[]{companyID+""},request);
        Call<OAAddTag.Response> call = NetUtils.get(param.id).POST_ADDTAG(param.sessionKey, companyID,
                param.timeStamp,param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon<OAAddTag.Response>(OAAddTag.Response.class,false));
        ActivityCallUtils.getCallManager().addCall(call);
    }
    /**
     * Same tag request as the overload above; the caller's Callback receives the result.
     */
    public static void POST_ADDTAG(String path, int companyID, OAAddTag.Request request, Callback<OAAddTag.Response> callback) {
        Param param = NetParamUtils.getPram(path, new String[]{companyID+""},request);
        Call<OAAddTag.Response> call = NetUtils.get(param.id).POST_ADDTAG(param.sessionKey, companyID,
                param.timeStamp,param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }


    /**
     * Creates a work-module template from a WorkHomeUIBean.WorkModuleTempLateBean body. Only
     * companyID fills the caller-supplied template.
     */
    public static void POST_TEMPLATE_CREATE(String path, int companyID, WorkHomeUIBean.WorkModuleTempLateBean request) {
        Param param = NetParamUtils.getPram(path, new String[]{companyID+""},request);
        Call<OATemplateCreate.Response> call = NetUtils.get(param.id).POST_TEMPLATE_CREATE(param.sessionKey, companyID,
                param.timeStamp,param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon<OATemplateCreate.Response>(OATemplateCreate.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Modifies a template. templateID follows companyID in both the string array and the service
     * call, so the caller's template must list {companyID} before {templateID}.
     */
    public static void POST_TEMPLATE_MODIFY(String path, int companyID, long templateID, WorkHomeUIBean.WorkModuleTempLateBean request) {
        Param param = NetParamUtils.getPram(path, new String[]{companyID+"" ,templateID+""},request);
        Call<OATemplateModify.Response> call = NetUtils.get(param.id).POST_TEMPLATE_MODIFY(param.sessionKey, companyID, templateID,
                param.timeStamp,param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon<OATemplateModify.Response>(OATemplateModify.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Deletes a template by companyID and templateID. The empty body string means nothing but the
     * path is sent.
     */
    public static void DELETE_TEMPLATEDELETE(String path, int companyID, long templateID) {
        Param param = NetParamUtils.getPram(path, new String[]{companyID+"" ,templateID+""},"");
        Call<OATemplateDelete.Response> call = NetUtils.get(param.id).DELETE_TEMPLATEDELETE(param.sessionKey, companyID, templateID,param.timeStamp,param.token);
        call.enqueue(new NetZCallbackCommon<OATemplateDelete.Response>(OATemplateDelete.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Fetches one template. The path values are the same pair as in the modify and delete helpers,
     * and the default NetZCallbackCommon parses OATemplateGet.Response.
     */
    public static void GET_TEMPLATEGET(String path, int companyID, long templateID) {
        Param param = NetParamUtils.getPram(path, new String[]{companyID+"" ,templateID+""},"");
        Call<OATemplateGet.Response> call = NetUtils.get(param.id).GET_TEMPLATEGET(param.sessionKey, companyID, templateID
                ,param.timeStamp,param.token);
        call.enqueue(new NetZCallbackCommon<OATemplateGet.Response>(OATemplateGet.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Same template fetch as above, but the reply goes to the caller's Callback.
     */
    public static void GET_TEMPLATEGET(String path, int companyID, long templateID,
                                       Callback<OATemplateGet.Response> callback) {
        Param param = NetParamUtils.getPram(path, new String[]{companyID+"" ,templateID+""},"");
        Call<OATemplateGet.Response> call = NetUtils.get(param.id).GET_TEMPLATEGET(param.sessionKey
                , companyID, templateID ,param.timeStamp,param.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 根据模块类型获取模块列表
     * @param compamyID
     * @param orderType
     * @param oAFormID
     * @param lastSyncTime
     */
    public static void GET_TEMPLATELIST_BYTYPE(int compamyID, int orderType, String oAFormID, long lastSyncTime) {
        // oAFormID is already a String, so oAFormID + "" leaves a non-null value unchanged. A null
        // value, though, becomes the text "null" in the array, while the service still receives
        // null. The four values fill {companyID}/{orderType}/{oAFormID}/{lastSyncTime} in that
        // order.
        Param param = NetParamUtils.getPram("api/OA/v1/TemplateListByType/{sessionKey}/{companyID}/{orderType}/{oAFormID}/{lastSyncTime}/{timeStamp}/{token}",
                new String[]{compamyID + "", orderType + "", oAFormID + "", lastSyncTime + ""}, "");
        Call<OATemplateManager.Response> call = NetUtils.get(param.id).GET_TEMPLATELIST_BYTYPE(param.sessionKey, compamyID,
                orderType, oAFormID, lastSyncTime, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<OATemplateManager.Response>(OATemplateManager.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取模块列表,根据模块类型获取模块列表更新
     * @param path
     * @param companyID
     * @param lastTimeStamp
     */
    public static void GET_MODULE_LIST(String path, int companyID, long lastTimeStamp) {
        // The caller supplies the template. companyID and lastTimeStamp are the two path values,
        // in that order, and no body is sent.
        Param param = NetParamUtils.getPram(path, new String[]{companyID+"" ,lastTimeStamp+""},"");
        Call<OAModuleList.Response> call = NetUtils.get(param.id).GET_MODULE_LIST(param.sessionKey, companyID, lastTimeStamp,param.timeStamp,param.token);
        call.enqueue(new NetZCallbackCommon<OAModuleList.Response>(OAModuleList.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }


    /**
     * 提交评论/
     * @param companyID
     * @param docEntry
     * @param orderType
     * @param request
     */
    public static void POST_OA_COMMENT(int companyID, long docEntry, int orderType, OACommentBean request) {
        // This template puts {docEntry} before {orderType}, the reverse of the delete and detail
        // templates, so the array is {companyID, docEntry, orderType}. Example: 3, 881L and 2 give
        // {"3","881","2"}. The OACommentBean is the body.
        Param param = NetParamUtils.getPram("api/oa/v1/Comment/{sessionKey}/{companyID}/{docEntry}/{orderType}/{timeStamp}/{token}",
                new String[]{companyID +"",docEntry+"",orderType+""}, request);
        Call<OACommend.Response> call = NetUtils.get(param.id).POST_OA_COMMENT(param.sessionKey,
                companyID ,docEntry, orderType,param.timeStamp,param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon<OACommend.Response>(OACommend.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Same comment request as above, but the caller supplies the template, which must keep the
     * {companyID}/{docEntry}/{orderType} order used in the array and the service call.
     */
    public static void POST_OA_COMMENT(String path, int companyID, long docEntry, int orderType
            , OACommentBean request, Callback<OACommend.Response> callback) {
        Param param = NetParamUtils.getPram(path, new String[]{companyID +"",docEntry+"",orderType+""},request);
        Call<OACommend.Response> call = NetUtils.get(param.id).POST_OA_COMMENT(param.sessionKey,
                companyID ,docEntry, orderType,param.timeStamp,param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 删除评论
     * @param path
     * @param companyID
     * @param orderType
     * @param commentID
     */
    public static void DELETE_OA_DELETECOMMENT(String path, int companyID, int orderType, long commentID) {
        // Deletes a comment by commentID. The path values are {companyID, orderType, commentID},
        // no body is sent, and the reply goes to the default NetZCallbackCommon.
        Param param = NetParamUtils.getPram(path, new String[]{companyID +"",orderType+"",commentID+""},"");
        Call<OADeleteComment.Response> call = NetUtils.get(param.id).DELETE_OA_DELETECOMMENT(param.sessionKey,
                companyID ,orderType, commentID, param.timeStamp,param.token);
        call.enqueue(new NetZCallbackCommon<OADeleteComment.Response>(OADeleteComment.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }
    /**
     * Same delete-comment request as above, but the caller's Callback receives the result.
     */
    public static void DELETE_OA_DELETECOMMENT(String path, int companyID, int orderType, long commentID
            , Callback<OADeleteComment.Response> callback) {
        Param param = NetParamUtils.getPram(path, new String[]{companyID +"",orderType+"",commentID+""},"");
        Call<OADeleteComment.Response> call = NetUtils.get(param.id).DELETE_OA_DELETECOMMENT(param.sessionKey,
                companyID ,orderType, commentID, param.timeStamp,param.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }


    /**
     * 重点关注相关操作
     * @param companyID
     * @param optType
     * @param request
     */
    public static void POST_OA_CONCERN(int companyID, int optType, OAConcern.Request request) {
        // optType is a path value after companyID, and the OAConcern.Request is sent as the body.
        // Example: companyID 4 and optType 1 give {"4","1"}.
        Param param = NetParamUtils.getPram("api/oa/v1/Concern/{sessionKey}/{companyID}/{optType}/{timeStamp}/{token}",
                new String[]{companyID +"",optType+""},request);
        Call<OAConcern.Response> call = NetUtils.get(param.id).POST_OA_CONCERN(param.sessionKey,
                companyID ,optType, param.timeStamp,param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon<OAConcern.Response>(OAConcern.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Same follow-up request as above, with the same fixed template, but the reply goes to the
     * caller's Callback.
     */
    public static void POST_OA_CONCERN(int companyID, int optType, OAConcern.Request request
    , Callback<OAConcern.Response> callback) {
        Param param = NetParamUtils.getPram("api/oa/v1/Concern/{sessionKey}/{companyID}/{optType}/{timeStamp}/{token}",
                new String[]{companyID +"",optType+""},request);
        Call<OAConcern.Response> call = NetUtils.get(param.id).POST_OA_CONCERN(param.sessionKey,
                companyID ,optType, param.timeStamp,param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }


    /**
     *  赞 通用
     * @param path
     * @param companyID
     * @param optType
     */
    public static void GET_OA_PRAISE(String path, int companyID, int optType, long docEntry, int orderType) {
        // Praise takes four path values in the order {companyID, optType, docEntry, orderType},
        // with no body. Example: 4, 1, 900L and 2 give {"4","1","900","2"}. The caller's template
        // must use the same order.
        Param param = NetParamUtils.getPram(path,
                new String[]{companyID +"",optType+"",docEntry+"",orderType+""} ,"");
        Call<OAPraise.Response> call = NetUtils.get(param.id).GET_OA_PRAISE(param.sessionKey,
                companyID ,optType, docEntry ,orderType,param.timeStamp,param.token);
        call.enqueue(new NetZCallbackCommon<OAPraise.Response>(OAPraise.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Same praise request as above; only the Callback that handles the reply is different.
     */
    public static void GET_OA_PRAISE(String path, int companyID, int optType, long docEntry, int orderType
    , Callback<OAPraise.Response> callback) {
        Param param = NetParamUtils.getPram(path,
                new String[]{companyID +"",optType+"",docEntry+"",orderType+""} ,"");
        Call<OAPraise.Response> call = NetUtils.get(param.id).GET_OA_PRAISE(param.sessionKey,
                companyID ,optType, docEntry ,orderType,param.timeStamp,param.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Lists OA documents. The caller supplies the template, companyID is the only path value, and
     * the OAList.Request is the body.
     */
    public static void POST_OA_LIST(String path, int companyID, OAList.Request request) {
        Param param = NetParamUtils.getPram(path, new String[]{companyID+""},request);
        Call<OAList.Response> call = NetUtils.get(param.id).POST_OA_LIST(param.sessionKey, companyID,
                param.timeStamp,param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon<OAList.Response>(OAList.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Same list request as above, but the caller's Callback receives OAList.Response.
     */
    public static void POST_OA_LIST(String path, int companyID, OAList.Request request
            ,Callback<OAList.Response> callback) {
        Param param = NetParamUtils.getPram(path, new String[]{companyID+""},request);
        Call<OAList.Response> call = NetUtils.get(param.id).POST_OA_LIST(param.sessionKey, companyID
                , param.timeStamp,param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }


    /**
     * Loads one document's detail. This helper only has a callback form, and it uses the same
     * {companyID}/{orderType}/{docEntry} order as the delete helper.
     */
    public static void GET_OA_DETAIL(int companyID, int orderType, long docEntry
            , Callback<OADetail.Response> callback) {
        Param param = NetParamUtils.getPram("api/OA/v1/Detail/{sessionKey}/{companyID}/{orderType}/{docEntry}/{timeStamp}/{token}",
                new String[]{companyID+"",orderType+"",docEntry+""},"");
        Call<OADetail.Response> call = NetUtils.get(param.id).GET_OA_DETAIL(param.sessionKey, companyID,
                orderType , docEntry ,param.timeStamp,param.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void GET_TEMPLATELIST_BYSYSTEM(int cID, int orderType, String oAFormID, int lastIndyCode) {
        // Four path values fill {cID}/{orderType}/{oAFormID}/{lastIndyCode}. As in
        // GET_TEMPLATELIST_BYTYPE, a null oAFormID appears as "null" only in the array given to
        // getPram.
        Param param = NetParamUtils.getPram(
                "api/OA/v1/TemplateListBySystem/{sessionKey}/{cID}/{orderType}/{oAFormID}/{lastIndyCode}/{timeStamp}/{token}",
                new String[]{cID+"",orderType+"",oAFormID+"",lastIndyCode+""},"");
        Call<OATemplateList.Response>  call = NetUtils.get(param.id).GET_TEMPLATELIST_BYSYSTEM(param.sessionKey, cID,
                orderType, oAFormID, lastIndyCode ,param.timeStamp,param.token);
        call.enqueue(new NetZCallbackCommon<OATemplateList.Response>(OATemplateList.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Marks a document as read. The path values are companyID, orderType and docEntry, no body is
     * sent, and the caller supplies the template.
     */
    public static void GET_MARK_READ(String path, int companyID, int orderType, long docEntry) {
        Param param = NetParamUtils.getPram(path,
                new String[]{companyID+"",orderType+"",docEntry+""},"");
        Call<OAMarkRead.Response>  call = NetUtils.get(param.id).GET_MARK_READ(param.sessionKey, companyID,
                orderType, docEntry,param.timeStamp,param.token);
        call.enqueue(new NetZCallbackCommon<OAMarkRead.Response>(OAMarkRead.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Same mark-read request as above, with the reply delivered to the caller's Callback.
     */
    public static void GET_MARK_READ(String path, int companyID, int orderType, long docEntry
            ,Callback<OAMarkRead.Response> callback) {
        Param param = NetParamUtils.getPram(path,
                new String[]{companyID+"",orderType+"",docEntry+""},"");
        Call<OAMarkRead.Response> call = NetUtils.get(param.id).GET_MARK_READ(param.sessionKey,
                companyID, orderType, docEntry, param.timeStamp, param.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Takes no company argument: the company ID is read from the UserConfig singleton for getPram
     * and read again for the service call. Both reads need getCompanyConfig() to return a config,
     * or the field access throws a NullPointerException.
     */
    public static void POST_WEEK_SUMMARY(OAjouralWeek.Request request) {
        Param param = NetParamUtils.getPram(
                "api/OA/v1/WeekSummaryReport/{sessionKey}/{companyID}/{timeStamp}/{token}",
                new String[]{UserConfig.getInstance().getCompanyConfig().CompanyID+""},request);
        Call<OAjouralWeek.Response>  call = NetUtils.get(param.id).POST_WEEK_SUMMARY(param.sessionKey
                , UserConfig.getInstance().getCompanyConfig().CompanyID,
                param.timeStamp,param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon<OAjouralWeek.Response>(OAjouralWeek.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 创建事件到日程表
     * @param companyID
     * @param orderType
     * @param docEntry
     * @param request
     */
    public static void POST_CREATEREMIND(int companyID, int orderType, long docEntry
            ,OACreateRemind.Request request) {
        // Creates a reminder for a document. The array follows {companyID}/{orderType}/{docEntry},
        // and the OACreateRemind.Request is both given to getPram and serialized as the body.
        Param param = NetParamUtils.getPram(
                "api/OA/v1/CreateRemind/{sessionKey}/{companyID}/{orderType}/{docEntry}/{timeStamp}/{token}",
                new String[]{companyID+"",orderType+"",docEntry+""},request);
        Call<OACreateRemind.Response>  call = NetUtils.get(param.id).POST_CREATEREMIND(param.sessionKey
                ,companyID, orderType,docEntry,
                param.timeStamp,param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon<OACreateRemind.Response>(OACreateRemind.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Same reminder request as above, but the caller's Callback handles OACreateRemind.Response.
     */
    public static void POST_CREATEREMIND(int companyID, int orderType, long docEntry
            ,OACreateRemind.Request request, Callback<OACreateRemind.Response> callback) {
        Param param = NetParamUtils.getPram(
                "api/OA/v1/CreateRemind/{sessionKey}/{companyID}/{orderType}/{docEntry}/{timeStamp}/{token}",
                new String[]{companyID+"",orderType+"",docEntry+""},request);
        Call<OACreateRemind.Response>  call = NetUtils.get(param.id).POST_CREATEREMIND(param.sessionKey
                ,companyID, orderType,docEntry,
                param.timeStamp,param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * isRemind is a fourth path value, after docEntry, and the OATimerRemindBean is the body.
     * Example: 4, 2, 900L and 1 give {"4","2","900","1"}. Only a callback form exists.
     */
    public static void POST_MODIFY_REMINDORREPEAT(int companyID, int orderType, long docEntry, int isRemind
            , OATimerRemindBean bean, Callback<OAModifyRemind.Response> callback) {
        Param param = NetParamUtils.getPram(
                "api/OA/v1/ModifyRemindOrRepeat/{sessionKey}/{companyID}/{orderType}/{docEntry}/{isRemind}/{timeStamp}/{token}",
                new String[]{companyID+"",orderType+"",docEntry+"",isRemind+""},bean);
        Call<OAModifyRemind.Response>  call = NetUtils.get(param.id).POST_MODIFY_REMINDORREPEAT(param.sessionKey
                ,companyID, orderType,docEntry, isRemind,
                param.timeStamp,param.token, NetParamUtils.createNotEncode(bean));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void POST_SCORE(int companyID, OAScore.Request request) {
        // Submits a score. Only companyID is a path value, and the NetZCallbackCommon carries the
        // false argument.
        Param param = NetParamUtils.getPram(
                "api/OA/v1/Score/{sessionKey}/{companyID}/{timeStamp}/{token}",
                new String[]{companyID+""},request);
        Call<OAScore.Response> call = NetUtils.get(param.id).POST_SCORE(param.sessionKey
                ,companyID, param.timeStamp,param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon<OAScore.Response>(OAScore.Response.class,false));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void POST_TASK_STATUS_CHANGE(int companyID, OATaskStatusChange.Request request) {
        // Changes a task's status. The Request body goes to getPram and createNotEncode, and
        // companyID is the only path value.
        Param param = NetParamUtils.getPram(
                "api/OA/v1/TaskStatusChange/{sessionKey}/{companyID}/{timeStamp}/{token}",
                new String[]{companyID+""},request);
        Call<OATaskStatusChange.Response> call = NetUtils.get(param.id).POST_TASK_STATUS_CHANGE(param.sessionKey
                ,companyID, param.timeStamp,param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon<OATaskStatusChange.Response>(OATaskStatusChange.Response.class,false));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Callback form of the task status change. getPram receives the companyID argument, and the
     * reply goes to the caller's Callback.
     */
    public static void POST_TASK_STATUS_CHANGE(int companyID, OATaskStatusChange.Request request
            ,Callback<OATaskStatusChange.Response> callback) {
        Param param = NetParamUtils.getPram(
                "api/OA/v1/TaskStatusChange/{sessionKey}/{companyID}/{timeStamp}/{token}",
                new String[]{companyID+""},request);
        Call<OATaskStatusChange.Response> call = NetUtils.get(param.id).POST_TASK_STATUS_CHANGE(param.sessionKey
                , UserConfig.getInstance().getCompanyConfig().CompanyID, param.timeStamp,param.token
                , NetParamUtils.createNotEncode(request));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void POST_DELETE_TAG(int companyID, OADeleteTag.Request request) {
        // Deletes a tag described by the OADeleteTag.Request body. getPram receives the companyID
        // argument as its only path value.
        Param param = NetParamUtils.getPram(
                "api/OA/v1/DeleteTag/{sessionKey}/{companyID}/{timeStamp}/{token}",
                new String[]{companyID+""},request);
        Call<OADeleteTag.Response> call = NetUtils.get(param.id).POST_DELETE_TAG(param.sessionKey
                , UserConfig.getInstance().getCompanyConfig().CompanyID,
                param.timeStamp,param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon<OADeleteTag.Response>(OADeleteTag.Response.class,false));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 消息任务的延期
     * @param companyID
     * @param request
     */
    public static void POST_TASKDELAY(int companyID, OATaskDelay.Request request) {
        // companyID is the only path value and the OATaskDelay.Request is the body. The reply goes
        // to NetZCallbackCommon with the false argument.
        Param param = NetParamUtils.getPram(
                "api/OA/v1/TaskDelay/{sessionKey}/{companyID}/{timeStamp}/{token}",
                new String[]{companyID+""},request);
        Call<OATaskDelay.Response> call = NetUtils.get(param.id).POST_TASKDELAY(param.sessionKey, companyID,
                param.timeStamp,param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon<OATaskDelay.Response>(OATaskDelay.Response.class,false));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Callback form of the tag delete. Here the companyID argument is passed both to getPram and
     * to the service.
     */
    public static void POST_DELETE_TAG(int companyID, OADeleteTag.Request request
            , Callback<OADeleteTag.Response> callback) {
        Param param = NetParamUtils.getPram(
                "api/OA/v1/DeleteTag/{sessionKey}/{companyID}/{timeStamp}/{token}",
                new String[]{companyID+""},request);
        Call<OADeleteTag.Response> call = NetUtils.get(param.id).POST_DELETE_TAG(param.sessionKey
                , companyID,param.timeStamp,param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    //***************************oa修改接口****************************

    /**
     * 编辑消息
     * @param companyID
     * @param orderType
     * @param object
     */
    public static void POST_MODIFY(int companyID, int orderType, Object object
            , Callback<OACreate.Response> callback) {
        // Same request shape as POST_OA_CREATE: getPram receives Gson JSON, and createNotEncode
        // uses the raw object. The reply type is OACreate.Response. Unlike create, the Call is
        // registered with addCall, and the caller's Callback receives the result.
        Param param = NetParamUtils.getPram(
                "api/OA/v1/Modify/{sessionKey}/{companyID}/{orderType}/{timeStamp}/{token}",
                new String[]{companyID + "", orderType + ""}, GsonUtils.toJson(object));
        Call<OACreate.Response> call = NetUtils.get(param.id).POST_MODIFY(
                param.sessionKey, companyID,orderType
                , param.timeStamp, param.token, NetParamUtils.createNotEncode(object));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void POST_CHANGE_SIXEVENT_STATUS(int companyID, OAChangeSixEventStata.Request request
            , Callback<OAChangeSixEventStata.Response> callback) {
        // Only companyID fills the template. The OAChangeSixEventStata.Request is the body, and
        // the result goes to the caller's Callback.
        Param param = NetParamUtils.getPram(
                "api/OA/v1/ChangeSixEventStatus/{sessionKey}/{companyID}/{timeStamp}/{token}",
                new String[]{companyID + ""}, request);
        Call<OAChangeSixEventStata.Response> call = NetUtils.get(param.id).POST_CHANGE_SIXEVENT_STATUS(
                param.sessionKey, companyID, param.timeStamp
                , param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }


    //***************************oa辅助接口****************************

    /**
     * 审批待办订单列表
     * @param companyID
     * @param calcWaitCount
     */
    public static void GET_APPROVE_ORDER_LIST(int companyID,int calcWaitCount) {
        // calcWaitCount is an int path value placed after companyID. Example: 4 and 1 give
        // {"4","1"}. No body is sent.
        Param param = NetParamUtils.getPram(
                "api/OA/v1/ApproveOrderList/{sessionKey}/{companyID}/{calcWaitCount}/{timeStamp}/{token}",
                new String[]{companyID + "",calcWaitCount+""}, "");
        Call<OAApproveOrderList.Response> call = NetUtils.get(param.id).GET_APPROVE_ORDER_LIST(
                param.sessionKey, companyID,calcWaitCount
                , param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<OAApproveOrderList.Response>(OAApproveOrderList.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 评论相关判断
     * @param companyID
     * @param formID
     * @param docEntry
     * @param callback
     */
    public static void GET_COMMENT_CHECK(int companyID, String formID, String docEntry
            , Callback<OACommentCheck.Response> callback) {
        // formID and docEntry are both Strings. formID + "" turns null into "null", but docEntry
        // goes into the array as it is, so a null docEntry stays a null element. The path order is
        // {companyID}/{formID}/{docEntry}.
        Param param = NetParamUtils.getPram(
                "api/OA/v1/CommentCheck/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}",
                new String[]{companyID + "",formID+"",docEntry}, "");
        Call<OACommentCheck.Response> call = NetUtils.get(param.id).GET_COMMENT_CHECK(
                param.sessionKey, companyID,formID,docEntry
                , param.timeStamp, param.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }


    //******************************备忘录相关**********************************************

    /**
     * 备忘录列表
     * @param lastModifyTime
     */
    public static void GET_MEMO_SYNC(long lastModifyTime) {
        // The memo template has no company segment: lastModifyTime is the only caller value
        // between {sessionKey} and {timeStamp}. Example: 1500L gives {"1500"}.
        Param param = NetParamUtils.getPram(
                "api/OA/v1/MemoSync/{sessionKey}/{lastModifyTime}/{timeStamp}/{token}",
                new String[]{lastModifyTime+""}, "");
        Call<MemoSync.Response> call = NetUtils.get(param.id).GET_MEMO_SYNC(
                param.sessionKey,lastModifyTime
                , param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<MemoSync.Response>(MemoSync.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 备忘录置顶
     */
    public static void GET_MEMO_DOTOP(long docEntry,Callback<MemoDoTop.Response> callback) {
        // Pins one memo by docEntry, its only path value. No body is sent, and the caller's
        // Callback handles MemoDoTop.Response.
        Param param = NetParamUtils.getPram(
                "api/OA/v1/MemoDoTop/{sessionKey}/{docEntry}/{timeStamp}/{token}",
                new String[]{docEntry+""}, "");
        Call<MemoDoTop.Response> call = NetUtils.get(param.id).GET_MEMO_DOTOP(
                param.sessionKey,docEntry
                , param.timeStamp, param.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 备忘录取消置顶
     */
    public static void GET_MEMO_DOTOPCANCEL(long docEntry,Callback<MemoDoTopCancel.Response> callback) {
        // Same shape as GET_MEMO_DOTOP, on the cancel template, with MemoDoTopCancel.Response as
        // the reply type.
        Param param = NetParamUtils.getPram(
                "api/OA/v1/MemoDoTopCancel/{sessionKey}/{docEntry}/{timeStamp}/{token}",
                new String[]{docEntry+""}, "");
        Call<MemoDoTopCancel.Response> call = NetUtils.get(param.id).GET_MEMO_DOTOPCANCEL(
                param.sessionKey,docEntry
                , param.timeStamp, param.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 备忘录的新建
     * @param orderType
     * @param object
     */
    public static void POST_MEMO_CREATE(int orderType, Object object) {
        // orderType is the only path value. As in POST_OA_CREATE, getPram receives Gson JSON while
        // createNotEncode serializes the raw object, and the Call goes to addOACreateCall.
        Param param = NetParamUtils.getPram(
                "api/OA/v1/MemoCreate/{sessionKey}/{orderType}/{timeStamp}/{token}",
                new String[]{orderType + ""}, GsonUtils.toJson(object));
        Call<MemoCreate.Response> call = NetUtils.get(param.id).POST_MEMO_CREATE(
                param.sessionKey, orderType
                , param.timeStamp, param.token, NetParamUtils.createNotEncode(object));
        call.enqueue(new NetZCallbackCommon<MemoCreate.Response>(MemoCreate.Response.class,false));
        ActivityCallUtils.getCallManager().addOACreateCall(call);
    }

    /**
     * 备忘录的修改
     * @param orderType
     * @param object
     */
    public static void POST_MEMO_MODIFY(int orderType, Object object) {
        // Uses the MemoModify template and service method, but the reply is typed and parsed as
        // MemoCreate.Response, so both memo writes share one response class.
        Param param = NetParamUtils.getPram(
                "api/OA/v1/MemoModify/{sessionKey}/{orderType}/{timeStamp}/{token}",
                new String[]{orderType + ""}, GsonUtils.toJson(object));
        Call<MemoCreate.Response> call = NetUtils.get(param.id).POST_MEMO_MODIFY(
                param.sessionKey, orderType
                , param.timeStamp, param.token, NetParamUtils.createNotEncode(object));
        call.enqueue(new NetZCallbackCommon<MemoCreate.Response>(MemoCreate.Response.class,false));
        ActivityCallUtils.getCallManager().addOACreateCall(call);
    }

    /**
     * 备忘录删除
     * @param orderType
     * @param docEntry
     */
    public static void DELETE_MEMO_DELETE(int orderType,long docEntry) {
        // Deletes a memo. orderType and docEntry fill the template in that order, no body is sent,
        // and the default NetZCallbackCommon handles the reply.
        Param param = NetParamUtils.getPram(
                "api/OA/v1/MemoDelete/{sessionKey}/{orderType}/{docEntry}/{timeStamp}/{token}",
                new String[]{orderType + "",docEntry+""}, "");
        Call<MemoDelete.Response> call = NetUtils.get(param.id).POST_MEMO_DELETE(
                param.sessionKey, orderType, docEntry
                ,param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<MemoDelete.Response>(MemoDelete.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 备忘录删除
     * @param orderType
     * @param docEntry
     * @param callback
     */
    public static void DELETE_MEMO_DELETE(int orderType,long docEntry,Callback<MemoDelete.Response> callback) {
        // Same memo delete as above, but the caller's Callback receives MemoDelete.Response.
        Param param = NetParamUtils.getPram(
                "api/OA/v1/MemoDelete/{sessionKey}/{orderType}/{docEntry}/{timeStamp}/{token}",
                new String[]{orderType + "",docEntry+""}, "");
        Call<MemoDelete.Response> call = NetUtils.get(param.id).POST_MEMO_DELETE(
                param.sessionKey, orderType, docEntry
                ,param.timeStamp, param.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }


    //***************************消息相关接口****************************
    public static void POST_OAWORKGRP_CREATE(int compamyID, int orderType, Object object) {
        // Creates a work group from an OA document of the given orderType. The body handling
        // matches POST_OA_CREATE, with JSON for getPram and the raw object for createNotEncode,
        // and the Call goes to addOACreateCall.
        Param param = NetParamUtils.getPram(
                "api/OAWorkGrp/v1/CreateByOA/{sessionKey}/{companyID}/{orderType}/{timeStamp}/{token}",
                new String[]{compamyID + "", orderType + ""}, GsonUtils.toJson(object));
        Call<WorkGrpCreate.Response> call = NetUtils.get(param.id).POST_OAWORKGRP_CREATE(
                param.sessionKey, compamyID, orderType
                , param.timeStamp, param.token, NetParamUtils.createNotEncode(object));
        call.enqueue(new NetZCallbackCommon<WorkGrpCreate.Response>(WorkGrpCreate.Response.class,false));
        ActivityCallUtils.getCallManager().addOACreateCall(call);
    }

    /**
     * The list request sends a body: getPram gets the Request as JSON, and createNotEncode gets
     * the object itself. The Call is registered with addOACreateCall, like the group create above.
     */
    public static void POST_OAWORKGRP_LIST(int compamyID, WorkGrpList.Request request) {
        Param param = NetParamUtils.getPram(
                "api/OAWorkGrp/v1/List/{sessionKey}/{companyID}/{timeStamp}/{token}",
                new String[]{compamyID + ""}, GsonUtils.toJson(request));
        Call<WorkGrpList.Response> call = NetUtils.get(param.id).POST_OAWORKGRP_LIST(
                param.sessionKey, compamyID
                , param.timeStamp, param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon<WorkGrpList.Response>(WorkGrpList.Response.class,false));
        ActivityCallUtils.getCallManager().addOACreateCall(call);
    }

    /**
     * Fetches one work group. companyID and docEntry fill the template in that order, and no body
     * is sent.
     */
    public static void GET_OAWORKGRP_DETAIL(int compamyID, long docEntry) {
        Param param = NetParamUtils.getPram(
                "api/OAWorkGrp/v1/Get/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}",
                new String[]{compamyID + "",docEntry+""}, "");
        Call<WorkGrpDetail.Response> call = NetUtils.get(param.id).GET_OAWORKGRP_DETAIL(
                param.sessionKey, compamyID,docEntry
                , param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<WorkGrpDetail.Response>(WorkGrpDetail.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Loads messages of one group. The Request is serialized twice, once by Gson for getPram and
     * once by createNotEncode for the body. The caller's Callback receives the list, and the Call
     * goes to addOACreateCall.
     */
    public static void POST_MSG_LIST(int compamyID,long docEntry, WorkGrpMsgList.Request request,
                                     Callback<WorkGrpMsgList.Response> callback) {
        Param param = NetParamUtils.getPram(
                "api/OAWorkGrp/v1/MsgList/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}",
                new String[]{compamyID + "",docEntry+""}, GsonUtils.toJson(request));
        Call<WorkGrpMsgList.Response> call = NetUtils.get(param.id).POST_MSG_LIST(
                param.sessionKey, compamyID,docEntry
                , param.timeStamp, param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addOACreateCall(call);
    }

    /**
     * Same body handling and registration as POST_MSG_LIST. The reply type is
     * WorkGrpMsgCreate.Response, delivered to the caller's Callback.
     */
    public static void POST_MSG_CREATE(int compamyID,long docEntry, WorkGrpMsgCreate.Request request,
                                     Callback<WorkGrpMsgCreate.Response> callback) {
        Param param = NetParamUtils.getPram(
                "api/OAWorkGrp/v1/MsgCreate/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}",
                new String[]{compamyID + "",docEntry+""}, GsonUtils.toJson(request));
        Call<WorkGrpMsgCreate.Response> call = NetUtils.get(param.id).POST_MSG_CREATE(
                param.sessionKey, compamyID,docEntry
                , param.timeStamp, param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addOACreateCall(call);
    }

    /**
     * code is a third path value, a long after docEntry. Example: 4, 900L and 31L give
     * {"4","900","31"}. No body is sent.
     */
    public static void GET_MSG_LOCATION(int compamyID,long docEntry,long code,
                                       Callback<WorkGrpLocation.Response> callback) {
        Param param = NetParamUtils.getPram(
                "api/OAWorkGrp/v1/MsgListForLocation/{sessionKey}/{companyID}/{docEntry}/{code}/{timeStamp}/{token}",
                new String[]{compamyID + "",docEntry+"",code+""}, "");
        Call<WorkGrpLocation.Response> call = NetUtils.get(param.id).GET_MSG_LOCATION(
                param.sessionKey, compamyID,docEntry,code
                , param.timeStamp, param.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Renames a group. getPram receives the JSON of the Request, createNotEncode builds the body,
     * and the Call goes to addOACreateCall.
     */
    public static void POST_GRP_RENAME(int compamyID,long docEntry, WorkGrpRename.Request request) {
        Param param = NetParamUtils.getPram(
                "api/OAWorkGrp/v1/GrpRename/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}",
                new String[]{compamyID + "",docEntry+""}, GsonUtils.toJson(request));
        Call<WorkGrpRename.Response> call = NetUtils.get(param.id).POST_GRP_RENAME(
                param.sessionKey, compamyID,docEntry
                , param.timeStamp, param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon<WorkGrpRename.Response>(WorkGrpRename.Response.class));
        ActivityCallUtils.getCallManager().addOACreateCall(call);
    }

    /**
     * Same shape as the rename helper, on the GrpChangeImage template, with
     * WorkGrpChangeImg.Response as the reply type.
     */
    public static void POS_GRP_CHANGE_IMAGE(int compamyID, long docEntry, WorkGrpChangeImg.Request request) {
        Param param = NetParamUtils.getPram(
                "api/OAWorkGrp/v1/GrpChangeImage/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}",
                new String[]{compamyID + "",docEntry+""}, GsonUtils.toJson(request));
        Call<WorkGrpChangeImg.Response> call = NetUtils.get(param.id).POS_GRP_CHANGE_IMAGE(
                param.sessionKey, compamyID,docEntry
                , param.timeStamp, param.token, NetParamUtils.createNotEncode(request));
        call.enqueue(new NetZCallbackCommon<WorkGrpChangeImg.Response>(WorkGrpChangeImg.Response.class));
        ActivityCallUtils.getCallManager().addOACreateCall(call);
    }

    /**
     * Dismisses a group using only the two path values companyID and docEntry. The Call is
     * registered with addCall.
     */
    public static void GET_GRP_DISMISS(int compamyID, long docEntry) {
        Param param = NetParamUtils.getPram(
                "api/OAWorkGrp/v1/GrpDismiss/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}",
                new String[]{compamyID + "",docEntry+""}, "");
        Call<WorkGrpDismiss.Response> call = NetUtils.get(param.id).GET_GRP_DISMISS(
                param.sessionKey, compamyID,docEntry
                , param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<WorkGrpDismiss.Response>(WorkGrpDismiss.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * The members are sent as a list of UserT. Gson turns an empty list into "[]", so an empty
     * selection still produces a request with an empty array body.
     */
    public static void POST_USER_ADD(int compamyID, long docEntry, List<UserT> users) {
        Param param = NetParamUtils.getPram(
                "api/OAWorkGrp/v1/UserAdd/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}",
                new String[]{compamyID + "",docEntry+""}, GsonUtils.toJson(users));
        Call<WorkGrpUserAdd.Response> call = NetUtils.get(param.id).POST_USER_ADD(
                param.sessionKey, compamyID,docEntry
                , param.timeStamp, param.token, NetParamUtils.createNotEncode(users));
        call.enqueue(new NetZCallbackCommon<WorkGrpUserAdd.Response>(WorkGrpUserAdd.Response.class));
        ActivityCallUtils.getCallManager().addOACreateCall(call);
    }

    /**
     * Removes members given by a list of Integer values, serialized the same way as the add-user
     * body. The Call goes to addOACreateCall.
     */
    public static void POST_USER_DELETE(int compamyID, long docEntry, List<Integer> users) {
        Param param = NetParamUtils.getPram(
                "api/OAWorkGrp/v1/UserDelete/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}",
                new String[]{compamyID + "",docEntry+""}, GsonUtils.toJson(users));
        Call<WorkGrpDelete.Response> call = NetUtils.get(param.id).POST_USER_DELETE(
                param.sessionKey, compamyID,docEntry
                , param.timeStamp, param.token, NetParamUtils.createNotEncode(users));
        call.enqueue(new NetZCallbackCommon<WorkGrpDelete.Response>(WorkGrpDelete.Response.class));
        ActivityCallUtils.getCallManager().addOACreateCall(call);
    }

    /**
     * Leaves a group. There is no body, the default NetZCallbackCommon handles the reply, and the
     * Call is registered with addCall.
     */
    public static void GET_USER_QUIT(int compamyID, long docEntry) {
        Param param = NetParamUtils.getPram(
                "api/OAWorkGrp/v1/UserQuit/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}",
                new String[]{compamyID + "",docEntry+""}, "");
        Call<WorkGrpQuit.Response> call = NetUtils.get(param.id).GET_USER_QUIT(
                param.sessionKey, compamyID,docEntry
                , param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<WorkGrpQuit.Response>(WorkGrpQuit.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * notify is an int path value placed after docEntry. Example: 4, 900L and 0 give
     * {"4","900","0"}.
     */
    public static void GET_USER_SET_NOTIFY(int compamyID, long docEntry,int notify) {
        Param param = NetParamUtils.getPram(
                "api/OAWorkGrp/v1/UserSetNotify/{sessionKey}/{companyID}/{docEntry}/{notify}/{timeStamp}/{token}",
                new String[]{compamyID + "",docEntry+"",notify+""}, "");
        Call<WorkGrpUserNotify.Response> call = NetUtils.get(param.id).GET_USER_SET_NOTIFY(
                param.sessionKey, compamyID,docEntry,notify
                , param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<WorkGrpUserNotify.Response>(WorkGrpUserNotify.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }
    /**
     * Fetches message document types for a company. companyID is the only path value, no body is
     * sent, and the caller's Callback handles the reply.
     */
    public static void GET_MSG_DOC_TYPE_LIST(int compamyID, Callback<WorkMsgDocTypeList.Response> callback) {
        Param param = NetParamUtils.getPram(
                "api/OAWorkGrp/v1/MsgDocTypeList/{sessionKey}/{companyID}/{timeStamp}/{token}",
                new String[]{compamyID + ""}, "");
        Call<WorkMsgDocTypeList.Response>  call = NetUtils.get(param.id).GET_MSG_DOC_TYPE_LIST(
                param.sessionKey, compamyID
                , param.timeStamp, param.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }
}
