/*
 * Uploads a file as a list of body params sent through run2, and logs how long building that list
 * took. The server comes from the company row found by id, or from UserConfig when no row exists.
 * A PrivateCloud value of 1 sends the file to the private-cloud path, and privateUpdata converts
 * its JSON reply into the UpLoadBean.Response shape. Other cases post to the standard signed path,
 * and the caller's callback gets the reply unchanged.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.entity.userconfig.UserConfig;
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
import com.selrador.mobile.utiltools.netutils.progresstwox.UpLoadProgressListener;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.List;

/**
 *          上传文件控制类
 */
public class NetUpDownLoadControlNew {

    /**
     * 上传
     */
    public static void UPLOADOKHTTP(String ip, String filePath, int id, int IsDataEnd, UpLoadProgressListener uiProgressRequestListener, final Callback responseCallback) {
        NetParamUtils.Param p = NetParamUtils.getPram(ip, null, "");

        String fileOrgName = FileUtils.getFileName(filePath);
        String fileName = Base64Utils.base64String(fileOrgName);

        long  start=System.currentTimeMillis();
        // The elapsed milliseconds around building the list are logged under the uploader tag.
        List<NetBodyUtils.FileParamss> params = NetBodyUtils.createFileBodyss(filePath, uiProgressRequestListener);
        long  end=System.currentTimeMillis();
        LogUtils.I("uploader",(end-start)+"毫秒");
        CompanyT company = DbUtils.query_Company_By_CompanyID(id);
        if (company != null) {
            String url = NetUtils.getBaseUrl(company.UpLoadServer);
            String key = DbUtils.query_Company_By_CompanyID(id).DocumentKey;
            int type = company.getPrivateCloud();
            //是否部署在自有云上
            if (type == 1) {
                int temp = fileOrgName.lastIndexOf('.');
                // With no dot in the name, only an error is logged; the caller's callback is not
                // called in this case.
                if (temp == -1) {
                    LogUtils.E("sap", "私有云上传出错！,文件有问题！");
                } else {
                    String password = "null";
                    String fileEX = fileOrgName.substring(temp + 1, fileOrgName.length());
                    // This is built in a separate variable so run2 also receives the base url, key
                    // and extension on their own.
                    String uploadUrl = url + "uploadfile/" + key + "/" + password + "/" + fileEX;
                    LogUtils.I("sap", uploadUrl);
                    // privateUpdata wraps the caller's callback so the private-cloud reply is
                    // converted before it is delivered.
                    NetworkOkHttpUtils.getInstance().run2(uploadUrl, params,0, url,key,fileEX, new privateUpdata(responseCallback));
                }
            } else {
                //正常上传
                url = url + "api/file/post/" + p.sessionKey + "/" + p.timeStamp + "/" + p.token;
                LogUtils.I("sap", url);
                // The standard path passes the Base64 name and the company id matched by the row.
                NetworkOkHttpUtils.getInstance().run2(url, params,0, fileName, "", id, responseCallback);
               }
        } else {
            String upLoadService = UserConfig.getInstance().getUploadServer();
            String url = NetUtils.getBaseUrl(upLoadService); // 上传使用UpLoadServer
            url = url + "api/file/post/" + p.sessionKey + "/" + p.timeStamp + "/" + p.token;
            LogUtils.I("sap", url);
            // Without a matching row, the company id comes from the user's company config.
            int CompanyID = UserConfig.getInstance().getCompanyConfig().CompanyID;

            NetworkOkHttpUtils.getInstance().run2(url, params, 0 , fileName, "", CompanyID, responseCallback);
        }
    }



    /**
     * 上传回调
     */
    static class privateUpdata implements   Callback {
        /**
         * This is the caller's callback; it receives every outcome, rewritten or not.
         */
        Callback mCallback;

        public privateUpdata(Callback callback) {
            mCallback = callback;
        }

        @Override
        public void onFailure(Request request, IOException e) {
            mCallback.onFailure(request, e);
            LogUtils.I("sap", "私有云返回数据 onFailure ");
        }

        @Override
        public void onResponse(Response response) throws IOException {
            // Only a 200 reply is rebuilt; other statuses are forwarded untouched and then logged.
            if (response.code() == 200) {
                // Reading the body as a string consumes it, so a new body is built below.
                String str = response.body().string();
                PrivateUpLoadBean.Response response1 = GsonUtils.getInstance().fromJson(str, PrivateUpLoadBean.Response.class);
                UpLoadBean.Response responseReslut = new UpLoadBean.Response();
                // ErrorCode, ErrorMsg and FileName fill Code, Msg and Result.RemoteFileName. This
                // gives the caller the same reply shape as the standard path.
                responseReslut.Code = response1.ErrorCode;
                responseReslut.Msg = response1.ErrorMsg;
                UpLoadBean.UpLoadResultBean upLoadResultBean = new UpLoadBean.UpLoadResultBean();
                upLoadResultBean.RemoteFileName = response1.FileName;
                responseReslut.Result = upLoadResultBean;
                String reslutStr = GsonUtils.getInstance().toJson(responseReslut);
                LogUtils.I("sap", "私有云返回数据" + reslutStr);

                ResponseBody responseBody = ResponseBody.create(MediaType.parse("application/json; charset=utf-8")
                        , reslutStr);
                // The rebuilt response keeps the original request and headers but carries the
                // converted JSON.
                Response responseTemp = response.newBuilder().code(200).body(responseBody).build();
                mCallback.onResponse(responseTemp);
            } else {
                mCallback.onResponse(response);
                LogUtils.I("sap", "私有云返回数据 失败");
            }
        }
    }

}
