/*
 * Wraps each IM endpoint in a fire-and-forget call. Every method reads the current sessionKey from
 * Configuration, signs the path values and any JSON body with IMGetTokenUtils.DealUrlToken, gets
 * the shared service from Sap360OkhttpNetUtils and enqueues the Call asynchronously. The callbacks
 * only log the HTTP code, the body on success, or a failure marker, so nothing is returned to the
 * caller. The url argument must be the same template the service method uses, with values in its
 * placeholder order, or the token will not match the path that is sent.
 */
package com.selrador.mobile.httpnew;

import android.util.Log;

import com.selrador.mobile.data.Configuration;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * IM相关接口的请求方法
 */
public class IMNetManagerContorl {
    /**
     * RequestBody.create encodes each JSON string with the charset named here, UTF-8, which is the
     * same charset the token hash uses.
     */
    static MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Expects the GetViewMessage template, whose only placeholder before {token} is sessionKey, so
     * one value is passed.
     */
    public static void GET_QSB_NOTIFITY(String url) {
        String sessionKey = Configuration.getConfig().sessionKey;
        String token = IMGetTokenUtils.DealUrlToken(url, new String[]{sessionKey}, "");
        Call<String> call = Sap360OkhttpNetUtils.getSap360APIservice().
                GET_QSB_NOTIFITY(sessionKey, token);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Response<String> response, Retrofit retrofit1) {
                Log.e("test", "onResponse" + response.code());
                // isSuccess is true only for 2xx codes; any other status is logged by the line
                // above and then dropped.
                if (response.isSuccess()) {
                    Log.e("test", response.body().toString());
                    String s = response.body();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Only a fixed marker is logged here; the Throwable's message is discarded.
                Log.e("test", "onFailure");
            }
        });
    }

    /**
     * readAll goes both into the token and, as its own path segment, into the request; the array
     * order sessionKey, readAll follows the ReadGroup template.
     */
    public static void GET_READ_MESSAGE_GROUP(String url, String readAll) {
        String sessionKey = Configuration.getConfig().sessionKey;
        String token = IMGetTokenUtils.DealUrlToken(url, new String[]{sessionKey, readAll}, "");
        Call<String> call = Sap360OkhttpNetUtils.getSap360APIservice().GET_READ_MESSAGE_GROUP(sessionKey, readAll, token);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Response<String> response, Retrofit retrofit1) {
                Log.e("test", "onResponse" + response.code());
                if (response.isSuccess()) {
                    Log.e("test", response.body().toString());
                    String s = response.body();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("test", "onFailure");
            }
        });
    }
    public static void GET_MARKREAD(String url) {
        String sessionKey = Configuration.getConfig().sessionKey;
        String token = IMGetTokenUtils.DealUrlToken(url, new String[]{sessionKey}, "");
        Call<String> call = Sap360OkhttpNetUtils.getSap360APIservice().GET_MARKREAD(sessionKey,token);
        // Signed and sent like the GetViewMessage call, with sessionKey as the only path value.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Response<String> response, Retrofit retrofit1) {
                Log.e("test", "onResponse" + response.code());
                if (response.isSuccess()) {
                    Log.e("test", response.body().toString());
                    String s = response.body();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("test", "onFailure");
            }
        });
    }
    public static void GET_DELETEGROUP(String url, String groupType,String groupCode) {
        String sessionKey = Configuration.getConfig().sessionKey;
        // Three values are passed in template order: sessionKey, groupType, groupCode. After
        // upper-casing they are signed as GROUPCODE, GROUPTYPE, SESSIONKEY.
        String token = IMGetTokenUtils.DealUrlToken(url, new String[]{sessionKey,groupType,groupCode}, "");

        Call<String> call = Sap360OkhttpNetUtils.getSap360APIservice().GET_DELETEGROUP(sessionKey,groupType,groupCode,token);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Response<String> response, Retrofit retrofit1) {
                Log.e("test", "onResponse" + response.code());
                if (response.isSuccess()) {
                    Log.e("test", response.body().toString());
                    String s = response.body();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("test", "onFailure");
            }
        });
    }
    public static void GET_MARK_GROYPEX(String url, String groupType,String groupCode) {
        String sessionKey = Configuration.getConfig().sessionKey;
        // Same signing as DeleteGroup; only the endpoint differs.
        String token = IMGetTokenUtils.DealUrlToken(url, new String[]{sessionKey,groupType,groupCode}, "");

        Call<String> call = Sap360OkhttpNetUtils.getSap360APIservice().GET_MARK_GROYPEX(sessionKey,groupType,groupCode,token);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Response<String> response, Retrofit retrofit1) {
                Log.e("test", "onResponse" + response.code());
                if (response.isSuccess()) {
                    Log.e("test", response.body().toString());
                    String s = response.body();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("test", "onFailure");
            }
        });
    }

    public static void POST_ADD_SENDFILE(String url, String imType, String to, String postJsonString) {
        String sessionKey = Configuration.getConfig().sessionKey;
        // The raw JSON string is part of the hashed input, so the body sent must be built from
        // exactly this string. Changing it after signing would give a different token.
        String token = IMGetTokenUtils.DealUrlToken(url, new String[]{sessionKey,imType,to}, postJsonString);
        // imType and to become path segments, while the JSON travels in the request body.
        Call<String> call = Sap360OkhttpNetUtils.getSap360APIservice().POST_ADD_SENDFILE(sessionKey, imType, to, token, RequestBody.create(JSON, postJsonString));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Response<String> response, Retrofit retrofit1) {
                Log.e("test", "onResponse" + response.code());
                if (response.isSuccess()) {
                    Log.e("test", response.body().toString());
                    String s = response.body();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("test", "onFailure");
            }
        });
    }
    public static void POST_DISSCUSSION_BUILDER(String url , String postJsonString){
        String sessionKey = Configuration.getConfig().sessionKey;
        // Only sessionKey is a path value here. The discussion details travel in the JSON body,
        // which is also appended to the token input.
        String token = IMGetTokenUtils.DealUrlToken(url, new String[]{sessionKey}, postJsonString);
        Call<String> call = Sap360OkhttpNetUtils.getSap360APIservice().POST_DISSCUSSION_BUILDER(sessionKey,token,RequestBody.create(JSON,postJsonString));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Response<String> response, Retrofit retrofit1) {
                Log.e("test", "onResponse" + response.code());
                if (response.isSuccess()) {
                    Log.e("test", response.body().toString());
                    String s = response.body();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("test", "onFailure");
            }
        });
    }
}
