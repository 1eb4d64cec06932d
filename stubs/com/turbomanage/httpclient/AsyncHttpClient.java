// Stand-in for basic-http-client (not served by any registry): sends requests to its base address
// with the served okhttp3 client (the factory's tasks call execute off the main thread).
package com.turbomanage.httpclient;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AsyncHttpClient {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final AsyncRequestExecutorFactory factory;
    private final String baseUrl;
    private final RequestHandler requestHandler;

    public AsyncHttpClient(AsyncRequestExecutorFactory factory, String baseUrl) {
        this(factory, baseUrl, null);
    }

    public AsyncHttpClient(AsyncRequestExecutorFactory factory, String baseUrl, RequestHandler handler) {
        this.factory = factory;
        this.baseUrl = baseUrl;
        this.requestHandler = handler;
    }

    /** Installs a process-wide cookie manager when none is set. */
    public static void ensureCookieManager() {
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
    }

    /** Sends the request now, on this thread. */
    public HttpResponse execute(HttpRequest request) throws IOException {
        RequestBody body = request.content == null ? null
                : RequestBody.create(request.contentType == null ? null : MediaType.parse(request.contentType), request.content);
        Request.Builder builder = new Request.Builder().url(baseUrl + request.path).method(request.method, body);
        try (Response response = CLIENT.newCall(builder.build()).execute()) {
            return new HttpResponse(response.code(), response.body() == null ? new byte[0] : response.body().bytes());
        }
    }
}
