/*
 * Static entry points for the form designer's network requests. Most methods forward their
 * arguments unchanged to NetDocumentControl, NetApproveControl, NetQueryControl or
 * NetAlterControl. Callers get results through an explicit Callback or pass an eventTag that
 * travels with the request. POST_REPORT_DATA_Tank builds its Retrofit call in this class. The
 * public GET_PROJECT_BY_TYPE wraps the project request so that a successful response is saved to
 * the local database before OADesignCallBack is notified.
 */
package com.selrador.mobile.oadesign.utils;

import android.content.Context;
import android.text.TextUtils;

import com.selrador.mobile.admin.control.NetAlterControl;
import com.selrador.mobile.admin.control.NetApproveControl;
import com.selrador.mobile.admin.control.NetDocumentControl;
import com.selrador.mobile.admin.control.NetQueryControl;
import com.selrador.mobile.admin.control.NetZCallbackCommon;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.approve.TemplateList;
import com.selrador.mobile.module.internet.reportforms.ReportQuery;
import com.selrador.mobile.module.table.DesignFormT;
import com.selrador.mobile.oadesign.module.internet.OADesignProjectMain;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentExecQueryBean;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * OADesign 类请求
 */

public final class OADesignHttpUtils {

    /**
     * 获取表单控件信息
     *
     * @param companyId
     * @param formId
     */
    public static final void GET_FORM_CONTROL_INFO(int companyId, String formId) {
        // An empty or null formId returns before any request is made.
        if (TextUtils.isEmpty(formId)) {
            return;
        }
        // The path template's sessionKey, companyID, formID, timeStamp and token placeholders are
        // left for NetDocumentControl. The only values supplied here are companyId and formId.
        NetDocumentControl.GET_FORM_CONTROL_INFO("api/Form/v1/FormControlInfo/{sessionKey}/{companyID}/{formID}/{timeStamp}/{token}",
                companyId, formId);
    }

    /**
     * 默认的data单据详情
     *
     * @param companyId
     */
    public static final void GET_FORMAT_SEARCH_DOCUMENT(int companyId, String firstFormId) {
        NetDocumentControl.GET_FORMAT_SEARCH_DOCUMENT(companyId, firstFormId);
    }

    /**
     * 获取单据数据
     *
     * @param companyId
     * @param firstFormId
     */
    public static final void GET_DOCUMENT_DATA(long eventTag, int companyId, String firstFormId, String docEntry) {
        // This overload is keyed by eventTag, while the next one takes a Retrofit Callback
        // instead. Both forward their arguments unchanged.
        NetDocumentControl.GET_DOCUMENT_DATA(eventTag, companyId, firstFormId, docEntry);
    }

    /**
     * 获取单据数据
     *
     * @param companyId
     */
    public static final void GET_DOCUMENT_DATA(int companyId, String firstFormId, String docEntry, Callback oaDesignDocumentDataBeanCallBack) {
        NetDocumentControl.GET_DOCUMENT_DATA(companyId, firstFormId, docEntry, oaDesignDocumentDataBeanCallBack);
    }

    /**
     * 更新修改后的单据信息
     *
     * @param companyId
     * @param firstFormId
     * @param docEntry
     * @param sendJson
     */
    public static final void POST_UPDATE_DOCUMENT(long eventTag, int companyId, String firstFormId, String docEntry, String sendJson) {
        NetDocumentControl.POST_UPDATE_DOCUMENT(eventTag, companyId, firstFormId, docEntry, sendJson);
    }

    /**
     * 检查单据是否可以修改
     *
     * @param companyId
     */
    public static final void POST_CHECK_DOCUMENT(long eventTag, int companyId, String firstFormId, String sendJson) {
        NetDocumentControl.POST_CHECK_DOCUMENT(eventTag, companyId, firstFormId, sendJson);
    }

    /**
     * 获取审批模板
     *
     * @param companyId
     * @param mRequest
     */
    public static final void POST_TEMPLATELIST(long eventTag, int companyId, TemplateList.Request mRequest) {
        NetApproveControl.POST_TEMPLATELIST(eventTag, companyId, mRequest);
    }

