/*
 * Starts approval requests for a company: listing templates, creating orders, approving them,
 * adding countersigns, sending orders back a stage, reading order data, print templates and
 * approval status, and building a PDF path. Each network method passes its path template and path
 * values to NetParamUtils.getPram. It then uses the returned id, session key, time stamp and token
 * to pick the Retrofit service and fill the URL, enqueues the call and registers it with the call
 * manager. POST methods also send the request object through createNotEncode, while GET methods
 * give getPram an empty string instead. Results go either to a NetZCallbackCommon built from the
 * response class or to a callback passed in by the caller.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.entity.OACommentBean;
import com.selrador.mobile.module.internet.approve.AddCounterSign;
import com.selrador.mobile.module.internet.approve.ApproveOrder;
import com.selrador.mobile.module.internet.approve.ApproveOrderData;
import com.selrador.mobile.module.internet.approve.ApprovePrintTemplate;
import com.selrador.mobile.module.internet.approve.BackPrevious;
import com.selrador.mobile.module.internet.approve.Create;
import com.selrador.mobile.module.internet.approve.DocIsApproved;
import com.selrador.mobile.module.internet.approve.TemplateList;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import retrofit2.Call;
import retrofit2.Callback;

public class NetApproveControl {

    public static void POST_TEMPLATELIST(int companyID, TemplateList.Request mquest) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/Approve/v1/TemplateList/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, mquest);
        Call<TemplateList.Response> call = NetUtils.get(param.id).POST_TEMPLATELIST(param.sessionKey, companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon(TemplateList.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * This sends the same request as the overload above; the only difference is that eventTag is
     * passed to NetZCallbackCommon along with the response class.
     */
    public static void POST_TEMPLATELIST(long eventTag, int companyID, TemplateList.Request mquest) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/Approve/v1/TemplateList/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, mquest);
        Call<TemplateList.Response> call = NetUtils.get(param.id).POST_TEMPLATELIST(param.sessionKey, companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon(TemplateList.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void POST_CREATE(int companyID, Create.Request mquest) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/Approve/v1/Create/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, mquest);
        Call<Create.Response> call = NetUtils.get(param.id).POST_CREATE(param.sessionKey, companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon(Create.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * OACommentBean is the body for approving, countersigning and sending back alike; each of the
     * three uses its own template and response class.
     */
    public static void POST_APPROVEORDER(int companyID, OACommentBean mquest) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/Approve/v1/ApproveOrder/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, mquest);
        Call<ApproveOrder.Response> call = NetUtils.get(param.id).POST_APPROVEORDER(param.sessionKey, companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon(ApproveOrder.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void POST_ADDCOUNTERSIGN(int companyID, OACommentBean mquest) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/Approve/v1/AddCountersign/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, mquest);
        Call<AddCounterSign.Response> call = NetUtils.get(param.id).POST_ADDCOUNTERSIGN(param.sessionKey, companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon(AddCounterSign.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void POST_BACKPREVIOUSAPPROVESTAGE(int companyID, OACommentBean mquest) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/Approve/v1/BackPreviousApproveStage/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, mquest);
        Call<BackPrevious.Response> call = NetUtils.get(param.id).POST_BACKPREVIOUSAPPROVESTAGE(param.sessionKey, companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(new NetZCallbackCommon(BackPrevious.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * This overload takes the caller's callback in place of NetZCallbackCommon, for callers that
     * need the BackPrevious.Response directly.
     */
    public static void POST_BACKPREVIOUSAPPROVESTAGE(int companyID, OACommentBean mquest, Callback<BackPrevious.Response> callback) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/Approve/v1/BackPreviousApproveStage/{sessionKey}/{companyID}/{timeStamp}/{token}", new String[]{companyID + ""}, mquest);
        Call<BackPrevious.Response> call = NetUtils.get(param.id).POST_BACKPREVIOUSAPPROVESTAGE(param.sessionKey, companyID, param.timeStamp, param.token, NetParamUtils.createNotEncode(mquest));
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }


    public static void GET_APPROVE_ORDER_DATA(int companyID, long docEntry, Callback<ApproveOrderData.Response> callback) {
        // companyID and docEntry are turned into text for getPram's path values, and each is also
        // passed to the service method as its numeric type.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Approve/v1/ApproveOrderData/{sessionKey}/{companyID}/{docEntry}/{timeStamp}/{token}", new String[]{companyID + "", docEntry + ""}, "");
        Call<ApproveOrderData.Response> call = NetUtils.get(param.id).GET_APPROVE_ORDER_DATA(param.sessionKey, companyID, docEntry, param.timeStamp, param.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void GET_APPROVE_ORDER_DATA2(int companyID, long docEntry, long reportID, Callback<ApproveOrderData.Response> callback) {
        // This differs from GET_APPROVE_ORDER_DATA only by the ApproveOrderDataEx template and the
        // extra reportID path value, which follows docEntry in both the array and the service
        // call; the reply type is the same.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Approve/v1/ApproveOrderDataEx/{sessionKey}/{companyID}/{docEntry}/{reportID}/{timeStamp}/{token}", new String[]{companyID + "", docEntry + "", reportID + ""}, "");
        Call<ApproveOrderData.Response> call = NetUtils.get(param.id).GET_APPROVE_ORDER_DATA2(param.sessionKey, companyID, docEntry, reportID, param.timeStamp, param.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * Makes no request and registers nothing: it takes the session key, time stamp and token from
     * getPram and returns the path with no base URL. For companyID 3, docEntry 1001 and reportID
     * 5, the result is api/Approve/v1/ApproveOrderToPdf/{sessionKey}/3/1001/5/{timeStamp}/{token},
     * which the caller must join to a base URL.
     */
    public static String apiApproveApproveOrderToPdf(int companyID, long docEntry, long reportID) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/Approve/v1/ApproveOrderToPdf/{sessionKey}/{companyID}/{docEntry}/{reportID}/{timeStamp}/{token}", new String[]{companyID + "", docEntry + "", reportID + ""}, "");
        return "api/Approve/v1/ApproveOrderToPdf/" + param.sessionKey + "/" + companyID + "/" + docEntry + "/" + reportID + "/" + param.timeStamp + "/" + param.token;
    }

    /**
     * formID and docEntry arrive as strings and go into the path values unchanged. The callback is
     * an unparameterised Retrofit Callback, so the response body reaches the caller without a
     * declared DocIsApproved.Response type.
     */
    public static void GET_DOCISAPPROVED(int companyId, String formID, String docEntry, Callback callback) {
        NetParamUtils.Param param = NetParamUtils.getPram("api/Approve/v1/DocIsApproved/{sessionKey}/{companyID}/{formID}/{docEntry}/{timeStamp}/{token}", new String[]{companyId + "", formID, docEntry}, "");
        Call<DocIsApproved.Response> call = NetUtils.get(param.id).GET_DOCISAPPROVED(param.sessionKey, companyId, formID, docEntry, param.timeStamp, param.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void GET_ORDER_PRINT_TEMPLATE(int companyID, long flowDocEntry, String formId, Callback<ApprovePrintTemplate.Response> callback) {
        // formId + "" turns a null formId into the text "null" in getPram's path values, while the
        // service method receives formId itself.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Approve/v1/OrderPrintTemplate/{sessionKey}/{companyID}/{flowDocEntry}/{formID}/{timeStamp}/{token}", new String[]{companyID + "", flowDocEntry + "", formId + ""}, "");
        Call<ApprovePrintTemplate.Response> call = NetUtils.get(param.id).GET_ORDER_PRINT_TEMPLATE(param.sessionKey, companyID, flowDocEntry, formId, param.timeStamp, param.token);
        call.enqueue(callback);
        ActivityCallUtils.getCallManager().addCall(call);
    }

}
