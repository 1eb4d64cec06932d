// Stand-in for basic-http-client (not served by any registry): one request (method, path relative
// to the client's base address, body).
package com.turbomanage.httpclient;

public class HttpRequest {
    final String method;
    final String path;
    final String contentType;
    final byte[] content;

    public HttpRequest(String method, String path, String contentType, byte[] content) {
        this.method = method;
        this.path = path;
        this.contentType = contentType;
        this.content = content;
    }
}
