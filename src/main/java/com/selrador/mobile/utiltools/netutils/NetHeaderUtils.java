/*
 * Logs HTTP headers under the tag "SAP", one "name ： value" line per header name; the response log
 * also starts with the URL and status code.
 */
package com.selrador.mobile.utiltools.netutils;

import com.selrador.mobile.utiltools.baseutils.LogUtils;

import java.util.Set;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

public class NetHeaderUtils {
    public void checkUrl(String url){
        String curUrl = url.toLowerCase();
        if(!curUrl.contains("api/company/v1/JoinCompany/")) {
            if (curUrl.contains("{companyid}"))//本地的时候
            {
            }
        }
    }
    //可以把请求头打印出来
    public static void PrintRequestln(Request request) {

        Headers     RequestHeadersString = request.headers();
        Set<String> Requests             = RequestHeadersString.names();
        StringBuilder RequestBuilder = new StringBuilder();
        for (String str : Requests)
        {
            // Headers.get returns the last value of a name, and names() holds each name once, so
            // repeated headers show only their last value.
            RequestBuilder.append(str).append(" ： ").append(RequestHeadersString.get(str)).append("\n");
        }
        LogUtils.I("SAP", "\nRequest Headers:\n" + RequestBuilder.toString() + "\n");

    }
    //可以把响应头打印出来
    public static void PrintResponseln(Response response) {

        Headers     ResponseHeadersString = response.headers();
        Set<String> Responses             = ResponseHeadersString.names();
        StringBuilder ResponseBuilder = new StringBuilder();
        ResponseBuilder.append("url ： ").append(response.request().url()).append("\n");
        ResponseBuilder.append("stateCode ： ").append(response.code()).append("\n");
        for (String str : Responses)
        {
            ResponseBuilder.append(str).append(" ： ").append(ResponseHeadersString.get(str)).append("\n");
        }
        LogUtils.I("SAP", "\n\nResponse Headers:\n" + ResponseBuilder.toString() + "\n");
    }


}
