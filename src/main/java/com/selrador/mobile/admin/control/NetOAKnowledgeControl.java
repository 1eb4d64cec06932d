/*
 * Wraps the knowledge-base endpoints, with each static method making one asynchronous Retrofit
 * request. Every method takes the same path. NetParamUtils.getPram receives a URL template, the
 * path values as strings in placeholder order, and a body. It returns a Param whose id selects the
 * service through NetUtils.get, and whose sessionKey, timeStamp and token fill the remaining path
 * arguments. The Call is then enqueued, either with a caller's Callback or with a
 * NetZCallbackCommon bound to the response class, and is afterwards added to the ActivityCallUtils
 * call manager. The class has no fields, so no state is shared between calls.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.knowledge.OACollectionFile;
import com.selrador.mobile.module.knowledge.OALogUsers;
import com.selrador.mobile.module.knowledge.OALookFolder;
import com.selrador.mobile.module.knowledge.OASearchFile;
import com.selrador.mobile.module.knowledge.OAUserLog;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import retrofit2.Call;
import retrofit2.Callback;

public class NetOAKnowledgeControl {

    /**
     * The caller supplies the url template, and getPram receives the path values in the order
     * companyID, folderID. For example, company 3 and folder 42 become {"3","42"}. The response
     * goes to NetZCallbackCommon for OALookFolder.Response.
     */
    public static void GET_LOOK_FOLDER(String url, int companyID,
                                       long folderID) {
        NetParamUtils.Param pram = NetParamUtils.getPram(url, new String[]{"" + companyID, "" + folderID}, "");
        Call<OALookFolder.Response> call = NetUtils.get(pram.id)
                .GET_LOOK_FOLDER(pram.sessionKey, companyID, folderID,
                        pram.timeStamp, pram.token);
        call.enqueue(new NetZCallbackCommon(OALookFolder.Response.class));
       ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Builds the same request as the overload above, but the response goes to the caller's
     * callback instead of NetZCallbackCommon.
     */
    public  static void GET_LOOK_FOLDER(String url, int companyID, long folderID, Callback<OALookFolder.Response> callback){
        NetParamUtils.Param pram = NetParamUtils.getPram(url, new String[]{"" + companyID, "" + folderID}, "");
        Call<OALookFolder.Response> call = NetUtils.get(pram.id)
                .GET_LOOK_FOLDER(pram.sessionKey, companyID, folderID,
                        pram.timeStamp, pram.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 搜索文件夹
     *
     * @param mquest    参数
     */
    public static void POST_SEARCH_FILE(String url, int companyID, String mquest) {
        // Only companyID is a path value. The search string reaches getPram in its Gson JSON form
        // and reaches the service through createNotEncode as the request body.
        NetParamUtils.Param pram = NetParamUtils.getPram(url, new String[]{"" + companyID},
                GsonUtils.toJson(mquest));
        Call<OASearchFile.Response> call = NetUtils
                .get(pram.id)
                .POST_SEARCH_FILE(pram.sessionKey, companyID,
                        pram.timeStamp, pram.token,
                        NetParamUtils.createNotEncode(mquest));
        // Uses the NetZCallbackCommon constructor that takes a boolean, here false.
        call.enqueue(new NetZCallbackCommon<>(OASearchFile.Response.class, false));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void GET_COLLECTION_FILE(int companyID,
                                              long fileID,
                                              int isCancel) {
        // The endpoint template is fixed here. The three values fill {companyID}, {fileId} and
        // {isCancel} in that order, so an isCancel of 1 becomes "1".
        NetParamUtils.Param pram = NetParamUtils.getPram("api/KnowledgeBase/v1/CollectionFile/{sessionKey}/{companyID}/{fileId}/{isCancel}/{timeStamp}/{token}",
                new String[]{"" + companyID,"" + fileID,""+isCancel}, "");
        Call<OACollectionFile.Response> call = NetUtils.get(pram.id)
                .GET_COLLECTION_FILE(pram.sessionKey, companyID, fileID,
                        isCancel,pram.timeStamp, pram.token);
        call.enqueue(new NetZCallbackCommon(OACollectionFile.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }
    /**
     * 查看用户
     */
    public static void GET_LogUsers(int companyID, int id, int type,
                                    Callback<OALogUsers.Response> callback) {
        // Unlike most methods in this class, the result goes to the caller's callback. The id
        // fills the {fileId} slot and type fills the {logType} slot.
        NetParamUtils.Param pram = NetParamUtils.getPram(
                "api/KnowledgeBase/v1/LogUsers/{sessionKey}/{companyID}/{fileId}/{logType}/{timeStamp}/{token}",
                new String[]{"" + companyID, "" + id, "" + type}, "");
        Call<OALogUsers.Response> call = NetUtils.get(pram.id)
                .GET_LogUsers(pram.sessionKey, companyID, id, type,
                        pram.timeStamp, pram.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取用户日志
     */
    public static void GET_UserLog(int companyID, int fileID, int logType) {
        // fileID and logType fill {fileId} and {logType} in that order, so swapping the two
        // arguments would ask for a different log.
        NetParamUtils.Param pram = NetParamUtils.getPram("api/KnowledgeBase/v1/UserLog/{sessionKey}/{companyID}/{fileId}/{logType}/{timeStamp}/{token}",
                new String[]{"" + companyID, "" + fileID, "" + logType}, "");
        Call<OAUserLog.Response> call = NetUtils
                .get(pram.id)
                .GET_UserLog(pram.sessionKey, companyID, fileID,
                        logType, pram.timeStamp, pram.token);
        call.enqueue(new NetZCallbackCommon(OAUserLog.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }
}
