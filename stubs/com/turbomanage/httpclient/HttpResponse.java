// Stand-in for basic-http-client (not served by any registry): status and body of a response.
package com.turbomanage.httpclient;

public class HttpResponse {
    private final int status;
    private final byte[] body;

    HttpResponse(int status, byte[] body) {
        this.status = status;
        this.body = body;
    }

    public int getStatus() {
        return status;
    }

    public String getBodyAsString() {
        return new String(body, java.nio.charset.StandardCharsets.UTF_8);
    }
}
