/*
 * Attaches Stetho's network interceptor to OkHttp clients, but only when the stetho string
 * resource reads exactly true. One entry point takes an OkHttp 3 builder, and two take existing
 * OkHttp 2 and OkHttp 3 clients. Each entry point calls isOpen first and skips a null builder or
 * client.
 */
package com.selrador.mobile.utiltools.programutils;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.selrador.mobile.R;
import com.selrador.mobile.admin.application.SpdApplication;

import okhttp3.OkHttpClient;

/**
 * Stetho 调试开关
 * 仅当资源 stetho 为 "true" 时才挂载拦截器
 */

public class StethoUtils {
    /**
     * Reads the resource through SpdApplication.mContext, which must be set before the first call.
     * Any value other than true, including True, keeps Stetho off.
     */
    public static boolean isOpen(){
        // 资源 stetho 为 "true" 时开启
        return "true".equals(SpdApplication.mContext.getString(R.string.stetho));
    }
    /**
     * NetworkInterceptor
     */
    public static final void okhttp3_buildAddStetho(OkHttpClient.Builder builder){
        if (isOpen()) {
            if (builder != null) {
                builder.addNetworkInterceptor(new StethoInterceptor());
            }
        }
    }

    /**
     * 老的Okhttp版本才有
     */
    public static final void okhttp2_clientAddStetho(com.squareup.okhttp.OkHttpClient okHttpClient){
        if(isOpen()) {
            if (okHttpClient != null) {
                // OkHttp 2 exposes a mutable interceptor list on the client, so adding to it
                // changes that client directly.
                okHttpClient.networkInterceptors().add(new com.facebook.stetho.okhttp.StethoInterceptor());
            }
        }
    }
    /**
     * @Deprecated
     * 必须 {@link #okhttp3_buildAddStetho(OkHttpClient.Builder)}
     */
    @Deprecated
    public static final void okhttp3_clientAddStetho(OkHttpClient okHttpClient){
        if(isOpen()) {
            if (okHttpClient != null) {
                okHttpClient.networkInterceptors().add(new StethoInterceptor());
            }
        }
    }

}
