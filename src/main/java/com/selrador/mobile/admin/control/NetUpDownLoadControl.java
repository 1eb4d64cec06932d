/*
 * Starts file transfers over HTTP and hands their outcomes to callbacks supplied by the caller.
 * Uploads build the file body with the caller's progress listener. They take the server and mode
 * from the company row found by id, or from the user config when there is none. They then post
 * either to a private-cloud path, whose JSON reply UpLoadCallBack rewrites into the standard
 * upload reply shape, or to the standard signed post path. Downloads reuse a lazily created
 * OkHttpClient, stream the body into the target file and report progress, failure and success on
 * the activity's UI thread.
 */
package com.selrador.mobile.admin.control;

import android.app.Activity;

import com.selrador.mobile.admin.constants.AppConstants;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.updown.DownLoadBean;
import com.selrador.mobile.module.internet.updown.PrivateUpLoadBean;
import com.selrador.mobile.module.internet.updown.UpLoadBean;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.checkutils.Base64Utils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.ioutils.FileUtils;
import com.selrador.mobile.utiltools.netutils.NetBodyUtils;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.netutils.NetworkOkHttpUtils;
import com.selrador.mobile.utiltools.netutils.progress.ProgressHelper;
import com.selrador.mobile.utiltools.netutils.progress.ProgressListener;
import com.selrador.mobile.utiltools.netutils.progress.UIProgressListener;
import com.selrador.mobile.utiltools.netutils.progresstwox.UpLoadProgressListener;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.ResponseBody;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Call;

/**
 * 下载上传文件控制类
 */
public class NetUpDownLoadControl {

    /**
     * 获取下载文件名
     */
    public static void GET_REMOTE_FILE_NAME(String ip,
                                            int FileSource, String fileName) {
        // The int source and the name are passed as strings, so a null fileName becomes the text
        // "null". The returned Param supplies the service id and the session key, timestamp and
        // token used in the call below.
        NetParamUtils.Param p = NetParamUtils.getPram(
                ip,
                new String[]{FileSource + "", fileName + ""}, "");

        Call<DownLoadBean.Response> call = NetUtils.get(p.id)
                .GET_REMOTE_FILE_NAME(p.sessionKey, FileSource, fileName,
                        p.timeStamp, p.token);
        // The reply is parsed as DownLoadBean.Response by the shared NetZCallbackCommon; nothing
        // is returned to the caller of this method.
        call.enqueue(new NetZCallbackCommon(DownLoadBean.Response.class));
        // The call is registered with the call manager only after it has been queued.
        ActivityCallUtils.getCallManager().addCall(call);

    }

    /**
     * Posts the file at filePath to a fixed endpoint, with the account values from AppConstants
     * and the file size as query parameters. The body reports progress to the given listener, and
     * callBack receives the raw reply.
     */
    public static void UPLOAD_OKHTTP_CARD(String filePath, UpLoadProgressListener uiProgressRequestListener, Callback callBack) {
        NetBodyUtils.FileParams params = NetBodyUtils.createFileBodys(filePath, uiProgressRequestListener);
        String PIN = "";
        String user = AppConstants.vard_email;
        String pass = AppConstants.vard_pass;
        String json = "0";
        String lang = "2";
        // The size parameter is the byte count from the built body params, e.g. 2048 becomes
        // "2048".
        String size = "" + params.fileSize;
        String url = "http://bcr2.pelrofen.net/BCRService/BCR_VCF2?PIN=" + PIN + "&user=" + user + "&pass=" + pass + "&json=" + json + "&lang=" + lang + "&size=" + size;
        NetworkOkHttpUtils.getInstance().run(url, params.file, callBack);
    }

