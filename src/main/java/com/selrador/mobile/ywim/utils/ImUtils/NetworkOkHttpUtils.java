package com.selrador.mobile.ywim.utils.ImUtils;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Plain GET requests of the IM message list. A failed request's text starts with "error" (the
 * callers check for that); asynchronous results arrive on the main thread.
 */
public class NetworkOkHttpUtils {

    private static NetworkOkHttpUtils mInstance;

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private NetworkOkHttpUtils() {
        client = new OkHttpClient();
        client.setConnectTimeout(15, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
    }

    public static synchronized NetworkOkHttpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new NetworkOkHttpUtils();
        }
        return mInstance;
    }

    /** The answer to a GET of url; "error:" and the HTTP status when the server refuses it. */
    public static String getAsString(String url) throws IOException {
        Response response = getInstance().client.newCall(new Request.Builder().url(url).get().build()).execute();
        String body = response.body() == null ? "" : response.body().string();
        if (!response.isSuccessful()) {
            return "error:" + response.code() + " " + body;
        }
        return body;
    }

    /** GETs url in the background; the callback gets the answer (or the failure) on the main thread. */
    public static void getAsyn(String url, final ResultCallback<String> callback) {
        final Request request = new Request.Builder().url(url).get().build();
        final NetworkOkHttpUtils utils = getInstance();
        utils.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Request req, final IOException e) {
                utils.deliverError(callback, req, e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    utils.deliverError(callback, request, new IOException("HTTP " + response.code()));
                    return;
                }
                utils.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResponse(body);
                        }
                    }
                });
            }
        });
    }

    private void deliverError(final ResultCallback<String> callback, final Request request, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(request, e);
                }
            }
        });
    }

    public abstract static class ResultCallback<T> {
        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
