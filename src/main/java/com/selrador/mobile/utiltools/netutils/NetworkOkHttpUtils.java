/*
 * File uploads over a singleton OkHttp2 client. run sends either a ready body or a single
 * multipart upload. The run2 overloads upload a list of chunks one after another, each request
 * starting from the previous response's callback. The remote file name returned by each chunk is
 * passed to the next, and the caller's callback gets the last chunk's response, the first failing
 * response, or the transport error.
 */
package com.selrador.mobile.utiltools.netutils;

import com.selrador.mobile.module.internet.updown.PrivateUpLoadBean;
import com.selrador.mobile.module.internet.updown.UpLoadBean;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.programutils.StethoUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 文件上传（OkHttp2）。
 * <p>
 * 上传服务 api/file/post：multipart，字段 FileSize、FileName（Base64的原文件名）、RemoteFileName（分块时为第一块返回的文件名）、
 * CompanyID、IsDataEnd，文件内容在 file 中；返回 UpLoadBean.Response。
 * 私有云 uploadfile：请求体为文件内容；分块时后续块带请求头 FileName（第一块返回的 FileName）；返回 PrivateUpLoadBean.Response。
 */
public class NetworkOkHttpUtils {
    private static NetworkOkHttpUtils instance;
    /**
     * Public, so other code can send requests on the same client and its timeouts.
     */
    public OkHttpClient mOkHttpClient;

    private NetworkOkHttpUtils() {
        mOkHttpClient = new OkHttpClient();
        mOkHttpClient.setConnectTimeout(15, TimeUnit.SECONDS);
        mOkHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
        mOkHttpClient.setWriteTimeout(60, TimeUnit.SECONDS);
        StethoUtils.okhttp2_clientAddStetho(mOkHttpClient);
    }

    public static synchronized NetworkOkHttpUtils getInstance() {
        if (instance == null) {
            instance = new NetworkOkHttpUtils();
        }
        return instance;
    }

    /**
     * 以 body 为请求体 POST
     */
    public void run(String url, RequestBody body, Callback callback) {
        Request request = new Request.Builder().url(url).post(body).build();
        mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * 上传一个文件
     */
    public void run(String url, RequestBody file, long size, String fileName, String remoteFileName,
                    int companyID, int isDataEnd, Callback callback) {
        RequestBody body = createUpLoadBody(file, size, fileName, remoteFileName, companyID, isDataEnd);
        Request request = new Request.Builder().url(url).post(body).build();
        mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * 分块上传：从第 index 块开始依次上传，最后一块（或失败）的结果交给 callback
     */
    public void run2(final String url, final List<NetBodyUtils.FileParamss> params, final int index, final String fileName,
                     final String remoteFileName, final int companyID, final Callback callback) {
        // An empty list or an index past the end reports failure with a Request built only from
        // the url.
        if (params == null || index >= params.size()) {
            callback.onFailure(new Request.Builder().url(url).build(), new IOException("没有可上传的文件"));
            return;
        }
        final NetBodyUtils.FileParamss param = params.get(index);
        // The first chunk uses the caller's remoteFileName; isOver is sent as IsDataEnd.
        RequestBody body = createUpLoadBody(param.file, param.fileSize, fileName, remoteFileName, companyID, param.isOver);
        Request request = new Request.Builder().url(url).post(body).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                callback.onFailure(request, e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The last chunk or a non-200 response goes to the caller with its body still
                // unread.
                if (param.isOver == 1 || response.code() != 200) {
                    callback.onResponse(response);
                    return;
                }
                // The body is consumed here, which is why the error path below passes on a rebuilt
                // response.
                String str = response.body().string();
                UpLoadBean.Response result = GsonUtils.getInstance().fromJson(str, UpLoadBean.Response.class);
                // A non-zero Code or a missing Result stops the chain before any further chunk is
                // sent.
                if (result == null || result.Code != 0 || result.Result == null) {
                    callback.onResponse(rebuild(response, str));
                    return;
                }
                // Recursion inside the callback keeps the chunks strictly in order, one request at
                // a time.
                run2(url, params, index + 1, fileName, result.Result.RemoteFileName, companyID, callback);
            }
        });
    }

    /**
     * 私有云分块上传
     */
    public void run2(final String uploadUrl, final List<NetBodyUtils.FileParamss> params, final int index, final String baseUrl,
                     final String key, final String fileEX, final Callback callback) {
        // Starts from index with an empty remote name; only uploadUrl, params and callback drive
        // the upload.
        uploadPrivateCloudChunk(uploadUrl, params, index, "", callback);
    }

    private void uploadPrivateCloudChunk(final String uploadUrl, final List<NetBodyUtils.FileParamss> params, final int index,
                             final String remoteFileName, final Callback callback) {
        if (params == null || index >= params.size()) {
            callback.onFailure(new Request.Builder().url(uploadUrl).build(), new IOException("没有可上传的文件"));
            return;
        }
        final NetBodyUtils.FileParamss param = params.get(index);
        // The raw chunk is the whole body, with no multipart wrapper.
        Request.Builder builder = new Request.Builder().url(uploadUrl).post(param.file);
        // Only later chunks carry the FileName header, set to the name the previous chunk's
        // response returned.
        if (index > 0) {
            builder.header("FileName", remoteFileName);
        }
        mOkHttpClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                callback.onFailure(request, e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (param.isOver == 1 || response.code() != 200) {
                    callback.onResponse(response);
                    return;
                }
                String str = response.body().string();
                PrivateUpLoadBean.Response result = GsonUtils.getInstance().fromJson(str, PrivateUpLoadBean.Response.class);
                // A non-zero ErrorCode or an unparsable body ends the chain with a rebuilt
                // response.
                if (result == null || result.ErrorCode != 0) {
                    callback.onResponse(rebuild(response, str));
                    return;
                }
                uploadPrivateCloudChunk(uploadUrl, params, index + 1, result.FileName, callback);
            }
        });
    }

    private RequestBody createUpLoadBody(RequestBody file, long size, String fileName, String remoteFileName,
                                        int companyID, int isDataEnd) {
        // fileName fills both the FileName field and the file part's filename; a null
        // remoteFileName is sent as "".
        return new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart("FileSize", String.valueOf(size))
                .addFormDataPart("FileName", fileName)
                .addFormDataPart("RemoteFileName", remoteFileName == null ? "" : remoteFileName)
                .addFormDataPart("CompanyID", String.valueOf(companyID))
                .addFormDataPart("IsDataEnd", String.valueOf(isDataEnd))
                .addFormDataPart("file", fileName, file)
                .build();
    }

    /**
     * 响应体已读出，用读出的内容重新生成响应
     */
    private Response rebuild(Response response, String body) {
        // The rebuilt response keeps the original status, headers and content type, with the text
        // that was already read as a new body.
        return response.newBuilder().body(ResponseBody.create(response.body().contentType(), body)).build();
    }
}