    /**
     * 上传
     */
    public static void UPLOAD_OKHTTP(String ip, String filePath, int id, int IsDataEnd, UpLoadProgressListener uiProgressRequestListener, final Callback responseCallback) {
        // Only the session key, timestamp and token of this Param are used, and only on the
        // standard post paths.
        NetParamUtils.Param p = NetParamUtils.getPram(ip, null, "");


        String fileOrgName = FileUtils.getFileName(filePath);
        // The plain name is kept for the extension check; the Base64 form is what the standard
        // path sends as the file name.
        String fileName = Base64Utils.base64String(fileOrgName);

        long size = FileUtils.getFileSize(filePath);
        NetBodyUtils.FileParams params = NetBodyUtils.createFileBodys(filePath, uiProgressRequestListener);

        // A company row for id selects both server and mode. Without one, the upload goes to the
        // server and company id stored in UserConfig.
        CompanyT company = DbUtils.query_Company_By_CompanyID(id);
        if (company != null) {

            String url = NetUtils.getBaseUrl(company.UpLoadServer);
            // This queries the same id a second time, only to read its DocumentKey.
            String key = DbUtils.query_Company_By_CompanyID(id).DocumentKey;
            // A PrivateCloud value of 1 selects the private-cloud path; any other value uses the
            // standard path.
            int type = company.getPrivateCloud();
            //是否部署在自有云上
            if (type == 1) {
                // The extension is the text after the last dot, e.g. "scan.v2.pdf" gives "pdf". A
                // name with no dot fails at once through the callback with a request built from
                // the base url, and nothing is sent.
                int temp = fileOrgName.lastIndexOf('.');
                if (temp == -1) {
                    LogUtils.E("SAP", "私有云上传出错！,文件有问题！");
                    responseCallback.onFailure(new com.squareup.okhttp.Request.Builder().url(url).build(), new IOException("私有云上传出错！,文件有问题！"));
                } else {
                    String password = "null";
                    String fileEX = fileOrgName.substring(temp + 1, fileOrgName.length());
                    // The path has the shape base url + uploadfile/{DocumentKey}/null/{extension}.
                    url = url + "uploadfile/" + key + "/" + password + "/" + fileEX;
                    LogUtils.I("SAP", url);
                    // UpLoadCallBack wraps the caller's callback so the private-cloud reply is
                    // translated before the caller sees it.
                    NetworkOkHttpUtils.getInstance().run(url, params.file, new UpLoadCallBack(responseCallback));
                }
            } else {
                //正常上传
                url = url + "api/file/post/" + p.sessionKey + "/" + p.timeStamp + "/" + p.token;
                LogUtils.I("SAP", url);
                // The standard path sends the size, the Base64 name, the company id and the
                // IsDataEnd flag along with the file.
                NetworkOkHttpUtils.getInstance().run(url, params.file, size, fileName, "", id, IsDataEnd, responseCallback);
            }
        } else {
            String upLoadService = UserConfig.getInstance().getUploadServer();
            String url = NetUtils.getBaseUrl(upLoadService); // 上传使用UpLoadServer
            url = url + "api/file/post/" + p.sessionKey + "/" + p.timeStamp + "/" + p.token;
            LogUtils.I("SAP", url);
            // The company id from the user's company config replaces the id that matched no row.
            int CompanyID = UserConfig.getInstance().getCompanyConfig().CompanyID;

            NetworkOkHttpUtils.getInstance().run(url, params.file, size, fileName, "", CompanyID, IsDataEnd, responseCallback);
        }
    }

    /**
     * 下载
     */
    private static void DownFile(String ip, String filePath, int CompanyID, ProgressListener uiProgressResponseListener) {

    }

    private static void DownFile(String ip, String filePath, int CompanyID, NetZCallbackDown responseCallback) {

    }

    /**
     * 上传回调
     */
    static class UpLoadCallBack implements Callback {
        /**
         * This is the caller's callback; every outcome, success or failure, is forwarded to it.
         */
        Callback mCallback;

        public UpLoadCallBack(Callback callback) {
            mCallback = callback;
        }

        @Override
        public void onFailure(com.squareup.okhttp.Request request, IOException e) {
            // Failures pass through unchanged; the log line comes after the caller has been told.
            mCallback.onFailure(request, e);
            LogUtils.I("SAP", "私有云返回数据 onFailure ");
        }

        @Override
        public void onResponse(com.squareup.okhttp.Response response) throws IOException {
            // Only HTTP 200 is rewritten; any other status reaches the caller as is.
            if (response.code() == 200) {
                // string() consumes the body, which is why a fresh body has to be attached before
                // forwarding.
                String str = response.body().string();
                PrivateUpLoadBean.Response response1 = GsonUtils.getInstance().fromJson(str, PrivateUpLoadBean.Response.class);
                UpLoadBean.Response responseReslut = new UpLoadBean.Response();
                // Fields map ErrorCode to Code, ErrorMsg to Msg and FileName to
                // Result.RemoteFileName, so callers can parse both upload paths as
                // UpLoadBean.Response.
                responseReslut.Code = response1.ErrorCode;
                responseReslut.Msg = response1.ErrorMsg;
                UpLoadBean.UpLoadResultBean upLoadResultBean = new UpLoadBean.UpLoadResultBean();
                upLoadResultBean.RemoteFileName = response1.FileName;
                responseReslut.Result = upLoadResultBean;
                String reslutStr = GsonUtils.getInstance().toJson(responseReslut);
                LogUtils.I("SAP", "私有云返回数据" + reslutStr);

                ResponseBody responseBody = ResponseBody.create(MediaType.parse("application/json; charset=utf-8")
                        , reslutStr);
                // newBuilder keeps the original request and headers and swaps in the rebuilt JSON
                // body.
                com.squareup.okhttp.Response responseTemp = response.newBuilder().code(200).body(responseBody).build();
                mCallback.onResponse(responseTemp);
            } else {
                mCallback.onResponse(response);
                LogUtils.I("SAP", "私有云返回数据 失败");
            }
        }
    }


