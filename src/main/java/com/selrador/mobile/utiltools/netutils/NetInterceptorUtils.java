/*
 * Two helpers for an OkHttp interceptor chain. One answers a request whose address holds a '*'
 * with a synthetic 200 JSON response built on a real request to a placeholder site. The other
 * sends the request once, logs it unless it went to that placeholder, clears the shared POST
 * parameter text and returns the real response.
 */
package com.selrador.mobile.utiltools.netutils;

import com.selrador.mobile.admin.constants.UrlConstants;
import com.selrador.mobile.module.internet.BaseBeanResponse;
import com.selrador.mobile.utiltools.baseutils.GsonUtils;
import com.selrador.mobile.utiltools.baseutils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@Deprecated
public class NetInterceptorUtils {
    private static final String URL_NULL = "http://testurl*";
    /**
     * Fixed placeholder address: the simulated call requests it, and printlnNetLog skips logging
     * any URL containing it.
     */
    private static final String URL_NULL_BAIDU = "http://www.baidu.com";

    // 模拟 CompanyAddress 为空时返回一个测试响应，Msg 为原地址中 * 之后的部分
    public static Response simulateBaseUrlNullCallBack(Interceptor.Chain chain) throws IOException {
        // The original request is never sent; only its URL is used, to build Msg.
        Request originalRequest = chain.request();
        //这里随便做个网络请求
        Request request = new Request.Builder().url(URL_NULL_BAIDU).header("Content-Type", "text/html; charset=utf-8").get().build();

        Response test = chain.proceed(request);
        BaseBeanResponse baseBeanResponse = new BaseBeanResponse();
        // Msg starts at the '*' and keeps it: ".../testurl*abc" gives "*abc". A URL with no '*'
        // makes substring(-1) throw.
        baseBeanResponse.Msg = originalRequest.url().toString().substring(originalRequest.url().toString().indexOf("*"));
        ResponseBody responseBody = ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.getInstance().toJson(baseBeanResponse));
        // Keeps the placeholder response's headers and request but forces code 200 and swaps in
        // the JSON body.
        Response response1 = test.newBuilder().code(200).body(responseBody).build();

        return response1;
    }

    // 打印网络访问并返回这次请求的响应，拦截器直接返回它，请求只发一次
    public static Response printlnNetLog(Interceptor.Chain chain) throws IOException {
        Response orginalResponse = chain.proceed(chain.request());
        if (!chain.request().url().toString().contains(URL_NULL_BAIDU)) {//占位请求不打印网络访问
            // Successful 200 responses log at info level; other 2xx codes and failures log the
            // same lines at error level.
            if (orginalResponse.isSuccessful()) {
                if (orginalResponse.code() == 200) {
                    LogUtils.I("SAP", chain.request().method() + " URL:\n" + chain.request().url());
                    if (chain.request().method().equals("POST"))
                        LogUtils.I("SAP", "Content:\n" + UrlConstants.JSON_PARAM);
                } else {
                    LogUtils.E("SAP", chain.request().method() + " URL:\n" + chain.request().url());
                    if (chain.request().method().equals("POST"))
                        LogUtils.E("SAP", "Content:\n" + UrlConstants.JSON_PARAM);
                }
            } else {
                LogUtils.E("SAP", chain.request().method() + " URL:\n" + chain.request().url());
                if (chain.request().method().equals("POST"))
                    LogUtils.E("SAP", "Content:\n" + UrlConstants.JSON_PARAM);
            }
        }
        // Cleared after every request, including placeholder ones, so one request's POST body is
        // not printed with the next.
        UrlConstants.JSON_PARAM = "";
        return orginalResponse;
    }

}
