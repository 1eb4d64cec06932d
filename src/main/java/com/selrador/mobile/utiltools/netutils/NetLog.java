/*
 * Sends the local network log file to the server in two chained asynchronous steps. First the file
 * goes to the file-upload service through NetUpDownLoadControl, with an OkHttp2 callback. On HTTP
 * 200, the RemoteFileName from the parsed UpLoadBean.Response is combined with device and user
 * details from AndroidUtils and UserConfig into a NetLogUp.Request, which is posted through a
 * Retrofit callback. The local file is not removed here.
 */
package com.selrador.mobile.utiltools.netutils;

import com.selrador.mobile.admin.control.NetBaseDataControl;
import com.selrador.mobile.admin.control.NetUpDownLoadControl;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.netlog.NetLogUp;
import com.selrador.mobile.module.internet.updown.UpLoadBean;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.systemutils.AndroidUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;

import retrofit2.Call;

/**
 * 上传网络日志：先上传日志文件，再提交上传后的文件路径
 */
public class NetLog {

    public static void updwonNetLog() {
        final File file = NetLogUtil.getInstance().getNetLogFile();
        // Nothing is sent when no log has been written yet.
        if (!file.exists()) {
            return;
        }
        // The file is sent for the company in the current company config.
        NetUpDownLoadControl.UPLOAD_OKHTTP("api/file/post/{sessionKey}/{timeStamp}/{token}", file.getAbsolutePath(),
                UserConfig.getInstance().getCompanyConfig().CompanyID, 0, null, new Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        LogUtils.E("SAP", "网络日志上传失败：" + e.toString());
                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        // Any status other than 200 is logged and the chain stops, with no retry.
                        if (response.code() != 200) {
                            LogUtils.E("SAP", "网络日志上传失败：" + response.code());
                            return;
                        }
                        // The body is read as a string here, and it can be read only once.
                        UpLoadBean.Response result = GsonUtils.getInstance().fromJson(response.body().string(), UpLoadBean.Response.class);
                        // If parsing fails or Result is missing, the chain stops silently and no
                        // path is submitted.
                        if (result == null || result.Result == null) {
                            return;
                        }
                        NetLogUp.Request request = new NetLogUp.Request();
                        request.DeviceType = AndroidUtils.getSDKINT();
                        // For example, RemoteFileName "r1" and local path "/x/netlog.txt" give
                        // "ServiceName_r1_LocalFileName_/x/netlog.txt".
                        request.FilePath = "ServiceName_" + result.Result.RemoteFileName + "_LocalFileName_" + file.getAbsolutePath();
                        request.ClientVer = AndroidUtils.getDeviceBand();
                        request.OSVer = AndroidUtils.getVersionRelease();
                        request.UploadTime = DateFormatUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");
                        request.SessionKey = UserConfig.getInstance().getSessionKey();
                        request.DeviceName = AndroidUtils.getDeviceName();
                        request.UserName = UserConfig.getInstance().getUserName();
                        // getUserSign's value is narrowed to int.
                        request.UserSign = (int) UserConfig.getInstance().getUserSign();
                        NetBaseDataControl.POST_NET_LOG(request, new retrofit2.Callback() {
                            @Override
                            public void onResponse(Call call, retrofit2.Response response) {
                                // Retrofit calls onResponse for any HTTP status received; only
                                // transport errors reach onFailure.
                                LogUtils.I("SAP", "网络日志上传完成");
                            }

                            @Override
                            public void onFailure(Call call, Throwable t) {
                                LogUtils.E("SAP", "网络日志路径提交失败：" + t.toString());
                            }
                        });
                    }
                });
    }
}