    /**
     * 验证审批或者订单列表的status状态
     *
     * @param companyId
     * @param firstFormId
     * @param docEntry
     * @param notJsonApproveCallBack
     */
    public static final void GET_CHECK_DOCISAPPROVED(int companyId, String firstFormId, String docEntry, Callback notJsonApproveCallBack) {
        NetApproveControl.GET_DOCISAPPROVED(companyId, firstFormId, docEntry, notJsonApproveCallBack);
    }

    /**
     * 新建文档
     *
     * @param companyId
     * @param firstFormId
     * @param sendJson
     */
    public static final void POST_ADD_DOCUMENT(long eventTag, int companyId, String firstFormId, String sendJson) {
        NetDocumentControl.POST_ADD_DOCUMENT(eventTag, companyId, firstFormId, sendJson);
    }

    /**
     * 执行查询
     *
     * @param companyId
     * @param queryId
     * @param showCaption
     * @param request
     */
    public static final void POST_EXECQUERY(long eventTag, int companyId, String queryId, int currentPage, int showCaption, List<OADocumentExecQueryBean.Request> request,
                                            String innerTag, String orderKeyField) {
        // This overload carries innerTag and orderKeyField alongside eventTag. The next one takes
        // an okhttp3.Callback and has neither.
        NetQueryControl.POST_EXECQUERY(eventTag, companyId, queryId, currentPage, showCaption, request, innerTag, orderKeyField);
    }

    /**
     * 执行查询
     *
     * @param companyId
     * @param queryId
     * @param showCaption
     * @param request
     * @param callback
     */
    public static final void POST_EXECQUERY(int companyId, String queryId, int currentPage, int showCaption, List<OADocumentExecQueryBean.Request> request, okhttp3.Callback callback) {
        NetQueryControl.POST_EXECQUERY(companyId, queryId, currentPage, showCaption, request, callback);
    }

    /**
     * 获取报表数据
     *
     * @param eventTag
     * @param companyId
     * @param reportId
     * @param queryId
     * @param currentPage
     * @param request
     */
    public static final void POST_REPORT_DATA(long eventTag, int companyId, String reportId, String queryId, int currentPage, List<OADocumentExecQueryBean.Request> request) {
        // Forwards unchanged to POST_REPORT_DATA_Tank, which builds the request in this class.
        POST_REPORT_DATA_Tank(eventTag, companyId, reportId, queryId, currentPage, request);
    }

    /**
     * 获取报表数据
     *
     * @param eventTag
     * @param companyId
     * @param reportId
     * @param queryId
     * @param currentPage
     * @param request
     */
    public static final void POST_REPORT_DATA_Tank(long eventTag, int companyId, String reportId, String queryId, int currentPage, List<OADocumentExecQueryBean.Request> request) {
        // The four values are given in the same order as the companyID, reportID, queryID and
        // currentPage placeholders, and the request list is passed too. The returned param
        // supplies the id, sessionKey, timeStamp and token used in the call below.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Query/v1/ReportData/{sessionKey}/{companyID}/{reportID}/{queryID}/{currentPage}/{timeStamp}/{token}",
                new String[]{String.valueOf(companyId), reportId, queryId, String.valueOf(currentPage)}, request);
        // NetUtils.get(param.id) supplies the service. The request list is converted by
        // NetParamUtils.createNotEncode and sent as the body.
        Call<ReportQuery.Response> call = NetUtils.get(param.id)
                .POST_REPORT_DATA(param.sessionKey, companyId, reportId, queryId, currentPage, param.timeStamp,
                        param.token, NetParamUtils.createNotEncode(request));
        // enqueue is asynchronous, so this method returns before any reply. NetZCallbackCommon is
        // handed ReportQuery.Response.class and the caller's eventTag.
        call.enqueue(new NetZCallbackCommon<>(ReportQuery.Response.class, eventTag));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 请求动态移动设计器获取项目表根据项目和项目类型
     *
     * @param companyId
     * @param objType
     * @param objValue
     */
    private static final void GET_PROJECT_BY_TYPE(final int companyId, int objType, final int objValue, final Callback<OADesignProjectMain.Response> oaDesignProjectMainResponseCallback) {
        // This private overload is called only by the public GET_PROJECT_BY_TYPE below, which
        // supplies the Retrofit callback.
        NetDocumentControl.GET_PROJECT_BY_TYPE(companyId, objType, objValue, oaDesignProjectMainResponseCallback);
    }