    /**
     * Created on the first downFile call and reused by later downloads.
     */
    private static OkHttpClient client;

    /**
     * 下载接口
     */
    public static void huaWeiPhoneDownLoadFile(final Activity activity,
                                               String ip, final String filePath, int CompanyID,
                                               final NetZCallbackDown callback) {


    }

    /**
     * 带进度下载
     */
    public static void downFile(final Activity activity,
                                String ip, final String filePath, final NetUpDownLoadControl.DownFileProgressCallback callback) {
        // Exceptions thrown while setting up the request, such as an invalid url rejected by
        // Request.Builder, end in a toast rather than a callback. Errors after enqueue reach
        // onFailure instead.
        try {

            if (client == null) {
                client = new OkHttpClient();
            }
            // The ip argument is used as the full download url.
            Request request = new Request.Builder().url(ip).build();
            //设置监听
            UIProgressListener uiProgressResponseListener = new UIProgressListener() {
                @Override
                public void onUIProgress(long bytesWrite, long contentLength, boolean done) {
                    // Progress is bytes read over the total, e.g. 512 of 2048 gives 25, and a zero
                    // content length counts as 100. The multiply is done in long before the cast.
                    final int progress = contentLength == 0 ? 100 : (int) (100 * bytesWrite / contentLength);
                    // The callback is posted to the activity's UI thread, so callers can update
                    // views from progress.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.progress(progress);
                        }
                    });
                }

                //开始下载
                @Override
                public void onUIStart(long bytesWrite, long contentLength, boolean done) {
                    super.onUIStart(bytesWrite, contentLength, done);
                }

                //结束下载
                @Override
                public void onUIFinish(long bytesWrite, long contentLength, boolean done) {
                    super.onUIFinish(bytesWrite, contentLength, done);
                }
            };

            //设置监听
            ProgressHelper.addProgressResponseListener(client, uiProgressResponseListener)
                    .newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    // 删除半截儿文件
                    final File f = new File(filePath);
                    // This removes any file at filePath, so the failure path leaves nothing
                    // behind. It also runs for HTTP errors and write errors routed here from
                    // onResponse.
                    if (f.exists())
                        f.delete();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.failed();
                        }
                    });
                }

                @Override
                public void onResponse(okhttp3.Call call, Response response) throws IOException {
                    // A non-2xx reply closes its body and takes the failure path, e.g. a 404
                    // reports "HTTP 404" and deletes the file at filePath.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }

                    File file = new File(filePath);
                    // The file is created if absent; Okio.sink opens it for writing from the
                    // start, replacing any old content.
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    BufferedSink buffer = Okio.buffer(Okio.sink(file));
                    try {
                        // writeAll drains the whole body into the file, and close flushes the
                        // buffered tail, so success is only reported after both finish.
                        buffer.writeAll(response.body().source());
                        buffer.close();
                    } catch (IOException e) {
                        // On a write error the sink and the body are closed, and the failure path
                        // then deletes the partial file.
                        try {
                            buffer.close();
                        } catch (IOException ignored) {
                        }
                        response.body().close();
                        onFailure(call, e);
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.success();
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Only setup errors reach this toast; the callback is not told in this case.
            ToastUtils.showToast(activity, "下载出错");
        }
    }

    /**
     * 带进度下载回调
     */
    public interface DownFileProgressCallback {
        /**
         * Called on the UI thread after a network failure, an HTTP error status or a write error.
         */
        void failed();

        /**
         * Receives the percentage computed in onUIProgress, on the UI thread.
         */
        void progress(int progress);

        /**
         * Called on the UI thread once the whole body has been written and the file closed.
         */
        void success();
    }

}
