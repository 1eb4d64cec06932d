/*
 * Sends the scan-task requests of the mobile client to the api/Scan endpoints and one api/Document
 * endpoint. Every method follows the same three steps. First, NetParamUtils.getPram takes a path
 * template, the path values in placeholder order and the request, and returns id, sessionKey,
 * timeStamp and token. Next, NetUtils.get(id) supplies the service whose matching method builds
 * the Retrofit Call. Finally, the call is enqueued and then handed to the activity call manager.
 * Replies arrive through NetZCallbackCommon, given the response class and an eventTag, or through
 * a Callback the caller passes in; the class keeps no state and all its methods are static.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.internet.scantask.ScanTaskAddDetail;
import com.selrador.mobile.module.internet.scantask.ScanTaskAddDetailLog;
import com.selrador.mobile.module.internet.scantask.ScanTaskCheckOrder;
import com.selrador.mobile.module.internet.scantask.ScanTaskClose;
import com.selrador.mobile.module.internet.scantask.ScanTaskDeleteBarCode;
import com.selrador.mobile.module.internet.scantask.ScanTaskDeleteDetail;
import com.selrador.mobile.module.internet.scantask.ScanTaskDeleteDetailLog;
import com.selrador.mobile.module.internet.scantask.ScanTaskDetailList;
import com.selrador.mobile.module.internet.scantask.ScanTaskDetailLog;
import com.selrador.mobile.module.internet.scantask.ScanTaskGetAddOrderDetail;
import com.selrador.mobile.module.internet.scantask.ScanTaskHomeCategroy;
import com.selrador.mobile.module.internet.scantask.ScanTaskList;
import com.selrador.mobile.module.internet.scantask.ScanTaskUpdataDetailQty;
import com.selrador.mobile.module.internet.scantask.WhsCodeList;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Nothing here ties a reply to the screen that asked for it except the eventTag or Callback that
 * the caller passes in, so two requests with the same response type need different tags to be told
 * apart.
 */
public class NetScanTaskControl {


