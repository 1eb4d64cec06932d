/*
 * Builds and sends asynchronous requests about documents: read, add, update, delete, approve,
 * format search, form layout and design-project fetch. Each method follows one sequence.
 * NetParamUtils.getPram takes a path template, the path values in placeholder order and a body
 * string, and returns a Param. The Param's id selects the NetUtils service, and its sessionKey,
 * timeStamp and token go into the service call. The call is then enqueued and registered with the
 * ActivityCallUtils call manager. Results reach the caller only through callbacks: either a
 * NetZCallbackCommon for the response type, sometimes given a UniqueID, or a Callback passed in by
 * the caller.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.table.DesignProjectT;
import com.selrador.mobile.oadesign.module.internet.OADesignProjectMain;
import com.selrador.mobile.oadesign.module.internet.columninfo.ColumnViewMainBean;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentAdd;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentBean;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentCheck;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentDel;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentEdit;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentFormatQueryBean;
import com.selrador.mobile.utiltools.checkutils.Base64Utils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;

public final class NetDocumentControl {

    /**
     * 获取指定单据数据
     * 根据 CompanyID , formID , docEntry 获取指定单据
     */
    public static void GET_DOCUMENT_DATA(long UniqueID, int CompanyID, String formID, String docEntry) {
        // The three path values follow the placeholder order companyID, formID, docEntry, while
        // sessionKey, timeStamp and token come back on the Param; the body is empty because this
        // is a read.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Document/v1/GetData/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}",
                new String[]{CompanyID+""
                        , formID,
                        docEntry}, "");
        Call<OADocumentBean.Response> call = NetUtils.get(param.id).GET_DOCUMENT_DATA(param.sessionKey,
                CompanyID,
                formID,
                docEntry,
                param.timeStamp,
                param.token);
        // The response is parsed as OADocumentBean.Response and UniqueID is handed to the callback
        // with it. Unlike the overload below, docEntry is never Base64-encoded here, so it goes on
        // the path as given.
        call.enqueue(new NetZCallbackCommon<OADocumentBean.Response>(OADocumentBean.Response.class, UniqueID));
        // The call is registered only after enqueue, so the call manager holds a call that is
        // already in flight.
        ActivityCallUtils.getCallManager().addCall(call);
    }

    //处理Base64编码
    public static void GET_DOCUMENT_DATA(int CompanyID, String formID, String docEntry, Callback body) {
        String nDocentity = docEntry;
        // The list is rebuilt on every call. Because contains compares with String.equals, formID
        // must match exactly, and a null formID returns false and leaves docEntry unchanged.
        ArrayList<String> checkArray = new ArrayList<String>();

        checkArray.add("21005");
        checkArray.add("21401");
        checkArray.add("21001");
        checkArray.add("21400");
        checkArray.add("21006");
        checkArray.add("21402");
        if (checkArray.contains(formID)) {    //当前单据包含上面的特殊单据就要走BASE64
            // Example: formID "21005" sends Base64Utils.base64String(docEntry) in place of
            // docEntry, while formID "21010" sends docEntry unchanged.
            nDocentity = Base64Utils.base64String(docEntry);
        }
        // nDocentity, not docEntry, goes into both the getPram path values and the service call,
        // so the two always carry the same form of the key.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Document/v1/GetData/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}",
                new String[]{CompanyID+""
                        , formID,
                        nDocentity}, "");
        Call<OADocumentBean.Response> call = NetUtils.get(param.id).GET_DOCUMENT_DATA(param.sessionKey,
                CompanyID,
                formID,
                nDocentity,
                param.timeStamp,
                param.token);
        call.enqueue(body);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 添加指定单据
     * 根据 CompanyID , formID进行添加 , JSONStr为 请求的单据详情json串
     */
    public static void POST_ADD_DOCUMENT(long UniqueID, int CompanyID, String formID, String JSONStr) {
        // The same JSONStr goes to getPram as the body string and, through createNotEncodeString,
        // into the request body.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Document/v1/Add/{sessionKey}/{companyID}/{formID}/{timeStamp}/{token}",
                new String[]{CompanyID + "", formID}, JSONStr);
        Call<OADocumentAdd.Response> call = NetUtils.get(param.id).POST_ADD_DOCUMENT(param.sessionKey,
                CompanyID,
                formID,
                param.timeStamp,
                param.token,
                NetParamUtils.createNotEncodeString(JSONStr));
        call.enqueue(new NetZCallbackCommon<OADocumentAdd.Response>(OADocumentAdd.Response.class, UniqueID));
        ActivityCallUtils.getCallManager().addCall(call);

    }

    /**
     * 根据 docentry 编辑指定单据
     */
    public static void POST_UPDATE_DOCUMENT(long UniqueID, int CompanyID, String formID, String docEntry, String JSONStr) {
        // docEntry is both a path value and a call argument, with JSONStr as the body. Whatever
        // the formID, it is never Base64-encoded here.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Document/v1/Update/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}",
                new String[]{CompanyID + "", formID, docEntry}, JSONStr);
        Call<OADocumentEdit.Response> call = NetUtils.get(param.id).POST_UPDATE_DOCUMENT(param.sessionKey, CompanyID, formID, docEntry, param.timeStamp, param.token, NetParamUtils.createNotEncodeString(JSONStr));
        call.enqueue(new NetZCallbackCommon<OADocumentEdit.Response>(OADocumentEdit.Response.class, UniqueID));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 根据 docEntry 删除指定 单据
     */
    public static void DELETE_DOCUMENT(long UniqueID, int CompanyID, String formID, String docEntry) {
        // The path has the same shape as GET_DOCUMENT_DATA but uses the Delete endpoint, with an
        // empty body and no Base64 handling of docEntry.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Document/v1/Delete/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}",
                new String[]{CompanyID + ""
                        , formID,
                        docEntry}, "");
        Call<OADocumentDel.Response> call = NetUtils.get(param.id).DELETE_DOCUMENT(param.sessionKey,
                CompanyID,
                formID,
                docEntry,
                param.timeStamp,
                param.token);
        call.enqueue(new NetZCallbackCommon<OADocumentDel.Response>(OADocumentDel.Response.class, UniqueID));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取指定格式搜索
     */
    public static void GET_FORMAT_SEARCH_DOCUMENT(int CompanyID, String formID) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/Form/v1/FormatSearch/{sessionKey}/{companyID}/{formID}/{timeStamp}/{token}",
                new String[]{CompanyID + "", formID}, "");
        Call<OADocumentFormatQueryBean.Response> call = NetUtils.get(param.id).GET_FORMAT_SEARCH_DOCUMENT(param.sessionKey,
                CompanyID,
                formID,
                param.timeStamp,
                param.token);
        // No UniqueID is attached, so the callback is built from the response class alone.
        call.enqueue(new NetZCallbackCommon<OADocumentFormatQueryBean.Response>(OADocumentFormatQueryBean.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 审批指定单据
     */
    public static void POST_CHECK_DOCUMENT(long UniqueID, int CompanyID, String formID, String JSONStr) {
        // Approval goes to the Form API's OrderCheck endpoint rather than the Document API, with
        // JSONStr as both the getPram body and the request body.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Form/v1/OrderCheck/{sessionKey}/{companyID}/{formID}/{timeStamp}/{token}",
                new String[]{CompanyID + "", formID}, JSONStr);
        Call<OADocumentCheck.Response> call = NetUtils.get(param.id).POST_CHECK_DOCUMENT(param.sessionKey, CompanyID, formID, param.timeStamp, param.token, NetParamUtils.createNotEncodeString(JSONStr));
        call.enqueue(new NetZCallbackCommon<OADocumentCheck.Response>(OADocumentCheck.Response.class, UniqueID));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 根据 formID 获取单据界面配置
     */
    public static void GET_FORM_CONTROL_INFO(String url, int CompanyID, String formID) {
        // The endpoint template comes from the caller and receives exactly two path values,
        // companyID then formID, in that order.
        NetParamUtils.Param param = NetParamUtils.getPram(url, new String[]{CompanyID + "", formID}, "");
        Call<ColumnViewMainBean.Response> call = NetUtils.get(param.id).GET_FORM_CONTROL_INFO(param.sessionKey, CompanyID, formID, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon<ColumnViewMainBean.Response>(ColumnViewMainBean.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Fetches a design project by object type, sending the locally stored modification time as the
     * sync time; the caller's Callback receives the response.
     */
    public static void GET_PROJECT_BY_TYPE(int companyID, int objType, int projectID, Callback callback) {
        // The local lookup keys on companyID, projectID as a string and objType, the same three
        // values the request carries.
        DesignProjectT query_designProject = DbUtils.query_DesignProject_By_CompanyID_ObjCode_ObjType(companyID, String.valueOf(projectID), objType);
        // Zero stands for no local copy. With no cached row, lastSyncTime goes out as 0; with a
        // cached row whose LastModifyTime is 12345, it goes out as 12345.
        long tempLastModifyTime = 0;
        if (query_designProject != null) {
            tempLastModifyTime = query_designProject.LastModifyTime;
        }
        // There are four path values, in placeholder order: companyID, objType, projectID as
        // objValue, and the sync time.
        NetParamUtils.Param param = NetParamUtils.getPram("API/MobileForm/V1/GetProjectByType/{sessionKey}/{companyID}/{objType}/{objValue}/{lastSyncTime}/{timeStamp}/{token}",
                new String[]{companyID + "", objType + "", projectID + "", tempLastModifyTime + ""}, "");
        Call<OADesignProjectMain.Response> call = NetUtils.get(param.id).GET_PROJECT_BY_TYPE(param.sessionKey,
                companyID,
                objType,
                projectID,
                tempLastModifyTime,
                param.timeStamp,
                param.token);

        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Works like GET_PROJECT_BY_TYPE but on the GetProjectByCode endpoint. objType is still used
     * for the local lookup of the sync time but is not sent.
     */
    public static void GET_PROJECT_BY_CODE(int companyID, int objType, int projectCode, Callback callback) {
        DesignProjectT query_designProject = DbUtils.query_DesignProject_By_CompanyID_ObjCode_ObjType(companyID, String.valueOf(projectCode), objType);
        long tempLastModifyTime = 0;
        if (query_designProject != null) {
            tempLastModifyTime = query_designProject.LastModifyTime;
        }
        // projectCode fills the {projectID} placeholder, and only three path values are sent
        // because this path has no place for objType.
        NetParamUtils.Param param = NetParamUtils.getPram("API/MobileForm/V1/GetProjectByCode/{sessionKey}/{companyID}/{projectID}/{lastSyncTime}/{timeStamp}/{token}",
                new String[]{companyID + "", projectCode + "", tempLastModifyTime + ""}, "");
        Call<OADesignProjectMain.Response> call = NetUtils.get(param.id).GET_PROJECT_BY_CODE(param.sessionKey,
                companyID,
                projectCode,
                tempLastModifyTime,
                param.timeStamp,
                param.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }


}
