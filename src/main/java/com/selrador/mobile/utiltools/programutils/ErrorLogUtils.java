/*
 * Uploads the stored log rows as a file, then reports where the file went. upLoadError reads the
 * rows, shows a loading dialog, writes the rows as JSON to a text file in the user's folder and
 * passes its path to requestUpload, which sends it with OkHttp. On status 200,
 * requestPostLogCatPath posts the server-side name, the local path and device and user details
 * with Retrofit. The loading dialog lives in the shared DialogUtils instance and is closed on each
 * failure and when the second request finishes.
 */
package com.selrador.mobile.utiltools.programutils;

import android.content.Context;

import com.selrador.mobile.R;
import com.selrador.mobile.admin.control.NetBaseDataControl;
import com.selrador.mobile.admin.control.NetUpDownLoadControl;
import com.selrador.mobile.module.entity.userconfig.UserConfig;
import com.selrador.mobile.module.internet.netlog.NetLogUp;
import com.selrador.mobile.module.internet.updown.UpLoadBean;
import com.selrador.mobile.module.table.LogCatT;
import com.selrador.mobile.utiltools.baseutils.DateFormatUtils;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.ioutils.FileUtils;
import com.selrador.mobile.utiltools.systemutils.AndroidUtils;
import com.selrador.mobile.utiltools.viewutils.ToastUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;

public class ErrorLogUtils {

    /**
     * 错误日志提交
     */
    public static void upLoadError(Context context) {
        // An empty result ends here, before the loading dialog is shown, so there is nothing to
        // close.
        List<LogCatT> list = DbUtils.query_LogCatT_By_UserSign();
        if (list.isEmpty()) {
            return;
        }
        // Shown through the shared DialogUtils instance; the later steps call closeLoadDialog on
        // that same instance.
        DialogUtils.get().showLoadDialog(context, context.getString(R.string.dialog_waitting));
        // 写文件到内存卡后上传
        String logFileName = "logCat_" + UserConfig.getInstance().getUserSign() + UserConfig.getInstance().getUserName()
                + DateFormatUtils.getCurrentTime("yyyy.MM.dd (EEEE) HH.mm.ss") + ".txt";
        // The whole list is written as one JSON file named logCat_ plus user sign, user name,
        // timestamp and .txt. The file must exist before the upload, which reads it back from the
        // same folder path joined with that name.
        FileUtils.writeTxtToFile(GsonUtils.getFillInstance().toJson(list),
                UserConfig.getInstance().getUserPath().getUserFilePath(), logFileName);

        requestUpload(context, UserConfig.getInstance().getUserPath().getUserFilePath() + logFileName);
    }

    /**
     * 根据路径上传文件
     */
    private static void requestUpload(Context context, final String localPath) {
        // Sends the file with the company id. A network failure only closes the dialog and shows
        // no toast.
        NetUpDownLoadControl.UPLOAD_OKHTTP("api/file/post/{sessionKey}/{timeStamp}/{token}", localPath, UserConfig.getInstance()
                .getCompanyConfig().CompanyID, 0, null, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                DialogUtils.get().closeLoadDialog();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Only status 200 goes on. The body is parsed as UpLoadBean.Response to get the
                // file name the server assigned.
                if (response.code() == 200) {// 请求成功
                    String str = response.body().string();
                    UpLoadBean.Response resultResponse = GsonUtils.getInstance().fromJson(str, UpLoadBean.Response.class);

                    NetLogUp.Request request = new NetLogUp.Request();
                    request.DeviceType = AndroidUtils.getSDKINT();
                    // FilePath joins the server-side name and the local path with fixed labels, so
                    // the log record names both places.
                    request.FilePath = "ServiceName_" + resultResponse.Result.RemoteFileName + "_LocalFileName_" + localPath;
                    request.ClientVer = AndroidUtils.getDeviceBand();
                    request.SessionKey = UserConfig.getInstance().getSessionKey();
                    request.DeviceName = AndroidUtils.getDeviceName();
                    request.UserName = UserConfig.getInstance().getUserName();
                    request.UserSign = (int) UserConfig.getInstance().getUserSign();
                    // The dialog stays open here; requestPostLogCatPath closes it when the second
                    // request finishes.
                    requestPostLogCatPath(context, request);
                } else {
                    // Any other status ends the chain with an error toast.
                    DialogUtils.get().closeLoadDialog();
                    ToastUtils.showToast(context, context.getString(R.string.upload_error));
                }
            }
        });
    }

    /**
     * 将上传后文件路径post上传
     */
    private static void requestPostLogCatPath(final Context context, NetLogUp.Request request) {
        // Toasts go to the activity that ActivityManagerUtils reports as current; context only
        // supplies the strings. Both success and failure close the dialog before showing their
        // toast.
        NetBaseDataControl.POST_NET_LOG(request, new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, retrofit2.Response response) {
                DialogUtils.get().closeLoadDialog();
                if (response.isSuccess()) {
                    ToastUtils.showToast(ActivityManagerUtils.getAppManager().currentActivity(), context.getString(R.string.upload_success));
                } else {
                    ToastUtils.showToast(ActivityManagerUtils.getAppManager().currentActivity(), context.getString(R.string.upload_error));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                DialogUtils.get().closeLoadDialog();
                ToastUtils.showToast(ActivityManagerUtils.getAppManager().currentActivity(), context.getString(R.string.upload_error));
            }
        });
    }
}
