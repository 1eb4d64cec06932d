/*
 * Lazily builds one shared Retrofit service. getSap360APIservice creates it on first use through
 * createRetrofit, which takes the single OkHttpClient from getOkHttpClient, configured once with a
 * disk cache and timeouts. Later calls reuse the same instances held in static fields.
 */
package com.selrador.mobile.httpnew;

import com.selrador.mobile.admin.application.SpdApplication;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.util.concurrent.TimeUnit;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

public class Sap360OkhttpNetUtils {
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, the most the HTTP cache may hold on disk.
     */
    private static final long DISK_CACHE_SIZE = 50 * 1024 * 1024;  //缓存大小-硬盘
    private static final long WRITE_TIME_OUT_SECONDS = 20;
    private static final long READ_TIME_OUT_SECONDS = 20;
    private static final long SESSION_TIME_OUT_SECONDS = 15;
    private static OkHttpClient okHttpClient;
    private static Sap360APIService retrofitSap360APIService;
    static Retrofit retrofit_2;

    public static Sap360APIService getSap360APIservice() {
        if (null == retrofitSap360APIService) {
            retrofitSap360APIService = createRetrofit().create(Sap360APIService.class);
        }
        return retrofitSap360APIService;
    }

    private static Retrofit createRetrofit() {
        // The string converter is registered before Gson, so Call<String> responses are handed
        // over as plain text rather than parsed as JSON.
        retrofit_2 = new Retrofit.Builder().baseUrl(Sap360UrlConstants.BASEURL.DEFAULT_SERVER_ADDRESS)
                .addConverterFactory(StringConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(getOkHttpClient())
                .build();
        return retrofit_2;
    }

    public static OkHttpClient getOkHttpClient() {
        if (null == okHttpClient) {
            okHttpClient = new OkHttpClient();
            configureHttpCache(okHttpClient);
        }
        return okHttpClient;
    }

    //设置缓存和超时
    public static void configureHttpCache(OkHttpClient okHttpClient) {
        // Needs SpdApplication.mContext to be set before the first request, because the cache
        // directory is the app cache dir plus "http".
        File cacheDirectory = new File(SpdApplication.mContext.getCacheDir(), "http");
        Cache cache = new Cache(cacheDirectory, DISK_CACHE_SIZE);
        okHttpClient.setCache(cache);
        okHttpClient.setConnectTimeout(SESSION_TIME_OUT_SECONDS, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(READ_TIME_OUT_SECONDS, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(WRITE_TIME_OUT_SECONDS, TimeUnit.SECONDS);
    }
}