    /**
     * 扫码作业任务单列表
     */
    public static void POST_SCAN_ORDER_LIST(long eventTag,int companyid, ScanTaskList.Request mquest) {

        // The company id goes in twice: once as text in the values array that getPram pairs with
        // {companyID} (companyid 12 becomes "12"), and once as the int the service method takes.
        // The sessionKey, timeStamp and token that fill the other placeholders come back in
        // netParam rather than from the caller.
        NetParamUtils.Param netParam = NetParamUtils.getPram("api/Scan/v1/LookScanOrderList/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyid + ""}, mquest);
        // The request given to getPram is also turned by createNotEncode into the request body, so
        // both steps must see the same object; changing mquest in between would send a body that
        // differs from what getPram received.
        Call<ScanTaskList.Response> call = NetUtils.get(netParam.id).POST_SCAN_ORDER_LIST(netParam.sessionKey, companyid, netParam.timeStamp, netParam.token, NetParamUtils.createNotEncode(mquest));
        // enqueue returns at once and the reply comes later on the callback. NetZCallbackCommon
        // gets ScanTaskList.Response.class as the type to read and eventTag to mark which request
        // the reply belongs to.
        call.enqueue(new NetZCallbackCommon<>(ScanTaskList.Response.class, eventTag));
        // Registration comes after enqueue, so the call is already in flight when the call manager
        // receives it.
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 扫码作业任务单明细
     */
    public static void POST_SCAN_ORDER_DETAIL(long eventTag,int companyid, ScanTaskDetailList.Request mquest) {

        // Same steps as the task list; only the endpoint, the request and response types and the
        // service method change.
        NetParamUtils.Param netParam = NetParamUtils.getPram("api/Scan/v1/LookScanOrderDetail/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyid + ""}, mquest);
        Call<ScanTaskDetailList.Response> call = NetUtils.get(netParam.id).POST_SCAN_ORDER_DETAIL(netParam.sessionKey, companyid, netParam.timeStamp, netParam.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(ScanTaskDetailList.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 查询扫码作业任务单某行条码日志（保存日志）
     */
    public static void POST_SCAN_ORDER_DETAIL_LOG(long eventTag,int companyid, ScanTaskDetailLog.Request mquest) {

        // Reads the barcode log of a single detail line; the choice of line is carried in the
        // ScanTaskDetailLog request, not in the path.
        NetParamUtils.Param netParam = NetParamUtils.getPram("api/Scan/v1/LookScanOrderDetailLog/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyid + ""}, mquest);
        Call<ScanTaskDetailLog.Response> call = NetUtils.get(netParam.id).POST_SCAN_ORDER_DETAIL_LOG(netParam.sessionKey, companyid, netParam.timeStamp, netParam.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(ScanTaskDetailLog.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 获取指定扫码任务新加明细信息
     */
    public static void POST_GET_ADD_SCAN_ORDER_DETAIL(long eventTag,int companyid, ScanTaskGetAddOrderDetail.Request mquest) {

        // Fetches detail data for a line that is about to be added, before
        // POST_ADD_SCAN_ORDER_DETAIL saves it.
        NetParamUtils.Param netParam = NetParamUtils.getPram("api/Scan/v1/GetAddScanOrderDetail/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyid + ""}, mquest);
        Call<ScanTaskGetAddOrderDetail.Response> call = NetUtils.get(netParam.id).POST_GET_ADD_SCAN_ORDER_DETAIL(netParam.sessionKey, companyid, netParam.timeStamp, netParam.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(ScanTaskGetAddOrderDetail.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 查询指定的任务单明细中是否包含要扫码入库的条码
     */
    public static void POST_CHECK_SCAN_ORDER_DETAIL(long eventTag,int companyid, ScanTaskCheckOrder.Request mquest) {

        // Asks whether the order's details contain the barcode being scanned; the answer comes
        // back as a ScanTaskCheckOrder.Response under the given eventTag.
        NetParamUtils.Param netParam = NetParamUtils.getPram("api/Scan/v1/GetCheckScanOrderDetail/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyid + ""}, mquest);
        Call<ScanTaskCheckOrder.Response> call = NetUtils.get(netParam.id).POST_CHECK_SCAN_ORDER_DETAIL(netParam.sessionKey, companyid, netParam.timeStamp, netParam.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(ScanTaskCheckOrder.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 添加扫码任务新加明细行
     */
    public static void POST_ADD_SCAN_ORDER_DETAIL(long eventTag,int companyid, ScanTaskAddDetail.Request mquest) {

        // Saves a new detail line built from the request; the reply carries the same eventTag.
        NetParamUtils.Param netParam = NetParamUtils.getPram("api/Scan/v1/AddScanOrderDetail/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyid + ""}, mquest);
        Call<ScanTaskAddDetail.Response> call = NetUtils.get(netParam.id).POST_ADD_SCAN_ORDER_DETAIL(netParam.sessionKey, companyid, netParam.timeStamp, netParam.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(ScanTaskAddDetail.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 添加扫码任务单明细行的行条码日志（保存日志）
     */
    public static void POST_ADD_SCAN_ORDER_DETAIL_LOG(long eventTag,int companyid, ScanTaskAddDetailLog.Request mquest) {

        // Saves a barcode log for a detail line and reports the result through NetZCallbackCommon
        // under eventTag.
        NetParamUtils.Param netParam = NetParamUtils.getPram("api/Scan/v1/AddScanOrderDetailLog/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyid + ""}, mquest);
        Call<ScanTaskAddDetailLog.Response> call = NetUtils.get(netParam.id).POST_ADD_SCAN_ORDER_DETAIL_LOG(netParam.sessionKey, companyid, netParam.timeStamp, netParam.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(ScanTaskAddDetailLog.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }
    /**
     * Overload for callers that want the reply directly. The caller's Callback replaces
     * NetZCallbackCommon, so no eventTag is used and the caller gets both Retrofit outcomes
     * itself: onResponse for an HTTP reply and onFailure for a network or conversion error.
     */
    public static void POST_ADD_SCAN_ORDER_DETAIL_LOG(int companyid, ScanTaskAddDetailLog.Request mquest,Callback<ScanTaskAddDetailLog.Response> callback) {

        NetParamUtils.Param netParam = NetParamUtils.getPram("api/Scan/v1/AddScanOrderDetailLog/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyid + ""}, mquest);
        Call<ScanTaskAddDetailLog.Response> call = NetUtils.get(netParam.id).POST_ADD_SCAN_ORDER_DETAIL_LOG(netParam.sessionKey, companyid, netParam.timeStamp, netParam.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 更新明细现货可存量
     */
    public static void POST_UPDATE_SCAN_ORDER_DETAIL_QTY(int companyid, ScanTaskUpdataDetailQty.Request mquest,Callback<ScanTaskUpdataDetailQty.Response> callback) {

        // Like the overload above, this takes a caller-supplied Callback instead of an eventTag;
        // the endpoint is UpdateScanOrderDetailQty.
        NetParamUtils.Param netParam = NetParamUtils.getPram("api/Scan/v1/UpdateScanOrderDetailQty/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyid + ""}, mquest);
        Call<ScanTaskUpdataDetailQty.Response> call = NetUtils.get(netParam.id).POST_UPDATE_SCAN_ORDER_DETAIL_QTY(netParam.sessionKey, companyid, netParam.timeStamp, netParam.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 删除扫码任务新加明细行
     */
    public static void POST_DELETE_SCAN_ORDER_DETAIL(long eventTag,int companyid, ScanTaskDeleteDetail.Request mquest) {

        // Targets DeleteScanOrderDetail with a ScanTaskDeleteDetail request. The method below uses
        // the log endpoint instead.
        NetParamUtils.Param netParam = NetParamUtils.getPram("api/Scan/v1/DeleteScanOrderDetail/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyid + ""}, mquest);
        Call<ScanTaskDeleteDetail.Response> call = NetUtils.get(netParam.id).POST_DELETE_SCAN_ORDER_DETAIL(netParam.sessionKey, companyid, netParam.timeStamp, netParam.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(ScanTaskDeleteDetail.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 删除扫码作业日志
     */
    public static void POST_DELETE_SCAN_ORDER_DETAIL2(long eventTag,int companyid, ScanTaskDeleteDetailLog.Request mquest) {

        // Despite the name ending in 2, this calls DeleteScanOrderDetailLog with a
        // ScanTaskDeleteDetailLog request and reads a ScanTaskDeleteDetailLog.Response.
        NetParamUtils.Param netParam = NetParamUtils.getPram("api/Scan/v1/DeleteScanOrderDetailLog/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyid + ""}, mquest);
        Call<ScanTaskDeleteDetailLog.Response> call = NetUtils.get(netParam.id).POST_DELETE_SCAN_ORDER_DETAIL2(netParam.sessionKey, companyid, netParam.timeStamp, netParam.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(ScanTaskDeleteDetailLog.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 关闭扫码作业任务单
     */
    public static void POST_CLOSE_SCAN_ORDER(long eventTag,int companyid, ScanTaskClose.Request mquest) {

        // Closing goes through the same path and token steps as the other calls; the request body
        // selects the order.
        NetParamUtils.Param netParam = NetParamUtils.getPram("api/Scan/v1/CloseScanOrder/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyid + ""}, mquest);
        Call<ScanTaskClose.Response> call = NetUtils.get(netParam.id).POST_CLOSE_SCAN_ORDER(netParam.sessionKey, companyid, netParam.timeStamp, netParam.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon<>(ScanTaskClose.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 仓库列表
     */
    public static void POST_WHSCODELIST(long eventTag,int CompanyID, WhsCodeList.Request mquest) {
        // CompanyID plays the same role as companyid in the other methods: as text in the values
        // array and as the int for the service.
        NetParamUtils.Param netParam = NetParamUtils.getPram("api/Scan/v1/WhsCodeList/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{CompanyID + ""},  mquest );
        Call<WhsCodeList.Response> call = NetUtils.get(netParam.id).POST_WHSCODELIST(netParam.sessionKey, CompanyID, netParam.timeStamp, netParam.token, NetParamUtils.createNotEncode(mquest) );
        call.enqueue(new NetZCallbackCommon<>(WhsCodeList.Response.class,eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }


    /**
     * 扫码作业分类查询
     */

    public static void GET_SCAN_CATEGROY_TYPE(long eventTag,int companyid, ScanTaskHomeCategroy.Request mquest) {
        // getPram receives an empty string in place of a request, and the service method takes no
        // body argument. The only values sent are the company id and the session values in the
        // path.
        NetParamUtils.Param netParam = NetParamUtils.getPram("/api/Scan/v1/LookScanOrderCategoryList/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyid + ""}, "");
        Call<ScanTaskHomeCategroy.Response> call = NetUtils.get(netParam.id).GET_SCAN_CATEGROY_TYPE(netParam.sessionKey,companyid,  netParam.timeStamp, netParam.token );
        call.enqueue(new NetZCallbackCommon<>(ScanTaskHomeCategroy.Response.class,eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 单据取消
     */

    public static void GET_SCAN_CANCELL_ORDER(long eventTag,int companyid,long docentry,String formid, ScanTaskClose.Request mquest) {
        // Path values follow the template's order: company, formID, docEntry. The service method
        // takes formid and docentry in that same order; for example, companyid 3, formid "A" and
        // docentry 15 give the array {"3","A","15"}. As with the category lookup, no body is sent.
        NetParamUtils.Param netParam = NetParamUtils.getPram("/api/Document/v1/CancelOrder/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}", new String[]{companyid + "",formid+"",docentry + ""}, "");
        Call<ScanTaskClose.Response> call = NetUtils.get(netParam.id).GET_SCAN_CANCELL_ORDER(netParam.sessionKey,companyid, formid ,docentry, netParam.timeStamp, netParam.token );
        // The reply is read as ScanTaskClose.Response, the same type that POST_CLOSE_SCAN_ORDER
        // uses.
        call.enqueue(new NetZCallbackCommon<>(ScanTaskClose.Response.class,eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }


    /**
     * 扫码作业条码删除
     */

    public static void POST_DELETE_SCAN_BAR_CODELOG(long eventTag,int companyid, ScanTaskDeleteBarCode.Request mquest) {
        // Sends a ScanTaskDeleteBarCode request as the body to DeleteScanBarCodeLog; the result is
        // reported under eventTag.
        NetParamUtils.Param netParam = NetParamUtils.getPram("/api/Scan/v1/DeleteScanBarCodeLog/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyid + ""},  mquest );
        Call<ScanTaskDeleteBarCode.Response> call = NetUtils.get(netParam.id).POST_DELETE_SCAN_BAR_CODELOG(netParam.sessionKey, companyid ,netParam.timeStamp, netParam.token, NetParamUtils.createNotEncode(mquest) );
        call.enqueue(new NetZCallbackCommon<>(ScanTaskDeleteBarCode.Response.class,eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }


}
