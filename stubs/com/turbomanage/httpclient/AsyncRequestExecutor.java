// Stand-in for basic-http-client (not served by any registry): runs one request off the caller's thread.
package com.turbomanage.httpclient;

public interface AsyncRequestExecutor {
    void execute(HttpRequest httpRequest);
}
