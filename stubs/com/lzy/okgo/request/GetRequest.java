// Stand-in for the OkGo HTTP library (not served by any registry): a GET to the given address,
// with headers and query parameters, turned into an okhttp3 request.
package com.lzy.okgo.request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest implements Serializable {
    private final String url;
    private final List<String[]> headers = new ArrayList<>();
    private final List<String[]> params = new ArrayList<>();

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest headers(String key, String value) {
        headers.add(new String[]{key, value});
        return this;
    }

    public GetRequest params(String key, String value) {
        params.add(new String[]{key, value});
        return this;
    }


    /** The okhttp3 request; fails with IllegalArgumentException on a malformed address. */
    public Request.Builder toRequest() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) throw new IllegalArgumentException("bad url: " + url);
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        for (String[] p : params) urlBuilder.addQueryParameter(p[0], p[1]);
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).get();
        for (String[] h : headers) builder.addHeader(h[0], h[1]);
        return builder;
    }
}
