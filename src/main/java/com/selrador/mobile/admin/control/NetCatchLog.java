/*
 * Posts a crash report to the login server with a one-off OkHttp client rather than a Retrofit
 * service. The report is logged as JSON, turned into a body by createNotEncode, and sent
 * asynchronously. Both outcomes close the loading dialog and write the result to the log. Nothing
 * is returned to the caller.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.admin.constants.AppConstants;
import com.selrador.mobile.module.internet.catchlog.CatchLog;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.programutils.DialogUtils;
import com.selrador.mobile.utiltools.programutils.StethoUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传程序错误日志
 */
public class NetCatchLog {

    public static void POST_CATCH_LOG(CatchLog mrequest){
        // The logged URL repeats the concatenation used for the request below, so both must be
        // changed together to stay in step.
        LogUtils.I("SAP", "请求URL：\n" + AppConstants.getLoginBaseURL() + "api/Register/AppError");
        LogUtils.I("SAP", "POST：\n" + GsonUtils.toJson(mrequest));
        RequestBody body = NetParamUtils.createNotEncode(mrequest);

        // A new client is built for every report, so these timeouts and the Stetho hook apply only
        // to this request.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        //设置超时
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(30,TimeUnit.SECONDS);
        builder.writeTimeout(30,TimeUnit.SECONDS);
        StethoUtils.okhttp3_buildAddStetho(builder);
        OkHttpClient client = builder.build();
        //构造Request对象
        Request request = new Request.Builder()
                .url(AppConstants.getLoginBaseURL() + "api/Register/AppError")
                .post(body)//如果是post请求的类型就得写这一句
                .build();
        //同步调用会阻塞主线程,这边在子线程进行
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The dialog is closed on failure as well, so a failed upload does not leave it
                // showing.
                DialogUtils.get().closeLoadDialog();
                LogUtils.E("SAP", "错误：" + e.toString() );
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                DialogUtils.get().closeLoadDialog();
                // string() reads the whole body into memory and consumes it, so the body can be
                // read only once.
                String jsonResult = response.body().string();
                LogUtils.I("SAP", "响应码：" + response.code() );
                LogUtils.I("SAP", "API返回数据:\n" + jsonResult );
            }
        });

    }

}
