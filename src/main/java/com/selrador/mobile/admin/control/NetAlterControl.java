/*
 * Starts alert requests for a company: a paged alert list, marking an alert read, deleting an
 * alert and fetching an alert's data. The first three go through the Retrofit service picked by
 * the id from NetParamUtils.getPram, report to a NetZCallbackCommon and register the call with the
 * call manager. The data fetch builds its own OkHttp client and URL instead and reports to an
 * okhttp3 Callback.
 */
package com.selrador.mobile.admin.control;

import com.selrador.mobile.module.internet.alter.AlterList;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.LogUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.netutils.NetParamUtils;
import com.selrador.mobile.utiltools.netutils.NetUtils;
import com.selrador.mobile.utiltools.programutils.ActivityCallUtils;
import com.selrador.mobile.utiltools.programutils.StethoUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;

public class NetAlterControl {

    public static void GET_ALTER_LIST(int companyID, int currentPage, int pageSize) {
        // The path values array lists companyID, currentPage and pageSize in the order their
        // placeholders appear in the template, and an empty string takes the place of a request
        // object.
        NetParamUtils.Param param = NetParamUtils.getPram("API/Alter/V1/List/{sessionKey}/{companyID}/{currentPage}/{pageSize}/{timeStamp}/{token}", new String[]{companyID + "", currentPage + "", pageSize + ""}, "");
        Call<AlterList.Response> call = NetUtils.get(param.id).GET_ALTER_LIST(param.sessionKey, companyID, currentPage, pageSize, param.timeStamp,
            param.token);
        call.enqueue(new NetZCallbackCommon(AlterList.Response.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void GET_ALTER_ALREAY(int companyID, long code) {
        NetParamUtils.Param param = NetParamUtils.getPram("API/Alter/V1/MarkRead/{sessionKey}/{companyID}/{code}/{timeStamp}/{token}", new String[]{companyID + "", code + ""}, "");
        Call<AlterList.ResponseRemark> call = NetUtils.get(param.id).GET_ALTER_ALREAY(param.sessionKey, companyID, code, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon(AlterList.ResponseRemark.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    public static void DELETE_MY_FAG(int companyID, long code) {
        NetParamUtils.Param param = NetParamUtils.getPram("API/Alter/V1/Delete/{sessionKey}/{companyID}/{code}/{timeStamp}/{token}", new String[]{companyID + "", code + ""}, "");
        Call<AlterList.ResponseDelete> call = NetUtils.get(param.id).DELETE_ALTER(param.sessionKey, companyID, code, param.timeStamp, param.token);
        call.enqueue(new NetZCallbackCommon(AlterList.ResponseDelete.class));
        ActivityCallUtils.getCallManager().addCall(call);
    }

    /**
     * This Callback is okhttp3's, not Retrofit's, so the caller receives a raw okhttp3 Response to
     * parse itself, and this call is never registered with the call manager.
     */
    public static void GET_ALERT_DATA(int companyID, long code, String queryId, int currentPage, int pageSize, Callback callback) {
        NetParamUtils.Param param = NetParamUtils.getPram("API/Alter/V1/Data/{sessionKey}/{companyID}/{code}/{queryID}/{currentPage}/{pageSize}/{timeStamp}/{token}", new String[]{String.valueOf(companyID), String.valueOf(code), queryId, String.valueOf(currentPage), String.valueOf(pageSize)}, "");
        CompanyT companyT = DbUtils.query_Company_By_CompanyID(companyID);
        // If the company id has no row in the local database, nothing is sent and the callback is
        // never invoked, so the caller gets no reply at all.
        if (companyT != null) {
            // The URL is joined by hand from the company's server base URL. For companyID 7, code
            // 42, queryId "Q1", page 1 and size 20, the path is
            // API/Alter/V1/Data/{sessionKey}/7/42/Q1/1/20/{timeStamp}/{token}, with queryId added
            // by plain concatenation.
            String url = NetUtils.getBaseUrl(companyT.ServerName) + "API/Alter/V1/Data/" + param.sessionKey + "/" + String.valueOf(companyID) + "/" + String.valueOf(code) + "/" + queryId + "/" + String.valueOf(currentPage) + "/" + String.valueOf(pageSize) + "/" + param.timeStamp + "/" + param.token;
            // session key and token are left out of the log
            LogUtils.SAP("请求URL：\n" + NetUtils.getBaseUrl(companyT.ServerName) + "API/Alter/V1/Data/");

            // A new client is built for each call, with a 15 second connect timeout and 30 second
            // read and write timeouts; the builder passes through StethoUtils before build.
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            builder.connectTimeout(15, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);
            builder.writeTimeout(30, TimeUnit.SECONDS);
            StethoUtils.okhttp3_buildAddStetho(builder);
            OkHttpClient client = builder.build();
            final Request request = new Request.Builder().url(url).build();
            client.newCall(request).enqueue(callback);
        }
    }
}