    /**
     * 请求动态移动设计器获取项目表根据单号
     *
     * @param companyId
     * @param objType
     * @param projectId
     * @param oaDesignProjectMainResponseCallback
     */
    @Deprecated
    private static final void GET_PROJECT_BY_CODE(int companyId, int objType, final int projectId, Callback<OADesignProjectMain.Response> oaDesignProjectMainResponseCallback) {
        NetDocumentControl.GET_PROJECT_BY_CODE(companyId, objType, projectId, oaDesignProjectMainResponseCallback);
    }

    /**
     * 请求动态移动设计器获取项目表根据项目和项目类型
     *
     * @param companyId
     * @param firstFormId
     * @param fromType
     * @param oaDesignCallBack
     */
    public static final void GET_PROJECT_BY_TYPE(Context context, final int companyId, String firstFormId, final int fromType, final OADesignCallBack oaDesignCallBack) {
        // Integer.valueOf throws NumberFormatException for a null or non-numeric firstFormId
        // before any request is sent. fromType is passed as objType and the parsed id as objValue.
        GET_PROJECT_BY_TYPE(companyId, fromType, Integer.valueOf(firstFormId), new Callback<OADesignProjectMain.Response>() {
            @Override
            public void onResponse(Call<OADesignProjectMain.Response> call, Response<OADesignProjectMain.Response> response) {
                // context is captured only for this null check. When it is null, neither
                // oaDesignCallBack method is called from either Retrofit callback.
                if (context == null) {
                    return;
                }
                OADesignProjectMain.Response mResponse = response.body();
                LogUtils.Solterel("动态移动设计器返回", mResponse);

                // Only a body with Code 0 is stored. A null body or a non-zero Code calls
                // onFailure.
                if (mResponse != null && mResponse.Code == 0) {
                    if (mResponse.Result != null && mResponse.Result.Project != null) {
                        // The project is stamped with the response-level LastModifyTime and the
                        // current user's sign before DbUtils.saveOne stores it.
                        mResponse.Result.Project.LastModifyTime = mResponse.LastModifyTime;
                        mResponse.Result.Project.CurrentUserSign = UserConfig.getInstance().getUserSign();
                        DbUtils.saveOne(mResponse.Result.Project);
                    }
                    if (mResponse.Result != null && mResponse.Result.Forms != null && mResponse.Result.Forms.size() > 0) {
                        // Each form gets the same user sign before it is saved. An empty or null
                        // list saves nothing but still counts as success.
                        for (DesignFormT form : mResponse.Result.Forms) {
                            form.CurrentUserSign = UserConfig.getInstance().getUserSign();
                            DbUtils.saveOne(form);
                        }
                    }
                    // The full response is logged as JSON after the saves, on every successful
                    // reply.
                    LogUtils.I("SAP", "返回数据:\n" + GsonUtils.getFillInstance().toJson(mResponse));
                    if (oaDesignCallBack != null) {
                        // oaDesignCallBack is optional. With null, the data is still saved but
                        // nothing is notified.
                        oaDesignCallBack.onResponse();
                    }
                } else if (oaDesignCallBack != null) {
                    oaDesignCallBack.onFailure();
                }
            }

            @Override
            public void onFailure(Call<OADesignProjectMain.Response> call, Throwable t) {
                // Transport failures also reach onFailure, subject to the same null-context check.
                if (context == null) {
                    return;
                }
                if (oaDesignCallBack != null) {
                    oaDesignCallBack.onFailure();
                }
            }
        });

    }

    /**
     * 获取所有移动预警自定义数据
     *
     * @param companyId
     * @param code
     * @param queryId
     * @param currentPage
     * @param pageSize
     * @param callback
     */
    public static final void GET_ALERT_DATA(int companyId, long code, String queryId, int currentPage, int pageSize, okhttp3.Callback callback) {
        // Like the second POST_EXECQUERY overload, this takes an okhttp3.Callback rather than a
        // Retrofit one.
        NetAlterControl.GET_ALERT_DATA(companyId, code, queryId, currentPage, pageSize, callback);
    }

    /**
     * Callback for GET_PROJECT_BY_TYPE. onResponse means success and the data is saved; onFailure
     * means a transport failure, an empty body or a non-zero result code.
     */
    public interface OADesignCallBack {
        void onResponse();

        void onFailure();
    }
}
