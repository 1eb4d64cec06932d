/*
 * Runs business-query and report requests against the company's server and hands the results back
 * to the caller. POST_EXECQUERY (the overload with eventTag) and POST_REPORT_DATA work the same
 * way. They build a signed URL from NetParamUtils.getPram and the company's server name stored in
 * the local database. They post the request list as JSON through requestPost, then parse the reply
 * and post it on EventBus stamped with the caller's eventTag, so each subscriber can pick out its
 * own answer. The Callback overload sends the same request but gives the raw OkHttp response to
 * the caller. GET_REPORT_LIST goes through a Retrofit call instead.
 */
package com.selrador.mobile.admin.control;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.selrador.mobile.admin.application.SpdApplication;
import com.selrador.mobile.admin.constants.UrlConstants;
import com.selrador.mobile.module.internet.reportforms.ReportFormList;
import com.selrador.mobile.module.internet.reportforms.ReportQuery;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.oadesign.module.internet.document.OADocumentExecQueryBean;
import com.selrador.mobile.oadesign.utils.ParseUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.netutils.NetLogUtil;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StethoUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public final class NetQueryControl {
    /**
     * Created when the class is first loaded and bound to that thread's Looper. Server error text
     * posted from OkHttp's worker thread is shown as a toast there instead of on the worker
     * thread.
     */
    private static Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only what 0 (show msg.obj as a short toast) is handled; other codes are ignored.
            switch (msg.what) {
                case 0:
                    ToastUtils.showToast(SpdApplication.mContext, (String) msg.obj, Toast.LENGTH_SHORT);
                    break;
            }
            return false;
        }
    });

    /**
     * RequestBody中json数据，不进行编码
     *
     * @param url
     * @param postBean
     * @param callback
     */
    private static void requestPost(final String url, Object postBean, final CallBackSuccess callback) {
        LogUtils.SAP("请求URL：\n" + url);
        LogUtils.SAP("POST：\n", postBean);

        // The request list is serialized without encoding, as the javadoc states.
        RequestBody body = NetParamUtils.createNotEncode(postBean);

        // A new client is built for every call, with a 5 s connect, 100 s read and 30 s write
        // timeout.
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder()
                .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);

        // The Stetho hook must be added to the builder before build(), or the built client will
        // not include it.
        StethoUtils.okhttp3_buildAddStetho(clientBuilder);
        OkHttpClient mOkHttpClient = clientBuilder.build();

        Request request = new Request.Builder().url(url).post(body).build();
        /**调用okhttp3的enqueue（）方法表示异步执行，阻塞方法是execute（）*/
        final String tempStoreString = url;
        // The call runs asynchronously, so both callbacks below run on an OkHttp worker thread,
        // not the UI thread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the loading dialog is closed and the URL plus exception are
                // logged to file, but callback is never called, so no EventBus event follows.
                DialogUtils.get().closeLoadDialog();
                LogUtils.SAPE("错误：" + e.toString());
                String storeString = tempStoreString + "\r\n" + e.toString();
                NetLogUtil.getInstance().writeLogToFile(storeString);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                DialogUtils.get().closeLoadDialog();
                // string() consumes the body, so it is read exactly once here and reused for
                // logging and the callback.
                String jsonResult = response.body().string();
                LogUtils.SAP("响应码：" + response.code());
                LogUtils.SAP("API返回数据:\n" + jsonResult);
                // The file log entry joins the request URL, the shared UrlConstants.JSON_PARAM
                // value and the response body with CRLF, skipping parts that are null.
                String storeString = "";
                if (response.request() != null) {
                    Request stringRequest = response.request();
                    if (stringRequest.url() != null) {
                        storeString = storeString + stringRequest.url().toString();
                    }
                }
                if (UrlConstants.JSON_PARAM != null) {
                    storeString = storeString + "\r\n" + String.valueOf(UrlConstants.JSON_PARAM);
                }

                if (jsonResult != null) {
                    storeString = storeString + "\r\n" + String.valueOf(jsonResult);
                }
                NetLogUtil.getInstance().writeLogToFile(storeString);

                // The body is passed on whatever the HTTP status code is, so error pages also
                // reach the parser.
                if (callback != null) {
                    callback.requestSuccess(jsonResult);
                }
            }
        });

    }


    /**
     * 商务查询 预览数据
     *
     * @param companyID    公司ID
     * @param queryID      ID
     * @param currentPage  当前页
     * @param showCaption  默认0显示字段 1显示标题
     * @param requestList  参数列表
     * @param frgTag       mLlItemContainer 的tag值
     * @param fieldName    外键取值字段名
     */
    public static void POST_EXECQUERY(final long eventTag, final int companyID, String queryID, int currentPage,
                                      int showCaption, List<OADocumentExecQueryBean.Request> requestList,
                                      final String frgTag, final String fieldName) {

        // getPram receives the path template, the four path values in template order and the
        // request list, and returns the sessionKey, timeStamp and token used in the URL below.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Query/v1/ExecQuery/{sessionKey}/{companyID}/{queryID}/{currentPage}/{showCaption}/{timeStamp}/{token}"
                , new String[]{String.valueOf(companyID)
                        , queryID, String.valueOf(currentPage)
                        , String.valueOf(showCaption)}, requestList);
        // If no company row matches companyID, nothing is sent and the subscriber never gets an
        // event.
        CompanyT companyT = DbUtils.query_Company_By_CompanyID(companyID);
        if (companyT != null) {
            // For example, companyID 5, queryID "Q1", page 1 and showCaption 0 give base +
            // "api/Query/v1/ExecQuery/<sessionKey>/5/Q1/1/0/<timeStamp>/<token>". The segment
            // order must match the template passed to getPram.
            String url = NetUtils.getBaseUrl(companyT.ServerName) + "api/Query/v1/ExecQuery/" + param.sessionKey + "/" + String.valueOf(companyID) + "/" + queryID + "/" + String.valueOf(currentPage) + "/" + String.valueOf(showCaption) + "/" + param.timeStamp + "/" + param.token;

            final CallBackSuccess callBackSuccess = new CallBackSuccess() {
                @Override
                public void requestSuccess(String jsonResult) {
                    // An empty body returns without posting anything, so a waiting subscriber gets
                    // no answer.
                    if (TextUtils.isEmpty(jsonResult)) {
                        return;
                    }
                    OADocumentExecQueryBean.Response queryResponse = ParseUtils.parseJsonByColumnFormatQuery(jsonResult, false);
                    // A non-zero Code shows the server's Msg as a toast, but the event is still
                    // posted so subscribers can check Code themselves.
                    if (queryResponse.Code != 0) {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = queryResponse.Msg;
                        handler.sendMessage(msg);
                    }
                    // fieldName and frgTag are copied only when non-empty; otherwise the parsed
                    // values are kept.
                    if (!TextUtils.isEmpty(fieldName)) {
                        queryResponse.fieldName = fieldName;
                    }
                    if (!TextUtils.isEmpty(frgTag)) {
                        queryResponse.frgTag = frgTag;
                    }
                    // Echoing the caller's tag lets several open screens share this event type and
                    // each keep only its own reply.
                    queryResponse.eventTag = eventTag;
                    LogUtils.SAP("发送EventBus数据：\n", queryResponse);
                    // Posted from the OkHttp worker thread; subscribers that touch views need a
                    // MAIN thread mode.
                    EventBus.getDefault().post(queryResponse);
                }
            };

            requestPost(url, requestList, callBackSuccess);
        }
    }

    /**
     * Sends the same ExecQuery request, but with 15/30/30 s timeouts. The caller's OkHttp callback
     * receives the raw response, with no dialog closing, file logging, parsing or EventBus event.
     * It also sends nothing when the company is not found.
     */
    public static void POST_EXECQUERY(int companyID, String queryID, int currentPage,
                                      int showCaption, List<OADocumentExecQueryBean.Request> requestList, final Callback callback) {

        NetParamUtils.Param param = NetParamUtils.getPram("api/Query/v1/ExecQuery/{sessionKey}/{companyID}/{queryID}/{currentPage}/{showCaption}/{timeStamp}/{token}"
                , new String[]{String.valueOf(companyID)
                        , queryID, String.valueOf(currentPage)
                        , String.valueOf(showCaption)}, requestList);
        CompanyT companyT = DbUtils.query_Company_By_CompanyID(companyID);

        if (companyT != null) {
            String url = NetUtils.getBaseUrl(companyT.ServerName) + "api/Query/v1/ExecQuery/" + param.sessionKey + "/" + String.valueOf(companyID) + "/" + queryID + "/" + String.valueOf(currentPage) + "/" + String.valueOf(showCaption) + "/" + param.timeStamp + "/" + param.token;

            LogUtils.SAP("请求URL：\n" + url);
            LogUtils.SAP("POST：\n", requestList);

            RequestBody body = NetParamUtils.createNotEncode(requestList);

            OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS);

            StethoUtils.okhttp3_buildAddStetho(clientBuilder);
            OkHttpClient mOkHttpClient = clientBuilder.build();

            Request request = new Request.Builder().url(url).post(body).build();
            /**调用okhttp3的enqueue（）方法表示异步执行，阻塞方法是execute（）*/
            mOkHttpClient.newCall(request).enqueue(callback);
        }

    }

    /**
     * 获取报表列表
     *
     * @param companyID
     * @param qType
     */
    public static void GET_REPORT_LIST(final long eventTag, final int companyID, final int qType) {
        // Here the path values are companyID and qType, and the request body is an empty string.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Query/v1/ReportList/{sessionKey}/{companyID}/{qType}/{timeStamp}/{token}", new String[]{companyID + "", qType + ""}, "");
        // param.id selects the Retrofit service that NetUtils.get returns.
        retrofit2.Call<ReportFormList.Response> call = NetUtils.get(param.id)
                .GET_REPORT_LIST(param.sessionKey, companyID, qType, param.timeStamp, param.token);
        // The reply is handled by NetZCallbackCommon, given the response class and the caller's
        // eventTag.
        call.enqueue(new NetZCallbackCommon<>(ReportFormList.Response.class, eventTag));
        // The call is added to the call manager's list once it has been enqueued.
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * 预览报表
     *
     * @param eventTag
     * @param companyID
     * @param reportId
     * @param currentPage
     * @param requestList
     */
    public static void POST_REPORT_DATA(final long eventTag, final int companyID, String reportId, String queryID, int currentPage,
                                        List<OADocumentExecQueryBean.Request> requestList) {
        // Report URLs carry both reportID and queryID, and have no showCaption segment.
        NetParamUtils.Param param = NetParamUtils.getPram("api/Query/v1/ReportData/{sessionKey}/{companyID}/{reportID}/{queryID}/{currentPage}/{timeStamp}/{token}"
                , new String[]{String.valueOf(companyID)
                        , reportId, queryID, String.valueOf(currentPage)}, requestList);
        CompanyT companyT = DbUtils.query_Company_By_CompanyID(companyID);
        if (companyT != null) {
            String url = NetUtils.getBaseUrl(companyT.ServerName) + "api/Query/v1/ReportData/" + param.sessionKey + "/" +
                    String.valueOf(companyID) + "/" + reportId + "/" + queryID + "/" + String.valueOf(currentPage) + "/" + param.timeStamp + "/" + param.token;

            final CallBackSuccess callBackSuccess = new CallBackSuccess() {
                @Override
                public void requestSuccess(String jsonResult) {
                    if (TextUtils.isEmpty(jsonResult)) {
                        return;
                    }
                    // Unlike ExecQuery, Code is not checked here and no toast is shown; the parsed
                    // response is posted whatever its Code.
                    ReportQuery.Response response = ParseUtils.parseJsonByReportQuery(jsonResult);
                    response.eventTag = eventTag;
                    LogUtils.SAP("发送EventBus数据：\n", response);
                    EventBus.getDefault().post(response);
                }
            };

            requestPost(url, requestList, callBackSuccess);
        }
    }

    /**
     * Receives the raw body from requestPost, on the OkHttp worker thread, only when an HTTP
     * response arrives.
     */
    private interface CallBackSuccess {
        void requestSuccess(String jsonResult);
    }
}
