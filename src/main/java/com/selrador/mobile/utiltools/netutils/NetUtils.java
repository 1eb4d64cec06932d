/*
 * Hands out cached Retrofit services for Sap360APIService, keyed by resolved base URL and decrypt
 * flag, so each server has one service per response mode. The id is resolved by priority: the
 * temporary id while NetParamUtils has a temporary server set, then a numeric company id with a
 * stored ServerName, then the login base URL. Each service gets its own OkHttpClient with fixed
 * timeouts and an interceptor that logs headers. get and clear are synchronized on the class,
 * which guards the shared map.
 */
package com.selrador.mobile.utiltools.netutils;

import android.text.TextUtils;

import com.selrador.mobile.admin.constants.AppConstants;
import com.selrador.mobile.admin.constants.UrlConstants;
import com.selrador.mobile.frame.interfaces.Sap360APIService;
import com.selrador.mobile.module.table.CompanyT;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.dbuitils.DbUtils;
import com.selrador.mobile.utiltools.programutils.StethoUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit 服务：按 id 选择服务器。
 * id 为组织ID时使用该组织的服务器（ServerName），UrlConstants.SAP_API_ID / SAP_API_DECRYPT_ID 使用登录基地址。
 */
public class NetUtils {
    private static final long CONNECT_TIME_OUT_SECONDS = 15;
    private static final long READ_TIME_OUT_SECONDS = 30;
    private static final long WRITE_TIME_OUT_SECONDS = 30;

    /**
     * Entries for base URLs that are no longer used stay here until clear is called.
     */
    private static final Map<String, Sap360APIService> services = new HashMap<>();

    public static Sap360APIService get(String id) {
        // Decryption mode is implied only for SAP_API_DECRYPT_ID.
        return get(id, UrlConstants.SAP_API_DECRYPT_ID.equals(id));
    }

    /**
     * @param isDecrypt 响应为加密的字符串（Call&lt;String&gt;），由回调解密
     */
    public static synchronized Sap360APIService get(String id, boolean isDecrypt) {
        String baseUrl = getBaseUrlById(id);
        String key = baseUrl + "|" + isDecrypt;
        Sap360APIService service = services.get(key);
        if (service == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getOkHttpClient());
            if (isDecrypt) {
                // Retrofit uses the first converter that accepts a type, so Scalars placed before
                // Gson makes String responses come back raw, ready for decryption.
                builder.addConverterFactory(ScalarsConverterFactory.create());
            }
            builder.addConverterFactory(GsonConverterFactory.create(GsonUtils.getInstance()));
            service = builder.build().create(Sap360APIService.class);
            services.put(key, service);
        }
        return service;
    }

    /**
     * 服务器地址补全为以 "/" 结尾的基地址
     */
    public static String getBaseUrl(String serverName) {
        // An empty name returns the login URL unchanged. Retrofit's baseUrl rejects URLs that do
        // not end in "/", which is why the slash is added.
        if (TextUtils.isEmpty(serverName)) {
            return AppConstants.getLoginBaseURL();
        }
        return serverName.endsWith("/") ? serverName : serverName + "/";
    }

    /**
     * 切换基地址后清除已创建的服务
     */
    public static synchronized void clear() {
        services.clear();
    }

    private static String getBaseUrlById(String id) {
        // With no temporary server set, the temporary id goes through the company lookup below
        // like any other id.
        if (NetParamUtils.TEMP_BASE_URL_ID.equals(id) && !TextUtils.isEmpty(NetParamUtils.tempServerName)) {
            return getBaseUrl(NetParamUtils.tempServerName);
        }
        // Non-numeric ids throw NumberFormatException, which is caught, and they fall back to the
        // login base.
        if (!TextUtils.isEmpty(id) && !UrlConstants.SAP_API_ID.equals(id) && !UrlConstants.SAP_API_DECRYPT_ID.equals(id)) {
            try {
                CompanyT company = DbUtils.query_Company_By_CompanyID(Integer.parseInt(id));
                if (company != null && !TextUtils.isEmpty(company.ServerName)) {
                    return getBaseUrl(company.ServerName);
                }
            } catch (NumberFormatException e) {
            }
        }
        return getBaseUrl(AppConstants.getLoginBaseURL());
    }

    private static OkHttpClient getOkHttpClient() {
        // A new client is built for each cached service, not shared.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIME_OUT_SECONDS, TimeUnit.SECONDS);
        // 打印请求头和响应头
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Request and response headers are logged through NetHeaderUtils around the real
                // call.
                Request request = chain.request();
                NetHeaderUtils.PrintRequestln(request);
                Response response = chain.proceed(request);
                NetHeaderUtils.PrintResponseln(response);
                return response;
            }
        });
        StethoUtils.okhttp3_buildAddStetho(builder);
        return builder.build();
    }
}
